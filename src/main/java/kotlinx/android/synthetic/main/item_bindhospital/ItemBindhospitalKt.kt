/*
 * Exposes views as properties on Activity and Fragment. Each property casts its receiver to
 * AndroidExtensionsBase and delegates to a private getter that looks the view up through
 * findViewByIdCached. Each id therefore has one private lookup and two public entry points that
 * share it. Because of the unchecked cast, the receiver must implement AndroidExtensionsBase, or
 * any access throws ClassCastException.
 */
package kotlinx.android.synthetic.main.item_bindhospital

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Passes the receiver itself as the first argument, so the lookup is tied to that Activity or
 * Fragment. The declared TextView type is the type the result is taken as.
 */
private val AndroidExtensionsBase.tv_item_hospitalName: TextView
		get() = findViewByIdCached(this, R.id.tv_item_hospitalName)



 val Activity.tv_item_hospitalName:TextView get() = (this as AndroidExtensionsBase).tv_item_hospitalName

 /**
  * Uses the same private getter as the Activity variant, so both receiver kinds share one lookup
  * path.
  */
 val Fragment.tv_item_hospitalName:TextView get() = (this as AndroidExtensionsBase).tv_item_hospitalName




private val AndroidExtensionsBase.ar_item_hospitalLevel: AutoRelativeLayout
		get() = findViewByIdCached(this, R.id.ar_item_hospitalLevel)



 val Activity.ar_item_hospitalLevel:AutoRelativeLayout get() = (this as AndroidExtensionsBase).ar_item_hospitalLevel

 val Fragment.ar_item_hospitalLevel:AutoRelativeLayout get() = (this as AndroidExtensionsBase).ar_item_hospitalLevel




private val AndroidExtensionsBase.tv_item_hospitalLevel: TextView
		get() = findViewByIdCached(this, R.id.tv_item_hospitalLevel)



 val Activity.tv_item_hospitalLevel:TextView get() = (this as AndroidExtensionsBase).tv_item_hospitalLevel

 val Fragment.tv_item_hospitalLevel:TextView get() = (this as AndroidExtensionsBase).tv_item_hospitalLevel




private val AndroidExtensionsBase.tv_item_hospitalAddress: TextView
		get() = findViewByIdCached(this, R.id.tv_item_hospitalAddress)



 val Activity.tv_item_hospitalAddress:TextView get() = (this as AndroidExtensionsBase).tv_item_hospitalAddress

 val Fragment.tv_item_hospitalAddress:TextView get() = (this as AndroidExtensionsBase).tv_item_hospitalAddress
