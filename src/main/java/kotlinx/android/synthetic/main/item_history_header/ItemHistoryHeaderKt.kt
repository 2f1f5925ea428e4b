/*
 * Exposes one header TextView to Activity and Fragment receivers. Both cast the receiver to
 * AndroidExtensionsBase, which it must implement or the read throws, and then call the shared
 * private findViewByIdCached getter.
 */
package kotlinx.android.synthetic.main.item_history_header

import com.pelnefen.android.bloodsugar.R

private val com.kanyun.kace.AndroidExtensionsBase.tv_headerView: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_headerView)

val android.app.Activity.tv_headerView: android.widget.TextView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).tv_headerView

val androidx.fragment.app.Fragment.tv_headerView: android.widget.TextView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).tv_headerView
