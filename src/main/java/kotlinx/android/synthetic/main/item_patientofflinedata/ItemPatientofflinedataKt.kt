/*
 * Exposes one TextView lookup on Activity and Fragment receivers. Each getter casts the receiver
 * to AndroidExtensionsBase and calls findViewByIdCached with that receiver and the ID.
 */
package kotlinx.android.synthetic.main.item_patientofflinedata

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * This private getter is for receivers that already are AndroidExtensionsBase. The public getters
 * below repeat its body rather than calling it.
 */
private val AndroidExtensionsBase.tv_patientOfflineData_time: TextView
	get() = this.findViewByIdCached(this, R.id.tv_patientOfflineData_time) as TextView
val Activity.tv_patientOfflineData_time: TextView
	get() {
		// This cast throws ClassCastException when the Activity does not implement
		// AndroidExtensionsBase.
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_patientOfflineData_time) as TextView
	}
val Fragment.tv_patientOfflineData_time: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_patientOfflineData_time) as TextView
	}
