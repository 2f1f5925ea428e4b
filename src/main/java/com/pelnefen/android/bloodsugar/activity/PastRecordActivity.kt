/*
 * Shows the patient's past offline blood-sugar records in a list and opens an editor for the
 * tapped record. onCreate sets the layout and title, then initView reads the stored accessToken
 * and patientId and the launching intent's operation and edit values, and asks the presenter to
 * load records for that edit value. The presenter answers through patientOfflineDataViewSuccess or
 * patientOfflineDataViewFailed. On success the records are copied into list, which the item-click
 * handler reads by position to fill the editor's extras. The editor is started with request code
 * 3, and only a result code of 2 reloads the records.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.PatientOfflineDataAdapter
import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientOfflineDataView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.activity.tmp.AddorEditSgValueSgActivity

class PastRecordActivity : BaseActivity(), PatientOfflineDataView {
    var patientOfflineDataPresenter: PatientOfflineDataPresenter?=null
    var accessToken:String?=null
    var patientId:Int?=null
    /**
     * Read from the launching intent and passed unchanged to the editor as its "operation" extra.
     */
    var operation:Int?=null
    /**
     * Drives two choices: it is sent with each load request, and it picks the editor, where 0
     * opens AddorEditSgValueSgActivity and any other value opens AddorEditSgValueActivity.
     */
    var edit:Int=0
    /**
     * Holds the most recently loaded records. The click handler indexes it by list position, which
     * lines up with the rows because both are filled from the same result.
     */
    var list: ArrayList<PatientOfflineDataEntity>? = ArrayList<PatientOfflineDataEntity>()

    override fun patientOfflineDataViewSuccess(result: ArrayList<PatientOfflineDataEntity>) {
        // Clearing first makes a reload after an edit replace the old rows rather than add to
        // them.
        list?.clear()
        list!!.addAll(result)
        patientOfflineDataAdapter= PatientOfflineDataAdapter(result,this)
        val lv_pastRecord = findViewById<ListView>(R.id.lv_pastRecord) as ListView
        lv_pastRecord.setAdapter(patientOfflineDataAdapter)
    }
    override fun patientOfflineDataViewFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }
    }

    override fun initView() {
        accessToken=SharePreferUtil.getString("accessToken","")
        patientId=SharePreferUtil.getInt("patientId",0)
        operation = intent.getIntExtra("operation",0)
        edit= intent.getIntExtra("edit",0)
        patientOfflineDataPresenter=PatientOfflineDataPresenterImpl(this)
        patientOfflineDataPresenter!!.patientOfflineData(accessToken!!,patientId!!,edit)
    }
    var patientOfflineDataAdapter:PatientOfflineDataAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_past_record)
        TitleBuilder(this).setTitleText("过往记录").setLeftIco(R.mipmap.icon_back).setLeftIcoListening(View.OnClickListener {finish()})
        // Runs after setContentView, so lv_pastRecord already exists when the success callback
        // looks it up.
        initView()
        val lv_pastRecord = findViewById<ListView>(R.id.lv_pastRecord) as ListView
        lv_pastRecord.setOnItemClickListener(AdapterView.OnItemClickListener() { parent, view, position, id ->
            var intent= Intent(this, AddorEditSgValueActivity::class.java)
            // For example, edit 0 switches the target to AddorEditSgValueSgActivity, while edit 1
            // keeps AddorEditSgValueActivity.
            if(edit==0){
                intent= Intent(this, AddorEditSgValueSgActivity::class.java)
            }
            intent.putExtra("patientBloodOfflineDateData1",list!![position].patientBloodOfflineDateData1)
            intent.putExtra("dataDate",list!![position].dataDate)
            // bloodCbValue is sent as text through toString rather than as its own type.
            intent.putExtra("bloodCbValue",list!![position].bloodCbValue.toString())
            intent.putExtra("yds",list!![position].yds)
            intent.putExtra("dl",list!![position].dl)
            intent.putExtra("ysrl",list!![position].ysrl)
            intent.putExtra("qo",list!![position].qo)
            intent.putExtra("jclb",list!![position].jclb)
            intent.putExtra("comment",list!![position].comment)
            intent.putExtra("operation", operation)
            startActivityForResult(intent, 3)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other pair of codes leaves the shown list unchanged.
        if(requestCode==3 && resultCode==2){
            patientOfflineDataPresenter=PatientOfflineDataPresenterImpl(this)
            patientOfflineDataPresenter!!.patientOfflineData(accessToken!!,patientId!!,edit)
        }
    }
}
