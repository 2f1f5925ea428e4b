/*
 * Shows and edits a patient's reference blood-glucose entry reminder, made of an on/off switch, a
 * time of day and a repeat rate. On creation the screen fills in defaults, then asks a
 * patient-loading presenter for the stored settings; its success callback overwrites the defaults
 * with whatever fields the server returned. Two option pickers, built from generated hour and
 * minute lists and from the rate map's labels, write the chosen values straight into the time and
 * rate text views, which are the only place the chosen values are kept. Saving reads the switch
 * and both text views back, maps the rate label to its code and hands everything to an update
 * presenter, whose callbacks dismiss the progress dialog and toast the outcome.
 */
package com.pelnefen.android.bloodsugar.activity.my

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Switch
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.LoadPatientEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientInfoPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientInfoPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.LoadPatientView
import com.pelnefen.android.bloodsugar.mvp.view.UpdatePatientInfoView
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.AppTitle

class WarnBgInputActivity : BaseActivity(), LoadPatientView, UpdatePatientInfoView {
    var loadPatientPresenter: LoadPatientPresenter? = null
    var updatePatientInfoPresenter: UpdatePatientInfoPresenter? = null

    /**
     * Filled once in initOptionsPicker with two-digit strings; the time picker's selected indexes
     * index straight into these lists, so index 7 gives "07".
     */
    var hourValueOptionsList: MutableList<String> = mutableListOf()
    var minuteValueOptionsList: MutableList<String> = mutableListOf()
    var frequencyValueOptionsList: MutableList<String> = mutableListOf()

    var timeOptions: OptionsPickerView<String>? = null
    var frequencyOptions: OptionsPickerView<String>? = null

    /**
     * Read from SharePreferUtil in initData with fallbacks of an empty string and 0, then passed
     * with !! to every presenter call.
     */
    var accessToken: String? = null
    var patientId: Int? = null

    /**
     * Codes compared against the server's on/off field when loading and sent back on save.
     */
    val ON: String = "1"
    val OFF: String = "2"

    // Reminder rate code -> label shown in the picker
    val frequencyMap = mapOf(
            "1" to "每天",
            "2" to "每两天",
            "3" to "每三天"
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warn_bg_input)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    /**
     * Title listeners are set first, then initData shows defaults and starts the load request,
     * then the pickers are built.
     */
    override fun initView() {
        initTitle()
        initData()
        initOptionsPicker()
    }

