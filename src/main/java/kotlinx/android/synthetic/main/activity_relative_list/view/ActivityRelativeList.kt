/*
 * These are View-scoped forms of the same four ids, for code that holds only a root View. Each
 * read calls findViewById again and gives null when the id is not found under that view.
 */
package kotlinx.android.synthetic.main.activity_relative_list.view

import android.view.View
import android.widget.Button

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoLinearLayout

public val View.appTitle get() = findViewById<AppTitle>(R.id.appTitle)
public val View.refereshListView get() = findViewById<RefereshListView>(R.id.refereshListView)
public val View.layout_empty get() = findViewById<AutoLinearLayout>(R.id.layout_empty)
public val View.btn_add get() = findViewById<Button>(R.id.btn_add)
