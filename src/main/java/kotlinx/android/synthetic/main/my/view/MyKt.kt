/*
 * Extension properties that let code holding any View reach the widgets of the "my" screen by ID.
 * Each getter calls findViewById on its receiver with a fixed R.id and the matching widget type,
 * so the receiver must be that layout's root or an ancestor of those widgets.
 */
package kotlinx.android.synthetic.main.my.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Nothing is stored, so every read repeats the tree search; if no view under the receiver has this
 * ID, the call yields null.
 */
val View.ar_my
    get() = findViewById<AutoRelativeLayout>(R.id.ar_my)
val View.ci_my
    get() = findViewById<CircleImageView>(R.id.ci_my)
val View.tv_my_name
    get() = findViewById<TextView>(R.id.tv_my_name)
val View.ar_personalInfo
    get() = findViewById<AutoLinearLayout>(R.id.ar_personalInfo)
val View.ar_guardianManagement
    get() = findViewById<AutoRelativeLayout>(R.id.ar_guardianManagement)
val View.ar_bindingHospitalDepartment
    get() = findViewById<AutoRelativeLayout>(R.id.ar_bindingHospitalDepartment)
val View.ar_bindingDoctor
    get() = findViewById<AutoRelativeLayout>(R.id.ar_bindingDoctor)
val View.ar_instructions
    get() = findViewById<AutoRelativeLayout>(R.id.ar_instructions)
val View.ar_intelligentCustomerService
    get() = findViewById<AutoRelativeLayout>(R.id.ar_intelligentCustomerService)
val View.ar_setting
    get() = findViewById<AutoRelativeLayout>(R.id.ar_setting)
