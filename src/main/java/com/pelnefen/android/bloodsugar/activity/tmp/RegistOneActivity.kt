/*
 * Collects the first registration step (name, gender and birth text) and hands it to
 * RegistTwoActivity. onCreate wires two checkboxes so that once either is checked exactly one
 * stays checked. It also wires a back image that finishes the activity and a next button. The
 * button reads isInfoComplete first. That getter refills name, birth, dateOfBirth, age and gender
 * from the views as a side effect, so the extras put afterwards carry exactly the values it just
 * checked. Nothing is forwarded unless every check passes; otherwise a toast reports the first
 * missing item.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import java.text.SimpleDateFormat
import java.util.Date

class RegistOneActivity : BaseActivity() {
    var name: String? = null
    /**
     * Whole years, computed from the birth text by isInfoComplete; null when that text does not
     * start with four digits.
     */
    var age: Int? = null
    var birth: String? = null
    var gender: Int? = null
    var dateOfBirth: String? = null

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_one)
        ScreenManager.getScreenManager().addActivity(this@RegistOneActivity)
        val cb_man = findViewById<CheckBox>(R.id.cb_man)
        // Unchecking one box checks the other. The nested setChecked fires the other box's
        // listener, which requests the state this box already has; CompoundButton notifies only on
        // a real change, so the chain stops there.
        cb_man.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked == true) {
                    findViewById<CheckBox>(R.id.cb_woman).setChecked(false)
                } else {
                    findViewById<CheckBox>(R.id.cb_woman).setChecked(true)
                }

            }
        })
        val cb_woman = findViewById<CheckBox>(R.id.cb_woman)
        // Mirror of the listener above with the two boxes swapped.
        cb_woman.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked == true) {
                    findViewById<CheckBox>(R.id.cb_man).setChecked(false)
                } else {
                    findViewById<CheckBox>(R.id.cb_man).setChecked(true)
                }

            }
        })

        val back = findViewById<ImageView>(R.id.iv_registOne_back)
        back.setOnClickListener { finish() }
        val next = findViewById<Button>(R.id.bt_registOne_next)
        next.setOnClickListener {
            // Reading isInfoComplete refreshes the properties used by the putExtra calls below, so
            // it must be evaluated before them.
            if (isInfoComplete) {
                val intent = Intent(this@RegistOneActivity, RegistTwoActivity::class.java)
                intent.putExtra("fullName", name)
                intent.putExtra("age", age)
                intent.putExtra("gender", gender)
                intent.putExtra("dateOfBirth", dateOfBirth)
                startActivity(intent)
            }

        }
        val birth_et = findViewById<EditText>(R.id.et_birth)
        birth_et.setOnClickListener { }
    }

    /**
     * Formats a date as four-digit year, two-digit month and two-digit day joined by hyphens,
     * using the default locale and time zone.
     */
    fun getTime(date: Date): String {
        //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)

    }


    /**
     * Recomputed on every read. It copies trimmed field text and both checkbox states into the
     * properties, then validates name, gender and birth in that order. It returns false with a
     * toast at the first failure.
     */
    private val isInfoComplete: Boolean
        get() {
            val et_name = findViewById<EditText>(R.id.et_name)
            name = et_name.getText().toString().trim()
            val et_birth = findViewById<EditText>(R.id.et_birth)
            birth = et_birth.getText().toString().trim()
            // birth and dateOfBirth always receive the same trimmed text; dateOfBirth is the one
            // forwarded to the next step.
            dateOfBirth = et_birth.getText().toString().trim()
            val cb_man = findViewById<CheckBox>(R.id.cb_man)
            val man = cb_man.isChecked
            val cb_woman = findViewById<CheckBox>(R.id.cb_woman)
            val woman = cb_woman.isChecked
            // age is recomputed only when birth text is present; a blank entry keeps any age an
            // earlier click left, but the blank check below still rejects it.
            if (birth != null && birth != "") {
                val format = SimpleDateFormat("yyyy")
                val date = Date(System.currentTimeMillis())
                val year1 = Integer.parseInt(format.format(date))
                // Only the first four characters are read as the birth year, so month and day are
                // ignored. Text that does not start with four digits leaves age null.
                val year2 = if (birth!!.length >= 4 && birth!!.substring(0, 4).all { it in '0'..'9' })
                    Integer.parseInt(birth!!.substring(0, 4)) else null
                // Example: if the current year is 30 above the leading four digits, age is 30,
                // whatever month and day follow.
                age = if (year2 != null) year1 - year2 else null
            }
            // With neither box checked, gender keeps its previous value, but the gender check
            // below then returns false.
            if (man) {
                gender = 0
            } else if (woman) {
                gender = 1
            }
            if (name == null || name == "") {
                ToastUtil.ShowToast("请填写姓名")
                return false
            } else if (!man && !woman) {
                ToastUtil.ShowToast("请选择性别")
                return false
            } else if (birth == null || birth == "" || age == null) {
                ToastUtil.ShowToast("请填写出生年月日")
                return false
            }
            return true
        }

    override fun onResume() {
        // The flag is cleared before super.onResume so BaseActivity already sees false when its
        // own onResume runs.
        super.show = false
        super.onResume()
    }
}
