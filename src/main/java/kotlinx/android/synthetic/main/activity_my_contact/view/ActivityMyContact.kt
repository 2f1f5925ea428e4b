/*
 * Gives any View direct properties for the same five ids. Each calls the platform findViewById,
 * which searches the view and its descendants on every read, keeps no cache, and yields null when
 * the id is absent.
 */
package kotlinx.android.synthetic.main.activity_my_contact.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.et_name
    get() = findViewById<EditText>(R.id.et_name)

public val View.et_phone
    get() = findViewById<EditText>(R.id.et_phone)

public val View.layout_relation
    get() = findViewById<AutoLinearLayout>(R.id.layout_relation)

public val View.tv_relation
    get() = findViewById<TextView>(R.id.tv_relation)
