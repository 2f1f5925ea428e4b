/*
 * Exposes child views of a list item as extension properties on any View, each found by R.id
 * through findViewById on the receiver and its descendants. Nothing is stored, so every read walks
 * the subtree again, and reading a property in a loop repeats that search. The widget type is
 * fixed here: if the layout gives an id a different class, the read fails with a cast error. A
 * missing id returns null, which fails against the non-null property type.
 */
package kotlinx.android.synthetic.main.item_event_record_detail.view

import com.pelnefen.android.bloodsugar.R

/**
 * Typed only as View, so callers need a cast for any widget-specific API.
 */
val android.view.View.line: android.view.View
    get() = findViewById(R.id.line)

/**
 * The receiver's subtree must hold this id as a com.zhy.autolayout AutoLinearLayout, not a plain
 * LinearLayout, or the read throws.
 */
val android.view.View.layout_content: com.zhy.autolayout.AutoLinearLayout
    get() = findViewById(R.id.layout_content)

val android.view.View.layout_bg: com.zhy.autolayout.AutoRelativeLayout
    get() = findViewById(R.id.layout_bg)

val android.view.View.tv_bg_date: android.widget.TextView
    get() = findViewById(R.id.tv_bg_date)

val android.view.View.tv_bg_value: android.widget.TextView
    get() = findViewById(R.id.tv_bg_value)

/**
 * tv_edit, tv_edit_tm, tv_edit_eat and tv_edit_dl are four separate ids, one per section, so code
 * must use the one for the section it shows.
 */
val android.view.View.tv_edit: android.widget.TextView
    get() = findViewById(R.id.tv_edit)

val android.view.View.layout_tm: com.zhy.autolayout.AutoRelativeLayout
    get() = findViewById(R.id.layout_tm)

val android.view.View.tv_tm_date: android.widget.TextView
    get() = findViewById(R.id.tv_tm_date)

val android.view.View.tv_tm_name: android.widget.TextView
    get() = findViewById(R.id.tv_tm_name)

val android.view.View.layout_tm_photo: com.zhy.autolayout.AutoLinearLayout
    get() = findViewById(R.id.layout_tm_photo)

val android.view.View.tv_edit_tm: android.widget.TextView
    get() = findViewById(R.id.tv_edit_tm)

val android.view.View.layout_eat: com.zhy.autolayout.AutoLinearLayout
    get() = findViewById(R.id.layout_eat)

val android.view.View.tv_eat_date: android.widget.TextView
    get() = findViewById(R.id.tv_eat_date)

val android.view.View.tv_edit_eat: android.widget.TextView
    get() = findViewById(R.id.tv_edit_eat)

val android.view.View.tv_eat_name: android.widget.TextView
    get() = findViewById(R.id.tv_eat_name)

val android.view.View.layout_eat_photo: com.zhy.autolayout.AutoLinearLayout
    get() = findViewById(R.id.layout_eat_photo)

val android.view.View.view_line_eat: android.view.View
    get() = findViewById(R.id.view_line_eat)

/**
 * Like the other properties, this does not check visibility and returns the view even when its
 * section is hidden.
 */
val android.view.View.tv_eat_amount: android.widget.TextView
    get() = findViewById(R.id.tv_eat_amount)

val android.view.View.layout_dl: com.zhy.autolayout.AutoRelativeLayout
    get() = findViewById(R.id.layout_dl)

val android.view.View.tv_dl_date: android.widget.TextView
    get() = findViewById(R.id.tv_dl_date)

val android.view.View.tv_dl_type: android.widget.TextView
    get() = findViewById(R.id.tv_dl_type)

val android.view.View.tv_dl_duration: android.widget.TextView
    get() = findViewById(R.id.tv_dl_duration)

val android.view.View.tv_edit_dl: android.widget.TextView
    get() = findViewById(R.id.tv_edit_dl)
