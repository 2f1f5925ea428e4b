/*
 * Exposes appTitle, layout_step2, layout_step3 and btn_next for another screen as Activity and
 * Fragment properties. Each public getter casts its receiver to AndroidExtensionsBase, throwing
 * ClassCastException if the receiver does not implement it. It then calls a file-private helper
 * that passes the receiver and one R.id to findViewByIdCached. The helpers are private, so their
 * names may repeat those in the step-one and step-three files without conflict.
 */
package kotlinx.android.synthetic.main.activity_wear_step_two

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

/**
 * layout_step2 and layout_step3 use two distinct ids even though both are typed AutoLinearLayout,
 * so each property resolves its own view.
 */
private fun com.kanyun.kace.AndroidExtensionsBase.getLayout_step2(): com.zhy.autolayout.AutoLinearLayout {
    return findViewByIdCached<com.zhy.autolayout.AutoLinearLayout>(this, com.pelnefen.android.bloodsugar.R.id.layout_step2)
}

public val android.app.Activity.layout_step2: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getLayout_step2()
    }

public val androidx.fragment.app.Fragment.layout_step2: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getLayout_step2()
    }

private fun com.kanyun.kace.AndroidExtensionsBase.getLayout_step3(): com.zhy.autolayout.AutoLinearLayout {
    return findViewByIdCached<com.zhy.autolayout.AutoLinearLayout>(this, com.pelnefen.android.bloodsugar.R.id.layout_step3)
}

public val android.app.Activity.layout_step3: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getLayout_step3()
    }

public val androidx.fragment.app.Fragment.layout_step3: com.zhy.autolayout.AutoLinearLayout
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getLayout_step3()
    }

/**
 * btn_next has the same id and helper name as in the step-three file, and which getter runs
 * depends on which package is imported.
 */
private fun com.kanyun.kace.AndroidExtensionsBase.getBtn_next(): android.widget.Button {
    return findViewByIdCached<android.widget.Button>(this, com.pelnefen.android.bloodsugar.R.id.btn_next)
}

public val android.app.Activity.btn_next: android.widget.Button
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getBtn_next()
    }

public val androidx.fragment.app.Fragment.btn_next: android.widget.Button
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getBtn_next()
    }
