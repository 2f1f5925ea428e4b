/*
 * Collects the fourth registration step: disease type, treatment, pregnancy status and time, and
 * family history, on top of the profile values received from the previous screen. initView copies
 * the incoming extras into fields and hides the pregnancy row when gender is 0. The two text
 * fields are filled through a bottom popup with a wheel, which showPopupWindow builds anew on each
 * tap. When the next button passes isInfoComplete, the entries are turned into integer codes and
 * forwarded with the earlier extras, to RegistFiveActivity if pregnant and to SendMessageActivity
 * otherwise.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.activity.SendMessageActivity
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.zhy.autolayout.AutoRelativeLayout

import java.text.SimpleDateFormat
import java.util.Date

class RegistFourActivity : BaseActivity() {
    /**
     * Recreated by every showPopupWindow call, and onViewClicked relies on that call having run
     * before it dereferences pop and ll_popup1.
     */
    var pop: PopupWindow? = null
    var ll_popup1: LinearLayout? = null
    /**
     * diseaseType, takeTreatment and pregnantTime are refreshed from the text fields only inside
     * isInfoComplete.
     */
    var diseaseType: String? = null
    var takeTreatment: String? = null
    /**
     * Set only when one of the pregnancy radio buttons is checked, so with neither checked it
     * keeps its last value, which starts at false; it decides which screen comes next.
     */
    var isPregnant: Boolean = false
    /**
     * Stays null until a family history button is found checked at validation time.
     */
    var isHaveAFamilyHistory: Boolean? = null
    var pregnantTime: String? = null
    var ar_pregnant: AutoRelativeLayout? = null

    /**
     * Profile values received from the previous screen and passed on unchanged to the next one.
     */
    var name: String? = null
    var gender: Int? = null
    var age: Int? = null
    var dateOfBirth: String? = null
    var height: Int? = null
    var weight: Int? = null
    var lifeStyle: Int? = null

    override fun initView() {
        ar_pregnant = findViewById(R.id.ar_pregnant)

        val intent: Intent = intent
        name = intent.getStringExtra("fullName")
        // Missing integer extras fall back to 0.
        gender = intent.getIntExtra("gender", 0)
        age = intent.getIntExtra("age", 0)
        dateOfBirth = intent.getStringExtra("dateOfBirth")
        height = intent.getIntExtra("height", 0)
        weight = intent.getIntExtra("weight", 0)
        lifeStyle = intent.getIntExtra("lifeStyle", 0)

        // A gender of 0 hides the pregnancy row and any other value shows it; a missing gender
        // extra also reads as 0 and hides it.
        if (gender == 0) {
            ar_pregnant?.setVisibility(View.GONE)
        } else {
            ar_pregnant?.setVisibility(View.VISIBLE)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and the lookups below because they find views in
        // it, and ButterKnife.bind needs those views in order to attach onViewClicked.
        setContentView(R.layout.activity_regist_four)

        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()

        val rb_pregnant_yes: RadioButton = findViewById(R.id.rb_pregnant_yes)

        // Checking the yes button reveals the pregnancy time field and its companion view, and
        // unchecking it hides both.
        rb_pregnant_yes.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    findViewById<EditText>(R.id.et_pregnantTime).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.et_pregnantTime_v).setVisibility(View.VISIBLE)
                }else{
                    findViewById<EditText>(R.id.et_pregnantTime).setVisibility(View.GONE)
                    findViewById<View>(R.id.et_pregnantTime_v).setVisibility(View.GONE)
                }
            }

        })

    }

    @OnClick(2131296750, 2131296613, 2131296627, 2131296470, 2131296621)
    fun onViewClicked(view: View) {
        // Shared handler for the views bound by the annotation above; an id that no branch matches
        // does nothing.
        when (view.id) {
            R.id.iv_registFour_back -> finish()
            R.id.et_diseaseType -> {
                // showPopupWindow must run first because it creates the pop and ll_popup1 that the
                // next two lines dereference.
                showPopupWindow(1);
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins));
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }

            R.id.et_takeTreatment -> {
                showPopupWindow(2);
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins));
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }

            R.id.bt_registFour_next -> {
                // isInfoComplete also refreshes the fields read below, so it has to run before the
                // extras are built.
                if (isInfoComplete()){
                    var intent: Intent
                    // isPregnant only picks the destination, and every extra is sent either way.
                    if (isPregnant){
                         intent = Intent(this, RegistFiveActivity::class.java)
                    }else{
                         intent = Intent(this, SendMessageActivity::class.java)
                    }
                    intent.putExtra("fullName", name)
                    intent.putExtra("age", age)
                    intent.putExtra("dateOfBirth", dateOfBirth)
                    intent.putExtra("gender", gender)
                    intent.putExtra("height", height!!)
                    intent.putExtra("weight", weight!!)
                    intent.putExtra("lifeStyle", lifeStyle!!)

                    intent.putExtra("issueType", getIssueType())
                    intent.putExtra("isTakeTreatment", takeTreatmentCode())
                    intent.putExtra("isPregnant", isPregnant)
                    intent.putExtra("isHaveAFamilyHistory", isHaveAFamilyHistory)
                    intent.putExtra("pregnantTime",pregnantTime)
                    startActivity(intent);
                }

            }
        }
    }

    /**
     * Maps the treatment text to a code by its position in the wheel list: the first three options
     * give 0, 1 and 2, and any other text, including the fourth option, gives 3. For example,
     * picking the third option yields 2.
     */
    private fun takeTreatmentCode(): Int {
        if (takeTreatment == "否")
        {
            return 0;
        }
        else if (takeTreatment == "口服药")
        {
            return 1;
        }
        else if (takeTreatment == "胰岛素")
        {
            return 2;
        }
        else
        {
            // 口服药和胰岛素
            return 3;
        }
    }

    /**
     * Same scheme for the disease type: the first four wheel options give 0 to 3, and any other
     * text, including the fifth option, gives 4.
     */
    private fun getIssueType(): Int
    {
        if (diseaseType == "1型糖尿病")
        {
            return 0;
        }
        else if (diseaseType == "2型糖尿病")
        {
            return 1;
        }
        else if (diseaseType == "妊娠糖尿病")
        {
            return 2;
        }
        else if (diseaseType == "体检")
        {
            return 3;
        }
        else
        {
            // 其它
            return 4;
        }
    }

    /**
     * Uses a zero-padded year, month and day pattern, so month 3 appears as 03, and it builds a
     * new formatter in the default locale on each call.
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format1 = SimpleDateFormat("yyyy年MM月dd日")
        return format1.format(date)
    }

    /**
     * Reads the current inputs into the fields, then checks them in this order: disease type,
     * pregnancy time only when yes is checked, family history, and treatment. The first failure
     * shows a toast and returns false, so only one message appears per press.
     */
    private fun isInfoComplete():Boolean {

        diseaseType = findViewById<EditText>(R.id.et_diseaseType).getText().toString().trim()
        takeTreatment = findViewById<EditText>(R.id.et_takeTreatment).getText().toString().trim()
        pregnantTime = findViewById<EditText>(R.id.et_pregnantTime).getText().toString().trim()

        val pregnantYes = findViewById<RadioButton>(R.id.rb_pregnant_yes).isChecked
        val pregnantNo = findViewById<RadioButton>(R.id.rb_pregnant_no).isChecked

        val familyYes = findViewById<RadioButton>(R.id.rb_familyHistory_yes).isChecked
        val familyNo = findViewById<RadioButton>(R.id.rb_familyHistory_no).isChecked


        if (pregnantYes){
            isPregnant = true
        }

        if (pregnantNo){
            isPregnant = false
        }

        // Clearing the time here means that a time typed before switching away from yes is not
        // forwarded.
        if (!pregnantYes){
            pregnantTime = ""
        }

        if (familyYes){
            isHaveAFamilyHistory = true
        }

        if (familyNo){
            isHaveAFamilyHistory = false
        }




        if (diseaseType==null||""==diseaseType){
            ToastUtil.ShowToast("请选择你的疾病种类")
            return false;
        }else{
            if (pregnantYes){
                if (pregnantTime==null||pregnantTime==""){
                    ToastUtil.ShowToast("请选择你的怀孕时间")
                    return false;
                }
            }
        }

        // With both buttons unchecked no answer was given, and isHaveAFamilyHistory is still null
        // at this point.
        if (!familyYes&&!familyNo){
            ToastUtil.ShowToast("请选择你是否有家族病史");
            return false;
        }



        if (takeTreatment==null||""==takeTreatment){
            ToastUtil.ShowToast("请选择你采取的治疗方式")
            return false;
        }

        return true
    }


    /**
     * Builds a fresh popup on each call and replaces any earlier one; which = 1 selects the
     * disease types and any other value the treatments. The confirm button writes the chosen item
     * into the matching text field.
     */
    fun showPopupWindow(which: Int) {
        // item currently selected on the wheel
        var str: String? = null
        pop = PopupWindow(this)
        val inflate = layoutInflater.inflate(
                R.layout.pop, null)
        ll_popup1 = inflate.findViewById<View>(R.id.ll_popup1) as LinearLayout
        pop!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        pop!!.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background is set alongside the focus and outside-touch flags, which together let a
        // tap outside close the popup.
        pop!!.setBackgroundDrawable(BitmapDrawable())
        pop!!.setFocusable(true)
        pop!!.setOutsideTouchable(true)
        pop!!.setContentView(inflate)
        val parent1 = inflate.findViewById<View>(R.id.parent1) as AutoRelativeLayout
        val ar_cancel = inflate.findViewById<View>(R.id.ar_cancel) as AutoRelativeLayout
        val title = inflate.findViewById<View>(R.id.tv_pop_title) as TextView
        val ar_sure = inflate.findViewById<View>(R.id.ar_sure) as AutoRelativeLayout
        val wheelview = inflate.findViewById<View>(R.id.wheelview) as WheelView

        // Tapping the outer container, cancel or confirm each dismisses the popup and stops the
        // fade-in animation started in onViewClicked.
        parent1.setOnClickListener { v: View? ->
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()

        }
        // str is read when the button is tapped, not when the listener is made, so it holds the
        // last wheel selection.
        ar_sure.setOnClickListener {
            if (which==1){
                findViewById<EditText>(R.id.et_diseaseType).setText(str.toString());
            }else{
                findViewById<EditText>(R.id.et_takeTreatment).setText(str.toString());
            }
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        ar_cancel.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()

        }

        if (which==1){
            title.setText("选择疾病种类")
        }else{
            title.setText("选择治疗方式")
        }

        wheelview.setCyclic(false);
        var list:MutableList<String> = ArrayList();
        if (which==1){
            list = arrayListOf("1型糖尿病","2型糖尿病","妊娠糖尿病","体检","其它");
        }else{
            list  = arrayListOf("否","口服药","胰岛素","口服药和胰岛素")
        }


        // The selection defaults to the first item, so confirming without scrolling writes the
        // first option. For example, opening the treatment wheel and pressing confirm at once
        // gives the entry that takeTreatmentCode maps to 0.
        str = list[0];
        wheelview.setAdapter(ArrayWheelAdapter(list));
        wheelview.setOnItemSelectedListener(object :OnItemSelectedListener{
            override fun onItemSelected(index: Int) {
                str = list[index];
            }

        });

    }

    /**
     * Dismisses a popup that is still showing so it does not outlive the activity, then drops the
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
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
