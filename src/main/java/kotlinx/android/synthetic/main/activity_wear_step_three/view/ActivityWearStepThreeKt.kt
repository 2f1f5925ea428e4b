/*
 * Offers nullable lookups of appTitle, layout_step and btn_next on any View, each a direct
 * findViewById call that returns null when the id is absent from that view and its descendants.
 */
package kotlinx.android.synthetic.main.activity_wear_step_three.view

public val android.view.View.appTitle: com.pelnefen.android.bloodsugar.view.AppTitle?
    get() = this.findViewById(com.pelnefen.android.bloodsugar.R.id.appTitle)

public val android.view.View.layout_step: com.zhy.autolayout.AutoLinearLayout?
    get() = this.findViewById(com.pelnefen.android.bloodsugar.R.id.layout_step)

public val android.view.View.btn_next: android.widget.Button?
    get() = this.findViewById(com.pelnefen.android.bloodsugar.R.id.btn_next)
