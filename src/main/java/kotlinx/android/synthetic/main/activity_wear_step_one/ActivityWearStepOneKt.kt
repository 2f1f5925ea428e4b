/*
 * Exposes the appTitle, btn_already and tv_cancel views of one screen as properties on Activity
 * and Fragment. Each public getter casts its receiver to AndroidExtensionsBase and calls a
 * file-private helper, which passes that receiver and one R.id value to findViewByIdCached, so the
 * receiver class must implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.activity_wear_step_one

/**
 * The helper is private to this file, so the same helper names in the other screen files do not
 * clash.
 */
private fun com.kanyun.kace.AndroidExtensionsBase.getAppTitle(): com.pelnefen.android.bloodsugar.view.AppTitle {
    return findViewByIdCached<com.pelnefen.android.bloodsugar.view.AppTitle>(this, com.pelnefen.android.bloodsugar.R.id.appTitle)
}

public val android.app.Activity.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getAppTitle()
    }

/**
 * The cast throws ClassCastException when the Fragment does not implement AndroidExtensionsBase,
 * and the Activity getters above behave the same way.
 */
public val androidx.fragment.app.Fragment.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getAppTitle()
    }

private fun com.kanyun.kace.AndroidExtensionsBase.getBtn_already(): android.widget.Button {
    return findViewByIdCached<android.widget.Button>(this, com.pelnefen.android.bloodsugar.R.id.btn_already)
}

public val android.app.Activity.btn_already: android.widget.Button
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getBtn_already()
    }

public val androidx.fragment.app.Fragment.btn_already: android.widget.Button
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getBtn_already()
    }

private fun com.kanyun.kace.AndroidExtensionsBase.getTv_cancel(): android.widget.TextView {
    return findViewByIdCached<android.widget.TextView>(this, com.pelnefen.android.bloodsugar.R.id.tv_cancel)
}

public val android.app.Activity.tv_cancel: android.widget.TextView
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getTv_cancel()
    }

public val androidx.fragment.app.Fragment.tv_cancel: android.widget.TextView
    get() {
        return (this as com.kanyun.kace.AndroidExtensionsBase).getTv_cancel()
    }
