/*
 * Gives any View nullable, typed shortcuts to child views by resource id: each property calls
 * findViewById on its receiver and casts the result. Nothing is stored, so every read searches the
 * view tree again. A receiver that does not contain the id gets null.
 */
package kotlinx.android.synthetic.main.activity_setting.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * A missing id gives null, but a view of another class under that id makes the cast throw
 * ClassCastException instead of returning null.
 */
public val View.appTitle: AppTitle?
    get() = findViewById(R.id.appTitle) as AppTitle?

public val View.layout_user_avatar: AutoRelativeLayout?
    get() = findViewById(R.id.layout_user_avatar) as AutoRelativeLayout?

public val View.ci_my: CircleImageView?
    get() = findViewById(R.id.ci_my) as CircleImageView?

public val View.layout_user_info: AutoRelativeLayout?
    get() = findViewById(R.id.layout_user_info) as AutoRelativeLayout?

public val View.layout_upload_log: AutoRelativeLayout?
    get() = findViewById(R.id.layout_upload_log) as AutoRelativeLayout?

public val View.ar_version: AutoRelativeLayout?
    get() = findViewById(R.id.ar_version) as AutoRelativeLayout?

public val View.tv_version: TextView?
    get() = findViewById(R.id.tv_version) as TextView?

// The license row id comes from the EaseUI library's resources.
public val View.license: AutoRelativeLayout?
    get() = findViewById(com.hyphenate.easeui.R.id.license) as AutoRelativeLayout?

public val View.unregister: AutoRelativeLayout?
    get() = findViewById(R.id.unregister) as AutoRelativeLayout?

public val View.bt_setting_loginout: Button?
    get() = findViewById(R.id.bt_setting_loginout) as Button?
