/*
 * Gives Activity and Fragment receivers typed properties for six views, looked up by their R.id
 * values. Each public property casts its receiver to AndroidExtensionsBase and delegates to a
 * private inline getter. That getter passes the base object and the id to findViewByIdCached. So
 * the receiver must implement AndroidExtensionsBase, or the first access throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_record_blood_fat

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText

/**
 * Private and inline, so its body is copied into the Activity and Fragment getters below. Each
 * later view in this file repeats this three-property pattern with its own id and type.
 */
private inline val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * The as cast is checked only at run time, so an Activity lacking AndroidExtensionsBase compiles
 * but fails when this property is read.
 */
public val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.tv_add_txt: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_add_txt)

public val Activity.tv_add_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_add_txt

public val Fragment.tv_add_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_add_txt

/**
 * Returns the RecyclerView itself; setting its adapter and layout manager is left to the caller.
 */
private inline val AndroidExtensionsBase.rv_images: RecyclerView
    get() = findViewByIdCached<RecyclerView>(this, R.id.rv_images)

public val Activity.rv_images: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_images

public val Fragment.rv_images: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_images

private inline val AndroidExtensionsBase.tv_remark_txt: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_remark_txt)

public val Activity.tv_remark_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_remark_txt

public val Fragment.tv_remark_txt: TextView
    get() = (this as AndroidExtensionsBase).tv_remark_txt

private inline val AndroidExtensionsBase.et_remark: ForbidEmojiEditText
    get() = findViewByIdCached<ForbidEmojiEditText>(this, R.id.et_remark)

public val Activity.et_remark: ForbidEmojiEditText
    get() = (this as AndroidExtensionsBase).et_remark

public val Fragment.et_remark: ForbidEmojiEditText
    get() = (this as AndroidExtensionsBase).et_remark

/**
 * appTitle, tv_remark_txt, et_remark and btn_submit also exist on the same receivers in the
 * blood-pressure package. Star-importing both packages in one file makes these names ambiguous at
 * compile time.
 */
private inline val AndroidExtensionsBase.btn_submit: Button
    get() = findViewByIdCached<Button>(this, R.id.btn_submit)

public val Activity.btn_submit: Button
    get() = (this as AndroidExtensionsBase).btn_submit

public val Fragment.btn_submit: Button
    get() = (this as AndroidExtensionsBase).btn_submit
