/*
 * Provides the courseware ListView to Activities and Fragments: both public getters cast their
 * receiver to AndroidExtensionsBase and share one private getter calling findViewByIdCached, so a
 * receiver lacking that interface throws ClassCastException.
 */
package kotlinx.android.synthetic.main.commonsenseofpatients

import android.app.Activity
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private val AndroidExtensionsBase.lv_courseware: ListView
    get() {
        return findViewByIdCached<ListView>(this, R.id.lv_courseware)
    }

val Activity.lv_courseware: ListView
    get() {
        return (this as AndroidExtensionsBase).lv_courseware
    }

val Fragment.lv_courseware: ListView
    get() {
        return (this as AndroidExtensionsBase).lv_courseware
    }
