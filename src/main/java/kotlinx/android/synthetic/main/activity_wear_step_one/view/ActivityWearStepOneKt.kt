/*
 * Looks up the same three ids under any View, and each property returns null when neither the view
 * nor its descendants carry that id.
 */
package kotlinx.android.synthetic.main.activity_wear_step_one.view

public val android.view.View.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle?
    get() = this.findViewById(com.pelnefen.android.bloodsugar.R.id.appTitle)

public val android.view.View.btn_already: android.widget.Button?
    get() = this.findViewById(com.pelnefen.android.bloodsugar.R.id.btn_already)

public val android.view.View.tv_cancel: android.widget.TextView?
    get() = this.findViewById(com.pelnefen.android.bloodsugar.R.id.tv_cancel)
