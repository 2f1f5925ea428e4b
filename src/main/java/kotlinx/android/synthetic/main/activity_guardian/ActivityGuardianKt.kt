/*
 * Provides the guardian views as properties on both Activity and Fragment, with one private inline
 * helper behind each id. Each property casts its receiver to AndroidExtensionsBase, and the helper
 * passes that base and the id to findViewByIdCached, so both receiver kinds share the same lookup.
 * The compiler does not check the cast. A receiver that does not implement AndroidExtensionsBase
 * throws ClassCastException on its first read.
 */
package kotlinx.android.synthetic.main.activity_guardian

import android.app.Activity
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The suppression silences the warning that inlining a function without lambda parameters gains
 * little. The helper exists so that the Activity and Fragment properties share one id and one view
 * type.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getAr_guardian_circle() =
  findViewByIdCached<RelativeLayout>(this, R.id.ar_guardian_circle)

public val Activity.ar_guardian_circle
  get() = (this as AndroidExtensionsBase).getAr_guardian_circle()

/**
 * For a Fragment, the search covers whatever its AndroidExtensionsBase implementation searches.
 * Nothing here reads the Fragment's view directly.
 */
public val Fragment.ar_guardian_circle
  get() = (this as AndroidExtensionsBase).getAr_guardian_circle()

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getAr_guardian() =
  findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_guardian)

public val Activity.ar_guardian
  get() = (this as AndroidExtensionsBase).getAr_guardian()

public val Fragment.ar_guardian
  get() = (this as AndroidExtensionsBase).getAr_guardian()

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getCi_guardian() =
  findViewByIdCached<CircleImageView>(this, R.id.ci_guardian)

public val Activity.ci_guardian
  get() = (this as AndroidExtensionsBase).getCi_guardian()

public val Fragment.ci_guardian
  get() = (this as AndroidExtensionsBase).getCi_guardian()

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_guardian_name() =
  findViewByIdCached<TextView>(this, R.id.tv_guardian_name)

public val Activity.tv_guardian_name
  get() = (this as AndroidExtensionsBase).getTv_guardian_name()

public val Fragment.tv_guardian_name
  get() = (this as AndroidExtensionsBase).getTv_guardian_name()

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getTv_guardian_info() =
  findViewByIdCached<TextView>(this, R.id.tv_guardian_info)

public val Activity.tv_guardian_info
  get() = (this as AndroidExtensionsBase).getTv_guardian_info()

public val Fragment.tv_guardian_info
  get() = (this as AndroidExtensionsBase).getTv_guardian_info()

@Suppress("NOTHING_TO_INLINE")
private inline fun AndroidExtensionsBase.getLv_guardian() =
  findViewByIdCached<ListView>(this, R.id.lv_guardian)

public val Activity.lv_guardian
  get() = (this as AndroidExtensionsBase).getLv_guardian()

public val Fragment.lv_guardian
  get() = (this as AndroidExtensionsBase).getLv_guardian()
