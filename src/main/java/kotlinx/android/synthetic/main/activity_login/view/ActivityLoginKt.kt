/*
 * Exposes the login layout's widgets as extension properties on any View, so code holding an
 * inflated root can reach each child by name. Every getter is inline and runs findViewById on the
 * receiver at each read, with no caching. Repeated reads in a loop therefore repeat the tree
 * search.
 */
package kotlinx.android.synthetic.main.activity_login.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout

public val View.tv_login_title: TextView
    inline get() = this.findViewById(R.id.tv_login_title)

public val View.tv_login_title2: ImageView
    inline get() = this.findViewById(R.id.tv_login_title2)

/**
 * The search covers the receiver and all its descendants, so any ancestor of these widgets in the
 * inflated tree works as the receiver.
 */
public val View.ar_login_account: AutoLinearLayout
    inline get() = this.findViewById(R.id.ar_login_account)

public val View.tv_login_account: TextView
    inline get() = this.findViewById(R.id.tv_login_account)

/**
 * The declared type must match the widget the layout gives this id.
 */
public val View.ce_login_phoneNum: EditText
    inline get() = this.findViewById(R.id.ce_login_phoneNum)

public val View.ar_login_psw: AutoLinearLayout
    inline get() = this.findViewById(R.id.ar_login_psw)

public val View.tv_login_psw: TextView
    inline get() = this.findViewById(R.id.tv_login_psw)

public val View.ce_login_psw: EditText
    inline get() = this.findViewById(R.id.ce_login_psw)

public val View.tv_login_verification_code: TextView
    inline get() = this.findViewById(R.id.tv_login_verification_code)

public val View.cb_agreement: CheckBox
    inline get() = this.findViewById(R.id.cb_agreement)

public val View.tv_agreement: TextView
    inline get() = this.findViewById(R.id.tv_agreement)

public val View.bt_login: Button
    inline get() = this.findViewById(R.id.bt_login)

public val View.layout_login_wx: AutoLinearLayout
    inline get() = this.findViewById(R.id.layout_login_wx)
