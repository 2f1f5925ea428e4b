/*
 * Gives typed access to the views of the activity_record_daily layout from any Activity or
 * Fragment. Each view id gets three extension properties. A private one on AndroidExtensionsBase
 * resolves the view through findViewByIdCached with its R.id, and public Activity and Fragment
 * ones cast the receiver to AndroidExtensionsBase and read that private property. Nothing is
 * stored here, so every read goes back through findViewByIdCached. The ids form one title view
 * plus seven sections, each a _txt TextView, a _detail AutoLinearLayout, a _num TextView and an
 * iv_add_ ImageView.
 */
package kotlinx.android.synthetic.main.activity_record_daily

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * This private receiver is the single lookup point for the appTitle id. The Activity and Fragment
 * variants below add only a cast, so a change to how the view is resolved belongs here and reaches
 * both callers.
 */
private val AndroidExtensionsBase.appTitle: AppTitle
        get() = findViewByIdCached(this, R.id.appTitle)

/**
 * The cast requires the Activity to also implement AndroidExtensionsBase. The receiver type
 * accepts any Activity, so one that does not implement it compiles fine and throws
 * ClassCastException on the first read.
 */
public val Activity.appTitle: AppTitle
        get() = (this as AndroidExtensionsBase).appTitle

/**
 * The same precondition holds for Fragment: the Fragment subclass itself must implement
 * AndroidExtensionsBase, or reading this property throws ClassCastException.
 */
public val Fragment.appTitle: AppTitle
        get() = (this as AndroidExtensionsBase).appTitle

/**
 * This starts the first of seven sections that repeat one shape. Each section has four ids, a _txt
 * label, a _detail layout, a _num label and an iv_add_ image, and each id gets the same private,
 * Activity and Fragment triple.
 */
private val AndroidExtensionsBase.tv_jcbg_txt: TextView
        get() = findViewByIdCached(this, R.id.tv_jcbg_txt)

public val Activity.tv_jcbg_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_jcbg_txt

public val Fragment.tv_jcbg_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_jcbg_txt

/**
 * The declared type is the only place this view's class is stated in this file. If the layout
 * switches this id to a different widget, this property type and its two public wrappers must
 * change with it.
 */
private val AndroidExtensionsBase.layout_jcbg_detail: AutoLinearLayout
        get() = findViewByIdCached(this, R.id.layout_jcbg_detail)

public val Activity.layout_jcbg_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_jcbg_detail

public val Fragment.layout_jcbg_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_jcbg_detail

private val AndroidExtensionsBase.tv_jcbg_num: TextView
        get() = findViewByIdCached(this, R.id.tv_jcbg_num)

public val Activity.tv_jcbg_num: TextView
        get() = (this as AndroidExtensionsBase).tv_jcbg_num

public val Fragment.tv_jcbg_num: TextView
        get() = (this as AndroidExtensionsBase).tv_jcbg_num

/**
 * For this section the image id repeats the section name in full. That does not hold for every
 * section below.
 */
private val AndroidExtensionsBase.iv_add_jcbg: ImageView
        get() = findViewByIdCached(this, R.id.iv_add_jcbg)

public val Activity.iv_add_jcbg: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_jcbg

public val Fragment.iv_add_jcbg: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_jcbg

/**
 * The tjbg section has the same four-id structure as jcbg; only the R.id values differ.
 */
private val AndroidExtensionsBase.tv_tjbg_txt: TextView
        get() = findViewByIdCached(this, R.id.tv_tjbg_txt)

public val Activity.tv_tjbg_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_tjbg_txt

public val Fragment.tv_tjbg_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_tjbg_txt

private val AndroidExtensionsBase.layout_tjbg_detail: AutoLinearLayout
        get() = findViewByIdCached(this, R.id.layout_tjbg_detail)

public val Activity.layout_tjbg_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_tjbg_detail

public val Fragment.layout_tjbg_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_tjbg_detail

/**
 * The _num and _txt views are both plain TextView, so the compiler cannot catch a mix-up between
 * them. Only the R.id named in the private getter tells them apart.
 */
