/*
 * Gives the same take-medicine-record views as extension properties on any View, for code that
 * holds a view tree rather than an AndroidExtensionsBase host. Each read calls View.findViewById
 * on the receiver and its descendants, with no cache argument, so repeated reads repeat the
 * search.
 */
package kotlinx.android.synthetic.main.activity_take_medicine_record.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R

public val View.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() {
        // findViewById returns null when no view with this id sits at or under the receiver; the
        // cast to a non-null type then throws instead of returning null.
        return findViewById(R.id.appTitle) as com.pelnefen.android.bloodsugar.view.AppTitle
    }

public val View.layout_medicine_date: com.zhy.autolayout.AutoLinearLayout
    get() {
        return findViewById(R.id.layout_medicine_date) as com.zhy.autolayout.AutoLinearLayout
    }

public val View.tv_medicine_date: TextView
    get() {
        return findViewById(R.id.tv_medicine_date) as TextView
    }

public val View.layout_medicine_desc: com.zhy.autolayout.AutoLinearLayout
    get() {
        return findViewById(R.id.layout_medicine_desc) as com.zhy.autolayout.AutoLinearLayout
    }

public val View.et_medicine_desc: EditText
    get() {
        return findViewById(R.id.et_medicine_desc) as EditText
    }

public val View.layout_img: com.zhy.autolayout.AutoLinearLayout
    get() {
        return findViewById(R.id.layout_img) as com.zhy.autolayout.AutoLinearLayout
    }

public val View.rv_images: androidx.recyclerview.widget.RecyclerView
    get() {
        return findViewById(R.id.rv_images) as androidx.recyclerview.widget.RecyclerView
    }

public val View.btn_add: Button
    get() {
        // Every read repeats the lookup, so a caller that uses the button several times can keep
        // the result in a local.
        return findViewById(R.id.btn_add) as Button
    }
