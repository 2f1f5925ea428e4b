/*
 * Finds the listView child for an Activity or Fragment by calling findViewByIdCached on the
 * receiver cast to AndroidExtensionsBase; a receiver that does not implement it throws
 * ClassCastException.
 */
@file:JvmName("FragmentEventRecordBgSubKt")

package kotlinx.android.synthetic.main.fragment_event_record_bg_sub

import android.app.Activity
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getListView(): ListView? =
    findViewByIdCached(this, R.id.listView) as ListView?

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Activity> T.getListView(): ListView? {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.listView) as ListView?
}

/**
 * Unlike the Activity getter, the non-null cast makes a missing view throw instead of yielding
 * null, and the getter has no backing field, so it repeats the lookup on every read.
 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.listView: ListView get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.listView) as ListView
}
