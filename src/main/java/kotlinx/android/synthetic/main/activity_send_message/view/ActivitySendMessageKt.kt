/*
 * Gives any View property access to the send-message layout's views by id, for use on a layout
 * that has been inflated outside an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.activity_send_message.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.ClearableEditText
import com.zhy.autolayout.AutoLinearLayout

/**
 * Each inline getter calls findViewById on the receiver, which searches it and its descendants
 * again on every access; nothing is cached here.
 */
public val View.appTitle: AppTitle
    inline get() = this.findViewById<AppTitle>(R.id.appTitle)

public val View.tv_regist_title: TextView
    inline get() = this.findViewById<TextView>(R.id.tv_regist_title)

public val View.ar_regist_account: AutoLinearLayout
    inline get() = this.findViewById<AutoLinearLayout>(R.id.ar_regist_account)

public val View.ce_regist_phoneNum: ClearableEditText
    inline get() = this.findViewById<ClearableEditText>(R.id.ce_regist_phoneNum)

public val View.bt_regist_code: Button
    inline get() = this.findViewById<Button>(R.id.bt_regist_code)
