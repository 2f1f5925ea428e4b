/*
 * View extension properties that search the receiver's subtree by resource id on every read,
 * returning the title, two step layouts and the next button typed as declared.
 */
package kotlinx.android.synthetic.main.activity_wear_step_two.view

import android.view.View
import android.widget.Button

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

val View.appTitle: AppTitle
  get() = findViewById(R.id.appTitle)

val View.layout_step2: AutoLinearLayout
  get() = findViewById(R.id.layout_step2)

val View.layout_step3: AutoLinearLayout
  get() = findViewById(R.id.layout_step3)

val View.btn_next: Button
  get() = findViewById(R.id.btn_next)
