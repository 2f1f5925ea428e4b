/*
 * Shows and saves a patient's high and low blood sugar alarm settings: an on/off switch plus two
 * thresholds. On creation it fills in default values, then asks the load presenter for the patient
 * record. When the record arrives, the server's values replace the defaults. Two two-column
 * pickers let the user choose each threshold as a whole number plus a tenths digit. The title
 * bar's right button sends the switch state and both displayed values to the update presenter, and
 * the result comes back through the update callbacks as a toast.
 */
package com.pelnefen.android.bloodsugar.activity.my

import android.os.Bundle
import android.text.TextUtils
import android.view.View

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

import kotlinx.android.synthetic.main.activity_warn_glu.*

class WarnGluActivity : BaseActivity(), LoadPatientView, UpdatePatientInfoView {
    // Created on first use in initData and reused after that; its results arrive in
    // loadPatientViewSuccess or loadPatientViewFailed.
    var loadPatientPresenter: LoadPatientPresenter? = null
    // Read from shared preferences in initData; the save handler in initTitle unwraps it along
    // with accessToken when the button is pressed.
    var patientId: Int? = null
    var accessToken: String? = null
    // Built in initOptionsPicker; onViewClicked shows them, so it relies on initOptionsPicker
    // having run in initView.
    var highOptions: OptionsPickerView<String>? = null
    var lowOptions: OptionsPickerView<String>? = null
    // Whole-number column, filled in initOptionsPicker; both pickers use this list for their first
    // column.
    var highValueOptionsList: MutableList<String>? = mutableListOf<String>()
    // Tenths column; both pickers use this list for their second column.
    var lowValueOptionsList: MutableList<String>? = mutableListOf<String>()
    var updatePatientInfoPresenter: UpdatePatientInfoPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warn_glu)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        initTitle()
        initData()
        initOptionsPicker()
    }

    // Shows the defaults first, then starts the asynchronous load; the load result may later
    // overwrite these values.
    private fun initData() {
        // Falls back to an empty token and patient id 0 when nothing is stored.
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        sw_off.isChecked = true
        tv_high.text = "11.1"
        tv_low.text = "3.9"
        // Closed by whichever load callback runs.
        showProgressDialog("请稍候")
        if (loadPatientPresenter == null) {
            loadPatientPresenter = LoadPatientPresenterImpl(this)
        }
        loadPatientPresenter!!.getPatientByPatientId(accessToken!!, patientId!!)
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, true)
        appTitle.setAppTitle("高低血糖值提醒设置")
        appTitle.setRightTitle("保存")
        appTitle.setOnLeftButtonClickListener { finish() }
        // The thresholds are read from the displayed text at press time, so whatever the defaults,
        // the loaded record or a picker last wrote is what gets saved.
        appTitle.setOnRightButtonClickListener {
            showProgressDialog("处理中")
            if (updatePatientInfoPresenter == null) {
                updatePatientInfoPresenter = UpdatePatientInfoPresenterImpl(this)
            }
            // Both texts are parsed with toFloat, so the saved numbers match what is on screen.
            updatePatientInfoPresenter!!.updatePatientBloodSugarAlarm(accessToken!!, patientId!!,
                    sw_off.isChecked, tv_high.text.toString().toFloat(),
                    tv_low.text.toString().toFloat())
        }
    }


    private fun initOptionsPicker() {
        // Range 1 until 40 yields "1" through "39", which is 39 entries.
        for (i in 1 until 40) {
            highValueOptionsList!!.add(i.toString() + "")
        }
        // Yields the ten entries ".0" through ".9".
        for (i in 0 until 10) {
            lowValueOptionsList!!.add(".$i")
        }
        // The two selected indices are joined as text; options1=4 and options2=5 give "5" + ".5" =
        // "5.5".
        highOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, options2, options3, v ->
                    tv_high.text = highValueOptionsList!![options1] + lowValueOptionsList!![options2]
                }).setOptionsSelectChangeListener { _, _, _ ->
        }.setItemVisibleCount(5).build()
        // Passing null as the third list leaves only two columns.
        highOptions!!.setNPicker(highValueOptionsList, lowValueOptionsList, null)
        // Opens at "1" and ".0" whatever value is shown.
        highOptions!!.setSelectOptions(0, 0)
        // Uses the same lists as the high picker, so the low threshold also ranges from 1.0 to
        // 39.9.
        lowOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, options2, options3, v ->
                    tv_low.text = highValueOptionsList!![options1] + lowValueOptionsList!![options2]
                }).setOptionsSelectChangeListener { _, _, _ ->
        }.setItemVisibleCount(5).build()
        lowOptions!!.setNPicker(highValueOptionsList, lowValueOptionsList, null)
        lowOptions!!.setSelectOptions(0, 0)
    }

    // ButterKnife.bind in onCreate wires this to both row layouts.
    @OnClick(R.id.layout_high, R.id.layout_low)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_high -> {
                highOptions!!.show()
            }
            R.id.layout_low -> {
                lowOptions!!.show()
            }
        }
    }

    // Replaces the defaults only when data exists and the high value is above zero. For example, a
    // record with a high value of 0 leaves the switch on and the thresholds at 11.1 and 3.9.
    override fun loadPatientViewSuccess(result: LoadPatientEntity) {
        dismissProgressDialog()
        val data = result.data
        if (data != null && data.highBloodSugarAlarmValue > 0) {
            sw_off.isChecked = data.bloodSugarAlarmOnOff
            tv_high.text = data.highBloodSugarAlarmValue.toString()
            tv_low.text = data.hypoglycemicAlarmValue.toString()
        }
    }

    // Closes the dialog opened in initData before showing the message.
    override fun loadPatientViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    // Code 0 counts as success. Either branch shows the server message when there is one and
    // otherwise shows fixed text.
    override fun updateBloodSugarWarnViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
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

    // Failure reported by the presenter; closes the dialog opened by the save handler.
    override fun updateBloodSugarWarnViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    override fun updateBloodCbRemindViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateBloodCbRemindViewFailed(message: String?) {
        TODO("Not yet implemented")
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
