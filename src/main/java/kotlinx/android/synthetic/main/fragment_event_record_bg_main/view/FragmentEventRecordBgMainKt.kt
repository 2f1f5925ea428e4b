/*
 * Provides typed lookups of the child views of an event record layout, each called on a root View
 * such as an inflated fragment view. Every function runs View.findViewById on its receiver, so the
 * search covers that view and its descendants, repeats on each call, and returns null when no view
 * carries the id. The ids come in sets for input types 0 to 3, each with an AutoLinearLayout, a
 * TextView and a plain View, plus a title container and a frame for data.
 */
@file:JvmName("FragmentEventRecordBgMainKt")

package kotlinx.android.synthetic.main.fragment_event_record_bg_main.view

import android.view.View
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

/**
 * NOTHING_TO_INLINE is suppressed because these inline functions take no lambdas; inlining only
 * places the findViewById call at each caller.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun View.getLayout_title(): AutoLinearLayout? = findViewById(R.id.layout_title)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getLayout_bg_input_type0(): AutoLinearLayout? = findViewById(R.id.layout_bg_input_type0)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getTv_bg_input_type0(): TextView? = findViewById(R.id.tv_bg_input_type0)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getView_bg_input_type0(): View? = findViewById(R.id.view_bg_input_type0)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getLayout_bg_input_type1(): AutoLinearLayout? = findViewById(R.id.layout_bg_input_type1)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getTv_bg_input_type1(): TextView? = findViewById(R.id.tv_bg_input_type1)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getView_bg_input_type1(): View? = findViewById(R.id.view_bg_input_type1)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getLayout_bg_input_type2(): AutoLinearLayout? = findViewById(R.id.layout_bg_input_type2)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getTv_bg_input_type2(): TextView? = findViewById(R.id.tv_bg_input_type2)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getView_bg_input_type2(): View? = findViewById(R.id.view_bg_input_type2)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getLayout_bg_input_type3(): AutoLinearLayout? =
    findViewById(R.id.layout_bg_input_type3)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getTv_bg_input_type3(): TextView? = findViewById(R.id.tv_bg_input_type3)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getView_bg_input_type3(): View? = findViewById(R.id.view_bg_input_type3)

@Suppress("NOTHING_TO_INLINE")
inline fun View.getLayout_frame_data(): AutoFrameLayout? = findViewById(R.id.layout_frame_data)
