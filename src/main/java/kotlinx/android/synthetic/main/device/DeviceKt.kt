/*
 * Exposes the device-scan widgets, a container, a checkbox and name and MAC text views, to
 * Activities and Fragments. Each widget has a private getter on AndroidExtensionsBase that calls
 * findViewByIdCached with its id. Its Activity and Fragment getters cast the receiver to that
 * interface and delegate, so the receiver class must implement it or the cast throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.device

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout

private val AndroidExtensionsBase.ar_scan: AutoLinearLayout
    get() {
        return findViewByIdCached<AutoLinearLayout>(this, R.id.ar_scan)
    }

val Activity.ar_scan: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).ar_scan
    }

val Fragment.ar_scan: AutoLinearLayout
    get() {
        return (this as AndroidExtensionsBase).ar_scan
    }

private val AndroidExtensionsBase.cb_scan: CheckBox
    get() {
        return findViewByIdCached<CheckBox>(this, R.id.cb_scan)
    }

val Activity.cb_scan: CheckBox
    get() {
        return (this as AndroidExtensionsBase).cb_scan
    }

val Fragment.cb_scan: CheckBox
    get() {
        return (this as AndroidExtensionsBase).cb_scan
    }

private val AndroidExtensionsBase.tv_scan_name: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_scan_name)
    }

val Activity.tv_scan_name: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_scan_name
    }

val Fragment.tv_scan_name: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_scan_name
    }

/**
 * Follows the same pattern as the rows above: adding a widget means one private lookup plus
 * Activity and Fragment forwarders like these.
 */
private val AndroidExtensionsBase.tv_scan_mac: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tv_scan_mac)
    }

val Activity.tv_scan_mac: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_scan_mac
    }

val Fragment.tv_scan_mac: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_scan_mac
    }
