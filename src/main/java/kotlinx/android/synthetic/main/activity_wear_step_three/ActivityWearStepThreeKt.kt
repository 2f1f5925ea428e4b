/*
 * Exposes appTitle, layout_step and btn_next for another screen layout as properties on Activity
 * and Fragment. The public getters cast the receiver to AndroidExtensionsBase and go through
 * file-private helpers that hand the receiver and the R.id to findViewByIdCached. appTitle has the
 * same name as the property in the step-one package, so the import decides which package's getter
 * is called.
 */
package kotlinx.android.synthetic.main.activity_wear_step_three

private fun com.kanyun.kace.AndroidExtensionsBase.getAppTitle(): com.pelnefen.android.bloodsugar.view.AppTitle {
    return findViewByIdCached<com.pelnefen.android.bloodsugar.view.AppTitle>(this, com.pelnefen.android.bloodsugar.R.id.appTitle)
}

public val android.app.Activity.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getAppTitle()
    }

public val androidx.fragment.app.Fragment.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getAppTitle()
    }

private fun com.kanyun.kace.AndroidExtensionsBase.getLayout_step(): com.zhy.autolayout.AutoLinearLayout {
    return findViewByIdCached<com.zhy.autolayout.AutoLinearLayout>(this, com.pelnefen.android.bloodsugar.R.id.layout_step)
}

public val android.app.Activity.layout_step: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getLayout_step()
    }

/**
 * The Fragment getter casts the Fragment itself, not its activity, so the Fragment class must
 * implement AndroidExtensionsBase.
 */
public val androidx.fragment.app.Fragment.layout_step: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getLayout_step()
    }

private fun com.kanyun.kace.AndroidExtensionsBase.getBtn_next(): android.widget.Button {
    return findViewByIdCached<android.widget.Button>(this, com.pelnefen.android.bloodsugar.R.id.btn_next)
}

/**
 * This getter looks up R.id.btn_next, the same id the step-two file uses.
 */
public val android.app.Activity.btn_next: android.widget.Button
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getBtn_next()
    }

public val androidx.fragment.app.Fragment.btn_next: android.widget.Button
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getBtn_next()
    }
