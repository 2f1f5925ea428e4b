/*
 * Gives any View typed getters for the same eight ids that the parent package exposes on Activity
 * and Fragment. Here each read calls findViewById directly on the receiver's subtree, with no cast
 * to AndroidExtensionsBase and no stored result.
 */
package kotlinx.android.synthetic.main.fragment_monitor.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

val View.layout_monitor_online: AutoLinearLayout get() = findViewById(R.id.layout_monitor_online)

val View.tv_monitor_online: TextView get() = findViewById(R.id.tv_monitor_online)

val View.view_monitor_online: View get() = findViewById(R.id.view_monitor_online)

val View.layout_monitor_detail: AutoLinearLayout get() = findViewById(R.id.layout_monitor_detail)

val View.tv_monitor_detail: TextView get() = findViewById(R.id.tv_monitor_detail)

val View.view_monitor_detail: View get() = findViewById(R.id.view_monitor_detail)

/**
 * The receiver's subtree must hold this id on an AutoFrameLayout.
 */
val View.layout_frame: AutoFrameLayout get() = findViewById(R.id.layout_frame)

val View.layout_title: AutoLinearLayout get() = findViewById(R.id.layout_title)
