/*
 * Gives any View typed lookups of the department container, name text and checkbox. Each read
 * repeats findViewById over that view's subtree.
 */
package kotlinx.android.synthetic.main.item_department.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

public val View.ar_department
    get() = findViewById<AutoRelativeLayout>(R.id.ar_department)

public val View.tv_item_departmentName
    get() = findViewById<TextView>(R.id.tv_item_departmentName)

public val View.cb_item_department
    get() = findViewById<CheckBox>(R.id.cb_item_department)