private val AndroidExtensionsBase.tv_tjbg_num: TextView
        get() = findViewByIdCached(this, R.id.tv_tjbg_num)

public val Activity.tv_tjbg_num: TextView
        get() = (this as AndroidExtensionsBase).tv_tjbg_num

public val Fragment.tv_tjbg_num: TextView
        get() = (this as AndroidExtensionsBase).tv_tjbg_num

private val AndroidExtensionsBase.iv_add_tjbg: ImageView
        get() = findViewByIdCached(this, R.id.iv_add_tjbg)

public val Activity.iv_add_tjbg: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_tjbg

public val Fragment.iv_add_tjbg: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_tjbg

/**
 * The xueya section follows the same four-id pattern.
 */
private val AndroidExtensionsBase.tv_xueya_txt: TextView
        get() = findViewByIdCached(this, R.id.tv_xueya_txt)

public val Activity.tv_xueya_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_xueya_txt

public val Fragment.tv_xueya_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_xueya_txt

private val AndroidExtensionsBase.layout_xueya_detail: AutoLinearLayout
        get() = findViewByIdCached(this, R.id.layout_xueya_detail)

public val Activity.layout_xueya_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_xueya_detail

public val Fragment.layout_xueya_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_xueya_detail

private val AndroidExtensionsBase.tv_xueya_num: TextView
        get() = findViewByIdCached(this, R.id.tv_xueya_num)

public val Activity.tv_xueya_num: TextView
        get() = (this as AndroidExtensionsBase).tv_xueya_num

public val Fragment.tv_xueya_num: TextView
        get() = (this as AndroidExtensionsBase).tv_xueya_num

/**
 * The image id here is iv_add_xy, not iv_add_xueya. A search by the section's full name finds this
 * section's other three properties but misses this one and its layout id.
 */
private val AndroidExtensionsBase.iv_add_xy: ImageView
        get() = findViewByIdCached(this, R.id.iv_add_xy)

public val Activity.iv_add_xy: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_xy

public val Fragment.iv_add_xy: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_xy

/**
 * The xuezhi section follows the same pattern as xueya.
 */
private val AndroidExtensionsBase.tv_xuezhi_txt: TextView
        get() = findViewByIdCached(this, R.id.tv_xuezhi_txt)

public val Activity.tv_xuezhi_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_xuezhi_txt

public val Fragment.tv_xuezhi_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_xuezhi_txt

private val AndroidExtensionsBase.layout_xuezhi_detail: AutoLinearLayout
        get() = findViewByIdCached(this, R.id.layout_xuezhi_detail)

public val Activity.layout_xuezhi_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_xuezhi_detail

public val Fragment.layout_xuezhi_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_xuezhi_detail

private val AndroidExtensionsBase.tv_xuezhi_num: TextView
        get() = findViewByIdCached(this, R.id.tv_xuezhi_num)

public val Activity.tv_xuezhi_num: TextView
        get() = (this as AndroidExtensionsBase).tv_xuezhi_num

public val Fragment.tv_xuezhi_num: TextView
        get() = (this as AndroidExtensionsBase).tv_xuezhi_num

/**
 * The image id is shortened again, to iv_add_xz. Rename it only together with the layout id it
 * reads, since the private getter names R.id.iv_add_xz directly.
 */
private val AndroidExtensionsBase.iv_add_xz: ImageView
        get() = findViewByIdCached(this, R.id.iv_add_xz)

public val Activity.iv_add_xz: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_xz

public val Fragment.iv_add_xz: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_xz

/**
 * In the bmi section the image id, iv_add_bmi, repeats the section name in full, unlike the
 * sections on either side.
 */
private val AndroidExtensionsBase.tv_bmi_txt: TextView
        get() = findViewByIdCached(this, R.id.tv_bmi_txt)

public val Activity.tv_bmi_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_bmi_txt

public val Fragment.tv_bmi_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_bmi_txt

