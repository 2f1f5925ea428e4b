/*
 * Gives any View, such as an inflated list item, typed access to the same doctor-list ids.
 */
package kotlinx.android.synthetic.main.item_doctor_list.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R

/**
 * Each read calls findViewById on this view's subtree with nothing cached, so repeated reads
 * repeat the search.
 */
val View.tv_name: TextView get() {
    return findViewById<TextView>(R.id.tv_name)
}

val View.tv_hospital: TextView get() {
    return findViewById<TextView>(R.id.tv_hospital)
}

val View.btn_im: Button get() {
    return findViewById<Button>(R.id.btn_im)
}

val View.btn_bind: Button get() {
    return findViewById<Button>(R.id.btn_bind)
}

val View.tv_review: TextView get() {
    return findViewById<TextView>(R.id.tv_review)
}
