/*
 * Exposes eight views from the patient-manager layout as Activity and Fragment properties: four
 * AutoRelativeLayout rows and four ImageView icons, declared row then icon. Every view follows one
 * pattern, a private AndroidExtensionsBase getter that passes the receiver and its R.id to
 * findViewByIdCached, plus public Activity and Fragment getters that cast and delegate to it. Each
 * cast throws ClassCastException when the receiver does not implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.activity_patient_manager

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

private val AndroidExtensionsBase.manager_rl_guardian
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.manager_rl_guardian)

val Activity.manager_rl_guardian
    get() = (this as AndroidExtensionsBase).manager_rl_guardian

val Fragment.manager_rl_guardian
    get() = (this as AndroidExtensionsBase).manager_rl_guardian

/**
 * Typed as ImageView, so callers get image APIs without a cast; the property name mirrors
 * R.id.left_san, so renaming that id breaks compilation here.
 */
private val AndroidExtensionsBase.left_san
    get() = findViewByIdCached<ImageView>(this, R.id.left_san)

val Activity.left_san
    get() = (this as AndroidExtensionsBase).left_san

val Fragment.left_san
    get() = (this as AndroidExtensionsBase).left_san

private val AndroidExtensionsBase.manager_rl_bei
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.manager_rl_bei)

val Activity.manager_rl_bei
    get() = (this as AndroidExtensionsBase).manager_rl_bei

val Fragment.manager_rl_bei
    get() = (this as AndroidExtensionsBase).manager_rl_bei

private val AndroidExtensionsBase.left_san1
    get() = findViewByIdCached<ImageView>(this, R.id.left_san1)

val Activity.left_san1
    get() = (this as AndroidExtensionsBase).left_san1

val Fragment.left_san1
    get() = (this as AndroidExtensionsBase).left_san1

/**
 * Same cast-and-delegate pattern as manager_rl_guardian, with only the id and name changed.
 */
private val AndroidExtensionsBase.manager_rl_request
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.manager_rl_request)

val Activity.manager_rl_request
    get() = (this as AndroidExtensionsBase).manager_rl_request

val Fragment.manager_rl_request
    get() = (this as AndroidExtensionsBase).manager_rl_request

private val AndroidExtensionsBase.left_shu
    get() = findViewByIdCached<ImageView>(this, R.id.left_shu)

val Activity.left_shu
    get() = (this as AndroidExtensionsBase).left_shu

val Fragment.left_shu
    get() = (this as AndroidExtensionsBase).left_shu

/**
 * manager_rl_request_bei and left_shu_bei use ids distinct from manager_rl_request and left_shu,
 * so each property reads its own id.
 */
private val AndroidExtensionsBase.manager_rl_request_bei
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.manager_rl_request_bei)

val Activity.manager_rl_request_bei
    get() = (this as AndroidExtensionsBase).manager_rl_request_bei

val Fragment.manager_rl_request_bei
    get() = (this as AndroidExtensionsBase).manager_rl_request_bei

private val AndroidExtensionsBase.left_shu_bei
    get() = findViewByIdCached<ImageView>(this, R.id.left_shu_bei)

val Activity.left_shu_bei
    get() = (this as AndroidExtensionsBase).left_shu_bei

val Fragment.left_shu_bei
    get() = (this as AndroidExtensionsBase).left_shu_bei
