/*
 * Exposes one screen's ListView on an Activity or Fragment, with both public properties routed
 * through a single private lookup on AndroidExtensionsBase.
 */
@file:JvmName("ActivityBleKt")

package kotlinx.android.synthetic.main.activity_ble

import android.app.Activity
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private inline val AndroidExtensionsBase.lv
    get() = findViewByIdCached<ListView>(this, R.id.lv)

val Activity.lv
    get() = (this as AndroidExtensionsBase).lv

val Fragment.lv
    get() = (this as AndroidExtensionsBase).lv
