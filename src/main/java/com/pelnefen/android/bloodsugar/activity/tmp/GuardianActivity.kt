/*
 * Shows one patient's profile and the list of their wearing periods, and opens the monitoring view
 * for a tapped period. initView reads the patient fields from the launching intent and the access
 * token from shared preferences. It must run before the presenter request in onCreate, because
 * that request uses both values. The presenter reports back through wearingTimesViewSuccess or
 * wearingTimesViewFailed, and on success the records are kept in list and shown under a header
 * row. A tap on a row maps back into list and forwards that period and the patient fields to
 * LongTermMonitoringActivity, with which set to 3.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.WearingTimesAdapter
import com.pelnefen.android.bloodsugar.bean.Data
import com.pelnefen.android.bloodsugar.bean.SendMessageEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntity
import com.pelnefen.android.bloodsugar.bean.WearingTimesEntityNew
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingTimesPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingTimesPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.WearingTimesView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_guardian.*

class GuardianActivity : BaseActivity(),WearingTimesView{
    var age: Int? = null
    var name: String? = null
    var gender: String? = null
    var patientId: Int? = null
    var accessToken: String? = null
    var avatar: String? = null
    // Non-null copy of the age extra, used for the fallback image lookup, which takes a plain Int.
    var age1:Int = 0
    //declare adapter and list
    var wearingTimesAdapter: WearingTimesAdapter? = null
    // Holds the last loaded records so the click listener can look up a row's times; it stays null
    // until the first successful load.
    var list: ArrayList<Data>? = null
    //declare presenter
    var wearingTimesPresenter: WearingTimesPresenter? = null
    override fun wearingTimesViewFailed(message: String?) {      //request failed
        message?.let { ToastUtil.ShowToast(it) }
    }

    override fun wearingTimesViewSuccess(result: WearingTimesEntity) {  //return data loading success
        list =  result.data
        //add title to listview
        val header = layoutInflater.inflate(R.layout.item_history_header,null)
        // The header is added as not selectable, so it takes list position 0 and the first record
        // sits at position 1.
        lv_guardian.addHeaderView(header,null,false)
        //new a adapter
        wearingTimesAdapter = WearingTimesAdapter(result.data, this)
        lv_guardian.adapter = wearingTimesAdapter
    }

    override fun initView() { //init data
        //receive patientId and age passed from pre activity
        val intent = intent
        // Missing int extras fall back to 0.
        patientId = intent.getIntExtra("patientId",0)
        name = intent.getStringExtra("name")
        age = intent.getIntExtra("age", 0)
        age1 = intent.getIntExtra("age", 0)
        gender = intent.getStringExtra("gender")
        avatar = intent.getStringExtra("avatar")
        accessToken = SharePreferUtil.getString("accessToken", "")
        val options = RequestOptions().error(AppUtils.getSrc(age1, gender, false))
        Glide.with(this).load(avatar).apply(options).into(ci_guardian)
        tv_guardian_name.text = name
        tv_guardian_info.text = "$gender  $age"+"岁"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guardian)
        TitleBuilder(this).setTitleText("监护人").setLeftIco(R.mipmap.icon_back).setLeftIcoListening { finish() }
        initView()   //init data
        wearingTimesPresenter = WearingTimesPresenterImpl(this)
        // patientId is never null here, because initView always assigns it from getIntExtra just
        // above.
        wearingTimesPresenter!!.wearingTimes(accessToken!!, patientId!!)  //initedData by request
        lv_guardian.setOnItemClickListener { parent, view, position, id ->
            val intent = Intent(this, LongTermMonitoringActivity::class.java)
            intent.putExtra("which",3)
            //position is shifted by one because of the header view
            intent.putExtra("startTime",list!![position -1].startTime.substring(0,19).replace("-",".").replace("T"," "))
            intent.putExtra("endTime",list!![position -1].endTime.substring(0,19).replace("-",".").replace("T"," "))
            intent.putExtra("avatar",avatar)
            intent.putExtra("gender",gender)
            intent.putExtra("age",age)
            intent.putExtra("name", name)
            intent.putExtra("patientId", patientId!!)
            startActivity(intent)
        }
    }

    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(message: String?) {

    }

    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(result: WearingTimesEntityNew) {

    }

    override fun DeleteWearingHourMonitorFailed(message: String?) {
        TODO("not implemented")
    }

    override fun DeleteWearingHourMonitorSuccess(result: SendMessageEntity) {
        TODO("not implemented")
    }

}
