/*
 * Lets any View find its lv_warn ListView with findViewById on every read.
 */
package kotlinx.android.synthetic.main.activity_waring_records.view

import android.view.View
import android.widget.ListView

import com.pelnefen.android.bloodsugar.R

public val View.lv_warn
  inline
  get() = findViewById<ListView>(R.id.lv_warn)
