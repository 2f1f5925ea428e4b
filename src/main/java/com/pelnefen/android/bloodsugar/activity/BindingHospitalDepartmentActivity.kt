/*
 * Lets the user pick a hospital to bind as the first step of a flow. initView builds the presenter
 * and requests the hospital list. The presenter answers with hospitalViewSuccess, which stores the
 * list and sets the adapter, or with hospitalViewFailed, which shows a toast. Tapping a row opens
 * DepartmentActivity with that hospital's name and id.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.HospitalsAdapter
import com.pelnefen.android.bloodsugar.bean.Hospitals
import com.pelnefen.android.bloodsugar.mvp.presenter.HospitalPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.HospitalPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.HospitalView
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.activity.tmp.DepartmentActivity
import kotlinx.android.synthetic.main.activity_binding_hospital_department.*
import java.util.ArrayList
import java.util.Stack

class BindingHospitalDepartmentActivity : BaseActivity(), HospitalView {
    var hospitalPresenter: HospitalPresenter? = null
    var hospitalsAdapter: HospitalsAdapter? = null
    var list:ArrayList<Hospitals>? = null
    override fun initView() {
        hospitalPresenter = HospitalPresenterImpl(this)
        hospitalPresenter?.hospital()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_binding_hospital_department)
        // start a fresh activity stack for this flow
        ScreenManager.activityStack = Stack()
        // This screen becomes the first entry in the newly created stack.
        ScreenManager.getScreenManager().addActivity(this)
        TitleBuilder2(this).setTitleText("绑定医院科室").setLeftIco(R.drawable.nav_back)
                .setLeftIcoListening(View.OnClickListener {
                    finish()
                })

        initView()

        // The click position indexes the same list the adapter was built from, so rows and entries
        // line up. The list is only filled once loading succeeds.
        lv_bindHospital.setOnItemClickListener { parent, view, position, id ->
            var intent  = Intent(this, DepartmentActivity::class.java)
            intent.putExtra("hospitalName",list!![position].hospitalName)
            intent.putExtra("hospitalId",list!![position].hospitalId)
            startActivity(intent)
        }
    }

    override fun hospitalViewSuccess(result: ArrayList<Hospitals>) {
        // The result is kept so the item click handler can read the tapped hospital's name and id.
        list = result
        hospitalsAdapter  = HospitalsAdapter(result,this)
        lv_bindHospital.adapter = hospitalsAdapter
    }

    override fun hospitalViewFailed(message: String?) {
       // A null message shows nothing, and the list simply stays empty.
       message?.let { ToastUtil.ShowToast(it) }
    }
}
