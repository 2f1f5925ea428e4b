/*
 * Runs the fourth registration step. It reads the profile values handed over by the previous
 * screen and lets the user pick a disease type and a treatment from a bottom wheel popup. It also
 * records the pregnancy and family-history answers from radio buttons. On next, isInfoComplete
 * copies the widget state into fields and validates it, and onViewClicked then forwards
 * everything, plus two numeric codes, to one of two screens chosen by isPregnant. The popup and
 * its animated panel sit in shared fields that showPopupWindow rebuilds on each open and onDestroy
 * dismisses.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.activity.tmp.RegistFiveActivity
import com.zhy.autolayout.AutoRelativeLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class RegistFourActivity : BaseActivity() {
    var pop: PopupWindow? = null
    var ll_popup1: LinearLayout? = null
    var name: String? = null
    var age: Int? = null
    var dateOfBirth: String? = null
    var gender: Int? = null
    var height: Int? = null
    var weight: Int? = null
    var lifeStyle: Int? = null
    /**
     * Only isInfoComplete changes this, and it decides which screen comes next.
     */
    var isPregnant = false
    var pregnantTime: String? = null
    /**
     * Stays null until a family-history radio is checked, and isInfoComplete rejects the form
     * while neither is checked.
     */
    var isHaveAFamilyHistory: Boolean? = null
    var diseaseType: String? = null
    var takeTreatment: String? = null
    var ar_pregnant: AutoRelativeLayout? = null
    override fun initView() {
        ar_pregnant = findViewById<View>(R.id.ar_pregnant) as AutoRelativeLayout?
        //获取前一个Activity传过来的值。
        val intent: Intent = intent
        name = intent.getStringExtra("fullName")
        // getIntExtra returns the given default of 0 when the key is absent, so these Int? fields
        // are never null after initView.
        gender = intent.getIntExtra("gender", 0)
        age = intent.getIntExtra("age", 0)
        dateOfBirth = intent.getStringExtra("dateOfBirth")
        height = intent.getIntExtra("height", 0)
        weight = intent.getIntExtra("weight", 0)
        lifeStyle = intent.getIntExtra("lifeStyle", 0)
        // For example, a missing gender extra gives 0, so the pregnancy row is hidden, its yes
        // radio can't be tapped, and isPregnant stays false.
        if (gender != null && gender == 0) {
            ar_pregnant?.visibility = View.GONE
        } else {
            ar_pregnant?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_four)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
        // 是否怀孕
        (findViewById<View>(R.id.rb_pregnant_yes) as RadioButton).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            // The pregnancy time field and its companion view are shown only while the yes radio
            // is checked.
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                if (isChecked) {
                    findViewById<View>(R.id.et_pregnantTime).visibility = View.VISIBLE
                    findViewById<View>(R.id.et_pregnantTime_v).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.et_pregnantTime).visibility = View.GONE
                    findViewById<View>(R.id.et_pregnantTime_v).visibility = View.GONE
                }
            }
        })
    }

    @OnClick(
        R.id.bt_registFour_next,
        R.id.iv_registFour_back,
        R.id.ar_takeTreatment,
        R.id.ar_diseaseType, R.id.et_pregnantTime
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            // isInfoComplete also refreshes diseaseType, takeTreatment, pregnantTime and both
            // flags, so it must run before the extras below are put.
            R.id.bt_registFour_next -> if (isInfoComplete()) {
                val intent: Intent?
                if (!isPregnant) {
                    intent = Intent(this, SendMessageActivity::class.java)
                } else {
                    intent = Intent(this, RegistFiveActivity::class.java)
                }
                //将相应的值传到下一个Activity
                intent.putExtra("fullName", name)
                intent.putExtra("age", age)
                intent.putExtra("dateOfBirth", dateOfBirth)
                intent.putExtra("gender", gender)
                // The !! cannot throw here, because initView always assigns these from
                // getIntExtra.
                intent.putExtra("height", height!!)
                intent.putExtra("weight", weight!!)
                intent.putExtra("lifeStyle", lifeStyle!!)
                // These codes come from exact matches on the text that the wheel popup wrote into
                // the two fields.
                intent.putExtra("issueType", getIssueType())
                intent.putExtra("isTakeTreatment", getTakeTreatmentCode())
                intent.putExtra("isPregnant", isPregnant)
                intent.putExtra("isHaveAFamilyHistory", isHaveAFamilyHistory)
                // This is an empty string whenever the yes radio is unchecked, because
                // isInfoComplete clears it.
                intent.putExtra("pregnantTime", pregnantTime)
                startActivity(intent)
            }

            R.id.iv_registFour_back -> finish()

            // showPopupWindow assigns pop and ll_popup1, so it must run before the two !!
            // dereferences below.
            R.id.ar_diseaseType -> run {
                showPopupWindow(1)
                val bottomUp =
                    AnimationUtils.loadAnimation(
                        this@RegistFourActivity, R.anim.fade_ins
                    )
                ll_popup1!!.startAnimation(bottomUp)
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }

            // Same flow as the disease branch, but argument 2 loads the treatment list and targets
            // the treatment field.
            R.id.ar_takeTreatment -> run {
                showPopupWindow(2)
                val bottomUp =
                    AnimationUtils.loadAnimation(
                        this@RegistFourActivity, R.anim.fade_ins
                    )
                ll_popup1!!.startAnimation(bottomUp)
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * 根据治疗方式获取相应代码
     */
    private fun getTakeTreatmentCode(): Int {
        // The labels match the treatment wheel entries in order: the first three map to 0 to 2,
        // and the fourth entry or any other text maps to 3.
        var type = 0
        if (takeTreatment == "否") {
            type = 0
        } else if (takeTreatment == "口服药") {
            type = 1
        } else if (takeTreatment == "胰岛素") {
            type = 2
        } else {
            type = 3
        }
        return type
    }

    /**
     * 根据病种获取相应代码
     */
    private fun getIssueType(): Int {
        // For example, picking the second wheel entry gives 1, while the last entry or any
        // unmatched text falls through to 4.
        var type = 0
        if (diseaseType == "1型糖尿病") {
            type = 0
        } else if (diseaseType == "2型糖尿病") {
            type = 1
        } else if (diseaseType == "妊娠糖尿病") {
            type = 2
        } else if (diseaseType == "体检") {
            type = 3
        } else {
            type = 4
        }
        return type
    }

    /**
     * 时间处理
     */
    fun getTime(date: Date): String {
        //用于格式化日期
        val formatter = SimpleDateFormat("yyyy年MM月dd日")
        // Uses the default locale and time zone, producing year, month and day with unit
        // characters between them.
        return formatter.format(date)
    }

    /**
     * 验证是否完善全部信息
     */
    private fun isInfoComplete(): Boolean {
        // text.toString() never returns null, so the null checks later never fire, and an empty
        // trimmed string is what fails validation.
        diseaseType = (findViewById<View>(R.id.et_diseaseType) as EditText).text.toString().trim()
        takeTreatment =
            (findViewById<View>(R.id.et_takeTreatment) as EditText).text.toString().trim()
        pregnantTime = (findViewById<View>(R.id.et_pregnantTime) as EditText).text.toString().trim()
        val isPregnantY: Boolean =
            (findViewById<View>(R.id.rb_pregnant_yes) as RadioButton).isChecked()
        val isPregnantN: Boolean =
            (findViewById<View>(R.id.rb_pregnant_no) as RadioButton).isChecked()
        val isFamilyHistoryY: Boolean =
            (findViewById<View>(R.id.rb_familyHistory_yes) as RadioButton).isChecked()
        val isFamilyHistoryN: Boolean =
            (findViewById<View>(R.id.rb_familyHistory_no) as RadioButton).isChecked()
        // If neither pregnancy radio is checked, isPregnant keeps its earlier value.
        if (isPregnantY) {
            isPregnant = true
        }
        if (isPregnantN) {
            isPregnant = false
        }
        // Clears any typed time when yes is not checked, so stale text is not forwarded.
        if (!isPregnantY) {
            pregnantTime = ""
        }
        if (isFamilyHistoryY) {
            isHaveAFamilyHistory = true
        }
        if (isFamilyHistoryN) {
            isHaveAFamilyHistory = false
        }
        // Checks run in order: disease type, pregnancy time (only when yes), family history, then
        // treatment. The first failure shows a toast and returns false.
        if (diseaseType == null || diseaseType == "") {
            ToastUtil.ShowToast("请选择你的疾病种类")
            return false
        }
        if (isPregnantY) {
            if (pregnantTime == null || pregnantTime == "") {
                ToastUtil.ShowToast("请选择你的怀孕时间")
                return false
            }
        }
        if (!isFamilyHistoryY && !isFamilyHistoryN) {
            ToastUtil.ShowToast("请选择你是否有家族病史")
            return false
        }
        if (takeTreatment == null || takeTreatment == "") {
            ToastUtil.ShowToast("请选择你采取的治疗方式")
            return false
        }
        return true
    }

    fun showPopupWindow(which: Int) {
        // Captured by the listeners below, and set to the first entry before any scroll, so
        // confirming without scrolling writes the first option.
        var selectedItem: String? = null

        // Each call creates a new popup and inflates a new layout, replacing the previous pop
        // reference.
        pop = PopupWindow(this)
        val view = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = view.findViewById<View>(R.id.ll_popup1) as LinearLayout?
        pop!!.width = LinearLayout.LayoutParams.MATCH_PARENT
        pop!!.height =
            LinearLayout.LayoutParams.WRAP_CONTENT
        // A background is set together with focusable and outside-touchable, so touches outside
        // the content can dismiss the popup.
        pop!!.setBackgroundDrawable(BitmapDrawable())
        pop!!.isFocusable = true
        pop!!.isOutsideTouchable = true
        pop!!.setContentView(view)
        val parent = view.findViewById<View>(R.id.parent1) as AutoRelativeLayout
        val ar_cancel = view.findViewById<View>(R.id.ar_cancel) as AutoRelativeLayout
        val tv_pop_title = view.findViewById<View>(R.id.tv_pop_title) as TextView
        val ar_sure = view.findViewById<View>(R.id.ar_sure) as AutoRelativeLayout
        val wlv_one = view.findViewById<View>(R.id.wheelview) as WheelView
        // Tapping the parent1 view dismisses the popup in the same way as cancel.
        parent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                pop!!.dismiss()
                ll_popup1!!.clearAnimation()
            }
        })
        ar_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Argument 1 fills the disease field, and any other value fills the treatment
                // field, matching the list chosen below.
                if (which == 1) {
                    (findViewById<View>(R.id.et_diseaseType)as EditText).setText(selectedItem.toString())
                } else {
                    (findViewById<View>(R.id.et_takeTreatment)as EditText).setText(selectedItem.toString())
                }
                pop!!.dismiss()
                ll_popup1!!.clearAnimation()
            }
        })
        ar_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                pop!!.dismiss()
                ll_popup1!!.clearAnimation()
            }
        })
        if (which == 1) {
            tv_pop_title.setText("选择疾病种类")
        } else {
            tv_pop_title.setText("选择治疗方式")
        }
        // A non-cyclic wheel stops at the first and last entries instead of wrapping around.
        wlv_one.isCyclic = false
        val mOptionsItems = ArrayList<String>()
        if (which == 1) {
            mOptionsItems.add("1型糖尿病")
            mOptionsItems.add("2型糖尿病")
            mOptionsItems.add("妊娠糖尿病")
            mOptionsItems.add("体检")
            mOptionsItems.add("其它")
        } else {
            mOptionsItems.add("否")
            mOptionsItems.add("口服药")
            mOptionsItems.add("胰岛素")
            mOptionsItems.add("口服药和胰岛素")
        }
        // Must be set before the listener exists, because the wheel may never report a selection
        // if the user doesn't scroll.
        selectedItem = mOptionsItems.get(0)
        wlv_one.setAdapter(ArrayWheelAdapter<Any?>(mOptionsItems))
        wlv_one.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // The index comes from the wheel and indexes the same list the adapter shows.
                selectedItem = mOptionsItems.get(index)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-showing popup before the activity goes away, then drops the reference.
        if (pop != null) {
            if (pop!!.isShowing) {
                pop!!.dismiss()
            }
        }
        if (pop != null) {
            pop = null
        }
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }
}
