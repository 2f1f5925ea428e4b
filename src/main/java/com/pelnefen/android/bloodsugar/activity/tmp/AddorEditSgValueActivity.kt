/*
 * Runs one form screen for adding, editing or viewing a record of blood sugar, insulin, exercise,
 * diet, medication, food class and a free comment at a chosen time. The integer "operation" extra
 * picks the mode. initView fills the fields from intent extras for edit and view, and locks every
 * input for view. Pressing save first runs isHavaInfo, which copies the trimmed field texts into
 * the value properties and checks them, then hands those properties to the add or update
 * presenter. The presenter answers through the four view callbacks, which close the progress
 * dialog and, on success, finish with result code 2.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import ch.ielse.view.SwitchView
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientOfflineDateDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientOfflineDateDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddPatientOfflineDateDataView
import com.pelnefen.android.bloodsugar.mvp.view.UpdatePatientOfflineDateDataView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.zhy.autolayout.AutoRelativeLayout
import kotlinx.android.synthetic.main.activity_addor_edit_sg_value.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class AddorEditSgValueActivity : BaseActivity(), AddPatientOfflineDateDataView, UpdatePatientOfflineDateDataView {
    /**
     * Update success returns result code 2 with no data intent, unlike the add path, which also
     * returns the new record's date and blood sugar.
     */
    override fun updatePatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {
        ToastUtil.ShowToast("操作成功！")
        dismissProgressDialog()
        setResult(2)
        finish()
    }

    /**
     * On failure the progress dialog closes but the activity stays open so the user can retry. A
     * null message closes the dialog without showing a toast.
     */
    override fun updatePatientOfflineDateDataViewFailed(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun addPatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {
        ToastUtil.ShowToast("添加成功！")
        dismissProgressDialog()
        val intent = Intent()
        // sgValue here is the text captured by isHavaInfo at save time, so the caller gets back
        // exactly what was submitted.
        intent.putExtra("newDataDate", result.getDataDate())
        intent.putExtra("sgValue", sgValue)
        setResult(2, intent)
        finish()
    }

    override fun addPatientOfflineDateDataViewFailed(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * Both popup references are recreated on every showPopupWindow call. onViewClicked
     * dereferences them with !! right after that call.
     */
    var pop: PopupWindow? = null
    var ll_popup1: LinearLayout? = null
    /**
     * These values are filled from intent extras by initView in edit and view modes, then
     * overwritten from the on-screen fields by isHavaInfo before each save.
     */
    var sgValue: String? = null
    var insulinValue: String? = null
    /**
     * Stays null in add mode until the switch is toggled. isHavaInfo treats null as "exercise not
     * entered", while false counts as entered.
     */
    var exerciseValue: Boolean? = null
    var restaurantValue: String? = null
    var drugValue: String? = null
    var foodClassValue: String? = null
    var customValue: String? = null
    var timeValue: String? = null
    var operation: Int? = null      // 1为添加，2为编辑页面，3为查看页面
    /**
     * Record id of the entry being edited. Only mode 2 sets it, so every other mode sends 0 to the
     * update presenter.
     */
    var patientBloodOfflineDateData1: Int = 0

    var addPatientOfflineDateDataPresenter: AddPatientOfflineDateDataPresenter? = null
    var updatePatientOfflineDateDataPresenter: UpdatePatientOfflineDateDataPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addor_edit_sg_value)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        val intent = intent
        // A missing extra gives 0, which initView shows as the add screen.
        operation = intent.getIntExtra("operation", 0)
        val date = Date()
        Log.e("gjj", "====" + getTime(date))
        // The time field defaults to now. Edit and view modes overwrite it with the stored date
        // below.
        ce_aOe_time.setText(getTime(date))
        when (operation) {
            2 -> {
                TitleBuilder(this).setTitleText("编辑事件记录")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening({
                        finish()
                    })
                timeValue = intent.getStringExtra("dataDate")
                // The date extra must be non-null and at least 19 characters long, or this line
                // throws. A value shaped like "yyyy-MM-ddTHH:mm:ss…" keeps its first 19 characters
                // and becomes "yyyy.MM.dd HH:mm:ss", which is a different pattern from the dash
                // format getTime produces.
                timeValue = timeValue!!.substring(0, 19)
                timeValue = timeValue!!.replace("-", ".").replace("T", " ")
                sgValue = intent.getStringExtra("bloodCbValue")
                insulinValue = intent.getStringExtra("yds")
                // getBooleanExtra always returns a value (false by default), so the non-null
                // assertion below always has something to read.
                exerciseValue = intent.getBooleanExtra("dl", false)
                restaurantValue = intent.getStringExtra("ysrl")
                drugValue = intent.getStringExtra("qo")
                foodClassValue = intent.getStringExtra("jclb")
                customValue = intent.getStringExtra("comment")
                // Only edit mode reads the record id, because only this mode can reach the update
                // call on save.
                patientBloodOfflineDateData1 = intent.getIntExtra("patientBloodOfflineDateData1", 0)
                ce_aOe_time.setText(timeValue)
                ce_aOe_sg.setText(sgValue)
                ce_aOe_restaurant.setText(restaurantValue)
                ce_aOe_foodClass.setText(foodClassValue)
                ce_aOe_drug.setText(drugValue)
                ce_aOe_insulin.setText(insulinValue)
                if (exerciseValue!!) {
                    switchView.setOpened(true)
                } else {
                    switchView.setOpened(false)
                }
                ce_aOe_custom.setText(customValue)
            }
            3 -> { // 只读的页面
                TitleBuilder(this).setTitleText("过往事件记录")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening({
                        finish()
                    })
                timeValue = intent.getStringExtra("dataDate")
                timeValue = timeValue!!.substring(0, 19)
                timeValue = timeValue!!.replace("-", ".").replace("T", " ")
                sgValue = intent.getStringExtra("bloodCbValue")
                insulinValue = intent.getStringExtra("yds")
                exerciseValue = intent.getBooleanExtra("dl", false)
                restaurantValue = intent.getStringExtra("ysrl")
                drugValue = intent.getStringExtra("qo")
                foodClassValue = intent.getStringExtra("jclb")
                customValue = intent.getStringExtra("comment")
                ce_aOe_time.setText(timeValue)
                ce_aOe_sg.setText(sgValue)
                ce_aOe_restaurant.setText(restaurantValue)
                ce_aOe_foodClass.setText(foodClassValue)
                ce_aOe_drug.setText(drugValue)
                ce_aOe_insulin.setText(insulinValue)
                if (exerciseValue!!) {
                    switchView.setOpened(true)
                } else {
                    switchView.setOpened(false)
                }
                ce_aOe_custom.setText(customValue)

                // View mode disables every input and the save button, so no save or validation can
                // start from this screen.
                ce_aOe_time.setEnabled(false)
                ce_aOe_sg.setEnabled(false)
                ce_aOe_restaurant.setEnabled(false)
                ce_aOe_foodClass.setEnabled(false)
                ce_aOe_drug.setEnabled(false)
                ce_aOe_insulin.setEnabled(false)
                switchView.setEnabled(false)
                bt_aOe_preservation.setEnabled(false)
                ce_aOe_custom.setEnabled(false)
            }
            else -> {
                TitleBuilder(this).setTitleText("添加事件记录")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening({
                        finish()
                    })
                // exerciseValue is left null here, so an untouched switch does not count as
                // entered data in isHavaInfo.
                switchView.setOpened(false)
            }
        }


        // 监听开关按钮点击事件
        switchView.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            // The listener moves the switch itself with toggleSwitch and records the new state,
            // which is what gets sent on save.
            override fun toggleToOn(view: SwitchView) {
                view.toggleSwitch(true)
                exerciseValue = true
            }

            override fun toggleToOff(view: SwitchView) {
                view.toggleSwitch(false)
                exerciseValue = false
            }
        })
    }

    /**
     * 根据日期 获取时间
     */
    fun getTime(date: Date): String {
        // A new formatter is built per call with the default locale, producing a pattern like
        // "yyyy-MM-dd HH:mm:ss".
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(date)
    }

    @OnClick(2131297133, 2131296340, 2131296456, 2131296339)
    fun onViewClicked(view: View) {
        // Clicks whose id matches none of the branches fall through and do nothing.
        when (view.id) {
            R.id.rl_back_button ->
                finish()
            R.id.ar_aOe_foodClass -> {
                // showPopupWindow must run first, because it creates the pop and ll_popup1 objects
                // that the next two lines use.
                showPopupWindow()
                val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_ins)
                ll_popup1!!.startAnimation(hyperspaceJumpAnimation)
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.bt_aOe_preservation -> {
                if (isHavaInfo()) {
                    // The token defaults to an empty string and the patient id to 0 when nothing
                    // is stored.
                    val accessToken = SharePreferUtil.getString("accessToken", "")
                    val patientId = SharePreferUtil.getInt("patientId", 0)
                    // Every save sends data type 1. uploadTime is the click moment, while
                    // timeValue is whatever text the time field holds.
                    val dataType = 1
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val lastDate = Date(System.currentTimeMillis())
                    val uploadTime = dateFormat.format(lastDate)
                    // Only operation 1 reaches the add presenter. Any other value, including the
                    // default 0, takes the update branch.
                    when (operation) {
                        1 -> { // 添加
                            showProgressDialog("添加中...")
                            // The presenter gets this activity as its view, so its results come
                            // back through the addPatientOfflineDateDataView callbacks above.
                            addPatientOfflineDateDataPresenter = AddPatientOfflineDateDataPresenterImpl(this)
                            // A blank blood sugar is sent as null. Any other text goes through
                            // toFloat; isHavaInfo has already refused text that is not numeric.
                            if (sgValue == "" || sgValue == null) {
                                addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(accessToken!!,
                                    patientId, uploadTime, timeValue!!, null, insulinValue,
                                    exerciseValue, restaurantValue, drugValue, foodClassValue,
                                    customValue, dataType)
                            } else {
                                addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(accessToken!!,
                                    patientId, uploadTime, timeValue!!, sgValue?.toFloat(), insulinValue,
                                    exerciseValue, restaurantValue, drugValue, foodClassValue,
                                    customValue, dataType)
                            }
                        }
                        else -> { // 编辑
                            showProgressDialog("修改中...")
                            updatePatientOfflineDateDataPresenter = UpdatePatientOfflineDateDataPresenterImpl(this)
                            // Same blank-to-null rule as the add path. The update call also passes
                            // patientBloodOfflineDateData1 so the server knows which record to
                            // change.
                            if (sgValue == "" || sgValue == null) {
                                updatePatientOfflineDateDataPresenter!!.updatePatientOfflineDateData(accessToken!!,
                                    patientBloodOfflineDateData1, patientId, uploadTime, timeValue!!, null,
                                    insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue,
                                    customValue, dataType)
                            } else {
                                updatePatientOfflineDateDataPresenter!!.updatePatientOfflineDateData(accessToken!!,
                                    patientBloodOfflineDateData1, patientId, uploadTime, timeValue!!, sgValue?.toFloat(),
                                    insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue,
                                    customValue, dataType)
                            }
                        }
                    }

                }
            }
        }
    }

    fun showPopupWindow() {
        // str holds the current wheel choice and is shared by the wheel listener and the confirm
        // button's closure.
        var str: String? = null
        pop = PopupWindow(this)
        val view = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = view.findViewById<LinearLayout>(R.id.ll_popup1)
        pop?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        pop?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Popup content is a fresh inflation of R.layout.pop each time. The full-width,
        // wrap-height window is shown at the bottom by the caller.
        pop?.setBackgroundDrawable(BitmapDrawable())//点击外部消失
        pop?.setFocusable(true)
        pop?.setOutsideTouchable(true)
        pop?.setContentView(view)

        val parent = view.findViewById<AutoRelativeLayout>(R.id.parent1)
        val ar_cancel = view.findViewById<AutoRelativeLayout>(R.id.ar_cancel)
        val tv_pop_title = view.findViewById<TextView>(R.id.tv_pop_title)
        val ar_sure = view.findViewById<AutoRelativeLayout>(R.id.ar_sure)
        val wheelview = view.findViewById<WheelView>(R.id.wheelview)
        //遮罩层
        parent.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        //确定按钮
        ar_sure.setOnClickListener {
            // Writes the chosen food class into its field. isHavaInfo reads it from there, so the
            // popup never sets foodClassValue directly.
            ce_aOe_foodClass.setText(str.toString())
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }

        //取消按钮
        ar_cancel.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        // 标题
        tv_pop_title.setText("选择餐别")
        // 禁用循环
        wheelview.setCyclic(false)
        // 设置数据源
        val list = ArrayList<String>()
        list.add("早餐")
        list.add("午餐")
        list.add("晚餐")
        list.add("其他")
        // Picking the first entry up front means confirming without scrolling writes list[0].
        // Scrolling to index 2 makes the listener set str to list[2] before confirm.
        str = list.get(0)
        wheelview.setAdapter(ArrayWheelAdapter(list))
        wheelview.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                str = list.get(index)
            }
        })

    }
    // 判断除时间外 其余（血糖，饮食，餐别，胰岛素，用药，其他事件，运动）是否有一项不为空，否则不能保存

    private fun isHavaInfo(): Boolean {
        // Besides validating, this captures every field into the value properties, and the save
        // branch sends exactly these captured values.
        sgValue = ce_aOe_sg.text.toString().trim()
        restaurantValue = ce_aOe_restaurant.text.toString().trim()
        drugValue = ce_aOe_drug.text.toString().trim()
        insulinValue = ce_aOe_insulin.text.toString().trim()
        customValue = ce_aOe_custom.text.toString().trim()
        foodClassValue = ce_aOe_foodClass.text.toString().trim()
        timeValue = ce_aOe_time.text.toString().trim()
        // Time is checked first, so an empty time field is reported even when other fields are
        // filled.
        if (timeValue == "") {
            ToastUtil.ShowToast("请选择时间")
            return false
        } else {
            // In edit mode exerciseValue is never null, so this all-empty check cannot fail there.
            // In add mode, turning the switch on and back off leaves it false, which also passes.
            if (sgValue == "" && restaurantValue == ""
                && drugValue == "" && insulinValue == ""
                && customValue == "" && foodClassValue == ""
                && exerciseValue == null
            ) {
                ToastUtil.ShowToast("除时间外，至少选择一项才可保存！")
                return false
            }
            // A blank blood sugar skips this check and is later sent as null. "5.6" passes, while
            // "abc" is refused with a toast.
            if (sgValue != "" && sgValue?.toFloatOrNull() == null) {
                ToastUtil.ShowToast("请输入正确的血糖值")
                return false
            }
        }
        return true
    }

}
