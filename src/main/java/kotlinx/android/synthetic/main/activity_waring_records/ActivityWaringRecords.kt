/*
 * Gives Activity and Fragment an lv_warn ListView property; both getters cast to
 * AndroidExtensionsBase and share one private findViewByIdCached lookup.
 */
package kotlinx.android.synthetic.main.activity_waring_records

import android.app.Activity
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private inline val AndroidExtensionsBase.lv_warn
  get() = findViewByIdCached<ListView>(this, R.id.lv_warn)

public val Activity.lv_warn
  get() = (this as AndroidExtensionsBase).lv_warn

public val Fragment.lv_warn
  get() = (this as AndroidExtensionsBase).lv_warn
