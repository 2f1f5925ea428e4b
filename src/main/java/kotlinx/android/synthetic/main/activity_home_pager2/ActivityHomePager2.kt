/*
 * Exposes named views of a layout as properties on any Activity or Fragment. Each id has three
 * getters: a private inline one on AndroidExtensionsBase passes the receiver and the id to
 * findViewByIdCached, and public Activity and Fragment ones cast their receiver to
 * AndroidExtensionsBase and reuse it. The host class must therefore implement
 * AndroidExtensionsBase. The properties are typed non-null, so callers use them without null
 * checks.
 */
package kotlinx.android.synthetic.main.activity_home_pager2

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Because this getter is private and inline, its body is copied into the two public getters below.
 * The lookup call for each id is written once, and AndroidExtensionsBase itself gets no public
 * entry point for it.
 */
private inline val AndroidExtensionsBase.ar_home_title: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_home_title)

/**
 * The cast is only checked at run time: reading this from an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException.
 */
public val Activity.ar_home_title: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_home_title

/**
 * The Fragment itself, not its root view, is passed on as the receiver of the lookup.
 */
public val Fragment.ar_home_title: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_home_title

private inline val AndroidExtensionsBase.tv_home_title: TextView
    get() = findViewByIdCached(this, R.id.tv_home_title)

/**
 * Shares its name with the View extension tv_home_title in the activity_home_pager.view package,
 * and the import decides which one a call site uses. Unlike that one, this property is non-null.
 */
public val Activity.tv_home_title: TextView
    get() = (this as AndroidExtensionsBase).tv_home_title

public val Fragment.tv_home_title: TextView
    get() = (this as AndroidExtensionsBase).tv_home_title

private inline val AndroidExtensionsBase.framelayout: AutoFrameLayout
    get() = findViewByIdCached(this, R.id.framelayout)

public val Activity.framelayout: AutoFrameLayout
    get() = (this as AndroidExtensionsBase).framelayout

public val Fragment.framelayout: AutoFrameLayout
    get() = (this as AndroidExtensionsBase).framelayout

/**
 * From here the rl_hp_* and tv_hp_* getters repeat the same pattern for ids one to five, so a new
 * entry needs all three getters for its id.
 */
private inline val AndroidExtensionsBase.rl_hp_one: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.rl_hp_one)

public val Activity.rl_hp_one: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_one

public val Fragment.rl_hp_one: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_one

private inline val AndroidExtensionsBase.tv_hp_one: TextView
    get() = findViewByIdCached(this, R.id.tv_hp_one)

public val Activity.tv_hp_one: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_one

public val Fragment.tv_hp_one: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_one

private inline val AndroidExtensionsBase.rl_hp_two: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.rl_hp_two)

public val Activity.rl_hp_two: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_two

public val Fragment.rl_hp_two: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_two

private inline val AndroidExtensionsBase.tv_hp_two: TextView
    get() = findViewByIdCached(this, R.id.tv_hp_two)

public val Activity.tv_hp_two: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_two

public val Fragment.tv_hp_two: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_two

private inline val AndroidExtensionsBase.rl_hp_three: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.rl_hp_three)

public val Activity.rl_hp_three: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_three

public val Fragment.rl_hp_three: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_three

private inline val AndroidExtensionsBase.tv_hp_three: TextView
    get() = findViewByIdCached(this, R.id.tv_hp_three)

public val Activity.tv_hp_three: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_three

public val Fragment.tv_hp_three: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_three

private inline val AndroidExtensionsBase.rl_hp_four: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.rl_hp_four)

public val Activity.rl_hp_four: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_four

public val Fragment.rl_hp_four: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_four

private inline val AndroidExtensionsBase.tv_hp_four: TextView
    get() = findViewByIdCached(this, R.id.tv_hp_four)

public val Activity.tv_hp_four: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_four

public val Fragment.tv_hp_four: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_four

private inline val AndroidExtensionsBase.rl_hp_five: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.rl_hp_five)

public val Activity.rl_hp_five: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_five

public val Fragment.rl_hp_five: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).rl_hp_five

private inline val AndroidExtensionsBase.tv_hp_five: TextView
    get() = findViewByIdCached(this, R.id.tv_hp_five)

public val Activity.tv_hp_five: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_five

/**
 * Last of the five numbered pairs. The constant R.id.tv_hp_five must exist in the generated R
 * class or this file does not compile.
 */
public val Fragment.tv_hp_five: TextView
    get() = (this as AndroidExtensionsBase).tv_hp_five
