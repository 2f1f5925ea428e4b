/*
 * Shows one patient's profile header and a list of their wearing sessions, and opens
 * LongTermMonitoringActivity for a tapped session. onCreate calls initView, which reads the
 * patient fields from the Intent and the stored access token, loads the avatar with Glide, and
 * fills in the name and info text. It then asks WearingTimesPresenterImpl for the sessions.
 * wearingTimesViewSuccess keeps result.data in list and installs a header plus the adapter; the
 * item click maps its position back into list and forwards that session's times along with the
 * patient fields.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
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
import com.pelnefen.android.bloodsugar.view.CircleImageView

import java.util.ArrayList

class GuardianActivity : BaseActivity(),WearingTimesView {
    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosSuccess(result: WearingTimesEntityNew) {
    }

    override fun loadPrivateEquipmentPatientlistWearingTimesTOiosFailed(message: String?) {
    }

    override fun DeleteWearingHourMonitorSuccess(result: SendMessageEntity) {
        TODO("not implemented")
    }

    override fun DeleteWearingHourMonitorFailed(message: String?) {
        TODO("not implemented")
    }

    override fun wearingTimesViewSuccess(result: WearingTimesEntity) {
        list = result.data
        val headerView = layoutInflater.inflate(R.layout.item_history_header, null)
        val lv_guardian = findViewById<ListView>(R.id.lv_guardian)
        // The header is added as not selectable and takes row 0, so each adapter row sits one
        // position lower. The click handler undoes this with position - 1.
        lv_guardian.addHeaderView(headerView, null, false)
        wearingTimesAdapter = WearingTimesAdapter(result.data, this)

        lv_guardian.adapter = wearingTimesAdapter
    }
    override fun wearingTimesViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun initView() {
        val intent = intent
        patientId = intent.getIntExtra("patientId",0)
        name = intent.getStringExtra("name")
        age = intent.getIntExtra("age",0)
        // Holds the same "age" extra as age, but as a non-null Int. This is the value
        // AppUtils.getSrc receives to choose the fallback image.
        age1 = intent.getIntExtra("age",0)
        gender  = intent.getStringExtra("gender")
        avatar  = intent.getStringExtra("avatar")
        // Must be set before onCreate's presenter call, which force-unwraps both accessToken and
        // patientId right after initView returns.
        accessToken = SharePreferUtil.getString("accessToken","")
        // Glide shows the drawable from AppUtils.getSrc in place of the avatar when loading it
        // fails.
        val options = RequestOptions()
                .error(AppUtils.getSrc(age1,gender,false))
        val ci_guardian = findViewById<CircleImageView>(R.id.ci_guardian)
        Glide.with(this)
                .load(avatar)
                .apply(options)
                .into(ci_guardian)
        val tv_guardian_name = findViewById<TextView>(R.id.tv_guardian_name)
        tv_guardian_name.text=name
        val tv_guardian_info = findViewById<TextView>(R.id.tv_guardian_info)
        // Shows gender, two spaces, the age and a years suffix. A null gender or age is printed as
        // "null" by string concatenation.
        tv_guardian_info.text=gender+"  "+age+"岁"

    }
    var accessToken:String?=null
    var patientId:Int?=null
    var wearingTimesAdapter:WearingTimesAdapter?=null
    var wearingTimesPresenter:WearingTimesPresenter?=null
    var list:ArrayList<Data>?=null
    var name:String?=null
    var age:Int ?= 0
    var age1:Int =0
    var gender:String?=null
    var avatar:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guardian)
        TitleBuilder(this).setTitleText("监护人").setLeftIco(R.mipmap.icon_back)
                .setLeftIcoListening(View.OnClickListener { finish() })
        // Runs before the request so that accessToken and patientId are filled in. The click
        // listener reads list, which stays null until wearingTimesViewSuccess runs.
        initView()
        wearingTimesPresenter= WearingTimesPresenterImpl(this)
        wearingTimesPresenter!!.wearingTimes(accessToken!!,patientId!!)
        val lv_guardian = findViewById<ListView>(R.id.lv_guardian)
        lv_guardian.setOnItemClickListener{ parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            val intent=Intent(this,LongTermMonitoringActivity::class.java)
            intent.putExtra("which",3)
            // Keeps the first 19 characters of a timestamp shaped like yyyy-MM-ddTHH:mm:ss and
            // rewrites it as yyyy.MM.dd HH:mm:ss by turning dashes into dots and T into a space. A
            // string shorter than 19 characters makes substring throw.
            val startTime = list!![position - 1].startTime!!.substring(0, 19).replace("-", ".").replace("T", " ")
            intent.putExtra("startTime",startTime)
            val endTime = list!![position - 1].endTime!!.substring(0, 19).replace("-", ".").replace("T", " ")
            intent.putExtra("endTime",endTime)
            intent.putExtra("avatar",avatar)
            intent.putExtra("gender",gender)
            intent.putExtra("age",age)
            intent.putExtra("name",name)
            intent.putExtra("patientId",patientId!!)
            startActivity(intent)
        }
    }

}
