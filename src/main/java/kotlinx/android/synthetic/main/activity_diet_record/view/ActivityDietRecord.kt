/*
 * Exposes the widgets of one layout as extension properties on View, each resolving its widget by
 * an R.id constant. Each access runs findViewById again on the receiver's subtree, so nothing is
 * stored between calls and the receiver must already hold the inflated layout.
 */
package kotlinx.android.synthetic.main.activity_diet_record.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoLinearLayout

/**
 * Looks up the custom AppTitle class under R.id.appTitle; the type argument only sets the
 * property's declared type.
 */
public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.layout_diet_date
    get() = findViewById<AutoLinearLayout>(R.id.layout_diet_date)

public val View.tv_diet_date
    get() = findViewById<TextView>(R.id.tv_diet_date)

public val View.layout_diet_type
    get() = findViewById<AutoLinearLayout>(R.id.layout_diet_type)

public val View.tv_diet_type
    get() = findViewById<TextView>(R.id.tv_diet_type)

public val View.layout_food_name
    get() = findViewById<AutoLinearLayout>(R.id.layout_food_name)

public val View.et_food_name
    get() = findViewById<EditText>(R.id.et_food_name)

public val View.layout_weight
    get() = findViewById<AutoLinearLayout>(R.id.layout_weight)

public val View.et_weight
    get() = findViewById<EditText>(R.id.et_weight)

/**
 * rb_ke and rb_liang below are looked up by their own ids, independently of this group.
 */
public val View.rg_amount_unit
    get() = findViewById<RadioGroup>(R.id.rg_amount_unit)

public val View.rb_ke
    get() = findViewById<RadioButton>(R.id.rb_ke)

public val View.rb_liang
    get() = findViewById<RadioButton>(R.id.rb_liang)

public val View.layout_food_img
    get() = findViewById<AutoLinearLayout>(R.id.layout_food_img)

public val View.rv_images
    get() = findViewById<RecyclerView>(R.id.rv_images)

/**
 * Has the same name and id as btn_add in activity_event_record_detail.view, so the imported
 * package decides which one a caller gets.
 */
public val View.btn_add
    get() = findViewById<Button>(R.id.btn_add)
