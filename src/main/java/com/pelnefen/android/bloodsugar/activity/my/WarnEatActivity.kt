/*
 * Lets the user view and edit three daily meal reminder times and save them through a presenter.
 * The screen first shows fixed defaults, then asks LoadPatientPresenterImpl for the patient
 * record, using the access token and patient id read from SharePreferUtil; the success callback
 * replaces each label for which the server supplies a time. Tapping a row opens an hour/minute
 * wheel picker that writes its choice straight into that row's label. The title's right button
 * sends the three label texts to UpdatePatientInfoPresenterImpl. The labels are the only store of
 * the chosen times, so what is on screen is what gets saved.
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
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_warn_eat.*

class WarnEatActivity : BaseActivity(), LoadPatientView, UpdatePatientInfoView {
    // The title handlers are set up and the load request starts before the pickers are built;
    // onViewClicked needs the pickers to exist, and it uses them with !!.
    override fun initView() {
        initTitle()
        initData()
        initOptionsPicker()
    }
    // Both come from SharePreferUtil in initData, and an absent patient id becomes 0. Both are
    // passed with !! to every presenter call.
    var accessToken: String? = null
    var patientId: Int? = null
    // Each presenter is created on first use and then reused, so repeated saves share one
    // instance.
    var loadPatientPresenter: LoadPatientPresenter? = null
    var updatePatientInfoPresenter: UpdatePatientInfoPresenter? = null

    // There is one picker per meal row. All three share the same hour and minute lists and differ
    // only in which label their listener writes.
    var morningOptions: OptionsPickerView<String>? = null
    var noonOptions: OptionsPickerView<String>? = null
    var nightOptions: OptionsPickerView<String>? = null

    // Filled in initOptionsPicker with two-digit strings: 24 hours, 00 to 23, and 60 minutes, 00
    // to 59. A wheel index therefore maps directly to its text.
    var hourValueOptionsList: MutableList<String>? = arrayListOf()
    var minuteValueOptionsList: MutableList<String>? = arrayListOf()
    // The layout is set and ButterKnife bound before initView, so the synthetic views and the
    // @OnClick handler are attached before anything touches them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warn_eat)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    private fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        // Default times shown until the server values arrive
        tv_morning.text = "07:30"
        tv_noon.text = "11:30"
        tv_night.text = "18:30"
        // This dialog is dismissed in loadPatientViewSuccess or loadPatientViewFailed.
        showProgressDialog("请稍候")
        if (loadPatientPresenter == null) {
            loadPatientPresenter = LoadPatientPresenterImpl(this)
        }
        loadPatientPresenter!!.getPatientByPatientId(accessToken!!, patientId!!)
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true,true,false,true)
        appTitle.setAppTitle("饮食时间")
        appTitle.setRightTitle("保存")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }

        // Saving sends whatever the labels show now: a default, a server value or a picker choice.
        // The reply arrives in updateDietRemindViewSuccess or updateDietRemindViewFailed, and both
        // close this dialog.
        appTitle.setOnRightButtonClickListener {
            showProgressDialog("处理中")
            if (updatePatientInfoPresenter == null) {
                updatePatientInfoPresenter = UpdatePatientInfoPresenterImpl(this)
            }
            updatePatientInfoPresenter!!.updatePatientDietRemind(
                accessToken!!, patientId!!,
                tv_morning.text.toString(),
                tv_noon.text.toString(),
                tv_night.text.toString()
            )
        }
    }


    // Only these three ids are bound, and each opens the picker for its own row.
    @OnClick(R.id.layout_morning, R.id.layout_noon, R.id.layout_night)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_morning -> {
                morningOptions!!.show()
            }
            R.id.layout_noon -> {
                noonOptions!!.show()
            }
            R.id.layout_night -> {
                nightOptions!!.show()
            }
        }
    }


    private fun initOptionsPicker(){

            //小时
        for (i in 0 until 24) {
            // Single digits get a leading zero so every entry has two characters; 7 becomes "07"
            // and 12 stays "12".
            if (i < 10) {
                hourValueOptionsList!!.add("0$i")
            } else {
                hourValueOptionsList!!.add("$i")
            }
        }
        //分钟
        for (i in 0 until 60) {
            if (i < 10) {
                minuteValueOptionsList!!.add("0$i")
            } else {
                minuteValueOptionsList!!.add("$i")
            }
        }

        // On confirm, the two wheel indices are looked up in the lists and joined with a colon, so
        // indices 7 and 30 give "07:30". setNPicker receives null for the third wheel, so options3
        // is not used.
        morningOptions = OptionsPickerBuilder(this@WarnEatActivity,
            OnOptionsSelectListener { options1, options2, options3, v -> tv_morning.text = hourValueOptionsList!![options1] + ":" + minuteValueOptionsList!![options2] }
        )
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .setItemVisibleCount(5)
            .build()
        morningOptions!!.setNPicker(hourValueOptionsList, minuteValueOptionsList, null)
        // Both wheels start at index 0, which is 00:00, whatever time the label shows.
        morningOptions!!.setSelectOptions(0,0)
        noonOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, options2, _, _ ->
                tv_noon.text = hourValueOptionsList!![options1] + ":" + minuteValueOptionsList!![options2]

            }
        )
            .setOptionsSelectChangeListener { _, _, _ -> }
            .setItemVisibleCount(5)
            .build()
        noonOptions!!.setNPicker(hourValueOptionsList, minuteValueOptionsList, null)
        noonOptions!!.setSelectOptions(0,0)
        nightOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, options2, _, _ ->
                tv_night.text = hourValueOptionsList!![options1] + ":" + minuteValueOptionsList!![options2]
            }
        )
            .setOptionsSelectChangeListener { _, _, _ -> }
            .setItemVisibleCount(5)
            .build()
        nightOptions!!.setNPicker(hourValueOptionsList, minuteValueOptionsList, null)
        nightOptions!!.setSelectOptions(0,0)
    }

    override fun loadPatientViewSuccess(result: LoadPatientEntity) {
        dismissProgressDialog()
        // A label is replaced only when the server gives a non-empty time for it. If the data
        // object, the reminder object or the field is missing or empty, the default from initData
        // stays.
        if (null != result.data && null != result.data.patientTimeRemindShowVo) {
            val patientTimeRemindShowVo = result.data.patientTimeRemindShowVo
            if (!TextUtils.isEmpty(patientTimeRemindShowVo.breakfastRemindTime)) {
                tv_morning.text = patientTimeRemindShowVo.breakfastRemindTime
            }
            if (!TextUtils.isEmpty(patientTimeRemindShowVo.lunchRemindTime)) {
                tv_noon.text = patientTimeRemindShowVo.lunchRemindTime
            }
            if (!TextUtils.isEmpty(patientTimeRemindShowVo.dinnerRemindTime)) {
                tv_night.text = patientTimeRemindShowVo.dinnerRemindTime
            }
        }
    }

    // On failure only the message is shown, and all three labels keep their defaults.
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
        dismissProgressDialog()
        // A code of 0 counts as success. The times are cached locally through
        // AppUtils.spCacheEatTime, with the generic success toast, only when the message is also
        // empty. Success with a message shows that message and caches nothing. A non-zero code
        // shows the server message, or a generic failure text when the message is empty.
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                AppUtils.spCacheEatTime(tv_morning.text.toString(),tv_noon.text.toString(),tv_night.text.toString())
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

    override fun updateDietRemindViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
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
