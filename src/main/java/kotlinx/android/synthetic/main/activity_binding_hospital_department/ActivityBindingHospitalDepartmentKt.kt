/*
 * Lets an Activity or Fragment reach the title bar and the ListView of the hospital-binding layout
 * as properties. Public wrappers cast the receiver to AndroidExtensionsBase and call private
 * inline getters backed by findViewByIdCached. Every receiver must therefore implement that
 * interface, or the first read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_binding_hospital_department

import android.app.Activity
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

// Activity and Fragment receivers are expected to implement AndroidExtensionsBase, which caches the lookups.
private inline val AndroidExtensionsBase.ar_bindhospital_title
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_bindhospital_title)

public val Activity.ar_bindhospital_title
    get() = (this as AndroidExtensionsBase).ar_bindhospital_title

public val Fragment.ar_bindhospital_title
    get() = (this as AndroidExtensionsBase).ar_bindhospital_title

private inline val AndroidExtensionsBase.lv_bindHospital
    get() = findViewByIdCached<ListView>(this, R.id.lv_bindHospital)

public val Activity.lv_bindHospital
    get() = (this as AndroidExtensionsBase).lv_bindHospital

public val Fragment.lv_bindHospital
    get() = (this as AndroidExtensionsBase).lv_bindHospital
