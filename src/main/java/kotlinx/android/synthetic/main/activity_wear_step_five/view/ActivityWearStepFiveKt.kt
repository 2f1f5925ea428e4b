/*
 * Gives any View typed properties for the same five ids, each calling View.findViewById on that
 * view's own subtree. Nothing is cached, so every read repeats the search, and because the getters
 * are inline, each caller compiles in its own id and type argument.
 */
package kotlinx.android.synthetic.main.activity_wear_step_five.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle: AppTitle
    inline get() =  findViewById<AppTitle>(R.id.appTitle)

public val View.layout_step8: AutoLinearLayout
    inline get() =  findViewById<AutoLinearLayout>(R.id.layout_step8)

public val View.layout_step9: AutoLinearLayout
    inline get() =  findViewById<AutoLinearLayout>(R.id.layout_step9)

public val View.btn_ok: Button
    inline get() =  findViewById<Button>(R.id.btn_ok)

public val View.tv_question: TextView
    inline get() =  findViewById<TextView>(R.id.tv_question)