    private fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        // These defaults stay on screen for any field the load result leaves out.
        findViewById<Switch>(R.id.sw_off).isChecked = true
        findViewById<TextView>(R.id.tv_bg_input).text = "06:30"
        findViewById<TextView>(R.id.tv_frequency).text = frequencyMap["1"]
        // Dismissed in both loadPatientViewSuccess and loadPatientViewFailed.
        showProgressDialog("请稍候")
        // Created lazily on first use and kept for reuse.
        if (loadPatientPresenter == null) {
            loadPatientPresenter = LoadPatientPresenterImpl(this)
        }
        loadPatientPresenter!!.getPatientByPatientId(accessToken!!, patientId!!)
    }

    private fun initTitle() {
        findViewById<AppTitle>(R.id.appTitle).initViewsVisible(true, true, false, true)
        findViewById<AppTitle>(R.id.appTitle).setAppTitle("参比录入提醒")
        findViewById<AppTitle>(R.id.appTitle).setRightTitle("保存")
        findViewById<AppTitle>(R.id.appTitle).setOnLeftButtonClickListener{
            finish()
        }
        findViewById<AppTitle>(R.id.appTitle).setOnRightButtonClickListener{
            showProgressDialog("处理中")
            // A checked switch is sent as "1", an unchecked one as "2".
            val open: String = if (findViewById<Switch>(R.id.sw_off).isChecked) ON else OFF
            val time: String = findViewById<TextView>(R.id.tv_bg_input).text.toString()
            // Reverse lookup from the displayed label to its rate code, so the label for "2"
            // yields rate "2"; if no label matches the text, rate is sent as an empty string.
            var rate: String = ""
            for (entry in frequencyMap) {
                if (entry.value == findViewById<TextView>(R.id.tv_frequency).text.toString()) {
                    rate = entry.key
                }
            }
            if (updatePatientInfoPresenter == null) {
                updatePatientInfoPresenter = UpdatePatientInfoPresenterImpl(this)
            }
            updatePatientInfoPresenter!!.updatePatientBloodCbRemind(accessToken!!, patientId!!, open, time, rate)
        }
    }

    private fun initOptionsPicker() {
        // Zero-pads to two digits: 9 becomes "09" and 10 stays "10", giving 24 hour entries and 60
        // minute entries.
        for (i in 0 until 24) {
            if (i < 10) {
                hourValueOptionsList.add("0$i")
            } else {
                hourValueOptionsList.add("$i")
            }
        }
        for (j in 0 until 60) {
            if (j < 10) {
                minuteValueOptionsList.add("0$j")
            } else {
                minuteValueOptionsList.add("$j")
            }
        }
        // Joins the selected hour and minute as "HH:mm", so indexes 6 and 30 give "06:30", the
        // same format as the default text.
        timeOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            val tx = findViewById<TextView>(R.id.tv_bg_input)
            tx.text = hourValueOptionsList[options1] + ":" + minuteValueOptionsList[option2]
        })
                .setOptionsSelectChangeListener { options1, option2, options3 -> }
                .setItemVisibleCount(5)
                .build()
        // Two wheels only, with the third list null; the wheels start at 00:00 whatever time the
        // text view shows.
        timeOptions!!.setNPicker(hourValueOptionsList, minuteValueOptionsList, null)
        timeOptions!!.setSelectOptions(0, 0)

        // mapOf keeps insertion order, so picker index 0 is the label for rate "1", index 1 the
        // label for "2", and so on.
        for (entry in frequencyMap) {
            frequencyValueOptionsList.add(entry.value)
        }
        frequencyOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            val tx = findViewById<TextView>(R.id.tv_frequency)
            tx.text = frequencyValueOptionsList[options1]
        })
                .setOptionsSelectChangeListener { options1, option2, options3 -> }
                .setItemVisibleCount(5)
                .build()
        frequencyOptions!!.setNPicker(frequencyValueOptionsList, null, null)
        frequencyOptions!!.setSelectOptions(0, 0)
    }

    /**
     * ButterKnife.bind in onCreate routes taps on the two rows here; both pickers already exist by
     * then because initView builds them during onCreate.
     */
    @OnClick(R.id.layout_frequency, R.id.layout_bg_input)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_bg_input -> timeOptions!!.show()
            R.id.layout_frequency -> frequencyOptions!!.show()
        }
    }

    override fun loadPatientViewSuccess(result: LoadPatientEntity) {
        dismissProgressDialog()
        // Only a present remind object changes the screen. An on/off value other than ON or OFF
        // leaves the switch as it was, an empty time keeps the current text, and a rate code with
        // no map entry leaves the current label.
        if (result.data != null && result.data.patientTimeRemindShowVo != null) {
            val timeRemindShowVo = result.data.patientTimeRemindShowVo
            if (timeRemindShowVo.bloodCbRemindOnOff == ON) {
                findViewById<Switch>(R.id.sw_off).isChecked = true
            } else if (timeRemindShowVo.bloodCbRemindOnOff == OFF) {
                findViewById<Switch>(R.id.sw_off).isChecked = false
            }
            if (!TextUtils.isEmpty(timeRemindShowVo.bloodCbRemindTime)) {
                findViewById<TextView>(R.id.tv_bg_input).text = timeRemindShowVo.bloodCbRemindTime
            }
            for (entry in frequencyMap) {
                if (entry.key == timeRemindShowVo.bloodCbRemindRate)
                    findViewById<TextView>(R.id.tv_frequency).text = entry.value
            }
        }
    }

    /**
     * Clears the progress dialog and shows the failure message; the defaults set in initData stay
     * in place.
     */
    override fun loadPatientViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    override fun updateBloodSugarWarnViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateBloodSugarWarnViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Ends the save started by the title's right button.
     */
    override fun updateBloodCbRemindViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // Code 0 counts as success; in both branches the server's message is preferred and the
        // fixed text is shown only when that message is empty.
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作成功")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作失败!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    /**
     * Clears the save dialog and toasts the given message; the screen keeps the values the user
     * chose, so saving can be tried again.
     */
    override fun updateBloodCbRemindViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    override fun updateAvatarViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateAvatarViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    override fun updateDietRemindViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateDietRemindViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    override fun updateEmergencyContactViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateEmergencyContactViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    override fun updateLifetimeRemindViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateLifetimeRemindViewFailed(message: String?) {
        TODO("Not yet implemented")
    }
}
