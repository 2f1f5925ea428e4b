/*
 * Gives an Activity or a Fragment typed access to the warn-glucose screen's title, switch row and
 * switch, and its high and low rows with their text views, each looked up by resource id. Every id
 * has three getters: a private one on AndroidExtensionsBase and public Activity and Fragment ones.
 * The Activity and Fragment getters cast their receiver to AndroidExtensionsBase and ask it,
 * through findViewByIdCached, for the view with that id. On an Activity, appTitle, sw_off, tv_high
 * and tv_low are typed non-null while the three rows stay nullable; on a Fragment every getter is
 * nullable.
 */
package kotlinx.android.synthetic.main.activity_warn_glu

import android.app.Activity
import android.widget.Switch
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
/**
 * Reads from the receiver itself, so no receiver cast is needed, and gives null when
 * findViewByIdCached returns nothing.
 */
private inline val AndroidExtensionsBase.`appTitle`: AppTitle?
  get() = findViewByIdCached(this, R.id.appTitle) as AppTitle?

public inline val Activity.`appTitle`: AppTitle
  get() {
    // An Activity that does not implement AndroidExtensionsBase fails here with a
    // ClassCastException before any lookup happens.
    val base = this as AndroidExtensionsBase
    // A missing view, or a view of another class under this id, makes this cast throw.
    return base.findViewByIdCached(base, R.id.appTitle) as AppTitle
  }

public inline val Fragment.`appTitle`: AppTitle?
  get() {
    // Uses the same receiver cast as the Activity getter, so a Fragment without
    // AndroidExtensionsBase throws here too.
    val base = this as AndroidExtensionsBase
    // The nullable cast turns a missing view into null, but a view of another class under this id
    // still throws.
    return base.findViewByIdCached(base, R.id.appTitle) as AppTitle?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`layout_switch`: AutoLinearLayout?
  get() = findViewByIdCached(this, R.id.layout_switch) as AutoLinearLayout?

public inline val Activity.`layout_switch`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    // Unlike appTitle, this row is nullable on an Activity as well, so callers must handle null
    // when the layout lacks layout_switch.
    return base.findViewByIdCached(base, R.id.layout_switch) as AutoLinearLayout?
  }

public inline val Fragment.`layout_switch`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_switch) as AutoLinearLayout?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`sw_off`: Switch?
  get() = findViewByIdCached(this, R.id.sw_off) as Switch?

public inline val Activity.`sw_off`: Switch
  get() {
    val base = this as AndroidExtensionsBase
    // A missing sw_off makes this cast throw.
    return base.findViewByIdCached(base, R.id.sw_off) as Switch
  }

public inline val Fragment.`sw_off`: Switch?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.sw_off) as Switch?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`layout_high`: AutoLinearLayout?
  get() = findViewByIdCached(this, R.id.layout_high) as AutoLinearLayout?

public inline val Activity.`layout_high`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_high) as AutoLinearLayout?
  }

public inline val Fragment.`layout_high`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_high) as AutoLinearLayout?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`tv_high`: TextView?
  get() = findViewByIdCached(this, R.id.tv_high) as TextView?

public inline val Activity.`tv_high`: TextView
  get() {
    val base = this as AndroidExtensionsBase
    // This is typed non-null like sw_off, so a missing tv_high throws instead of giving null.
    return base.findViewByIdCached(base, R.id.tv_high) as TextView
  }

public inline val Fragment.`tv_high`: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    // Fragment callers get null for a missing tv_high and must check it before use.
    return base.findViewByIdCached(base, R.id.tv_high) as TextView?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`layout_low`: AutoLinearLayout?
  get() = findViewByIdCached(this, R.id.layout_low) as AutoLinearLayout?

public inline val Activity.`layout_low`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_low) as AutoLinearLayout?
  }

public inline val Fragment.`layout_low`: AutoLinearLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.layout_low) as AutoLinearLayout?
  }

@Suppress(
  "NOTHING_TO_INLINE",
  "UNCHECKED_CAST"
)
private inline val AndroidExtensionsBase.`tv_low`: TextView?
  get() = findViewByIdCached(this, R.id.tv_low) as TextView?

public inline val Activity.`tv_low`: TextView
  get() {
    val base = this as AndroidExtensionsBase
    // The result is non-null, so the layout must hold a TextView with id tv_low or this cast
    // throws.
    return base.findViewByIdCached(base, R.id.tv_low) as TextView
  }

public inline val Fragment.`tv_low`: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_low) as TextView?
  }
