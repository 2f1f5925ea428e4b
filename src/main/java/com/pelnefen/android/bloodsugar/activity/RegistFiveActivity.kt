/*
 * Collects the last part of a registration form and hands the whole profile to the next screen.
 * Values from earlier screens arrive as intent extras, and initView copies them into the nullable
 * fields. The gestational history fields and hbA1C stay null until the next button is pressed.
 * That press calls isInfoComplete, which reads the hbA1C box and three yes/no radio pairs into
 * fields, and then onViewClicked copies every field into an intent for SendMessageActivity. The
 * back image finishes this screen.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import java.text.SimpleDateFormat
import java.util.Date

class RegistFiveActivity : BaseActivity() {
    /**
     * initView fills these fields from the incoming intent, while the last four are filled only by
     * isInfoComplete.
     */
    var gender: Int? = null
    var age: Int? = null
    var height: Int? = null
    var weight: Int? = null
    var name: String? = null
    var lifeStyle: Int? = null
    var issueType: Int? = null
    var isTakeTreatment: Int? = null
    var isPregnant: Boolean? = null
    var isHaveAFamilyHistory: Boolean? = null
    var pregnantTime: String? = null
    var dateOfBirth: String? = null
    var isGiganticDelivery: Boolean? = null
    var isPolycysticOvarySyndrome: Boolean? = null
    var isGDMMedicalHistory: Boolean? = null
    var hbA1C: Float? = null

    override fun initView() {
        // A missing int extra comes back as 0 and a missing boolean extra as false, so those
        // fields are never null after this call; only the string extras can stay null.
        val intent = getIntent()
        name = intent.getStringExtra("fullName")
        gender = intent.getIntExtra("gender", 0)
        age = intent.getIntExtra("age", 0)
        dateOfBirth = intent.getStringExtra("dateOfBirth")
        height = intent.getIntExtra("height", 0)
        weight = intent.getIntExtra("weight", 0)
        lifeStyle = intent.getIntExtra("lifeStyle", 0)
        pregnantTime = intent.getStringExtra("pregnantTime")
        isPregnant = intent.getBooleanExtra("isPregnant", false)
        isHaveAFamilyHistory = intent.getBooleanExtra("isHaveAFamilyHistory", false)
        issueType = intent.getIntExtra("issueType", 0)
        isTakeTreatment = intent.getIntExtra("isTakeTreatment", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and initView runs last so the fields are ready before any click.
        setContentView(R.layout.activity_regist_five)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }

    fun getTime(date: Date): String {
        // Formats a four-digit year, a two-digit month and a two-digit day, with literal
        // characters between them.
        val format = SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5")
        return format.format(date)
    }

    @OnClick(R.id.iv_registFive_back, R.id.bt_registFive_next)
    fun onViewClicked(view: View) {
        when (view.getId()) {
            // The form is forwarded only when isInfoComplete returns true, and that call also
            // fills the fields read below.
            R.id.bt_registFive_next -> if (isInfoComplete()) {
                var intent = Intent(this, SendMessageActivity::class.java)
                intent.putExtra("fullName", this.name)
                intent.putExtra("age", this.age)
                intent.putExtra("gender", this.gender)
                // These three were set from getIntExtra in initView, so the non-null assertions
                // hold once onCreate has run.
                intent.putExtra("height", this.height!!)
                intent.putExtra("weight", this.weight!!)
                intent.putExtra("lifeStyle", this.lifeStyle!!)
                intent.putExtra("issueType", this.issueType)
                intent.putExtra("isTakeTreatment", this.isTakeTreatment)
                // Nullable values go through the Serializable overload of putExtra, so an
                // unanswered radio pair reaches the next screen as a null extra.
                intent.putExtra("isPregnant", this.isPregnant)
                intent.putExtra("isHaveAFamilyHistory", this.isHaveAFamilyHistory)
                intent.putExtra("pregnantTime", this.pregnantTime)
                intent.putExtra("dateOfBirth", this.dateOfBirth)
                intent.putExtra("isGiganticDelivery", this.isGiganticDelivery)
                intent.putExtra("isPolycysticOvarySyndrome", this.isPolycysticOvarySyndrome)
                intent.putExtra("isGDMMedicalHistory", this.isGDMMedicalHistory)
                intent.putExtra("hbA1C", this.hbA1C)
                startActivity(intent)
                return
            } else {
                return
            }
            R.id.iv_registFive_back -> finish()
            else -> return
        }
    }

    private fun isInfoComplete(): Boolean {
        // A blank field, or one that is not a number (surrounding spaces are trimmed first), gives
        // null, as in the other copy.
        hbA1C = (findViewById<View>(R.id.et_hbA1C) as EditText).getText().toString().trim().toFloatOrNull()
        // Each answer uses two separate buttons, and when neither is checked the field keeps its
        // earlier value, which is null on the first press.
        var isGiganticDelivery_yes = (findViewById<View>(R.id.rb_isGiganticDelivery_yes) as RadioButton).isChecked
        var isGiganticDelivery_no = (findViewById<View>(R.id.rb_isGiganticDelivery_no) as RadioButton).isChecked
        var isPolycysticOvarySyndrome_yes = (findViewById<View>(R.id.rb_isPolycysticOvarySyndrome_yes) as RadioButton).isChecked
        var isPolycysticOvarySyndrome_no = (findViewById<View>(R.id.rb_isPolycysticOvarySyndrome_no) as RadioButton).isChecked
        var isGDMMedicalHistory_yes = (findViewById<View>(R.id.rb_isGDMMedicalHistory_yes) as RadioButton).isChecked
        var isGDMMedicalHistory_no = (findViewById<View>(R.id.rb_isGDMMedicalHistory_no) as RadioButton).isChecked
        if (isGiganticDelivery_yes) {
            isGiganticDelivery = true
        }
        // The no button is read after yes, so if both were checked the field would end up false,
        // being set to true and then to false.
        if (isGiganticDelivery_no) {
            isGiganticDelivery = false
        }
        if (isPolycysticOvarySyndrome_yes) {
            isPolycysticOvarySyndrome = true
        }
        if (isPolycysticOvarySyndrome_no) {
            isPolycysticOvarySyndrome = false
        }
        if (isGDMMedicalHistory_yes) {
            isGDMMedicalHistory = true
        }
        if (isGDMMedicalHistory_no) {
            isGDMMedicalHistory = false
        }
        // No field is validated here, so the next step always goes ahead, even with a null hbA1C.
        return true
    }
}
