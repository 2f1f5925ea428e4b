/*
 * Exposes the same five ids as properties on any View through findViewById, which searches that
 * view and its descendants on each read. No result is kept, so code that reads a property often
 * can hold the returned view instead.
 */
package kotlinx.android.synthetic.main.activity_wear_step_four.view

import android.view.View
import android.widget.Button

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle: AppTitle
    inline get() =  findViewById<AppTitle>(R.id.appTitle)

public val View.layout_step5: AutoLinearLayout
    inline get() =  findViewById<AutoLinearLayout>(R.id.layout_step5)

public val View.layout_step6: AutoLinearLayout
    inline get() =  findViewById<AutoLinearLayout>(R.id.layout_step6)

public val View.layout_step7: AutoLinearLayout
    inline get() =  findViewById<AutoLinearLayout>(R.id.layout_step7)

public val View.btn_next: Button
    inline get() =  findViewById<Button>(R.id.btn_next)
