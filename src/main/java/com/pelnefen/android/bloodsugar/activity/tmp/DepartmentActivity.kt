/*
 * Lists the departments for the hospital chosen in BindingHospitalDepartmentActivity and binds the
 * current patient to the selected one. initView reads the hospital name and id from the intent and
 * requests departments through DepartmentPresenterImpl, whose success callback stores the list and
 * builds the adapter. The bind button uses the adapter's selected index to pick a department, then
 * calls patientRequest with the token and patient id from shared preferences. A reply with code 0
 * calls finishAllActivity on ScreenManager, and any other code or a failure shows a message.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.DepartmentAdapter
import com.pelnefen.android.bloodsugar.bean.DepartmentEntity
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.DepartmentPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.DepartmentPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientRequestPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientRequestPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.DepartmentView
import com.pelnefen.android.bloodsugar.mvp.view.PatientRequestView
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_department.*

class DepartmentActivity : BaseActivity(), DepartmentView, PatientRequestView {
    var departmentPresenter: DepartmentPresenter? = null
    var patientPresenter: PatientRequestPresenter? = null
    var list: ArrayList<DepartmentEntity>? = null
    var hospitalId: Int? = null
    var departmentId: Int? = null
    var departmentAdapter: DepartmentAdapter? = null
    var hospitalName: String?=null
    override fun PatientRequestSuccess(result: PatientEntity) {
        // Code 0 means success. Other codes show result.message instead.
        if (result.code==0){
            ToastUtil.ShowToast("绑定成功！")
            // This screen and the hospital list both registered with ScreenManager before this
            // call.
            ScreenManager.getScreenManager().finishAllActivity()
        }else{
            ToastUtil.ShowToast(result.message)
        }
    }

    override fun PatientRequestFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun departmentViewSuccess(result: ArrayList<DepartmentEntity>) {
        list = result
        departmentAdapter = DepartmentAdapter(result, this)
        lv_department.adapter = departmentAdapter
    }

    override fun departmentViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun initView() {
        val intent = intent
        hospitalName = intent.getStringExtra("hospitalName")
        // A missing extra reads as 0, so hospitalId is never null by the time the bind button uses
        // it.
        hospitalId = intent.getIntExtra("hospitalId", 0)
        tv_department_hospitalName.text = hospitalName
        departmentPresenter = DepartmentPresenterImpl(this)
        departmentPresenter?.department()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department)
        ButterKnife.bind(this)
        // Unlike the hospital list, this screen does not reset the stack, so it joins the one that
        // screen started.
        ScreenManager.getScreenManager().addActivity(this)
        TitleBuilder(this).setTitleText("绑定医院科室").setLeftIco(R.mipmap.icon_back).setLeftIcoListening { finish() }
        initView()
        bt_department_bind.setOnClickListener {
            val patientId = SharePreferUtil.getInt("patientId", 0)
            val accessToken = SharePreferUtil.getString("accessToken", "")
            // Before departmentViewSuccess has run there is no adapter or list, which is treated
            // like -1: no department is selected.
            if (departmentAdapter == null || departmentAdapter!!.beSelectedData ==-1){
                ToastUtil.ShowToast("请选择科室")
            }else{
                // beSelectedData is used as an index into list. For example, a value of 2 sends
                // list[2].departmentId.
                departmentId = list!![departmentAdapter!!.beSelectedData].departmentId
                patientPresenter = PatientRequestPresenterImpl(this)
                patientPresenter!!.patientRequest(accessToken!!, departmentId!!, hospitalId!!, patientId)
            }

        }
    }
}
