/*
 * Exposes iv_thum and iv_add as ImageViews on Activity and Fragment receivers. Each public getter
 * casts to AndroidExtensionsBase and passes its id to a private getter that calls
 * findViewByIdCached. An Activity or Fragment that does not implement that type throws
 * ClassCastException on first read.
 */
package kotlinx.android.synthetic.main.item_img

import com.pelnefen.android.bloodsugar.R

private val com.kanyun.kace.AndroidExtensionsBase.iv_thum: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_thum)

val android.app.Activity.iv_thum: android.widget.ImageView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).iv_thum

val androidx.fragment.app.Fragment.iv_thum: android.widget.ImageView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).iv_thum

private val com.kanyun.kace.AndroidExtensionsBase.iv_add: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_add)

val android.app.Activity.iv_add: android.widget.ImageView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).iv_add

val androidx.fragment.app.Fragment.iv_add: android.widget.ImageView
    get() = (this as com.kanyun.kace.AndroidExtensionsBase).iv_add
