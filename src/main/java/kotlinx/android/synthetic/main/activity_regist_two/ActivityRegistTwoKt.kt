/*
 * Gives Activity and Fragment receivers typed getters for the activity_regist_two views: a back
 * image, and height and weight rows built from AutoLinearLayout containers with label texts and
 * EditText inputs. It also covers an extra weight text and a next button. Every getter casts the
 * receiver to AndroidExtensionsBase and hands the id to findViewByIdCached with the base as owner,
 * so reads on one Activity or Fragment all go through that object. The declared type is fixed per
 * id, so a layout that puts a different widget class under one of these ids fails only when the
 * getter is read. The private functions at the end do the same lookups on an AndroidExtensionsBase
 * directly.
 */
package kotlinx.android.synthetic.main.activity_regist_two

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout

/**
 * Reading this from an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException. The cast runs on every read, not once.
 */
public val Activity.iv_registTwo_back
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<ImageView>(base, R.id.iv_registTwo_back)
    }

public val Fragment.iv_registTwo_back
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<ImageView>(base, R.id.iv_registTwo_back)
    }

/**
 * The row container is typed as AutoLinearLayout, so callers get that type and the layout is
 * expected to declare that class under ar_height.
 */
public val Activity.ar_height
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<AutoLinearLayout>(base, R.id.ar_height)
    }

public val Fragment.ar_height
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<AutoLinearLayout>(base, R.id.ar_height)
    }

public val Activity.tv_registTwo_height
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registTwo_height)
    }

public val Fragment.tv_registTwo_height
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registTwo_height)
    }

/**
 * Returns the EditText itself, so reading its text and turning it into a number is left to the
 * caller.
 */
public val Activity.et_height
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<EditText>(base, R.id.et_height)
    }

public val Fragment.et_height
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<EditText>(base, R.id.et_height)
    }

public val Activity.ar_weight
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<AutoLinearLayout>(base, R.id.ar_weight)
    }

public val Fragment.ar_weight
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<AutoLinearLayout>(base, R.id.ar_weight)
    }

public val Activity.tv_registTwo_weight
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registTwo_weight)
    }

public val Fragment.tv_registTwo_weight
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registTwo_weight)
    }

/**
 * tv_registTwo_weight2 has its own id apart from tv_registTwo_weight, and the two are looked up
 * independently.
 */
public val Activity.tv_registTwo_weight2
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registTwo_weight2)
    }

public val Fragment.tv_registTwo_weight2
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registTwo_weight2)
    }

public val Activity.et_weight
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<EditText>(base, R.id.et_weight)
    }

/**
 * For a Fragment the receiver cast is on the fragment object, not its activity.
 */
public val Fragment.et_weight
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<EditText>(base, R.id.et_weight)
    }

public val Activity.bt_registTwo_next
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<Button>(base, R.id.bt_registTwo_next)
    }

public val Fragment.bt_registTwo_next
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<Button>(base, R.id.bt_registTwo_next)
    }

/**
 * Takes an AndroidExtensionsBase receiver directly, so unlike the public getters it makes no cast
 * and cannot fail on one.
 */
private fun AndroidExtensionsBase.getIv_registTwo_back() =
    findViewByIdCached<ImageView>(this, R.id.iv_registTwo_back)

private fun AndroidExtensionsBase.getAr_height() =
    findViewByIdCached<AutoLinearLayout>(this, R.id.ar_height)

private fun AndroidExtensionsBase.getTv_registTwo_height() =
    findViewByIdCached<TextView>(this, R.id.tv_registTwo_height)

private fun AndroidExtensionsBase.getEt_height() =
    findViewByIdCached<EditText>(this, R.id.et_height)

private fun AndroidExtensionsBase.getAr_weight() =
    findViewByIdCached<AutoLinearLayout>(this, R.id.ar_weight)

private fun AndroidExtensionsBase.getTv_registTwo_weight() =
    findViewByIdCached<TextView>(this, R.id.tv_registTwo_weight)

private fun AndroidExtensionsBase.getTv_registTwo_weight2() =
    findViewByIdCached<TextView>(this, R.id.tv_registTwo_weight2)

private fun AndroidExtensionsBase.getEt_weight() =
    findViewByIdCached<EditText>(this, R.id.et_weight)

private fun AndroidExtensionsBase.getBt_registTwo_next() =
    findViewByIdCached<Button>(this, R.id.bt_registTwo_next)
