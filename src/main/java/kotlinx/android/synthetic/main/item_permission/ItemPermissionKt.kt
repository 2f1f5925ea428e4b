/*
 * Gives Activity and Fragment receivers typed access to four views by ID. Each public getter casts
 * its receiver to AndroidExtensionsBase, calls findViewByIdCached with that receiver and the ID,
 * and casts the result to the widget type. The private AndroidExtensionsBase getters carry the
 * same lookup without the receiver cast.
 */
package kotlinx.android.synthetic.main.item_permission

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private val AndroidExtensionsBase.text_label: TextView
	get() = this.findViewByIdCached(this, R.id.text_label) as TextView
val Activity.text_label: TextView
	get() {
		val base = this as AndroidExtensionsBase
		// The cast to non-null TextView throws if the lookup yields null or a view of another
		// class, so the layout must declare text_label as a TextView.
		return base.findViewByIdCached(base, R.id.text_label) as TextView
	}
val Fragment.text_label: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.text_label) as TextView
	}
private val AndroidExtensionsBase.progress_circular: ProgressBar
	get() = this.findViewByIdCached(this, androidx.appcompat.R.id.progress_circular) as ProgressBar
val Activity.progress_circular: ProgressBar
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, androidx.appcompat.R.id.progress_circular) as ProgressBar
	}
val Fragment.progress_circular: ProgressBar
	get() {
		// In a Fragment, the receiver cast fails the same way as in an Activity if the Fragment
		// does not implement AndroidExtensionsBase.
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, androidx.appcompat.R.id.progress_circular) as ProgressBar
	}
private val AndroidExtensionsBase.text_tip: TextView
	get() = this.findViewByIdCached(this, R.id.text_tip) as TextView
val Activity.text_tip: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.text_tip) as TextView
	}
val Fragment.text_tip: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.text_tip) as TextView
	}
private val AndroidExtensionsBase.image_icon: ImageView
	get() = this.findViewByIdCached(this, R.id.image_icon) as ImageView
val Activity.image_icon: ImageView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.image_icon) as ImageView
	}
val Fragment.image_icon: ImageView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.image_icon) as ImageView
	}
