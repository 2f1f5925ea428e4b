/*
 * Gives Activities and Fragments typed access to the Bluetooth screen's image, two text views and
 * connect-state button. For each widget, a private getter on AndroidExtensionsBase does the lookup
 * via findViewByIdCached with the widget's id. The public Activity and Fragment getters only cast
 * their receiver and forward to it, so the lookup for each id is written once.
 */
package kotlinx.android.synthetic.main.bluetooth

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private val AndroidExtensionsBase.iv: ImageView
    get() {
        return findViewByIdCached<ImageView>(this, R.id.iv)
    }

val Activity.iv: ImageView
    get() {
        // The cast throws ClassCastException if this Activity does not implement
        // AndroidExtensionsBase; the Fragment getters below have the same requirement.
        return (this as AndroidExtensionsBase).iv
    }

val Fragment.iv: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv
    }

private val AndroidExtensionsBase.name: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.name)
    }

val Activity.name: TextView
    get() {
        return (this as AndroidExtensionsBase).name
    }

val Fragment.name: TextView
    get() {
        return (this as AndroidExtensionsBase).name
    }

private val AndroidExtensionsBase.name2: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.name2)
    }

val Activity.name2: TextView
    get() {
        return (this as AndroidExtensionsBase).name2
    }

val Fragment.name2: TextView
    get() {
        return (this as AndroidExtensionsBase).name2
    }

private val AndroidExtensionsBase.connectState: Button
    get() {
        return findViewByIdCached<Button>(this, R.id.connectState)
    }

val Activity.connectState: Button
    get() {
        return (this as AndroidExtensionsBase).connectState
    }

val Fragment.connectState: Button
    get() {
        return (this as AndroidExtensionsBase).connectState
    }
