/*
 * Exposes four views of the item_patient layout as properties on Activity and Fragment. Each view
 * has a private getter on AndroidExtensionsBase that resolves its resource id through
 * findViewByIdCached. It also has public Activity and Fragment getters that cast the receiver to
 * AndroidExtensionsBase and forward to that private getter. Every Activity or Fragment using these
 * properties must therefore implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.item_patient

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * The nullable cast keeps a null lookup result as null, but a view found under this id that is not
 * a TextView throws ClassCastException.
 */
private val AndroidExtensionsBase.tv_patient_name: TextView?
    get() = findViewByIdCached(this, R.id.tv_patient_name) as TextView?

public val Activity.tv_patient_name: TextView?
    get() = (this as AndroidExtensionsBase).tv_patient_name

/**
 * A Fragment that does not implement AndroidExtensionsBase throws ClassCastException here, before
 * any lookup runs.
 */
public val Fragment.tv_patient_name: TextView?
    get() = (this as AndroidExtensionsBase).tv_patient_name

private val AndroidExtensionsBase.iv_patient_gender: ImageView?
    get() = findViewByIdCached(this, R.id.iv_patient_gender) as ImageView?

public val Activity.iv_patient_gender: ImageView?
    get() = (this as AndroidExtensionsBase).iv_patient_gender

public val Fragment.iv_patient_gender: ImageView?
    get() = (this as AndroidExtensionsBase).iv_patient_gender

private val AndroidExtensionsBase.tv_patient_age: TextView?
    get() = findViewByIdCached(this, R.id.tv_patient_age) as TextView?

public val Activity.tv_patient_age: TextView?
    get() = (this as AndroidExtensionsBase).tv_patient_age

public val Fragment.tv_patient_age: TextView?
    get() = (this as AndroidExtensionsBase).tv_patient_age

private val AndroidExtensionsBase.item_patient_right: ImageView?
    get() = findViewByIdCached(this, R.id.item_patient_right) as ImageView?

public val Activity.item_patient_right: ImageView?
    get() = (this as AndroidExtensionsBase).item_patient_right

public val Fragment.item_patient_right: ImageView?
    get() = (this as AndroidExtensionsBase).item_patient_right
