/*
 * Lets the user view and save daily rise and sleep reminder times as "HH:mm" text. On creation it
 * reads the stored access token and patient id, shows the defaults 08:00 and 23:00, and asks the
 * load presenter for the patient. The success callback replaces the defaults with any non-empty
 * saved times. Two pickers, built from shared hour and minute lists, write the chosen time into
 * the text views. The title's right button sends both texts through the update presenter, whose
 * lifetime-remind callbacks close the progress dialog and show a toast.
 */
package com.pelnefen.android.bloodsugar.activity.my

import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import kotlinx.android.synthetic.main.activity_warn_rest.*

/**
 * 提醒休息
 */

class WarnRestActivity : BaseActivity(), LoadPatientView, UpdatePatientInfoView {

    // Read once in initData and reused by the save button, so the save sends the same token and id
    // that loaded the screen.
    var accessToken: String? = null
    var patientId: Int? = null
    // Both presenters are created on first use and kept for later calls.
    var loadPatientPresenter: LoadPatientPresenter? = null
    var updatePatientInfoPresenter: UpdatePatientInfoPresenter? = null

    // Both pickers share these lists: hour strings "00".."23" and minute strings "00".."59",
    // filled in initOptionsPicker. A picker index maps straight to a list position.
    var hourValueOptionsList: MutableList<String>? = ArrayList()
    var minuteValueOptionsList: MutableList<String>? = ArrayList()

    //起床时间
    var riseOptions: OptionsPickerView<String>? = null

    //就寝时间
    var sleepOptions: OptionsPickerView<String>? = null


    // ButterKnife is bound before initView, because the @OnClick handler below depends on that
    // binding.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warn_rest)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)

        initView()
    }

    override fun initView() {
        initTitle()
        initData()
        initOptionsPicker()
    }

    // Missing preferences fall back to an empty token and patient id 0, which are still passed to
    // the presenter. The defaults set here stay visible if the load fails or returns no saved
    // times. Either load callback dismisses the dialog shown here.
    private fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        tv_rise.text = "08:00"
        tv_sleep.text = "23:00"
        showProgressDialog("请稍候")
        if (loadPatientPresenter == null) {
            loadPatientPresenter = LoadPatientPresenterImpl(this)
        }
        loadPatientPresenter!!.getPatientByPatientId(accessToken!!, patientId!!)
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, true)
        appTitle.setAppTitle("作息时间设置")
        appTitle.setRightTitle("保存")
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
        // Saves whatever text the two views hold at that moment, whether it came from the
        // defaults, the loaded record or a picker. updateLifetimeRemindViewSuccess or
        // updateLifetimeRemindViewFailed dismisses this dialog.
        appTitle.setOnRightButtonClickListener {
            showProgressDialog("处理中")
            if (updatePatientInfoPresenter == null) {
                updatePatientInfoPresenter = UpdatePatientInfoPresenterImpl(this)
            }
            updatePatientInfoPresenter!!.updatePatientLifetimeRemind(
                accessToken!!,
                patientId!!,
                tv_rise.text.toString(),
                tv_sleep.text.toString()
            )
        }

    }

    // Opens the picker for the tapped row. Both pickers are built during onCreate, before any tap
    // can arrive.
    @OnClick(R.id.layout_rise, R.id.layout_sleep)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_rise -> riseOptions!!.show()
            R.id.layout_sleep -> sleepOptions!!.show()
        }
    }

    private fun initOptionsPicker() {
        // Single digits are zero-padded so every entry has two characters; 7 becomes "07" and 14
        // stays "14".
        for (i in 0..23) {
            if (i in 0..9) {
                hourValueOptionsList!!.add("0$i")
            } else {
                hourValueOptionsList!!.add("$i")
            }
        }

        for (i in 0..59) {
            if (i in 0..9) {
                minuteValueOptionsList!!.add("0$i")
            } else {
                minuteValueOptionsList!!.add("$i")
            }
        }


        // options1 indexes the hour list and options2 the minute list, so hour index 7 with minute
        // index 5 sets "07:05". The change listener does nothing.
        riseOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, options2, _, _ ->

                tv_rise.text = hourValueOptionsList!![options1] + ":" +
                        minuteValueOptionsList!![options2]
            })
            //添加二级选中回调(二级联动)
            .setOptionsSelectChangeListener { _, _, _ -> }
            .setItemVisibleCount(5) //显示个数
            .build<String>()
        // Sets two columns and no third. The selection 0,0 opens the wheel at 00:00, whatever time
        // the text view shows.
        riseOptions!!.setNPicker(
            hourValueOptionsList, minuteValueOptionsList,
            null
        )
        //初始选中项
        riseOptions!!.setSelectOptions(0, 0)


        // Built the same way as riseOptions, but the result goes to tv_sleep.
        sleepOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, options2, _, _ ->

                tv_sleep.text =
                    hourValueOptionsList!![options1] + ":" +
                            minuteValueOptionsList!![options2]
            })
            //添加二级选中回调(二级联动)
            .setOptionsSelectChangeListener { _, _, _ -> }
            .setItemVisibleCount(5) //显示个数
            .build<String>()
        sleepOptions!!.setNPicker(
            hourValueOptionsList, minuteValueOptionsList,
            null
        )
        //初始选中项
        sleepOptions!!.setSelectOptions(0, 0)
    }

    // Each time is applied only when it is non-empty, so a blank saved value keeps the default. A
    // missing data block or remind object leaves both defaults in place.
    override fun loadPatientViewSuccess(result: LoadPatientEntity) {
        dismissProgressDialog()
        if (result.data != null && result.data.patientTimeRemindShowVo != null) {
            val info = result.data.patientTimeRemindShowVo
            //起床
            if (!TextUtils.isEmpty(info.getupRemindTime)) {
                tv_rise.text = info.getupRemindTime
            }
            //就寝
            if (!TextUtils.isEmpty(info.sleepRemindTime)) {
                tv_sleep.text = info.sleepRemindTime
            }
        }
    }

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

    // Code 0 counts as success. In both branches the server message is shown when present;
    // otherwise a fixed success text or retry text is shown.
    override fun updateLifetimeRemindViewSuccess(result: CommNoDataEntity) {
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

    // Handled the same way as a failed load: close the dialog, then show the message as a toast.
    override fun updateLifetimeRemindViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

}
