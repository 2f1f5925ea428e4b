/*
 * Extension properties that fetch typed views of the data screen from a View: a title row, an
 * in-progress group and a history group (each a layout, a text and a view), and a frame container.
 */
package kotlinx.android.synthetic.main.fragment_data.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

/**
 * Each getter calls findViewById on the receiver on every read. The non-null cast throws if the id
 * is absent below the receiver or names a view of another class.
 */
public val View.layout_title: AutoLinearLayout
    get() = findViewById(R.id.layout_title) as AutoLinearLayout

public val View.layout_in_progress: AutoLinearLayout
    get() = findViewById(R.id.layout_in_progress) as AutoLinearLayout

public val View.tv_in_progress: TextView
    get() = findViewById(R.id.tv_in_progress) as TextView

/**
 * There is no cast here, since findViewById already returns a View.
 */
public val View.view_in_progress: View
    get() = findViewById(R.id.view_in_progress)

public val View.layout_history_data: AutoLinearLayout
    get() = findViewById(R.id.layout_history_data) as AutoLinearLayout

public val View.tv_history_data: TextView
    get() = findViewById(R.id.tv_history_data) as TextView

public val View.view_history_data: View
    get() = findViewById(R.id.view_history_data)

public val View.layout_frame_data: AutoFrameLayout
    get() = findViewById(R.id.layout_frame_data) as AutoFrameLayout
