/*
 * Exposes the views of the activity_setting_psw layout as extension properties on any View, so
 * code holding the inflated root can read them by name. Each getter is inline and calls
 * findViewById on every access, searching the receiver and its children again with no caching. A
 * caller that reads a field often may keep the result in a local. The type passed to findViewById
 * comes from each property's declared type.
 */
package kotlinx.android.synthetic.main.activity_setting_psw.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

public val View.ar_settingPsw_title: AutoRelativeLayout
		inline get() = findViewById(R.id.ar_settingPsw_title)

public val View.iv_settingPsw_back: ImageView
		inline get() = findViewById(R.id.iv_settingPsw_back)

public val View.tv_settingPsw_title: TextView
		inline get() = findViewById(R.id.tv_settingPsw_title)

public val View.ar_settingPsw_psw: AutoLinearLayout
		inline get() = findViewById(R.id.ar_settingPsw_psw)

public val View.tv_settingPsw_psw: TextView
		inline get() = findViewById(R.id.tv_settingPsw_psw)

/**
 * The password field and the confirmation field below both use ClearableEditText, under separate
 * ids.
 */
public val View.ce_settingPsw_psw: ClearableEditText
		inline get() = findViewById(R.id.ce_settingPsw_psw)

public val View.ar_settingPsw_confirmPsw: AutoLinearLayout
		inline get() = findViewById(R.id.ar_settingPsw_confirmPsw)

public val View.tv_settingPsw_confirmPsw: TextView
		inline get() = findViewById(R.id.tv_settingPsw_confirmPsw)

public val View.ce_settingPsw_confirmPsw: ClearableEditText
		inline get() = findViewById(R.id.ce_settingPsw_confirmPsw)

public val View.bt_settingPsw_regist: Button
		inline get() = findViewById(R.id.bt_settingPsw_regist)
