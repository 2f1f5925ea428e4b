/*
 * Exposes one screen's WebView on an Activity or Fragment by casting the receiver to
 * AndroidExtensionsBase and forwarding to findViewByIdCached with the WebView's resource id.
 */
@file:JvmName("ActivityCommonSenseOfPatientsKt")

package kotlinx.android.synthetic.main.activity_common_sense_of_patients

import android.app.Activity
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private inline val AndroidExtensionsBase.wv_common
    get() = findViewByIdCached<WebView>(this, R.id.wv_common)

val Activity.wv_common
    get() = (this as AndroidExtensionsBase).wv_common

val Fragment.wv_common
    get() = (this as AndroidExtensionsBase).wv_common
