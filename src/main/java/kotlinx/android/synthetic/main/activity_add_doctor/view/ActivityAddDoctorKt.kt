/*
 * Exposes the add-doctor layout's views as read-only extension properties on View, each looking up
 * its id with findViewById. Nothing is stored, so every read searches the receiver's subtree
 * again. Code that reads one property many times should keep the result in a local.
 */
package kotlinx.android.synthetic.main.activity_add_doctor.view

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoLinearLayout

/**
 * When no view in the receiver's subtree carries the id, the getter returns null, even though the
 * declared type is not marked nullable.
 */
public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.layout_search
    get() = findViewById<AutoLinearLayout>(R.id.layout_search)

public val View.et_search
    get() = findViewById<EditText>(R.id.et_search)

public val View.layout_search_category
    get() = findViewById<LinearLayout>(R.id.layout_search_category)

public val View.layout_category_doctor
    get() = findViewById<LinearLayout>(R.id.layout_category_doctor)

public val View.tv_category_doctor
    get() = findViewById<TextView>(R.id.tv_category_doctor)

public val View.line_doctor
    get() = findViewById<View>(R.id.line_doctor)

public val View.layout_category_hospital
    get() = findViewById<LinearLayout>(R.id.layout_category_hospital)

public val View.tv_category_hospital
    get() = findViewById<TextView>(R.id.tv_category_hospital)

public val View.line_hospital
    get() = findViewById<View>(R.id.line_hospital)

public val View.line
    get() = findViewById<View>(R.id.line)

public val View.refereshListView
    get() = findViewById<RefereshListView>(R.id.refereshListView)

public val View.layout_empty
    get() = findViewById<AutoLinearLayout>(R.id.layout_empty)

public val View.tv_empty_txt
    get() = findViewById<TextView>(R.id.tv_empty_txt)
