/*
 * Exposes the views of the take-medicine-record screen (title bar, date row and text, description
 * row and input, image row and list, add button) as typed accessors on Activity, Fragment and
 * AndroidExtensionsBase. Each accessor passes its receiver and one R.id value to
 * AndroidExtensionsBase.findViewByIdCached, then casts the result to the widget class the layout
 * is expected to hold. Activity and Fragment receivers are first cast to AndroidExtensionsBase, so
 * a host that does not implement that interface throws ClassCastException on its first call. If
 * the lookup yields null, the cast to a non-null type throws rather than returning null.
 */
package kotlinx.android.synthetic.main.activity_take_medicine_record

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * The private form already has an AndroidExtensionsBase receiver, so it skips the interface cast,
 * passes the same object as the owner argument, and is callable only inside this file.
 */
private fun AndroidExtensionsBase.getAppTitle(): com.pelnefen.android.bloodsugar.view.AppTitle {
   return this.findViewByIdCached(this, R.id.appTitle) as com.pelnefen.android.bloodsugar.view.AppTitle
}

public fun Activity.getAppTitle(): com.pelnefen.android.bloodsugar.view.AppTitle {
   // The same Activity fills both roles: it is viewed as AndroidExtensionsBase to reach the
   // lookup, and it is passed as the owner argument.
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.appTitle) as com.pelnefen.android.bloodsugar.view.AppTitle
}

public fun Fragment.getAppTitle(): com.pelnefen.android.bloodsugar.view.AppTitle {
   // Same as the Activity form, with the Fragment as both the interface and the owner argument.
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.appTitle) as com.pelnefen.android.bloodsugar.view.AppTitle
}

private fun AndroidExtensionsBase.getLayout_medicine_date(): com.zhy.autolayout.AutoLinearLayout {
   // The result is cast to AutoLinearLayout from com.zhy.autolayout; if this id belongs to a view
   // of another class, the cast throws ClassCastException.
   return this.findViewByIdCached(this, R.id.layout_medicine_date) as com.zhy.autolayout.AutoLinearLayout
}

public fun Activity.getLayout_medicine_date(): com.zhy.autolayout.AutoLinearLayout {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_medicine_date) as com.zhy.autolayout.AutoLinearLayout
}

public fun Fragment.getLayout_medicine_date(): com.zhy.autolayout.AutoLinearLayout {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_medicine_date) as com.zhy.autolayout.AutoLinearLayout
}

private fun AndroidExtensionsBase.getTv_medicine_date(): TextView {
   return this.findViewByIdCached(this, R.id.tv_medicine_date) as TextView
}

public fun Activity.getTv_medicine_date(): TextView {
   // Returns the TextView itself, so callers set or read the shown date through it on each call.
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_medicine_date) as TextView
}

public fun Fragment.getTv_medicine_date(): TextView {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_medicine_date) as TextView
}

private fun AndroidExtensionsBase.getLayout_medicine_desc(): com.zhy.autolayout.AutoLinearLayout {
   return this.findViewByIdCached(this, R.id.layout_medicine_desc) as com.zhy.autolayout.AutoLinearLayout
}

public fun Activity.getLayout_medicine_desc(): com.zhy.autolayout.AutoLinearLayout {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_medicine_desc) as com.zhy.autolayout.AutoLinearLayout
}

public fun Fragment.getLayout_medicine_desc(): com.zhy.autolayout.AutoLinearLayout {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_medicine_desc) as com.zhy.autolayout.AutoLinearLayout
}

private fun AndroidExtensionsBase.getEt_medicine_desc(): EditText {
   return this.findViewByIdCached(this, R.id.et_medicine_desc) as EditText
}

public fun Activity.getEt_medicine_desc(): EditText {
   // Hands back the EditText and not its text, so callers read or set the description content
   // themselves.
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_medicine_desc) as EditText
}

public fun Fragment.getEt_medicine_desc(): EditText {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_medicine_desc) as EditText
}

private fun AndroidExtensionsBase.getLayout_img(): com.zhy.autolayout.AutoLinearLayout {
   return this.findViewByIdCached(this, R.id.layout_img) as com.zhy.autolayout.AutoLinearLayout
}

public fun Activity.getLayout_img(): com.zhy.autolayout.AutoLinearLayout {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_img) as com.zhy.autolayout.AutoLinearLayout
}

public fun Fragment.getLayout_img(): com.zhy.autolayout.AutoLinearLayout {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_img) as com.zhy.autolayout.AutoLinearLayout
}

private fun AndroidExtensionsBase.getRv_images(): androidx.recyclerview.widget.RecyclerView {
   return this.findViewByIdCached(this, R.id.rv_images) as androidx.recyclerview.widget.RecyclerView
}

public fun Activity.getRv_images(): androidx.recyclerview.widget.RecyclerView {
   // The rv_images id is also resolved by the photo-selection screen accessors; each file casts it
   // against its own receiver.
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_images) as androidx.recyclerview.widget.RecyclerView
}

public fun Fragment.getRv_images(): androidx.recyclerview.widget.RecyclerView {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_images) as androidx.recyclerview.widget.RecyclerView
}

private fun AndroidExtensionsBase.getBtn_add(): Button {
   return this.findViewByIdCached(this, R.id.btn_add) as Button
}

public fun Activity.getBtn_add(): Button {
   // Only finds and casts the button; click handling is attached by the caller.
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_add) as Button
}

public fun Fragment.getBtn_add(): Button {
   return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_add) as Button
}
