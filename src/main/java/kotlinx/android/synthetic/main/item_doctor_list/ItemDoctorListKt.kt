/*
 * Exposes the doctor-list item views as typed properties on Activity and Fragment. For each view,
 * a private inline getter on AndroidExtensionsBase passes the receiver and the view's layout id to
 * findViewByIdCached. Two public getters then cast their Activity or Fragment receiver to
 * AndroidExtensionsBase and read that private getter. Every read makes the lookup call again.
 */
package kotlinx.android.synthetic.main.item_doctor_list

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Being inline, this body is copied into each public getter. The type argument sets the view class
 * that is returned.
 */
private inline val AndroidExtensionsBase.tv_name: TextView get() {
    return findViewByIdCached<TextView>(this, R.id.tv_name)
}

/**
 * The receiver must implement AndroidExtensionsBase, or the cast throws ClassCastException when
 * the property is read.
 */
val Activity.tv_name: TextView get() {
    return (this as AndroidExtensionsBase).tv_name
}

val Fragment.tv_name: TextView get() {
    return (this as AndroidExtensionsBase).tv_name
}

private inline val AndroidExtensionsBase.tv_hospital: TextView get() {
    return findViewByIdCached<TextView>(this, R.id.tv_hospital)
}

val Activity.tv_hospital: TextView get() {
    return (this as AndroidExtensionsBase).tv_hospital
}

val Fragment.tv_hospital: TextView get() {
    return (this as AndroidExtensionsBase).tv_hospital
}

private inline val AndroidExtensionsBase.btn_im: Button get() {
    return findViewByIdCached<Button>(this, R.id.btn_im)
}

val Activity.btn_im: Button get() {
    return (this as AndroidExtensionsBase).btn_im
}

val Fragment.btn_im: Button get() {
    return (this as AndroidExtensionsBase).btn_im
}

private inline val AndroidExtensionsBase.btn_bind: Button get() {
    return findViewByIdCached<Button>(this, R.id.btn_bind)
}

val Activity.btn_bind: Button get() {
    return (this as AndroidExtensionsBase).btn_bind
}

val Fragment.btn_bind: Button get() {
    return (this as AndroidExtensionsBase).btn_bind
}

private inline val AndroidExtensionsBase.tv_review: TextView get() {
    return findViewByIdCached<TextView>(this, R.id.tv_review)
}

val Activity.tv_review: TextView get() {
    return (this as AndroidExtensionsBase).tv_review
}

val Fragment.tv_review: TextView get() {
    return (this as AndroidExtensionsBase).tv_review
}
