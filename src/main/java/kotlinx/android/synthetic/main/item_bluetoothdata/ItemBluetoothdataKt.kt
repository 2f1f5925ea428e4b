/*
 * Exposes the time and data text views to Activity and Fragment code. Both are routed through
 * private AndroidExtensionsBase getters that call findViewByIdCached with the receiver as owner.
 */
package kotlinx.android.synthetic.main.item_bluetoothdata

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private val AndroidExtensionsBase.tv_time: TextView
		get() = findViewByIdCached(this, R.id.tv_time)



 /**
  * Throws ClassCastException if this Activity does not implement AndroidExtensionsBase.
  */
 val Activity.tv_time:TextView get() = (this as AndroidExtensionsBase).tv_time

 val Fragment.tv_time:TextView get() = (this as AndroidExtensionsBase).tv_time




private val AndroidExtensionsBase.tv_data: TextView
		get() = findViewByIdCached(this, R.id.tv_data)



 val Activity.tv_data:TextView get() = (this as AndroidExtensionsBase).tv_data

 val Fragment.tv_data:TextView get() = (this as AndroidExtensionsBase).tv_data
