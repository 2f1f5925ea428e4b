/*
 * Exposes views of a push notification layout as nullable extension properties on View. Each
 * getter runs findViewById on the receiver every time it is read and keeps no cached result. Every
 * id comes from the push library's R except push_notification_bg. All getters are independent, so
 * they can be read in any order once the layout has been inflated under the receiver.
 */
package kotlinx.android.synthetic.main.push_notification.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jpush.client.android.R

/**
 * findViewById also tests the receiver's own id, so calling this on the root view itself returns
 * that view.
 */
val View.push_root_view: RelativeLayout? get() = findViewById(R.id.push_root_view)

// This id comes from the app's own resources, not from the push library
val View.push_notification_bg: ImageView? get() = findViewById(com.pelnefen.android.bloodsugar.R.id.push_notification_bg)

/**
 * A null result means the receiver's subtree holds no view with this id. Callers must null-check
 * before setting text or images.
 */
val View.push_notification_style_default: RelativeLayout? get() = findViewById(R.id.push_notification_style_default)

val View.push_notification_layout_lefttop: LinearLayout? get() = findViewById(R.id.push_notification_layout_lefttop)

val View.push_notification_small_icon: ImageView? get() = findViewById(R.id.push_notification_small_icon)

val View.push_notification_title: TextView? get() = findViewById(R.id.push_notification_title)

val View.push_notification_dot: TextView? get() = findViewById(R.id.push_notification_dot)

val View.push_notification_date: TextView? get() = findViewById(R.id.push_notification_date)

val View.push_notification_big_icon: ImageView? get() = findViewById(R.id.push_notification_big_icon)

val View.push_notification_sub_title: TextView? get() = findViewById(R.id.push_notification_sub_title)

val View.push_notification_content: TextView? get() = findViewById(R.id.push_notification_content)

val View.push_notification_content_one_line: TextView? get() = findViewById(R.id.push_notification_content_one_line)

/**
 * The style_1 group uses its own ids for big icon, date, title and content. Filling that group
 * through the getters above would reach different views or null.
 */
val View.push_notification_style_1: RelativeLayout? get() = findViewById(R.id.push_notification_style_1)

val View.push_notification_style_1_big_icon: ImageView? get() = findViewById(R.id.push_notification_style_1_big_icon)

val View.push_notification_style_1_date: TextView? get() = findViewById(R.id.push_notification_style_1_date)

val View.push_notification_style_1_title: TextView? get() = findViewById(R.id.push_notification_style_1_title)

val View.push_notification_style_1_content: TextView? get() = findViewById(R.id.push_notification_style_1_content)