private val AndroidExtensionsBase.layout_bmi_detail: AutoLinearLayout
        get() = findViewByIdCached(this, R.id.layout_bmi_detail)

public val Activity.layout_bmi_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_bmi_detail

public val Fragment.layout_bmi_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_bmi_detail

private val AndroidExtensionsBase.tv_bmi_num: TextView
        get() = findViewByIdCached(this, R.id.tv_bmi_num)

public val Activity.tv_bmi_num: TextView
        get() = (this as AndroidExtensionsBase).tv_bmi_num

public val Fragment.tv_bmi_num: TextView
        get() = (this as AndroidExtensionsBase).tv_bmi_num

private val AndroidExtensionsBase.iv_add_bmi: ImageView
        get() = findViewByIdCached(this, R.id.iv_add_bmi)

public val Activity.iv_add_bmi: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_bmi

public val Fragment.iv_add_bmi: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_bmi

/**
 * The danbai section follows the same four-id pattern.
 */
private val AndroidExtensionsBase.tv_danbai_txt: TextView
        get() = findViewByIdCached(this, R.id.tv_danbai_txt)

public val Activity.tv_danbai_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_danbai_txt

public val Fragment.tv_danbai_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_danbai_txt

private val AndroidExtensionsBase.layout_danbai_detail: AutoLinearLayout
        get() = findViewByIdCached(this, R.id.layout_danbai_detail)

public val Activity.layout_danbai_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_danbai_detail

public val Fragment.layout_danbai_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_danbai_detail

private val AndroidExtensionsBase.tv_danbai_num: TextView
        get() = findViewByIdCached(this, R.id.tv_danbai_num)

public val Activity.tv_danbai_num: TextView
        get() = (this as AndroidExtensionsBase).tv_danbai_num

public val Fragment.tv_danbai_num: TextView
        get() = (this as AndroidExtensionsBase).tv_danbai_num

/**
 * The image id is shortened to iv_add_db while the other three ids spell out danbai. Keep both
 * spellings in mind when tracing this section from layout to code.
 */
private val AndroidExtensionsBase.iv_add_db: ImageView
        get() = findViewByIdCached(this, R.id.iv_add_db)

public val Activity.iv_add_db: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_db

public val Fragment.iv_add_db: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_db

/**
 * The niaotong section is the last one. Adding another section means adding four ids, with the
 * private, Activity and Fragment property for each, twelve properties in all.
 */
private val AndroidExtensionsBase.tv_niaotong_txt: TextView
        get() = findViewByIdCached(this, R.id.tv_niaotong_txt)

public val Activity.tv_niaotong_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_niaotong_txt

public val Fragment.tv_niaotong_txt: TextView
        get() = (this as AndroidExtensionsBase).tv_niaotong_txt

private val AndroidExtensionsBase.layout_niaotong_detail: AutoLinearLayout
        get() = findViewByIdCached(this, R.id.layout_niaotong_detail)

public val Activity.layout_niaotong_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_niaotong_detail

public val Fragment.layout_niaotong_detail: AutoLinearLayout
        get() = (this as AndroidExtensionsBase).layout_niaotong_detail

private val AndroidExtensionsBase.tv_niaotong_num: TextView
        get() = findViewByIdCached(this, R.id.tv_niaotong_num)

public val Activity.tv_niaotong_num: TextView
        get() = (this as AndroidExtensionsBase).tv_niaotong_num

public val Fragment.tv_niaotong_num: TextView
        get() = (this as AndroidExtensionsBase).tv_niaotong_num

/**
 * The image id is shortened to iv_add_nc.
 */
private val AndroidExtensionsBase.iv_add_nc: ImageView
        get() = findViewByIdCached(this, R.id.iv_add_nc)

/**
 * Each public getter reads through the private one on every access and keeps no field of its own.
 * Any reuse of an earlier lookup therefore depends entirely on findViewByIdCached.
 */
public val Activity.iv_add_nc: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_nc

public val Fragment.iv_add_nc: ImageView
        get() = (this as AndroidExtensionsBase).iv_add_nc
