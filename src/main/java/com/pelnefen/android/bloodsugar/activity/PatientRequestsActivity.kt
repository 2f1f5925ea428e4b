/*
 * Lists one of two kinds of relationship requests, chosen by the "tag" intent extra. initView
 * reads the stored token and patient id, then calls one of the two presenter loads. Each load has
 * its own success callback, which builds an adapter from result.data and hands it a listener that
 * repeats that same load. As a result, when the adapter fires handle, the list refreshes with the
 * same kind of data it started with. Failures from either load show the server message as a toast.
 */
package com.pelnefen.android.bloodsugar.activity

import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.PatientLoadPatientRequestsAdapter
import com.pelnefen.android.bloodsugar.bean.PatientLoadPatientRequestsEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientLoadPatientRequestsPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientLoadPatientRequestsPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientLoadPatientRequestsView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil

/**
 * 申请加亲友
 * */
class PatientRequestsActivity :BaseActivity(),PatientLoadPatientRequestsView{
    var patientLoadPatientRequestsPresenter:PatientLoadPatientRequestsPresenter?=null
    var accessToken:String?=null
    var patientId:Int?=null
    var plpAdapter: PatientLoadPatientRequestsAdapter?=null
    // 1 loads via patientLoadPatientRequests, any other value via PatientRequestLoadPatients
    var tag:Int=1
    /**
     * Success callback for the load used when tag is not 1.
     */
    override fun PatientRequestLoadPatientsSuccess(result: PatientLoadPatientRequestsEntity) {
        // The adapter also receives tag, so one adapter class serves both kinds of list.
        plpAdapter= PatientLoadPatientRequestsAdapter(result.data,this, object : PatientLoadPatientRequestsAdapter.OnHandleListener {
            override fun handle() {
                // Each refresh creates a new presenter and stores it in the field, replacing the
                // one made in initView.
                patientLoadPatientRequestsPresenter = PatientLoadPatientRequestsPresenterImpl(this@PatientRequestsActivity)
                patientLoadPatientRequestsPresenter!!.PatientRequestLoadPatients(accessToken!!,patientId!!)
            }
        },tag)
        val lv_request = findViewById<ListView>(R.id.lv_request) as ListView
        lv_request.setAdapter(plpAdapter)
    }

    override fun PatientRequestLoadPatientsFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }
    }
    /**
     * Success callback for the tag 1 load. Its listener reloads through
     * patientLoadPatientRequests, so a refresh stays on the same kind.
     */
    override fun patientLoadPatientRequestsViewSuccess(result: PatientLoadPatientRequestsEntity) {
        plpAdapter=PatientLoadPatientRequestsAdapter(result.data,this, object : PatientLoadPatientRequestsAdapter.OnHandleListener {
            override fun handle() {
                patientLoadPatientRequestsPresenter = PatientLoadPatientRequestsPresenterImpl(this@PatientRequestsActivity)
                patientLoadPatientRequestsPresenter!!.patientLoadPatientRequests(accessToken!!,patientId!!)
            }
        },tag)
        val lv_request = findViewById<ListView>(R.id.lv_request) as ListView
        lv_request.setAdapter(plpAdapter)
    }

    override fun patientLoadPatientRequestsViewFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }
    }

    override fun initView() {
        accessToken=SharePreferUtil.getString("accessToken","")
        patientId=SharePreferUtil.getInt("patientId",0)
        // Without a "tag" extra, the value falls back to 1, so the screen shows the
        // patientLoadPatientRequests kind.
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
                .setLeftIcoListening(View.OnClickListener {
                    finish()
                })
        // Runs after setContentView, so lv_request exists when either success callback looks it
        // up.
        initView()
    }
}
