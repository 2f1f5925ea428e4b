/*
 * Exposes two views to Activity and Fragment receivers. Each public getter casts its receiver to
 * AndroidExtensionsBase and uses a private getter that passes the id to findViewByIdCached, so
 * both receiver kinds share one lookup path. The receiver must implement AndroidExtensionsBase, or
 * the read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.item_history

import com.pelnefen.android.bloodsugar.R

private val com.kanyun.kace.AndroidExtensionsBase.iv_history_point: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_history_point)

val android.app.Activity.iv_history_point: android.widget.ImageView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).iv_history_point

val androidx.fragment.app.Fragment.iv_history_point: android.widget.ImageView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).iv_history_point

private val com.kanyun.kace.AndroidExtensionsBase.tv_item_historyTime: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_item_historyTime)

val android.app.Activity.tv_item_historyTime: android.widget.TextView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).tv_item_historyTime

val androidx.fragment.app.Fragment.tv_item_historyTime: android.widget.TextView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).tv_item_historyTime
