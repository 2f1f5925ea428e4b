/*
 * Adds typed properties on View for the ids of the fragment_my_glu layout. Each getter calls
 * findViewById on the receiver, which searches that view and its descendants. The search is
 * repeated on every read, with nothing cached. The result is null when the id is missing from the
 * receiver's subtree. Call them on the inflated root or on a container holding the id.
 */
package kotlinx.android.synthetic.main.fragment_my_glu.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The type is the plain RelativeLayout, while layout_my below uses AutoRelativeLayout. Each type
 * argument must match the class that the layout declares for its id, or using the result fails the
 * cast.
 */
public val View.layout_msg
    get() = findViewById<RelativeLayout>(R.id.layout_msg)

public val View.layout_message
    get() = findViewById<LinearLayout>(R.id.layout_message)

public val View.iv_msg
    get() = findViewById<ImageView>(R.id.iv_msg)

public val View.layout_my
    get() = findViewById<AutoRelativeLayout>(R.id.layout_my)

public val View.tv_name
    get() = findViewById<TextView>(R.id.tv_name)

public val View.tv_age
    get() = findViewById<TextView>(R.id.tv_age)

/**
 * Returns the app's CircleImageView type, so callers get its members without casting.
 */
public val View.ci_my
    get() = findViewById<CircleImageView>(R.id.ci_my)

/**
 * This and the other AutoLinearLayout getters rely on the layout declaring those ids with that
 * class.
 */
public val View.layout_event
    get() = findViewById<AutoLinearLayout>(R.id.layout_event)

public val View.tv_warn_glu
    get() = findViewById<TextView>(R.id.tv_warn_glu)

public val View.tv_warn_rest
    get() = findViewById<TextView>(R.id.tv_warn_rest)

public val View.tv_warn_eat
    get() = findViewById<TextView>(R.id.tv_warn_eat)

public val View.tv_warn_bg_input
    get() = findViewById<TextView>(R.id.tv_warn_bg_input)

public val View.layout_my_glu
    get() = findViewById<AutoRelativeLayout>(R.id.layout_my_glu)

public val View.tv_my_tm
    get() = findViewById<TextView>(R.id.tv_my_tm)

/**
 * From here on, each option row is read as an AutoLinearLayout, down to layout_setting.
 */
public val View.layout_options
    get() = findViewById<AutoLinearLayout>(R.id.layout_options)

public val View.layout_device
    get() = findViewById<AutoLinearLayout>(R.id.layout_device)

public val View.layout_guardianManagement
    get() = findViewById<AutoLinearLayout>(R.id.layout_guardianManagement)

public val View.layout_bindingDoctor
    get() = findViewById<AutoLinearLayout>(R.id.layout_bindingDoctor)

/**
 * Looks up the text view that sits alongside the doctor-binding row above.
 */
public val View.tv_doctor_text
    get() = findViewById<TextView>(R.id.tv_doctor_text)

public val View.layout_emergency_contact
    get() = findViewById<AutoLinearLayout>(R.id.layout_emergency_contact)

public val View.layout_permission
    get() = findViewById<AutoLinearLayout>(R.id.layout_permission)

public val View.layout_intelligentCustomerService
    get() = findViewById<AutoLinearLayout>(R.id.layout_intelligentCustomerService)

public val View.layout_instructions
    get() = findViewById<AutoLinearLayout>(R.id.layout_instructions)

public val View.layout_imp
    get() = findViewById<AutoLinearLayout>(R.id.layout_imp)

/**
 * This is the last getter. A repeated read searches the tree again, so keep the result when it is
 * used often.
 */
public val View.layout_setting
    get() = findViewById<AutoLinearLayout>(R.id.layout_setting)
