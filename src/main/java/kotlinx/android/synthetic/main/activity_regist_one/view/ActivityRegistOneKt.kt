/*
 * Gives any View typed getters for the widgets under the activity_regist_one layout ids: a back
 * image, a title, name, sex and birth rows with their labels and inputs, and a next button. Each
 * getter calls findViewById on the receiver every time it is read, so nothing is kept and repeated
 * reads walk the view tree again. A read yields null when the receiver's subtree has no view with
 * that id.
 */
package kotlinx.android.synthetic.main.activity_regist_one.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

public val View.iv_registOne_back
    get() = findViewById<ImageView>(R.id.iv_registOne_back)

public val View.tv_registOne_title
    get() = findViewById<TextView>(R.id.tv_registOne_title)

public val View.ar_name
    get() = findViewById<AutoLinearLayout>(R.id.ar_name)

public val View.tv_registOne_name
    get() = findViewById<TextView>(R.id.tv_registOne_name)

public val View.et_name
    get() = findViewById<EditText>(R.id.et_name)

public val View.ar_sex
    get() = findViewById<AutoRelativeLayout>(R.id.ar_sex)

public val View.tv_registOne_sex
    get() = findViewById<TextView>(R.id.tv_registOne_sex)

/**
 * cb_man and cb_woman are two independent CheckBox lookups, and nothing here keeps only one of
 * them checked.
 */
public val View.cb_man
    get() = findViewById<CheckBox>(R.id.cb_man)

public val View.cb_woman
    get() = findViewById<CheckBox>(R.id.cb_woman)

public val View.ar_birth
    get() = findViewById<AutoLinearLayout>(R.id.ar_birth)

public val View.tv_registOne_birth
    get() = findViewById<TextView>(R.id.tv_registOne_birth)

public val View.et_birth
    get() = findViewById<EditText>(R.id.et_birth)

public val View.bt_registOne_next
    get() = findViewById<Button>(R.id.bt_registOne_next)
