/*
 * Exposes views of the main layout, identified by ids in the app's R class, as typed nullable
 * getters on Activity and Fragment. Each public getter casts its receiver to AndroidExtensionsBase
 * and asks it for the view through findViewByIdCached, passing the same object as both receiver
 * and first argument. It then narrows the result with a nullable cast. Every id here appears in
 * three forms: a private AndroidExtensionsBase extension, and public Activity and Fragment
 * extensions whose bodies do the same lookup. The receiver must implement AndroidExtensionsBase,
 * or the first cast throws ClassCastException before any lookup runs.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Private and inline, so it can be called only from this file; it hands itself to
 * findViewByIdCached both as the receiver and as the first argument.
 */
private inline fun AndroidExtensionsBase.getFramelayout(): AutoFrameLayout? =
        findViewByIdCached(this, com.pelnefen.android.bloodsugar.R.id
        .framelayout) as AutoFrameLayout?

public inline fun Activity.getFramelayout(): AutoFrameLayout? {
        // An Activity that does not implement AndroidExtensionsBase fails here with
        // ClassCastException rather than returning null.
        val base = this as AndroidExtensionsBase
        // The nullable cast lets a null lookup result pass through as null, but a view of another
        // class registered under framelayout throws ClassCastException.
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.framelayout) as AutoFrameLayout?
}

/**
 * The cast applies to the Fragment object itself, not to its host Activity, so the Fragment class
 * must implement AndroidExtensionsBase.
 */
public inline fun Fragment.getFramelayout(): AutoFrameLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.framelayout) as AutoFrameLayout?
}

/**
 * Typed as AutoLinearLayout, so the view under layout_menu must be that class or a subclass; an
 * AutoRelativeLayout there would throw ClassCastException.
 */
private inline fun AndroidExtensionsBase.getLayout_menu(): AutoLinearLayout? =
        findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.layout_menu) as AutoLinearLayout?

public inline fun Activity.getLayout_menu(): AutoLinearLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.layout_menu) as AutoLinearLayout?
}

public inline fun Fragment.getLayout_menu(): AutoLinearLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.layout_menu) as AutoLinearLayout?
}

/**
 * The rl_hp_* getters return AutoRelativeLayout and the tv_hp_* getters return TextView, so each
 * pair must keep those view classes in the layout.
 */
private inline fun AndroidExtensionsBase.getRl_hp_one(): AutoRelativeLayout? =
        findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.rl_hp_one) as AutoRelativeLayout?

public inline fun Activity.getRl_hp_one(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_one) as AutoRelativeLayout?
}

public inline fun Fragment.getRl_hp_one(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_one) as AutoRelativeLayout?
}

/**
 * Since Button and EditText extend TextView, a view of either class under tv_hp_one also passes
 * this cast.
 */
private inline fun AndroidExtensionsBase.getTv_hp_one(): TextView? = findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.tv_hp_one) as TextView?

public inline fun Activity.getTv_hp_one(): TextView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.tv_hp_one) as TextView?
}

public inline fun Fragment.getTv_hp_one(): TextView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.tv_hp_one) as TextView?
}

private inline fun AndroidExtensionsBase.getRl_hp_two(): AutoRelativeLayout? =
        findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.rl_hp_two) as AutoRelativeLayout?

public inline fun Activity.getRl_hp_two(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_two) as AutoRelativeLayout?
}

public inline fun Fragment.getRl_hp_two(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_two) as AutoRelativeLayout?
}

private inline fun AndroidExtensionsBase.getTv_hp_two(): TextView? = findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.tv_hp_two) as TextView?

public inline fun Activity.getTv_hp_two(): TextView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.tv_hp_two) as TextView?
}

public inline fun Fragment.getTv_hp_two(): TextView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.tv_hp_two) as TextView?
}

private inline fun AndroidExtensionsBase.getRl_hp_three(): AutoRelativeLayout? =
        findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.rl_hp_three) as AutoRelativeLayout?

public inline fun Activity.getRl_hp_three(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_three) as AutoRelativeLayout?
}

public inline fun Fragment.getRl_hp_three(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_three) as AutoRelativeLayout?
}

private inline fun AndroidExtensionsBase.getRl_hp_four(): AutoRelativeLayout? =
        findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.rl_hp_four) as AutoRelativeLayout?

public inline fun Activity.getRl_hp_four(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_four) as AutoRelativeLayout?
}

public inline fun Fragment.getRl_hp_four(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_four) as AutoRelativeLayout?
}

private inline fun AndroidExtensionsBase.getTv_hp_four(): TextView? = findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.tv_hp_four) as TextView?

public inline fun Activity.getTv_hp_four(): TextView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.tv_hp_four) as TextView?
}

public inline fun Fragment.getTv_hp_four(): TextView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.tv_hp_four) as TextView?
}

private inline fun AndroidExtensionsBase.getRl_hp_five(): AutoRelativeLayout? =
        findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.rl_hp_five) as AutoRelativeLayout?

public inline fun Activity.getRl_hp_five(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_five) as AutoRelativeLayout?
}

public inline fun Fragment.getRl_hp_five(): AutoRelativeLayout? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen.android.bloodsugar.R.id.rl_hp_five) as AutoRelativeLayout?
}

private inline fun AndroidExtensionsBase.getTv_hp_five(): TextView? = findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.tv_hp_five) as TextView?

public inline fun Activity.getTv_hp_five(): TextView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.tv_hp_five) as TextView?
}

public inline fun Fragment.getTv_hp_five(): TextView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.tv_hp_five) as TextView?
}

/**
 * Any ImageView subclass found under iv_menu passes the cast, while a plain View or a layout under
 * that id throws ClassCastException.
 */
private inline fun AndroidExtensionsBase.getIv_menu(): ImageView? = findViewByIdCached(this, com.pelnefen
        .android.bloodsugar.R.id.iv_menu) as ImageView?

public inline fun Activity.getIv_menu(): ImageView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.iv_menu) as ImageView?
}

/**
 * Like its Activity counterpart, it returns null when the lookup finds nothing, so callers must
 * handle a null ImageView.
 */
public inline fun Fragment.getIv_menu(): ImageView? {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.pelnefen
                .android.bloodsugar.R.id.iv_menu) as ImageView?
}
