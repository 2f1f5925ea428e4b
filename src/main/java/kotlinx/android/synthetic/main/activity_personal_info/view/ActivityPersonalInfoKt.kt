/*
 * Gives typed, nullable access to the widgets under any View: each property looks up one R.id
 * value with findViewById and casts the match to the declared class. The properties mostly come in
 * runs of three for each field: an AutoRelativeLayout row, an ImageView, and a TextView that holds
 * the value. Two runs differ: the avatar run has a CircleImageView in place of the TextView, and
 * the healthReport run has no third member. The number suffixes on the ImageView names do not
 * follow declaration order, since you12, you13 and you11 appear in that sequence, so match widgets
 * by id and not by suffix. Each read repeats the search, so a caller that touches a widget often
 * can keep the result in a local.
 */
package kotlinx.android.synthetic.main.activity_personal_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The search starts at the receiver and goes down through its descendants, so it works on any
 * ancestor of the widget, and if two views share an id the first one found is returned. The result
 * is null when no view has the id. A view with the id but of another class makes the nullable cast
 * throw ClassCastException, so a changed widget class shows up as a crash on first access and not
 * as a null.
 */
public val View.ar_personal_avatar: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_avatar) as AutoRelativeLayout?

public val View.iv_personal_you: ImageView?
    get() = findViewById(R.id.iv_personal_you) as ImageView?

public val View.ci_personal: CircleImageView?
    get() = findViewById(R.id.ci_personal) as CircleImageView?

public val View.ar_personal_fullName: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_fullName) as AutoRelativeLayout?

public val View.iv_personal_you2: ImageView?
    get() = findViewById(R.id.iv_personal_you2) as ImageView?

public val View.tv_personal_name: TextView?
    get() = findViewById(R.id.tv_personal_name) as TextView?

public val View.ar_personal_gender: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_gender) as AutoRelativeLayout?

public val View.iv_personal_you3: ImageView?
    get() = findViewById(R.id.iv_personal_you3) as ImageView?

public val View.tv_personal_gender: TextView?
    get() = findViewById(R.id.tv_personal_gender) as TextView?

public val View.ar_personal_birth: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_birth) as AutoRelativeLayout?

public val View.iv_personal_you4: ImageView?
    get() = findViewById(R.id.iv_personal_you4) as ImageView?

public val View.tv_personal_dateOfBirth: TextView?
    get() = findViewById(R.id.tv_personal_dateOfBirth) as TextView?

public val View.ar_personal_height: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_height) as AutoRelativeLayout?

public val View.iv_personal_you5: ImageView?
    get() = findViewById(R.id.iv_personal_you5) as ImageView?

public val View.tv_personal_height: TextView?
    get() = findViewById(R.id.tv_personal_height) as TextView?

public val View.ar_personal_weight: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_weight) as AutoRelativeLayout?

public val View.iv_personal_you6: ImageView?
    get() = findViewById(R.id.iv_personal_you6) as ImageView?

public val View.tv_personal_weight: TextView?
    get() = findViewById(R.id.tv_personal_weight) as TextView?

public val View.ar_personal_lifestyle: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_lifestyle) as AutoRelativeLayout?

public val View.iv_personal_you7: ImageView?
    get() = findViewById(R.id.iv_personal_you7) as ImageView?

public val View.tv_personal_lifestyle: TextView?
    get() = findViewById(R.id.tv_personal_lifestyle) as TextView?

public val View.ar_personal_diseasetype: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_diseasetype) as AutoRelativeLayout?

public val View.iv_personal_you8: ImageView?
    get() = findViewById(R.id.iv_personal_you8) as ImageView?

public val View.tv_personal_diseasetype: TextView?
    get() = findViewById(R.id.tv_personal_diseasetype) as TextView?

public val View.ar_personal_pregnant: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_pregnant) as AutoRelativeLayout?

public val View.iv_personal_you9: ImageView?
    get() = findViewById(R.id.iv_personal_you9) as ImageView?

public val View.tv_personal_pregnant: TextView?
    get() = findViewById(R.id.tv_personal_pregnant) as TextView?

public val View.ar_personal_familyhistory: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_familyhistory) as AutoRelativeLayout?

public val View.iv_personal_you10: ImageView?
    get() = findViewById(R.id.iv_personal_you10) as ImageView?

public val View.tv_personal_familyhistory: TextView?
    get() = findViewById(R.id.tv_personal_familyhistory) as TextView?

public val View.ar_personal_treatmentmethod: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_treatmentmethod) as AutoRelativeLayout?

public val View.iv_personal_you12: ImageView?
    get() = findViewById(R.id.iv_personal_you12) as ImageView?

public val View.tv_personal_treatmentmethod: TextView?
    get() = findViewById(R.id.tv_personal_treatmentmethod) as TextView?

public val View.ar_personal_healthReport: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_healthReport) as AutoRelativeLayout?

public val View.iv_personal_you13: ImageView?
    get() = findViewById(R.id.iv_personal_you13) as ImageView?

public val View.ar_personal_isGiganticDelivery: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_isGiganticDelivery) as AutoRelativeLayout?

public val View.iv_personal_you11: ImageView?
    get() = findViewById(R.id.iv_personal_you11) as ImageView?

public val View.tv_personal_isGiganticDelivery: TextView?
    get() = findViewById(R.id.tv_personal_isGiganticDelivery) as TextView?

public val View.ar_personal_isPolycysticOvarySyndrome: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_isPolycysticOvarySyndrome) as AutoRelativeLayout?

public val View.iv_personal_you14: ImageView?
    get() = findViewById(R.id.iv_personal_you14) as ImageView?

public val View.tv_personal_isPolycysticOvarySyndrome: TextView?
    get() = findViewById(R.id.tv_personal_isPolycysticOvarySyndrome) as TextView?

public val View.ar_personal_isGDMMedicalHistory: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_isGDMMedicalHistory) as AutoRelativeLayout?

public val View.iv_personal_you15: ImageView?
    get() = findViewById(R.id.iv_personal_you15) as ImageView?

public val View.tv_personal_isGDMMedicalHistory: TextView?
    get() = findViewById(R.id.tv_personal_isGDMMedicalHistory) as TextView?

public val View.ar_personal_hbA1C: AutoRelativeLayout?
    get() = findViewById(R.id.ar_personal_hbA1C) as AutoRelativeLayout?

public val View.iv_personal_you16: ImageView?
    get() = findViewById(R.id.iv_personal_you16) as ImageView?

public val View.tv_personal_hbA1C: TextView?
    get() = findViewById(R.id.tv_personal_hbA1C) as TextView?
