/*
 * Typed shortcuts that look up five child views by resource id inside any View. Each access calls
 * findViewById again, searching the view and its descendants.
 */
package kotlinx.android.synthetic.main.activity_home_pager.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Null when the receiver's hierarchy has no view with this id.
 */
public val View.ar_title: AutoRelativeLayout?
    get() = findViewById<AutoRelativeLayout>(R.id.ar_title)

public val View.iv_home: ImageView?
    get() = findViewById<ImageView>(R.id.iv_home)

public val View.tv_home_title: TextView?
    get() = findViewById<TextView>(R.id.tv_home_title)

public val View.tv_home_title2: TextView?
    get() = findViewById<TextView>(R.id.tv_home_title2)

public val View.bt_startWear: Button?
    get() = findViewById<Button>(R.id.bt_startWear)
