/*
 * Gives Activity and Fragment receivers typed access to the guardian-number input and its add
 * button. Each public property casts the receiver to AndroidExtensionsBase and reads the private
 * inline property, which passes the receiver and id to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_add_guardian

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText

private inline val AndroidExtensionsBase.ce_guardianNum: ClearableEditText
    get() = findViewByIdCached(this, R.id.ce_guardianNum)

/**
 * The cast throws ClassCastException when the activity does not implement AndroidExtensionsBase.
 */
public val Activity.ce_guardianNum: ClearableEditText
    get() = (this as AndroidExtensionsBase).ce_guardianNum

public val Fragment.ce_guardianNum: ClearableEditText
    get() = (this as AndroidExtensionsBase).ce_guardianNum

private inline val AndroidExtensionsBase.bt_guardianNum_add: Button
    get() = findViewByIdCached(this, R.id.bt_guardianNum_add)

public val Activity.bt_guardianNum_add: Button
    get() = (this as AndroidExtensionsBase).bt_guardianNum_add

public val Fragment.bt_guardianNum_add: Button
    get() = (this as AndroidExtensionsBase).bt_guardianNum_add
