/*
 * Reads the same four item_patient ids as View extensions, calling findViewById on the receiver at
 * each access with no AndroidExtensionsBase cast, so any inflated view works as receiver; a
 * missing id gives null.
 */
package kotlinx.android.synthetic.main.item_patient.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R

public val View.tv_patient_name: TextView?
    get() = findViewById(R.id.tv_patient_name) as TextView?

public val View.iv_patient_gender: ImageView?
    get() = findViewById(R.id.iv_patient_gender) as ImageView?

public val View.tv_patient_age: TextView?
    get() = findViewById(R.id.tv_patient_age) as TextView?

public val View.item_patient_right: ImageView?
    get() = findViewById(R.id.item_patient_right) as ImageView?
