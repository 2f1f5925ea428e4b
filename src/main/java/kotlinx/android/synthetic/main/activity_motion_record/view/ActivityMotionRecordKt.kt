/*
 * Offers the motion record screen's title bar, row containers, their text views and add button as
 * nullable extension properties on any View. This serves code that holds the inflated layout
 * rather than an AndroidExtensionsBase host. Each getter calls findViewById on the receiver at
 * every read.
 */
package kotlinx.android.synthetic.main.activity_motion_record.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * Yields null when the id is absent beneath the receiver; a different view class under this id
 * throws instead.
 */
public val View.appTitle: AppTitle?
    get() = findViewById(R.id.appTitle) as AppTitle?

public val View.layout_motion_date: AutoLinearLayout?
    get() = findViewById(R.id.layout_motion_date) as AutoLinearLayout?

public val View.tv_motion_date: TextView?
    get() = findViewById(R.id.tv_motion_date) as TextView?

public val View.layout_motion_type: AutoLinearLayout?
    get() = findViewById(R.id.layout_motion_type) as AutoLinearLayout?

public val View.tv_motion_type: TextView?
    get() = findViewById(R.id.tv_motion_type) as TextView?

public val View.layout_motion_duration: AutoLinearLayout?
    get() = findViewById(R.id.layout_motion_duration) as AutoLinearLayout?

public val View.tv_motion_duration: TextView?
    get() = findViewById(R.id.tv_motion_duration) as TextView?

public val View.btn_add: Button?
    get() = findViewById(R.id.btn_add) as Button?
