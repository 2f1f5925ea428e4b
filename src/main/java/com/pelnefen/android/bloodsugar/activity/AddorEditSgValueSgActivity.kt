/*
 * Screen for adding, editing or read-only viewing a past blood sugar reference record, chosen by
 * the integer "operation" extra: 2 edits, 3 views, and any other value shows the add layout. In
 * edit and view modes, initView copies the record's fields from intent extras into the form.
 * Otherwise the time field starts at the current moment. The save button runs isHavaInfo, which
 * reloads the fields from the form and validates them, then hands them to an add presenter
 * (operation 1) or an update presenter (any other value), and that presenter reports back through
 * the four View callbacks. Both success callbacks finish with result code 2, while failures
 * dismiss the progress dialog and leave the form open.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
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

import kotlinx.android.synthetic.main.activity_addor_edit_sg_value_sg.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 添加、编辑或查看过往血糖参比值页面.
 */
class AddorEditSgValueSgActivity : BaseActivity(), AddPatientOfflineDateDataView, UpdatePatientOfflineDateDataView {
    /**
     * Form values. isHavaInfo overwrites the text ones from the on-screen fields before each save,
     * so they match the form only from validation onward.
     */
    var sgValue: String? = null
    var timeValue: String? = null
    var insulinValue: String? = null
    var restaurantValue: String? = null
    /**
     * Stays null in add mode until the switch is touched; isHavaInfo counts any non-null value,
     * false included, as an entry.
     */
    var exerciseValue: Boolean? = null
    var drugValue: String? = null
    var customValue: String? = null
    var foodClassValue: String? = null
    /**
     * Rebuilt by showPopupWindow on every tap of the meal picker; ll_popup1 is the animated panel
     * inside that window.
     */
    var pop: PopupWindow? = null
    var ll_popup1: LinearLayout? = null
    /**
     * 1 adds, 2 edits, 3 views; it is read from the intent with a default of 0.
     */
    var operation: Int? = null
    /**
     * Server id of the record being edited, sent only on update; it stays 0 in add and view modes.
     */
    var patientBloodOfflineDateData1: Int = 0
    /**
     * Both presenters are created only when save is pressed, each with this activity as its view.
     */
    var addPatientOfflineDateDataPresenter: AddPatientOfflineDateDataPresenter? = null
    var updatePatientOfflineDateDataPresenter: UpdatePatientOfflineDateDataPresenter? = null

    /**
     * 修改过往血糖参比值成功.
     */
    override fun updatePatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {
        ToastUtil.ShowToast("操作成功！")
        dismissProgressDialog()
        // Result code 2 with no data, so the caller learns of the change only through the code.
        setResult(2)
        finish()
    }

