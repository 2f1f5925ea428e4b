/*
 * Finds the listView child under any View with findViewById, returning null when neither the view
 * nor any descendant has that id.
 */
@file:JvmName("FragmentEventRecordBgSubKt")

package kotlinx.android.synthetic.main.fragment_event_record_bg_sub.view

import android.view.View
import android.widget.ListView
import com.pelnefen.android.bloodsugar.R

@Suppress("NOTHING_TO_INLINE")
inline fun View.getListView(): ListView? = findViewById(R.id.listView)
