/*
 * Maps each of the five layout ids appTitle, layout_step8, layout_step9, btn_ok and tv_question to
 * a typed read-only property. Each id gets three declarations: a private one on
 * AndroidExtensionsBase and public ones on Activity and Fragment. The public getters cast the
 * receiver to AndroidExtensionsBase and pass it to findViewByIdCached as both receiver and first
 * argument, then cast the returned view to the declared widget type. Every getter is inline, so
 * the lookup and both casts are copied into each caller.
 */
package kotlinx.android.synthetic.main.activity_wear_step_five

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * The receiver is already an AndroidExtensionsBase, so only the result cast remains; that cast
 * fails if the lookup yields null or a view that is not an AppTitle.
 */
private val AndroidExtensionsBase.appTitle: AppTitle
    inline get() =  findViewByIdCached(this, R.id.appTitle) as AppTitle

/**
 * activity_wear_step_four also declares an Activity.appTitle with the same signature, so a file
 * that imports both packages by wildcard gets an ambiguous call.
 */
public val Activity.appTitle: AppTitle
    inline get() {
        // Throws ClassCastException on the first read if the host Activity does not implement
        // AndroidExtensionsBase; nothing checks this at compile time.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.appTitle) as AppTitle
    }

public val Fragment.appTitle: AppTitle
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.appTitle) as AppTitle
    }

private val AndroidExtensionsBase.layout_step8: AutoLinearLayout
    inline get() =  findViewByIdCached(this, R.id.layout_step8) as AutoLinearLayout

public val Activity.layout_step8: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step8) as AutoLinearLayout
    }

public val Fragment.layout_step8: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step8) as AutoLinearLayout
    }

private val AndroidExtensionsBase.layout_step9: AutoLinearLayout
    inline get() =  findViewByIdCached(this, R.id.layout_step9) as AutoLinearLayout

public val Activity.layout_step9: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step9) as AutoLinearLayout
    }

public val Fragment.layout_step9: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step9) as AutoLinearLayout
    }

private val AndroidExtensionsBase.btn_ok: Button
    inline get() =  findViewByIdCached(this, R.id.btn_ok) as Button

public val Activity.btn_ok: Button
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_ok) as Button
    }

public val Fragment.btn_ok: Button
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_ok) as Button
    }

private val AndroidExtensionsBase.tv_question: TextView
    inline get() =  findViewByIdCached(this, R.id.tv_question) as TextView

/**
 * If the layout gives tv_question to a view that is not a TextView, the trailing cast throws when
 * the property is read, not when the app is built.
 */
public val Activity.tv_question: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_question) as TextView
    }

public val Fragment.tv_question: TextView
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_question) as TextView
    }
