/*
 * Extension properties that find the retrieve-password layout's child views under any View
 * receiver by resource id. With no backing field, every read reruns findViewById over the receiver
 * and its descendants, and yields null when the id is missing.
 */
package kotlinx.android.synthetic.main.activity_retrieve_password.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.ClearableEditText
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Each property differs only in its id and declared type, so the receiver can be the layout root
 * or any ancestor of these views.
 */
inline val View.ar_retrievePsw_title get() = findViewById<AutoRelativeLayout>(R.id.ar_retrievePsw_title)

inline val View.iv_retrievePsw_back get() = findViewById<ImageView>(R.id.iv_retrievePsw_back)

inline val View.tv_retrievePsw_title get() = findViewById<TextView>(R.id.tv_retrievePsw_title)

inline val View.ar_retrievePsw_account get() = findViewById<AutoLinearLayout>(R.id.ar_retrievePsw_account)

inline val View.tv_retrievePsw_account get() = findViewById<TextView>(R.id.tv_retrievePsw_account)

inline val View.ce_retrievePsw_phoneNum get() = findViewById<ClearableEditText>(R.id.ce_retrievePsw_phoneNum)

inline val View.bt_retrievePsw_code get() = findViewById<Button>(R.id.bt_retrievePsw_code)
