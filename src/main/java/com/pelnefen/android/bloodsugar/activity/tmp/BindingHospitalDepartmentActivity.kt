/*
 * Shows a list of hospitals fetched through HospitalPresenterImpl and, when one is tapped, opens
 * DepartmentActivity with that hospital's name and id. onCreate resets the shared ScreenManager
 * stack and registers this screen, then initView starts the request. The presenter calls back
 * hospitalViewSuccess or hospitalViewFailed. The success callback sets the list field and the
 * adapter together from the same result, and the click handler reads that list by row position.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.HospitalsAdapter
import com.pelnefen.android.bloodsugar.bean.Hospitals
import com.pelnefen.android.bloodsugar.mvp.presenter.HospitalPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.HospitalPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.HospitalView
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_binding_hospital_department.*
import java.util.Stack

class BindingHospitalDepartmentActivity : BaseActivity(),HospitalView {

    var hospitalPresenter:HospitalPresenter?=null
    var list:ArrayList<Hospitals>?=null
    var hospitalsAdapter:HospitalsAdapter?=null
    override fun hospitalViewSuccess(result: ArrayList<Hospitals>) {
        list = result
        hospitalsAdapter = HospitalsAdapter(result, this)
        lv_bindHospital.adapter = hospitalsAdapter
    }

    override fun hospitalViewFailed(message: String?) {
        // A null failure message shows no toast.
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun initView() {
        hospitalPresenter = HospitalPresenterImpl(this)
        hospitalPresenter?.hospital()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_binding_hospital_department)
        // Replaces the shared activity stack with a new empty one before registering, so the stack
        // that DepartmentActivity later adds itself to begins with this screen.
        ScreenManager.activityStack = Stack()
        val screenManager: ScreenManager = ScreenManager.getScreenManager()
        screenManager.addActivity(this)

        TitleBuilder2(this).setTitleText("绑定医院科室").setLeftIco(R.drawable.nav_back).setLeftIcoListening { finish() }
        initView()
        lv_bindHospital.setOnItemClickListener { parent, view, position, id ->
            val intent= Intent(this,DepartmentActivity::class.java)
            // Rows exist only after hospitalViewSuccess, which sets list from the same result as
            // the adapter, so list is non-null whenever a row can be tapped.
            intent.putExtra("hospitalName",list!![position].hospitalName)
            intent.putExtra("hospitalId",list!![position].hospitalId)
            startActivity(intent)
        }
    }
}
