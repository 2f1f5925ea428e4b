/*
 * Exposes child views of the department screen as read-only extension properties on any View. No
 * result is stored, so every read calls findViewById again on the receiver. The receiver must be a
 * view whose subtree holds these ids, or the property reads null.
 */
package kotlinx.android.synthetic.main.activity_department.view

import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

// The lookups may return null, so the properties keep the platform type of findViewById.
public val View.ar_department_hospital
    get() = findViewById<AutoRelativeLayout>(R.id.ar_department_hospital)

public val View.tv_department_title
    get() = findViewById<TextView>(R.id.tv_department_title)

public val View.tv_department_hospitalName
    get() = findViewById<TextView>(R.id.tv_department_hospitalName)

public val View.ar_department_choice
    get() = findViewById<AutoRelativeLayout>(R.id.ar_department_choice)

/**
 * Each read repeats the lookup, so keep the result in a local when it is used often.
 */
public val View.bt_department_bind
    get() = findViewById<Button>(R.id.bt_department_bind)

public val View.lv_department
    get() = findViewById<ListView>(R.id.lv_department)
