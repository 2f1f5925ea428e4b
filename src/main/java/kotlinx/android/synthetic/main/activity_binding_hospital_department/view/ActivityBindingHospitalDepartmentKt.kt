/*
 * Extension properties that find the title layout and the hospital list by resource id inside any
 * View's hierarchy, searching again on every read.
 */
@file:JvmName("ActivityBindingHospitalDepartmentKt")

package kotlinx.android.synthetic.main.activity_binding_hospital_department.view

import android.view.View
import android.widget.ListView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

val View.ar_bindhospital_title
    get() = findViewById<AutoRelativeLayout>(R.id.ar_bindhospital_title)

val View.lv_bindHospital
    get() = findViewById<ListView>(R.id.lv_bindHospital)
