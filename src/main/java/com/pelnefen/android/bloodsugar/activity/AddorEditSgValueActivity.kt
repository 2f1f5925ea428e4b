/*
 * Shows a form for one blood sugar event record and either creates it, updates it, or shows it
 * read-only, depending on the integer "operation" extra. initView fills the fields from intent
 * extras in edit and view modes, or with the current time in add mode, and wires the exercise
 * switch. The save click runs isHavaInfo, which copies every field into the activity properties,
 * then passes those properties to a freshly built add or update presenter. The presenter reports
 * back through the four view callbacks, which close the progress dialog and, on success, finish
 * with result code 2. The meal class field is filled from a wheel picker in a bottom popup that
 * showPopupWindow builds anew on each click.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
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

import kotlinx.android.synthetic.main.activity_addor_edit_sg_value.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class AddorEditSgValueActivity : BaseActivity(), AddPatientOfflineDateDataView, UpdatePatientOfflineDateDataView {

    /**
     * Read from the "operation" extra with default 0: 2 loads an editable record, 3 loads a
     * read-only one, and any other value shows the add title. At save time only 1 takes the add
     * path; every other value, 0 included, calls update.
     */
    var operation: Int? = null
    /**
     * Form values mirrored as properties. Modes 2 and 3 set them from extras, and isHavaInfo
     * overwrites the text-based ones from the fields just before each save, so the presenters get
     * what is on screen.
     */
    var timeValue: String? = null
    var sgValue: String? = null
    var insulinValue: String? = null
    /**
     * Null means the exercise switch was never set. In add mode it stays null until the user
     * toggles the switch, while modes 2 and 3 always set it because getBooleanExtra defaults to
     * false. isHavaInfo counts any non-null value, even false, as entered data.
     */
    var exerciseValue: Boolean? = null
    var restaurantValue: String? = null
    var drugValue: String? = null
    var customValue: String? = null
    var foodClassValue: String? = null
    /**
     * Id of the record to update. Only mode 2 reads it from the intent, so any other mode sends 0
     * to the update presenter.
     */
    var patientBloodOfflineDateData1: Int = 0
    /**
     * Both stay null until showPopupWindow runs, which replaces them with a new popup on every
     * meal class click.
     */
    var ll_popup1: LinearLayout? = null
    var pop: PopupWindow? = null

    /**
     * Created anew on each save, with this activity as the view that receives the result
     * callbacks.
     */
    var addPatientOfflineDateDataPresenter: AddPatientOfflineDateDataPresenter? = null
    var updatePatientOfflineDateDataPresenter: UpdatePatientOfflineDateDataPresenter? = null
    /**
     * Closes the screen with result code 2 and no data, unlike the add callback, which also
     * returns the new record's date and the entered value.
     */
    override fun updatePatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {
        ToastUtil.ShowToast("操作成功！")
        dismissProgressDialog()
        setResult(2)
        finish()
    }

    /**
     * On failure the form stays open with its values so the user can retry; a null message only
     * closes the dialog, without a toast.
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
        // newDataDate comes from the server response, while sgValue is the trimmed text as typed,
        // so it may be an empty string.
        intent.putExtra("newDataDate", result.dataDate)
        intent.putExtra("sgValue",sgValue)
        setResult(2, intent)
        finish()
    }

    override fun addPatientOfflineDateDataViewFailed(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addor_edit_sg_value)
        ButterKnife.bind(this)
        initView()

    }

    /**
     * Modes 2 and 3 run the same filling steps, and mode 3 then disables every input and the save
     * button, so no save can start from it. The time field first gets the current time, which
     * modes 2 and 3 overwrite.
     */
    override fun initView() {
        val intent = getIntent()
        operation = intent.getIntExtra("operation", 0)
        var date = Date()
        Log.e("gjj", "====" + getTime(date))
        val timeText = findViewById<EditText>(R.id.ce_aOe_time)
        timeText.setText(getTime(date))

        if (operation == 2) {
            TitleBuilder(this).setTitleText("编辑事件记录")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening { finish() }
            timeValue = intent.getStringExtra("dataDate")
            // Needs a dataDate extra of at least 19 characters, or this throws. The first 19
            // characters, shaped yyyy-MM-ddTHH:mm:ss, become yyyy.MM.dd HH:mm:ss for display, and
            // this dotted text is what a later save sends back as the time.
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
            if (exerciseValue == true) {
                switchView.opened = true
            } else if (exerciseValue == false) {
                switchView.opened = false
            }
            ce_aOe_custom.setText(customValue)
        } else if (operation == 3) {
            TitleBuilder(this).setTitleText("过往事件记录")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening { finish() }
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
            if (exerciseValue == true) {
                switchView.opened = true
            } else if (exerciseValue == false) {
                switchView.opened = false
            }
            ce_aOe_custom.setText(customValue)
            ce_aOe_time.isEnabled = false
            ce_aOe_sg.isEnabled = false
            ce_aOe_restaurant.isEnabled = false
            ce_aOe_foodClass.isEnabled = false
            ce_aOe_drug.isEnabled = false
            ce_aOe_insulin.isEnabled = false
            switchView.isEnabled = false
            bt_aOe_preservation.isEnabled = false
            ce_aOe_custom.isEnabled = false
        } else {
            TitleBuilder(this).setTitleText("添加事件记录")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening { finish() }
            switchView.opened = false
        }
        // Each callback applies the new state to the switch with toggleSwitch and records it in
        // exerciseValue, so the property follows the visible switch.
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


    @OnClick(R.id.rl_back_button, R.id.ar_aOe_foodClass, R.id.bt_aOe_preservation, R.id.ll_popup1)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.rl_back_button -> {
                finish()
            }
            R.id.ar_aOe_foodClass -> {
                // showPopupWindow must run first because it assigns ll_popup1 and pop, which the
                // next two lines dereference with !!.
                showPopupWindow()
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.bt_aOe_preservation -> {
                // isHavaInfo must run before any presenter call, since it refreshes every value
                // property from the fields; a false result returns before the progress dialog
                // appears.
                if (!isHavaInfo()) return
                // Missing preferences fall back to an empty token and patient id 0, and updateDate
                // is the current device time in the same pattern as getTime.
                val accessToken = SharePreferUtil.getString("accessToken", "")
                val patientId = SharePreferUtil.getInt("patientId", 0)
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val curDate = Date(System.currentTimeMillis())
                val updateDate = formatter.format(curDate)
                // Only operation 1 creates a record; anything else, including the default 0,
                // updates the record identified by patientBloodOfflineDateData1.
                if (operation != null && operation == 1) {
                    showProgressDialog("添加中...")
                    addPatientOfflineDateDataPresenter = AddPatientOfflineDateDataPresenterImpl(this)

                    // Blank blood sugar text is sent as null. Non-numeric text is rejected earlier
                    // by isHavaInfo.
                    if (sgValue != null && sgValue != "") {

                        addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(accessToken!!, patientId, updateDate, timeValue!!, sgValue!!.toFloat(), insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue, customValue, 1)
                    } else {
                        addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(accessToken!!, patientId, updateDate, timeValue!!, null, insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue, customValue, 1)
                    }
                } else {
                    showProgressDialog("修改中...")
                    updatePatientOfflineDateDataPresenter = UpdatePatientOfflineDateDataPresenterImpl(this)
                    // Applies the same rule as the add branch, where blank blood sugar text is
                    // sent as null.
                    if (sgValue != null && sgValue != "") {
                        updatePatientOfflineDateDataPresenter!!.updatePatientOfflineDateData(accessToken!!, patientBloodOfflineDateData1, patientId, updateDate, timeValue!!, sgValue!!.toFloat(), insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue, customValue, 1)
                    } else {
                        updatePatientOfflineDateDataPresenter!!.updatePatientOfflineDateData(accessToken!!, patientBloodOfflineDateData1, patientId, updateDate, timeValue!!, null, insulinValue, exerciseValue, restaurantValue, drugValue, foodClassValue, customValue, 1)
                    }

                }
            }
            R.id.ll_popup1 -> {


            }
        }

    }

    /**
     * Builds a new SimpleDateFormat on each call, using the device's default locale and time zone.
     */
    fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }

    /*
    *  显示PopunWindow
    * */
    fun showPopupWindow() {
        var str: String? = null

        pop = PopupWindow(this@AddorEditSgValueActivity)

        val view = layoutInflater.inflate(R.layout.pop, null)

        ll_popup1 = view.findViewById<LinearLayout>(R.id.ll_popup1)
        pop!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        pop!!.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        pop!!.setBackgroundDrawable(BitmapDrawable())

        pop!!.setFocusable(true)

        pop!!.setOutsideTouchable(true)

        pop!!.setContentView(view)

        val parent = view.findViewById<AutoRelativeLayout>(R.id.parent1)
        val cancel = view.findViewById<AutoRelativeLayout>(R.id.ar_cancel)
        val pop_title = view.findViewById<TextView>(R.id.tv_pop_title)
        val sure = view.findViewById<AutoRelativeLayout>(R.id.ar_sure)
        val wheelview = view.findViewById<WheelView>(R.id.wheelview)

        // Tapping the popup's outer layout, cancel or sure dismisses it and stops the fade-in that
        // onViewClicked started on ll_popup1. Only sure writes the chosen meal class into the
        // field.
        parent.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }

        sure.setOnClickListener {
            findViewById<EditText>(R.id.ce_aOe_foodClass).setText(str.toString())
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        cancel.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }

        pop_title.text = "选择餐别"
        wheelview.setCyclic(false)
        val mOptionsItems = ArrayList<String>()
        mOptionsItems.add("早餐")
        mOptionsItems.add("午餐")
        mOptionsItems.add("晚餐")
        mOptionsItems.add("其他")
        // str starts at the first item, so confirming without scrolling the wheel picks 早餐.
        str = mOptionsItems[0]
        wheelview.setAdapter(ArrayWheelAdapter(mOptionsItems))
        // Keeps str in step with the wheel, so sure always writes the item currently shown.
        wheelview.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                str = mOptionsItems[index]
            }
        })
    }

    /*
 * 判断数据是否完整
 * */
    private fun isHavaInfo(): Boolean {
        // Every field is trimmed, so input made only of spaces counts as empty.
        sgValue = ce_aOe_sg.text.toString().trim()
        restaurantValue = ce_aOe_restaurant.text.toString().trim()
        drugValue = ce_aOe_drug.text.toString().trim()
        insulinValue = ce_aOe_insulin.text.toString().trim()
        customValue = ce_aOe_custom.text.toString().trim()
        foodClassValue = ce_aOe_foodClass.text.toString().trim()
        timeValue = ce_aOe_time.text.toString().trim()
        if (timeValue == null || timeValue == "") {
            ToastUtil.ShowToast("请选择时间")
            return false
        } else {
            // At least one field besides time must hold something. A switch that was toggled, on
            // or off, is enough, because only a null exerciseValue counts as nothing.
            if (sgValue == "" && restaurantValue == "" && drugValue == "" && insulinValue == "" && customValue == "" && foodClassValue == "" && exerciseValue == null) {
                ToastUtil.ShowToast("除时间外，至少选择一项才可保存！")
                return false
            }
        }
        // A non-empty value must parse as a float: "5.6" passes, while "5,6" or "abc" shows this
        // toast. An empty value passes here and is later sent as null.
        if (sgValue != "" && sgValue!!.toFloatOrNull() == null) {
            ToastUtil.ShowToast("请输入正确的血糖值")
            return false
        }
        return true
    }
}
