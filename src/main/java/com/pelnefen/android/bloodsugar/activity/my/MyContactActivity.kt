/*
 * Edits the patient's emergency contact: name, phone and a relationship chosen from a fixed set of
 * integer codes. On creation it reads the stored token and patient id and asks
 * LoadPatientPresenterImpl for the patient, and loadPatientViewSuccess fills the fields. The
 * title's save button validates the fields, turns the chosen label back into its code and sends
 * the update through UpdatePatientInfoPresenterImpl. updateEmergencyContactViewSuccess finishes
 * the screen when the server reports code 0. Each request opens a progress dialog that only its
 * matching callback dismisses.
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
import com.pelnefen.android.bloodsugar.view.AppTitle
import kotlinx.android.synthetic.main.activity_my_contact.*

class MyContactActivity : BaseActivity(), LoadPatientView, UpdatePatientInfoView {

    // Built once in initOptionsPicker and shown only from the relation row click.
    var relationOptions: OptionsPickerView<String>? = null
    // Filled from relationMap, so a picker index is also a relation key. For example, picking
    // index 2 writes relationMap[2] into tv_relation.
    var relationValueOptionsList: MutableList<String>? = ArrayList()
    // mapOf keeps insertion order, so keys 0 to 5 come out in order. These keys are the codes
    // exchanged as emergencyContactRelationship.
    val relationMap = mapOf(0 to "父母", 1 to "子女", 2 to "配偶", 3 to "家属", 4 to "友人", 5 to "同事")

    //患者ID
    var patientId: Int? = null

    //认证用户token
    var accessToken: String? = null

    // Created on first use and given this activity as the view that receives load callbacks.
    var loadPatientPresenter: LoadPatientPresenter? = null

    // Created the first time save is pressed, then reused for later saves.
    var updatePatientInfoPresenter: UpdatePatientInfoPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_contact)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        initTitle()
        initData()
        initOptionsPicker()
    }

    private fun initData() {
        // The token and patient id are stored in SharePreferUtil and read here once, then reused
        // by the save handler.
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        // loadPatientViewSuccess or loadPatientViewFailed dismisses this dialog.
        showProgressDialog("请稍候")
        if (null == loadPatientPresenter) {
            loadPatientPresenter = LoadPatientPresenterImpl(this)
        }
        loadPatientPresenter!!.getPatientByPatientId(accessToken!!, patientId!!)
    }

    private fun initTitle() {
        findViewById<AppTitle>(R.id.appTitle).initViewsVisible(true, true, false, true)
        findViewById<AppTitle>(R.id.appTitle).setAppTitle("紧急联系人")
        findViewById<AppTitle>(R.id.appTitle).setRightTitle("保存")
        findViewById<AppTitle>(R.id.appTitle).setOnLeftButtonClickListener {
            finish()
        }
        findViewById<AppTitle>(R.id.appTitle).setOnRightButtonClickListener {
            // Fields are checked in order: name, phone, relation. The first empty one shows a
            // toast and returns, and no request is sent.
            val name = et_name.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtil.ShowToast("紧急联系人姓名不能为空")
                return@setOnRightButtonClickListener
            }
            val phone = et_phone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.ShowToast("紧急联系人手机号不能为空")
                return@setOnRightButtonClickListener
            }
            val relation = tv_relation.text.toString()
            if (TextUtils.isEmpty(relation)) {
                ToastUtil.ShowToast("紧急联系人关系不能为空")
                return@setOnRightButtonClickListener
            }
            // Reverse lookup from label to code. A label equal to relationMap[4] gives relationKey
            // 4.
            var relationKey: Int? = null
            for ((key, value) in relationMap) {
                if (value == relation) {
                    relationKey = key
                }
            }
            // updateEmergencyContactViewSuccess or updateEmergencyContactViewFailed dismisses this
            // dialog.
            showProgressDialog("处理中")
            if (null == updatePatientInfoPresenter) {
                updatePatientInfoPresenter = UpdatePatientInfoPresenterImpl(this)
            }
            updatePatientInfoPresenter!!.updatePatientEmergencyContact(accessToken!!, patientId!!,
                    name, phone, relationKey!!)
        }
    }

    private fun initOptionsPicker() {
        // Appends labels in key order, keeping list index and key aligned.
        for ((_, value) in relationMap) {
            relationValueOptionsList!!.add(value)
        }
        relationOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, options2, options3, v ->
                    tv_relation.text = relationValueOptionsList!![options1]
                }).setOptionsSelectChangeListener {options1, options2, options3 ->

        }.setItemVisibleCount(5).build<String>()
        // Only the first column gets data, so the picker shows a single wheel.
        relationOptions!!.setNPicker(relationValueOptionsList, null, null)
        // The wheel starts on index 0 until the user picks another relation.
        relationOptions!!.setSelectOptions(0, 0)
    }

    @OnClick(R.id.layout_relation)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_relation -> {
                // The keyboard is hidden before the picker opens over the screen.
                hideKeyboard()
                relationOptions!!.show()
            }
        }
    }

    override fun loadPatientViewSuccess(result: LoadPatientEntity) {
        dismissProgressDialog()
        val patient = result.data
        // A null data field leaves the form empty.
        patient?.let {
            if (!TextUtils.isEmpty(it.emergencyContactName)) et_name.setText(it.emergencyContactName)
            if (!TextUtils.isEmpty(it.emergencyContactNumber)) et_phone.setText(it.emergencyContactNumber)
            // The relation label is filled only when both name and number are present. It is the
            // label whose key equals the stored code, and if no key matches, tv_relation stays
            // unchanged.
            if (!TextUtils.isEmpty(it.emergencyContactName) && !TextUtils.isEmpty(it.emergencyContactNumber)) {
                for ((key, value) in relationMap) {
                    if (key == it.emergencyContactRelationship) tv_relation.text = value
                }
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
        dismissProgressDialog()
        // Code 0 counts as success: a server message, or the default text when it is empty, is
        // shown and the screen closes. Any other code shows a toast and keeps the form open for
        // another try.
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) ToastUtil.ShowToast("操作成功")
            else ToastUtil.ShowToast(result.message)
            finish()
        } else {
            if (TextUtils.isEmpty(result.message)) ToastUtil.ShowToast("操作失败!请重试！")
            else ToastUtil.ShowToast(result.message)
        }

    }

    // A transport failure shows the message and leaves the form as it was.
    override fun updateEmergencyContactViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    override fun updateLifetimeRemindViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateLifetimeRemindViewFailed(message: String?) {
        TODO("Not yet implemented")
    }
}
