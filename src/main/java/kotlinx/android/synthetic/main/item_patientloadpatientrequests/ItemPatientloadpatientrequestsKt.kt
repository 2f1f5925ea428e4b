/*
 * Exposes six views of the item_patientloadpatientrequests layout as Activity and Fragment
 * properties: four text or image views and two buttons. Every view follows one pattern. A private
 * AndroidExtensionsBase getter resolves the id through findViewByIdCached, and public Activity and
 * Fragment getters cast their receiver to AndroidExtensionsBase and forward to it. The receiver
 * must implement AndroidExtensionsBase, or each access throws ClassCastException.
 */
package kotlinx.android.synthetic.main.item_patientloadpatientrequests

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * A missing id yields null, while a view under this id that is not a TextView fails the cast with
 * ClassCastException.
 */
private val AndroidExtensionsBase.tv_plpr_name: TextView?
    get() = findViewByIdCached(this, R.id.tv_plpr_name) as TextView?

public val Activity.tv_plpr_name: TextView?
    get() = (this as AndroidExtensionsBase).tv_plpr_name

/**
 * The cast is unchecked at compile time, so a Fragment lacking AndroidExtensionsBase fails only
 * when this property is read.
 */
public val Fragment.tv_plpr_name: TextView?
    get() = (this as AndroidExtensionsBase).tv_plpr_name

private val AndroidExtensionsBase.iv_plpr_gender: ImageView?
    get() = findViewByIdCached(this, R.id.iv_plpr_gender) as ImageView?

public val Activity.iv_plpr_gender: ImageView?
    get() = (this as AndroidExtensionsBase).iv_plpr_gender

public val Fragment.iv_plpr_gender: ImageView?
    get() = (this as AndroidExtensionsBase).iv_plpr_gender

private val AndroidExtensionsBase.tv_plpr_age: TextView?
    get() = findViewByIdCached(this, R.id.tv_plpr_age) as TextView?

public val Activity.tv_plpr_age: TextView?
    get() = (this as AndroidExtensionsBase).tv_plpr_age

public val Fragment.tv_plpr_age: TextView?
    get() = (this as AndroidExtensionsBase).tv_plpr_age

private val AndroidExtensionsBase.tv_plpr_status: TextView?
    get() = findViewByIdCached(this, R.id.tv_plpr_status) as TextView?

public val Activity.tv_plpr_status: TextView?
    get() = (this as AndroidExtensionsBase).tv_plpr_status

public val Fragment.tv_plpr_status: TextView?
    get() = (this as AndroidExtensionsBase).tv_plpr_status

/**
 * Typed as Button, so the view bound to bt_plpr_refuse must be a Button or subclass for the cast
 * to succeed.
 */
private val AndroidExtensionsBase.bt_plpr_refuse: Button?
    get() = findViewByIdCached(this, R.id.bt_plpr_refuse) as Button?

public val Activity.bt_plpr_refuse: Button?
    get() = (this as AndroidExtensionsBase).bt_plpr_refuse

public val Fragment.bt_plpr_refuse: Button?
    get() = (this as AndroidExtensionsBase).bt_plpr_refuse

private val AndroidExtensionsBase.bt_plpr_accept: Button?
    get() = findViewByIdCached(this, R.id.bt_plpr_accept) as Button?

public val Activity.bt_plpr_accept: Button?
    get() = (this as AndroidExtensionsBase).bt_plpr_accept

public val Fragment.bt_plpr_accept: Button?
    get() = (this as AndroidExtensionsBase).bt_plpr_accept
