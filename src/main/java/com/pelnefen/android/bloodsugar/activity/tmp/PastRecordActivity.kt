/*
 * Shows the stored patient's past offline blood-sugar records in a list and opens an add-or-edit
 * screen for the tapped record. initView reads the access token and patient id from shared
 * preferences and the "operation" and "edit" extras, then asks the presenter for the records. The
 * success callback refills list and binds a new adapter to the same rows, so a tapped position
 * indexes the row on screen. When the edit screen returns result code 2 for request code 3, the
 * same query runs again and the list is rebuilt.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.PatientOfflineDataAdapter
import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientOfflineDataView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_past_record.*
import java.io.Serializable

class PastRecordActivity : BaseActivity(), PatientOfflineDataView {
    var operation: Int? = null
    /**
     * Starts as an empty list, not null, so the first success callback can fill it; item clicks
     * read their record from here by position.
     */
    var list: ArrayList<PatientOfflineDataEntity>? = arrayListOf<PatientOfflineDataEntity>()
    var patientOfflineDataPresenter: PatientOfflineDataPresenter? = null
    var patientOfflineDataAdapter: PatientOfflineDataAdapter? = null
    var accessToken: String? = null
    var patientId: Int? = null
    /**
     * Goes to the presenter and also picks the click target: 0 opens AddorEditSgValueSgActivity,
     * any other value opens AddorEditSgValueActivity.
     */
    var edit:Int=0
    override fun patientOfflineDataViewSuccess(result: ArrayList<PatientOfflineDataEntity>) {
        // Clearing before adding keeps list equal to the latest result instead of adding each
        // reload's rows to the old ones.
        if (list != null) {
            list?.clear()
        }
        list!!.addAll(result)
        // The adapter gets the same rows that were just copied into list, so position in the list
        // view and index into list match.
        patientOfflineDataAdapter = PatientOfflineDataAdapter(result, this)
        lv_pastRecord.adapter = patientOfflineDataAdapter
    }

    override fun patientOfflineDataViewFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }
    }

    override fun initView() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        operation = intent.getIntExtra("operation", 0)
        edit=intent.getIntExtra("edit", 0)
        patientOfflineDataPresenter = PatientOfflineDataPresenterImpl(this)
        patientOfflineDataPresenter!!.patientOfflineData(accessToken!!, patientId!!,edit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_past_record)
        TitleBuilder(this@PastRecordActivity).setTitleText("过往记录")
                .setLeftIco(R.mipmap.icon_back).setLeftIcoListening { finish() }
        initView()
        // Every extra is read from the row at the tapped position, so this relies on list holding
        // the rows the adapter shows.
        lv_pastRecord.setOnItemClickListener { parent, view, position, id ->
            var intent = Intent(this@PastRecordActivity, AddorEditSgValueActivity::class.java)
            if(edit==0){
                intent = Intent(this@PastRecordActivity, AddorEditSgValueSgActivity::class.java)
            }

            intent.putExtra("patientBloodOfflineDateData1", list!![position].patientBloodOfflineDateData1)
            intent.putExtra("dataDate", list!![position].dataDate)
            intent.putExtra("bloodCbValue", "${list!![position].bloodCbValue}")
            intent.putExtra("yds", list!![position].yds)
            intent.putExtra("dl", list!![position].dl)
            intent.putExtra("ysrl", list!![position].ysrl)
            intent.putExtra("qo", list!![position].qo)
            intent.putExtra("jclb", list!![position].jclb)
            intent.putExtra("comment", list!![position].comment)
            // The cast selects the Serializable overload of putExtra, so a null operation can
            // still be passed as an extra.
            intent.putExtra("operation", operation as Serializable?)
            // Request code 3 is the value onActivityResult checks before reloading.
            startActivityForResult(intent, 3)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when both codes match; a new presenter is built for the request, with the
        // same token, patient id and edit flag as the first load.
        if (requestCode == 3 && resultCode == 2) {
            patientOfflineDataPresenter = PatientOfflineDataPresenterImpl(this)
            patientOfflineDataPresenter!!.patientOfflineData(accessToken!!, patientId!!,edit)
        }
    }
}
