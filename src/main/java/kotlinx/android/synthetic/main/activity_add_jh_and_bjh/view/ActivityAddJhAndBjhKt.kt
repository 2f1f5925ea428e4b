/*
 * Finds the add_jianhuren and add_bei_jianhuren layouts under any View by id, searching again on
 * every read.
 */
package kotlinx.android.synthetic.main.activity_add_jh_and_bjh.view

import android.view.View

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

public val View.add_jianhuren
    get() = findViewById<AutoRelativeLayout>(R.id.add_jianhuren)

public val View.add_bei_jianhuren
    get() = findViewById<AutoRelativeLayout>(R.id.add_bei_jianhuren)
