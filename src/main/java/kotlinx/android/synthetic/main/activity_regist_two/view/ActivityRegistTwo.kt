/*
 * Extension properties on any View that find this layout's widgets by resource id through
 * findViewById. Each read searches that view and its descendants again, and nothing is stored, so
 * code that reads one property many times repeats the search.
 */
package kotlinx.android.synthetic.main.activity_regist_two.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout

public val View.iv_registTwo_back get() = findViewById<ImageView>(R.id.iv_registTwo_back)
public val View.ar_height get() = findViewById<AutoLinearLayout>(R.id.ar_height)
public val View.tv_registTwo_height get() = findViewById<TextView>(R.id.tv_registTwo_height)
public val View.et_height get() = findViewById<EditText>(R.id.et_height)
public val View.ar_weight get() = findViewById<AutoLinearLayout>(R.id.ar_weight)
public val View.tv_registTwo_weight get() = findViewById<TextView>(R.id.tv_registTwo_weight)
/**
 * tv_registTwo_weight2 has its own id apart from tv_registTwo_weight, so each one resolves to a
 * different TextView.
 */
public val View.tv_registTwo_weight2 get() = findViewById<TextView>(R.id.tv_registTwo_weight2)
public val View.et_weight get() = findViewById<EditText>(R.id.et_weight)
public val View.bt_registTwo_next get() = findViewById<Button>(R.id.bt_registTwo_next)
