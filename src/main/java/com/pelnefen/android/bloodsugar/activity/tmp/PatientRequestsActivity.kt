/*
 * Lists relatives' requests for the stored patient, using one of two presenter queries chosen by
 * the "tag" extra. Each success callback builds an adapter that gets the same tag and a handle
 * listener; when the adapter calls handle, the listener reruns the same query with a new
 * presenter, so the list reloads. Both failure callbacks only show the message as a toast when it
 * is not null.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.os.Bundle
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.PatientLoadPatientRequestsAdapter
import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientLoadPatientRequestsPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientLoadPatientRequestsPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientLoadPatientRequestsView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_patient_requests.*

class PatientRequestsActivity : BaseActivity(),  PatientLoadPatientRequestsView {
    var patientLoadPatientRequestsPresenter: PatientLoadPatientRequestsPresenter? = null
    var plpAdapter: PatientLoadPatientRequestsAdapter? = null
    var patientId:Int?=null
    var accessToken:String?=null
    // 1 loads patientLoadPatientRequests, any other value PatientRequestLoadPatients
    var tag=1
    // Success path for any tag other than 1; its handle listener repeats
    // PatientRequestLoadPatients, not the other query.
    override fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity) {
        plpAdapter= PatientLoadPatientRequestsAdapter(result.data,this,object : PatientLoadPatientRequestsAdapter.OnHandleListener {
            override fun handle() {
                patientLoadPatientRequestsPresenter=PatientLoadPatientRequestsPresenterImpl(this@PatientRequestsActivity)
                patientLoadPatientRequestsPresenter!!.PatientRequestLoadPatients(accessToken!!,patientId!!)

            }
        },tag)
        lv_request.adapter=plpAdapter

    }

    override fun PatientRequestLoadPatientsFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }

    }

    //页面加载成功回调
    override fun patientLoadPatientRequestsViewSuccess(result: PatientLoadPatientRequestsEntity) {
        // Success path for tag 1; handle reruns patientLoadPatientRequests so the list shows the
        // state after the adapter's action.
        plpAdapter= PatientLoadPatientRequestsAdapter(result.data,this,object : PatientLoadPatientRequestsAdapter.OnHandleListener {
            override fun handle() {
                patientLoadPatientRequestsPresenter=PatientLoadPatientRequestsPresenterImpl(this@PatientRequestsActivity)
                patientLoadPatientRequestsPresenter!!.patientLoadPatientRequests(accessToken!!,patientId!!)

            }
        },tag)
        lv_request.adapter=plpAdapter
    }

    //页面加载失败
    override fun patientLoadPatientRequestsViewFailed(message: String?) {
        message?.let {
            ToastUtil.ShowToast(it)
        }
    }
    override fun initView() {
        accessToken= SharePreferUtil.getString("accessToken","")
        patientId=SharePreferUtil.getInt("patientId",0)
        // Defaults to 1 when the extra is absent; PatientManagerActivity sends 1 or 2.
        tag=intent.getIntExtra("tag",1)
        patientLoadPatientRequestsPresenter= PatientLoadPatientRequestsPresenterImpl(this)
        if(tag==1){
            patientLoadPatientRequestsPresenter!!.patientLoadPatientRequests(accessToken!!,patientId!!)

        }else{
            patientLoadPatientRequestsPresenter!!.PatientRequestLoadPatients(accessToken!!,patientId!!)
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patient_requests)
        TitleBuilder2(this).setTitleText("亲友列表")
            .setLeftIco(R.drawable.nav_back)
            .setLeftIcoListening { finish() }
        // Called after setContentView so lv_request exists, and it sets token, patient id and tag
        // before a callback's handle listener can use them.
        initView()
    }
}
