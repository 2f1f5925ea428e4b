/*
 * Fifth and last registration screen: it collects an HbA1c value and three yes/no
 * pregnancy-history answers, then forwards them to SendMessageActivity along with the profile
 * fields received from the previous step. onCreate sets the layout, registers the activity with
 * ScreenManager and binds ButterKnife, and only then calls initView, which copies the incoming
 * extras into the fields. When the next button is clicked, isInfoComplete reads the form into the
 * remaining fields, and onViewClicked repackages every field under the same extra keys.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.activity.SendMessageActivity
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 注册5/5
 */

class RegistFiveActivity : BaseActivity() {
    /**
     * Most of these are filled from incoming extras in initView, while hbA1C and the three
     * pregnancy-history flags stay null until isInfoComplete reads the form.
     */
    var height: Int? = null//身高
    var weight: Int? = null//体重
    var lifeStyle: Int? = null//是否改善生活方式
    var name: String? = null
    var gender: Int? = null//性别
    var age: Int? = null
    var issueType: Int? = null//糖尿病种类
    var isTakeTreatment: Int? = null//是否接受治疗
    var isPregnant: Boolean? = null//是否在孕期
    var isHaveAFamilyHistory: Boolean? = null
    var pregnantTime: String? = null//怀孕时间
    var dateOfBirth: String? = null//生日
    var isGiganticDelivery: Boolean? = null//是否巨大分娩
    var isPolycysticOvarySyndrome: Boolean? = null//是否多囊
    var isGDMMedicalHistory: Boolean? = null//是否妊娠糖尿病病史
    var hbA1C: Float? = null

    /**
     * Absent int extras become 0 and absent boolean extras become false, so after this runs,
     * height, weight and lifeStyle are never null; absent string extras stay null.
     */
    override fun initView() {
        val intent = intent
        name = intent.getStringExtra("fullName");//姓名
        gender = intent.getIntExtra("gender", 0);//性别
        age = intent.getIntExtra("age", 0);//年龄
        dateOfBirth = intent.getStringExtra("dateOfBirth")//生日
        height = intent.getIntExtra("height", 0);//身高
        weight = intent.getIntExtra("weight", 0);//体重
        lifeStyle = intent.getIntExtra("lifeStyle", 0);//是否改善生活方式
        pregnantTime = intent.getStringExtra("pregnantTime")//怀孕时间
        isPregnant = intent.getBooleanExtra("isPregnant", false);//是否处于妊娠期
        isHaveAFamilyHistory = intent.getBooleanExtra("isHaveAFamilyHistory", false)
        issueType = intent.getIntExtra("issueType", 0);//糖尿病种类
        isTakeTreatment = intent.getIntExtra("isTakeTreatment", 0);//是否接受治疗
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_five)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    /**
     * Formats using the device's default locale as a zero-padded year, month and day, each
     * followed by a Chinese unit character.
     */
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy年MM月dd日")
        val nowTime = format.format(date)
        return nowTime
    }

    /**
     * Reads the HbA1c box and the three radio pairs into fields and returns true in every case, so
     * the next step always proceeds.
     */
    private fun isInfoComplete(): Boolean {
        val a1c = findViewById<EditText>(R.id.et_hbA1C)
        // 未填写或无法解析时为空
        hbA1C = a1c.text.trim().toString().toFloatOrNull()
        val rbGiganticDeliveryYes = findViewById<RadioButton>(R.id.rb_isGiganticDelivery_yes)
        val rbGiganticDeliveryNo = findViewById<RadioButton>(R.id.rb_isGiganticDelivery_no)
        val rbPolycysticOvaryYes = findViewById<RadioButton>(R.id.rb_isPolycysticOvarySyndrome_yes)
        val rbPolycysticOvaryNo = findViewById<RadioButton>(R.id.rb_isPolycysticOvarySyndrome_no)
        val rbGDMYes = findViewById<RadioButton>(R.id.rb_isGDMMedicalHistory_yes)
        val rbGDMNo = findViewById<RadioButton>(R.id.rb_isGDMMedicalHistory_no)
        // In each pair, the checked button decides the value; if neither is checked, the field
        // keeps its earlier value, which is null on first use.
        if (rbGiganticDeliveryYes.isChecked) {
            isGiganticDelivery = true
        }
        if (rbGiganticDeliveryNo.isChecked) {
            isGiganticDelivery = false
        }
        if (rbPolycysticOvaryYes.isChecked) {
            isPolycysticOvarySyndrome = true
        }
        if (rbPolycysticOvaryNo.isChecked) {
            isPolycysticOvarySyndrome = false
        }
        if (rbGDMYes.isChecked) {
            isGDMMedicalHistory = true
        }
        if (rbGDMNo.isChecked) {
            isGDMMedicalHistory = false
        }

        return true
    }

    /**
     * Both the back arrow and the next button are routed here by ButterKnife, and the view id
     * selects the branch.
     */
    @OnClick(R.id.iv_registFive_back,R.id.bt_registFive_next)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_registFive_back -> {
                finish()
            }
            R.id.bt_registFive_next -> if (isInfoComplete()) {
                val intent = Intent(this, SendMessageActivity::class.java)
                intent.putExtra("fullName", name)//姓名
                intent.putExtra("age", age)//年龄
                intent.putExtra("gender", gender)//性别
                // These three are unwrapped with !!, which holds because initView always assigns
                // them, so they travel as primitive int extras; the nullable fields on the
                // neighbouring lines go through the Serializable overload and are stored as boxed
                // values instead.
                intent.putExtra("height", height!!)//身高
                intent.putExtra("weight", weight!!)//体重
                intent.putExtra("lifeStyle", lifeStyle!!)//生活方式
                intent.putExtra("issueType", issueType)//糖尿病类型
                intent.putExtra("isTakeTreatment", isTakeTreatment)//是否接受治疗
                intent.putExtra("isPregnant", isPregnant)//是否处于妊娠期
                intent.putExtra("isHaveAFamilyHistory", isHaveAFamilyHistory)//是否有家族病史
                intent.putExtra("pregnantTime", pregnantTime)//怀孕时间
                intent.putExtra("dateOfBirth", dateOfBirth)//生日
                intent.putExtra("isGiganticDelivery",isGiganticDelivery)
                intent.putExtra("isPolycysticOvarySyndrome",isPolycysticOvarySyndrome)
                intent.putExtra("isGDMMedicalHistory",isGDMMedicalHistory)
                // This is null when the box was empty or held text that does not parse as a float,
                // and it is then put as a null extra.
                intent.putExtra("hbA1C",hbA1C)
                startActivity(intent)
            }
            else -> {
            }
        }
    }



    override fun onResume() {
        setShow(false)
        super.onResume()
    }
}