    /**
     * 修改过往血糖参比值失败.
     */
    override fun updatePatientOfflineDateDataViewFailed(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * 添加过往血糖参比值成功.
     */
    override fun addPatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {
        ToastUtil.ShowToast("添加成功！")
        dismissProgressDialog()
        val intent = Intent()
        // The date the server returned for the new record and the validated sugar text go back to
        // the caller.
        intent.putExtra("newDataDate", result.dataDate)
        intent.putExtra("sgValue", sgValue)
        setResult(2, intent)
        finish()
    }

    /**
     * 添加过往血糖参比值失败.
     */
    override fun addPatientOfflineDateDataViewFailed(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addor_edit_sg_value_sg)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        val intent = intent
        // A missing extra gives 0, which shows the add title but takes the update path on save.
        operation = intent.getIntExtra("operation", 0)
        val date = Date()
        Log.e("gjj", "====" + getTime(date))
        // Set before the mode check so add mode shows the current time in getTime's yyyy-MM-dd
        // HH:mm:ss form; edit and view modes overwrite it below.
        ce_aOe_time.setText(getTime(date))
        if (operation == 2) {
            TitleBuilder(this)
                    .setTitleText("编辑血糖参比值")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening { finish() }

            timeValue = intent.getStringExtra("dataDate")
            // Keeps the first 19 characters, so a value shaped yyyy-MM-ddTHH:mm:ss... becomes
            // yyyy.MM.dd HH:mm:ss; a missing extra or a string shorter than 19 characters throws
            // here.
            timeValue = timeValue!!.substring(0, 19).replace("-", ".").replace("T", " ")
            sgValue = intent.getStringExtra("bloodCbValue")
            insulinValue = intent.getStringExtra("yds")
            exerciseValue = intent.getBooleanExtra("dl", false)
            restaurantValue = intent.getStringExtra("ysrl")
            drugValue = intent.getStringExtra("qo")
            foodClassValue = intent.getStringExtra("jclb")
            customValue = intent.getStringExtra("comment")
            patientBloodOfflineDateData1 = intent.getIntExtra("patientBloodOfflineDateData1", 0)


            ce_aOe_time.setText(timeValue)
            ce_aOe_sg.setText(sgValue)
            ce_aOe_restaurant.setText(restaurantValue)
            ce_aOe_foodClass.setText(foodClassValue)
            ce_aOe_drug.setText(drugValue)
            ce_aOe_insulin.setText(insulinValue)
            // exerciseValue was just set by getBooleanExtra, so this cast never meets null.
            if (exerciseValue as Boolean) {
                switchView.setOpened(true)
            } else {
                switchView.setOpened(false)
            }
            ce_aOe_custom.setText(customValue)
        } else if (operation == 3) {
            TitleBuilder(this)
                    .setTitleText("过往血糖参比值")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening { finish() }

            // Same loading as edit mode, except that the record id is not read, since nothing can
            // be saved from this mode.
            timeValue = intent.getStringExtra("dataDate")
            timeValue = timeValue!!.substring(0, 19).replace("-", ".").replace("T", " ")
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
            if (exerciseValue as Boolean) {
                switchView.setOpened(true)
            } else {
                switchView.setOpened(false)
            }
            ce_aOe_custom.setText(customValue)

            //设置不可点击
            ce_aOe_time.setEnabled(false)
            ce_aOe_sg.setEnabled(false)
            ce_aOe_restaurant.setEnabled(false)
            ce_aOe_foodClass.setEnabled(false)
            ce_aOe_drug.setEnabled(false)
            ce_aOe_insulin.setEnabled(false)
            switchView.setEnabled(false)
            // With save disabled, onViewClicked never reaches the update path in view mode.
            bt_aOe_preservation!!.setEnabled(false)
            ce_aOe_custom.setEnabled(false)
        } else {
            TitleBuilder(this)
                    .setTitleText("添加血糖参比值")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening { finish() }

            // exerciseValue is left null here, so the switch counts as an entry only after the
            // user toggles it.
            switchView.setOpened(false)
        }
        // Each handler both flips the view and records the choice in exerciseValue, which
        // isHavaInfo checks and the presenters send.
        switchView.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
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

    @OnClick(R.id.ar_aOe_foodClass, R.id.rl_back_button, R.id.bt_aOe_preservation, 2131296334)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.rl_back_button ->
                finish()
            R.id.ar_aOe_foodClass -> {
                // showPopupWindow must run first because it creates pop and ll_popup1, which the
                // next two lines dereference with !!.
                showPopupWindow()
                //显示window
                var animation: Animation = AnimationUtils.loadAnimation(this, R.anim.fade_ins)
                ll_popup1!!.startAnimation(animation)
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.bt_aOe_preservation -> {
                if (isHavaInfo()) {
                    // Token and patient id come from shared preferences; patientId falls back to 0
                    // when none is stored.
                    val token = SharePreferUtil.getString("accessToken", "")
                    val patientId = SharePreferUtil.getInt("patientId", 0)
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // 获取当前系统时间
                    val curDate = Date(System.currentTimeMillis())
                    // updateDate is the moment of saving, separate from timeValue, which is the
                    // time entered for the reading.
                    val updateDate = formatter.format(curDate)

                    // Only operation 1 adds; 2 and the default 0 both go to update.
                    if (operation != null && operation == 1) {
                        showProgressDialog("添加中...")
                        addPatientOfflineDateDataPresenter = AddPatientOfflineDateDataPresenterImpl(this)
                        // isHavaInfo has just replaced sgValue with trimmed text, so it is never
                        // null here, and it has refused a non-empty value that is not a number.
                        // An empty field sends null.
                        if (!sgValue.equals("") && sgValue!=null) {
                            addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(token!!, patientId, updateDate, timeValue!!, sgValue?.toFloat(), insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue, customValue, 0)
                        } else {
                            addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(token!!, patientId, updateDate, timeValue!!, null, insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue, customValue, 0)
                        }
                    } else {
                        showProgressDialog("修改中...")
                        updatePatientOfflineDateDataPresenter = UpdatePatientOfflineDateDataPresenterImpl(this)
                        // Same split as the add branch. The update also sends
                        // patientBloodOfflineDateData1 to name the record being changed.
                        if (!sgValue.equals("") && sgValue!=null) {
                            updatePatientOfflineDateDataPresenter!!.updatePatientOfflineDateData(token!!, patientBloodOfflineDateData1, patientId, updateDate, timeValue!!, sgValue?.toFloat(), insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue, customValue, 0)
                        } else {
                            updatePatientOfflineDateDataPresenter!!.updatePatientOfflineDateData(token!!, patientBloodOfflineDateData1, patientId, updateDate, timeValue!!, null, insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue, customValue, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * SimpleDateFormat here uses the device's default time zone and locale.
     */
    fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    fun showPopupWindow() {
        // 当前选中的餐别
        var str: String? = null
        // A new window and view are built on every call, so the wheel always reopens at its first
        // entry rather than the last choice.
        pop = PopupWindow(this)
        var view: View = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = view.findViewById<View>(R.id.ll_popup1) as LinearLayout?
        pop!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        pop!!.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        //设置可点击
        pop!!.setBackgroundDrawable(BitmapDrawable())
        //设置点击屏幕pop消失
        pop!!.setFocusable(true)
        // Focusable and outside-touchable together let a tap outside the panel close the window.
        pop!!.setOutsideTouchable(true)
        pop!!.setContentView(view)
        var parent = view.findViewById<View>(R.id.parent1) as AutoRelativeLayout
        var ar_cancel = view.findViewById<View>(R.id.ar_cancel) as AutoRelativeLayout
        var tv_complete = view.findViewById<View>(R.id.tv_pop_title) as TextView
        var ar_sure = view.findViewById<View>(R.id.ar_sure) as AutoRelativeLayout
        var wheelView = view.findViewById<View>(R.id.wheelview) as WheelView
        // Tapping the outer layout closes the window without changing the field, the same as
        // cancel.
        parent.setOnClickListener { v ->
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        //确定
        ar_sure.setOnClickListener {
            // str holds the last wheel selection, or the first entry if the wheel was never moved.
            ce_aOe_foodClass.setText(str.toString())
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        //取消
        ar_cancel.setOnClickListener { v ->
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        tv_complete.setText("选择餐别")
        // 不循环
        wheelView.setCyclic(false)
        // 添加文字
        var mOptionsItems = ArrayList<String>()
        mOptionsItems.add("早餐")
        mOptionsItems.add("午餐")
        mOptionsItems.add("晚餐")
        mOptionsItems.add("其他")

        // Seeds str so that confirming without scrolling picks the first entry, the one the wheel
        // shows when it opens.
        str = mOptionsItems.get(0)
        // 设置适配器
        wheelView.setAdapter(ArrayWheelAdapter(mOptionsItems))

        // 设置事件监听
        wheelView.setOnItemSelectedListener(OnItemSelectedListener { index -> str = mOptionsItems.get(index) })
    }

    private fun isHavaInfo(): Boolean {
        // Every text field is reloaded, trimmed, so the checks below and the save that follows use
        // exactly what is on screen.
        sgValue = ce_aOe_sg.text.toString().trim()
        restaurantValue = ce_aOe_restaurant.text.toString().trim()
        drugValue = ce_aOe_drug.text.toString().trim()
        insulinValue = ce_aOe_insulin.text.toString().trim()
        customValue = ce_aOe_custom.text.toString().trim()
        foodClassValue = ce_aOe_foodClass.text.toString().trim()
        timeValue = ce_aOe_time.text.toString().trim()

        // toString never yields null, so only an empty time field reaches the else branch.
        if (timeValue != null && !timeValue.equals("")) {
            // Refuses a save that has only a time, meaning all six text fields are empty and the
            // switch was never touched. In edit mode exerciseValue is never null, so this check
            // always passes there.
            if (sgValue.equals("") && restaurantValue.equals("") && drugValue.equals("")
                    && insulinValue.equals("") && customValue.equals("") && foodClassValue.equals("")
                    && exerciseValue == null) {
                ToastUtil.ShowToast("除时间外，至少选择一项才可保存！")
                return false
            }
            // A non-empty sugar value must parse as a float, so "5.6" passes while "5,6" or "abc"
            // is refused; an empty value passes and is later sent as null.
            if (sgValue != "" && sgValue!!.toFloatOrNull() == null) {
                ToastUtil.ShowToast("请输入正确的血糖值")
                return false
            }
            return true
        } else {
            ToastUtil.ShowToast("请选择时间")
            return false
        }
    }
}
