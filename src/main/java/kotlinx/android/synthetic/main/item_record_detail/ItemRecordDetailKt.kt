/*
 * Gives Activity and Fragment receivers typed access to fourteen views of one layout by resource
 * ID. Every public getter follows the same path: it casts the receiver to AndroidExtensionsBase,
 * passes it and the ID to findViewByIdCached, then casts the result to the declared widget type.
 * The one exception is line, which stays a plain View. The private AndroidExtensionsBase getters
 * hold the same lookup for receivers that already have that type, so each ID appears in three
 * getters that must agree on ID and type.
 */
package kotlinx.android.synthetic.main.item_record_detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout

/**
 * There is no cast here, so any view class under R.id.line is accepted, and callers get only the
 * View API.
 */
private val AndroidExtensionsBase.line: View
	get() = this.findViewByIdCached(this, R.id.line)
val Activity.line: View
	get() {
		val base = this as AndroidExtensionsBase
		// The receiver cast throws ClassCastException for an Activity that does not implement
		// AndroidExtensionsBase, before any lookup happens.
		return base.findViewByIdCached(base, R.id.line)
	}
val Fragment.line: View
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.line)
	}
/**
 * AutoLinearLayout comes from the com.zhy.autolayout library, and a layout that declares
 * layout_content as a class that is not an AutoLinearLayout makes this cast throw.
 */
private val AndroidExtensionsBase.layout_content: AutoLinearLayout
	get() = this.findViewByIdCached(this, R.id.layout_content) as AutoLinearLayout
val Activity.layout_content: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_content) as AutoLinearLayout
	}
val Fragment.layout_content: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		// Each read repeats the receiver cast and the lookup, and nothing is stored in this file.
		return base.findViewByIdCached(base, R.id.layout_content) as AutoLinearLayout
	}
private val AndroidExtensionsBase.tv_date: TextView
	get() = this.findViewByIdCached(this, R.id.tv_date) as TextView
/**
 * This is a non-null cast, so if the lookup returns null for tv_date the cast throws instead of
 * returning null.
 */
val Activity.tv_date: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_date) as TextView
	}
/**
 * For a Fragment, the result depends on what findViewByIdCached does with that receiver; this
 * getter only adds the two casts.
 */
val Fragment.tv_date: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_date) as TextView
	}
/**
 * layout_value_area, layout_value and layout_value_l follow the same pattern with distinct IDs.
 * Swapping one getter's ID would return a different container without any error, because the cast
 * only checks the class.
 */
private val AndroidExtensionsBase.layout_value_area: AutoLinearLayout
	get() = this.findViewByIdCached(this, R.id.layout_value_area) as AutoLinearLayout
val Activity.layout_value_area: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_value_area) as AutoLinearLayout
	}
val Fragment.layout_value_area: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_value_area) as AutoLinearLayout
	}
private val AndroidExtensionsBase.layout_value: AutoLinearLayout
	get() = this.findViewByIdCached(this, R.id.layout_value) as AutoLinearLayout
val Activity.layout_value: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_value) as AutoLinearLayout
	}
val Fragment.layout_value: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_value) as AutoLinearLayout
	}
private val AndroidExtensionsBase.layout_value_l: AutoLinearLayout
	get() = this.findViewByIdCached(this, R.id.layout_value_l) as AutoLinearLayout
val Activity.layout_value_l: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_value_l) as AutoLinearLayout
	}
val Fragment.layout_value_l: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_value_l) as AutoLinearLayout
	}
/**
 * tv_value_l and tv_value_r differ only in ID, and each cast checks the class, not which of the
 * two text views was found.
 */
private val AndroidExtensionsBase.tv_value_l: TextView
	get() = this.findViewByIdCached(this, R.id.tv_value_l) as TextView
val Activity.tv_value_l: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_value_l) as TextView
	}
val Fragment.tv_value_l: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_value_l) as TextView
	}
private val AndroidExtensionsBase.tv_value_r: TextView
	get() = this.findViewByIdCached(this, R.id.tv_value_r) as TextView
val Activity.tv_value_r: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_value_r) as TextView
	}
val Fragment.tv_value_r: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_value_r) as TextView
	}
/**
 * Because the result is typed as TextView, callers can set text directly. If the layout changes
 * tv_unit to another widget class, every read fails at the cast.
 */
private val AndroidExtensionsBase.tv_unit: TextView
	get() = this.findViewByIdCached(this, R.id.tv_unit) as TextView
val Activity.tv_unit: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_unit) as TextView
	}
val Fragment.tv_unit: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_unit) as TextView
	}
/**
 * layout_bmi_value is returned as an AutoLinearLayout, the same container type as the value
 * layouts above.
 */
private val AndroidExtensionsBase.layout_bmi_value: AutoLinearLayout
	get() = this.findViewByIdCached(this, R.id.layout_bmi_value) as AutoLinearLayout
val Activity.layout_bmi_value: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_bmi_value) as AutoLinearLayout
	}
val Fragment.layout_bmi_value: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_bmi_value) as AutoLinearLayout
	}
/**
 * tv_bmi and tv_bmi_content are separate IDs, and both are cast to TextView on every read.
 */
private val AndroidExtensionsBase.tv_bmi: TextView
	get() = this.findViewByIdCached(this, R.id.tv_bmi) as TextView
val Activity.tv_bmi: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_bmi) as TextView
	}
val Fragment.tv_bmi: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_bmi) as TextView
	}
private val AndroidExtensionsBase.tv_bmi_content: TextView
	get() = this.findViewByIdCached(this, R.id.tv_bmi_content) as TextView
val Activity.tv_bmi_content: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_bmi_content) as TextView
	}
val Fragment.tv_bmi_content: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_bmi_content) as TextView
	}
/**
 * layout_photo is only located here, and what is placed inside it is left to the caller.
 */
private val AndroidExtensionsBase.layout_photo: AutoLinearLayout
	get() = this.findViewByIdCached(this, R.id.layout_photo) as AutoLinearLayout
val Activity.layout_photo: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_photo) as AutoLinearLayout
	}
val Fragment.layout_photo: AutoLinearLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.layout_photo) as AutoLinearLayout
	}
/**
 * tv_remark is the last view this file exposes, and its private, Activity and Fragment getters all
 * use R.id.tv_remark.
 */
private val AndroidExtensionsBase.tv_remark: TextView
	get() = this.findViewByIdCached(this, R.id.tv_remark) as TextView
val Activity.tv_remark: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_remark) as TextView
	}
val Fragment.tv_remark: TextView
	get() {
		val base = this as AndroidExtensionsBase
		// This uses the same cast chain as the Activity getter: the receiver to
		// AndroidExtensionsBase, then the result to TextView.
		return base.findViewByIdCached(base, R.id.tv_remark) as TextView
	}
