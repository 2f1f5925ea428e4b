/*
 * Exposes the views of one layout as nullable properties on Activity and Fragment, each resolved
 * through AndroidExtensionsBase.findViewByIdCached. Every id has a public Activity getter, a
 * public Fragment getter and a private getter on AndroidExtensionsBase itself. The public getters
 * cast their receiver to AndroidExtensionsBase and pass it as both receiver and first argument.
 * They then cast the returned view to the declared widget type. So any Activity or Fragment that
 * reads these properties must implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.activity_setting_psw

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

public val Activity.ar_settingPsw_title: AutoRelativeLayout?
    get() {
        // This cast is not checked at compile time, so an Activity that does not implement
        // AndroidExtensionsBase throws ClassCastException on its first read.
        val base = this as AndroidExtensionsBase
        // Passing base twice tells findViewByIdCached which owner to search. The trailing as
        // AutoRelativeLayout? lets null through, but it throws if the id belongs to a view of
        // another class.
        return base.findViewByIdCached(base, R.id.ar_settingPsw_title) as AutoRelativeLayout?
    }

/**
 * Does the same lookup for code that already holds an AndroidExtensionsBase, so no receiver cast
 * is needed. Being private, it is visible only within this file.
 */
private val AndroidExtensionsBase.ar_settingPsw_title: AutoRelativeLayout?
    get() = findViewByIdCached(this, R.id.ar_settingPsw_title) as AutoRelativeLayout?

public val Fragment.ar_settingPsw_title: AutoRelativeLayout?
    get() {
        // A Fragment is cast the same way as an Activity, so the Fragment subclass must also
        // implement AndroidExtensionsBase.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_settingPsw_title) as AutoRelativeLayout?
    }

public val Activity.iv_settingPsw_back: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        // The getter runs on every read. Keeping the value in a local avoids repeating both casts
        // when a widget is used several times.
        return base.findViewByIdCached(base, R.id.iv_settingPsw_back) as ImageView?
    }

private val AndroidExtensionsBase.iv_settingPsw_back: ImageView?
    get() = findViewByIdCached(this, R.id.iv_settingPsw_back) as ImageView?

public val Fragment.iv_settingPsw_back: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_settingPsw_back) as ImageView?
    }

public val Activity.tv_settingPsw_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_settingPsw_title) as TextView?
    }

private val AndroidExtensionsBase.tv_settingPsw_title: TextView?
    get() = findViewByIdCached(this, R.id.tv_settingPsw_title) as TextView?

public val Fragment.tv_settingPsw_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_settingPsw_title) as TextView?
    }

public val Activity.ar_settingPsw_psw: AutoLinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        // Declared as AutoLinearLayout, unlike ar_settingPsw_title. The view the layout puts under
        // this id must be that class, or the cast throws.
        return base.findViewByIdCached(base, R.id.ar_settingPsw_psw) as AutoLinearLayout?
    }

private val AndroidExtensionsBase.ar_settingPsw_psw: AutoLinearLayout?
    get() = findViewByIdCached(this, R.id.ar_settingPsw_psw) as AutoLinearLayout?

public val Fragment.ar_settingPsw_psw: AutoLinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_settingPsw_psw) as AutoLinearLayout?
    }

public val Activity.tv_settingPsw_psw: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_settingPsw_psw) as TextView?
    }

private val AndroidExtensionsBase.tv_settingPsw_psw: TextView?
    get() = findViewByIdCached(this, R.id.tv_settingPsw_psw) as TextView?

public val Fragment.tv_settingPsw_psw: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_settingPsw_psw) as TextView?
    }

public val Activity.ce_settingPsw_psw: ClearableEditText?
    get() {
        val base = this as AndroidExtensionsBase
        // The cast checks only for ClearableEditText, so a subclass of it placed under this id
        // also passes.
        return base.findViewByIdCached(base, R.id.ce_settingPsw_psw) as ClearableEditText?
    }

private val AndroidExtensionsBase.ce_settingPsw_psw: ClearableEditText?
    get() = findViewByIdCached(this, R.id.ce_settingPsw_psw) as ClearableEditText?

public val Fragment.ce_settingPsw_psw: ClearableEditText?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ce_settingPsw_psw) as ClearableEditText?
    }

public val Activity.ar_settingPsw_confirmPsw: AutoLinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_settingPsw_confirmPsw) as AutoLinearLayout?
    }

private val AndroidExtensionsBase.ar_settingPsw_confirmPsw: AutoLinearLayout?
    get() = findViewByIdCached(this, R.id.ar_settingPsw_confirmPsw) as AutoLinearLayout?

public val Fragment.ar_settingPsw_confirmPsw: AutoLinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ar_settingPsw_confirmPsw) as AutoLinearLayout?
    }

public val Activity.tv_settingPsw_confirmPsw: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_settingPsw_confirmPsw) as TextView?
    }

private val AndroidExtensionsBase.tv_settingPsw_confirmPsw: TextView?
    get() = findViewByIdCached(this, R.id.tv_settingPsw_confirmPsw) as TextView?

public val Fragment.tv_settingPsw_confirmPsw: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_settingPsw_confirmPsw) as TextView?
    }

public val Activity.ce_settingPsw_confirmPsw: ClearableEditText?
    get() {
        val base = this as AndroidExtensionsBase
        // This field is looked up by its own id, separate from ce_settingPsw_psw, so the two
        // fields are fetched independently.
        return base.findViewByIdCached(base, R.id.ce_settingPsw_confirmPsw) as ClearableEditText?
    }

private val AndroidExtensionsBase.ce_settingPsw_confirmPsw: ClearableEditText?
    get() = findViewByIdCached(this, R.id.ce_settingPsw_confirmPsw) as ClearableEditText?

public val Fragment.ce_settingPsw_confirmPsw: ClearableEditText?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ce_settingPsw_confirmPsw) as ClearableEditText?
    }

public val Activity.bt_settingPsw_regist: Button?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.bt_settingPsw_regist) as Button?
    }

private val AndroidExtensionsBase.bt_settingPsw_regist: Button?
    get() = findViewByIdCached(this, R.id.bt_settingPsw_regist) as Button?

public val Fragment.bt_settingPsw_regist: Button?
    get() {
        val base = this as AndroidExtensionsBase
        // Like every getter here, the result is nullable. Callers must handle null, for example
        // with ?.setOnClickListener, before wiring the button.
        return base.findViewByIdCached(base, R.id.bt_settingPsw_regist) as Button?
    }
