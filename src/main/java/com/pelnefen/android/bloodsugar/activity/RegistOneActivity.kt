/*
 * Collects the first registration step (name, birth text and gender) and, when the next button is
 * pressed, checks it and passes it to RegistTwoActivity as intent extras. The two gender
 * checkboxes are wired to stay opposite each other. isInfoComplete copies the views into the
 * fields and derives age and gender, and the next screen starts only when it returns true.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_regist_one.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 描述：个人信息的填写
 */
class RegistOneActivity : BaseActivity() {

    var name: String? = null                         //用户姓名
    /**
     * birth and dateOfBirth both receive the same trimmed birth text. birth drives validation and
     * age, while dateOfBirth is what gets forwarded.
     */
    var birth: String? = null                     //用户生日
    var gender: Int? = null                         //用户性别
    var age: Int? = null                                //用户年龄
    var dateOfBirth: String? = null            //用户出生日期

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_one)
        ScreenManager.getScreenManager().addActivity(this)
        // Checking one box unchecks the other, and unchecking one checks the other, so after the
        // first tap exactly one stays checked. The chained listener call stops because setting a
        // box to the state it already has fires no further change.
        cb_man.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) cb_woman.isChecked= false

            else cb_woman.isChecked = true
        }
        cb_woman.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) cb_man.isChecked = false
            else cb_man.isChecked = true
        }

        iv_registOne_back.setOnClickListener {
            finish()
        }
        bt_registOne_next.setOnClickListener {
            if (isInfoComplete()) {
                // The extra keys match the ones RegistThreeActivity reads. gender is 0 for man and
                // 1 for woman.
                var intent: Intent = Intent(this, RegistTwoActivity::class.java)
                intent.putExtra("fullName", name)
                intent.putExtra("age", age)
                intent.putExtra("gender", gender)
                intent.putExtra("dateOfBirth", dateOfBirth)
                startActivity(intent)
            }
        }
        et_birth.setOnClickListener() {
        }
    }

    /**
     * Formats as year-month-day with zero-padded month and day, in the device's default locale.
     */
    fun getTime(date: Date):String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Checks name, then gender, then birth. The first check that fails shows its toast and returns
     * false, so a tap produces at most one message.
     */
    private fun isInfoComplete(): Boolean {
        name = et_name.text.toString().trim()
        birth = et_birth.text.toString().trim()
        dateOfBirth = et_birth.text.toString().trim()
        val isMan: Boolean = cb_man.isChecked
        val isWoman: Boolean = cb_woman.isChecked
        if (birth != null && birth != "") {
            var formatter: SimpleDateFormat = SimpleDateFormat("yyyy")
            var curDate: Date = Date(System.currentTimeMillis())
            var nowYear: Int = formatter.format(curDate).toInt()
            // Current year minus the first four characters of the birth text, ignoring month and
            // day; text that does not begin with a four-digit year leaves age null, and the birth
            // check below then fails.
            age = birth!!.take(4).takeIf { it.length == 4 }?.toIntOrNull()?.let { nowYear - it }
        }
        // If neither box is checked, gender keeps its earlier value, but the gender check below
        // then returns false anyway.
        if (isMan) {
            gender = 0
        } else if (isWoman) {
            gender = 1
        }
        return if (name == null || name == "") {
            ToastUtil.ShowToast("请填写姓名")
            false
        } else if (isMan || isWoman) {
            if (birth != null && birth != "" && age != null) {
                true
            } else {
                ToastUtil.ShowToast("请填写出生年月日")
                false
            }

        } else {
            ToastUtil.ShowToast("请选择性别")
            false
        }
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }
}
