/*
 * Maps the five ids of this layout, appTitle, layout_step5, layout_step6, layout_step7 and
 * btn_next, to typed properties using the same three-way pattern. A private AndroidExtensionsBase
 * getter sits beside public Activity and Fragment getters. The public getters cast the receiver,
 * look the view up with findViewByIdCached and cast the result to AppTitle, AutoLinearLayout or
 * Button. A mismatch between the layout and the declared type surfaces only as a
 * ClassCastException when the property is read.
 */
package kotlinx.android.synthetic.main.activity_wear_step_four

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

private val AndroidExtensionsBase.appTitle: AppTitle
    inline get() =  findViewByIdCached(this, R.id.appTitle) as AppTitle

/**
 * Shares its name and receiver with appTitle in activity_wear_step_five, so a file importing both
 * packages by wildcard must qualify or alias one of them.
 */
public val Activity.appTitle: AppTitle
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.appTitle) as AppTitle
    }

public val Fragment.appTitle: AppTitle
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.appTitle) as AppTitle
    }

private val AndroidExtensionsBase.layout_step5: AutoLinearLayout
    inline get() =  findViewByIdCached(this, R.id.layout_step5) as AutoLinearLayout

public val Activity.layout_step5: AutoLinearLayout
    inline get() {
        // Requires the Activity to implement AndroidExtensionsBase; otherwise this cast throws
        // before any lookup happens.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step5) as AutoLinearLayout
    }

public val Fragment.layout_step5: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step5) as AutoLinearLayout
    }

private val AndroidExtensionsBase.layout_step6: AutoLinearLayout
    inline get() =  findViewByIdCached(this, R.id.layout_step6) as AutoLinearLayout

public val Activity.layout_step6: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step6) as AutoLinearLayout
    }

public val Fragment.layout_step6: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step6) as AutoLinearLayout
    }

private val AndroidExtensionsBase.layout_step7: AutoLinearLayout
    inline get() =  findViewByIdCached(this, R.id.layout_step7) as AutoLinearLayout

public val Activity.layout_step7: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step7) as AutoLinearLayout
    }

public val Fragment.layout_step7: AutoLinearLayout
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_step7) as AutoLinearLayout
    }

private val AndroidExtensionsBase.btn_next: Button
    inline get() =  findViewByIdCached(this, R.id.btn_next) as Button

/**
 * If the layout gives btn_next to a view that is not a Button, the trailing cast throws at read
 * time rather than at build time.
 */
public val Activity.btn_next: Button
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_next) as Button
    }

public val Fragment.btn_next: Button
    inline get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_next) as Button
    }
