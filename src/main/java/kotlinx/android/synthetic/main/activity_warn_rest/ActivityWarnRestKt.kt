/*
 * Lets an Activity or a Fragment reach the warn-rest screen's title and its rise and sleep rows
 * with their text views by resource id. For each id, the public Activity and Fragment getters cast
 * the receiver to AndroidExtensionsBase and return what its findViewByIdCached gives for that id,
 * cast to the view's class. A private getter of the same shape sits on AndroidExtensionsBase
 * itself. On an Activity the title and both text views are non-null and throw when absent, while
 * the rows stay nullable; on a Fragment every getter is nullable.
 */
package kotlinx.android.synthetic.main.activity_warn_rest

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`appTitle`: AppTitle?
  get() = findViewByIdCached(this, R.id.appTitle) as AppTitle?

public inline val Activity.`appTitle`: AppTitle
  get() {
    // Casting an Activity that lacks AndroidExtensionsBase throws a ClassCastException.
    val base = this as AndroidExtensionsBase
    // A missing appTitle makes this non-null cast throw.
    return base.findViewByIdCached(base, R.id.appTitle) as AppTitle
  }

public inline val Fragment.`appTitle`: AppTitle?
  get() {
    val base = this as AndroidExtensionsBase
    // A Fragment gets null rather than an exception when appTitle is absent.
    return base.findViewByIdCached(base, R.id.appTitle) as AppTitle?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`layout_rise`: AutoLinearLayout?
  get() = findViewByIdCached(this, R.id.layout_rise) as AutoLinearLayout?

public inline val Activity.`layout_rise`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    // The rise row is nullable even on an Activity, so an absent layout_rise reads as null.
    return base.findViewByIdCached(base, R.id.layout_rise) as AutoLinearLayout?
  }

public inline val Fragment.`layout_rise`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_rise) as AutoLinearLayout?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`tv_rise`: TextView?
  get() = findViewByIdCached(this, R.id.tv_rise) as TextView?

public inline val Activity.`tv_rise`: TextView
  get() {
    val base = this as AndroidExtensionsBase
    // A missing tv_rise makes this cast throw.
    return base.findViewByIdCached(base, R.id.tv_rise) as TextView
  }

public inline val Fragment.`tv_rise`: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_rise) as TextView?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`layout_sleep`: AutoLinearLayout?
  get() = findViewByIdCached(this, R.id.layout_sleep) as AutoLinearLayout?

public inline val Activity.`layout_sleep`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_sleep) as AutoLinearLayout?
  }

public inline val Fragment.`layout_sleep`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_sleep) as AutoLinearLayout?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`tv_sleep`: TextView?
  get() = findViewByIdCached(this, R.id.tv_sleep) as TextView?

public inline val Activity.`tv_sleep`: TextView
  get() {
    val base = this as AndroidExtensionsBase
    // This is non-null like tv_rise, so a missing tv_sleep throws on an Activity.
    return base.findViewByIdCached(base, R.id.tv_sleep) as TextView
  }

public inline val Fragment.`tv_sleep`: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    // A view of another class under tv_sleep still throws here despite the nullable type.
    return base.findViewByIdCached(base, R.id.tv_sleep) as TextView?
  }
