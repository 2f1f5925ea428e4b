/*
 * Lets the user pick a department of the hospital named in the launching Intent and bind the
 * stored patient to it. onCreate registers the screen with ScreenManager and builds the title bar,
 * then initView reads the hospital extras and asks DepartmentPresenterImpl for departments.
 * departmentViewSuccess stores both the list and an adapter over it, and the bind button later
 * reads both to find the chosen department's id. The bind click sends the token, department id,
 * hospital id and patient id through PatientRequestPresenterImpl, and failures from either
 * presenter only show a toast.
 */
package com.pelnefen.android.bloodsugar.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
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

import java.util.ArrayList

class DepartmentActivity : BaseActivity(), DepartmentView, PatientRequestView {
    var hospitalName:String?=null
    /**
     * Set in initView from getIntExtra with default 0, so it is non-null once initView has run and
     * holds 0 when the launcher passed no hospitalId.
     */
    var hospitalId:Int?=null
    /**
     * The same list is given to the adapter, and the bind click indexes it with the adapter's
     * selected position, so both must come from the same result.
     */
    var list:ArrayList<DepartmentEntity>?=null
    var departmentId:Int?=null
    /**
     * Code 0 means the bind succeeded: after the toast, ScreenManager finishes every activity
     * registered with it, including this one, since onCreate added it. Any other code shows the
     * server message and keeps the screen open.
     */
    override fun PatientRequestSuccess(result: PatientEntity) {
        when(result.code){
            0->{
                ToastUtil.ShowToast("绑定成功！")
                val screenManager = ScreenManager.getScreenManager()
                screenManager.finishAllActivity()
            }
            else->{
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    override fun PatientRequestFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * Builds a new adapter on each successful load. Until the first success, departmentAdapter
     * stays null, which the bind click treats as no selection.
     */
    override fun departmentViewSuccess(result: ArrayList<DepartmentEntity>) {
        list=result
        departmentAdapter=DepartmentAdapter(result,this)
        val lv_department = findViewById<ListView>(R.id.lv_department)
        lv_department.adapter=departmentAdapter
    }

    override fun departmentViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    var departmentAdapter: DepartmentAdapter?=null
    var departmentPresenter: DepartmentPresenter?=null
    var patientPresenter: PatientRequestPresenter?=null

    override fun initView() {
        val intent = intent
        hospitalName = intent.getStringExtra("hospitalName")
        hospitalId = intent.getIntExtra("hospitalId",0)
        val tv_department_hospitalName = findViewById<TextView>(R.id.tv_department_hospitalName)
        tv_department_hospitalName.text=hospitalName
        departmentPresenter= DepartmentPresenterImpl(this)
        departmentPresenter?.department()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department)
        ButterKnife.bind(this)
        val screenManager = ScreenManager.getScreenManager()
        screenManager.addActivity(this)
        TitleBuilder(this).setTitleText("绑定医院科室")
                .setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListening(View.OnClickListener { finish() })
        // initView needs setContentView to have run first, because it looks up the hospital-name
        // TextView and starts the department request.
        initView()
        val bt_department_bind = findViewById<Button>(R.id.bt_department_bind)
        bt_department_bind.setOnClickListener(View.OnClickListener {
            // Both values are read from preferences on each click, so whatever was stored last is
            // sent; patientId falls back to 0 when none is stored.
            val patientId = SharePreferUtil.getInt("patientId", 0)
            val accessToken = SharePreferUtil.getString("accessToken", "")
            // Stops with a prompt before list is indexed if departments have not loaded (null
            // adapter) or nothing is selected (-1).
            if (departmentAdapter == null || departmentAdapter!!.getBeSelectedData()==-1) {
                ToastUtil.ShowToast("请选择科室")
                return@OnClickListener
            }
            departmentId = list!![departmentAdapter!!.getBeSelectedData()].departmentId
            // Builds a new presenter on every click. Its outcome arrives in PatientRequestSuccess
            // or PatientRequestFailed.
            patientPresenter= PatientRequestPresenterImpl(this)
            patientPresenter!!.patientRequest(accessToken!!,departmentId!!,hospitalId!!,patientId)
        })
}
}
