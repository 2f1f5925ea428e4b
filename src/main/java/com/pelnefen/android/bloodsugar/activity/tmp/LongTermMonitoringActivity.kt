/*
 * Shows a patient's monitoring window (start and end times, avatar, name, gender and age) and
 * opens chart or report screens for that window. initView first loads the patient fields from
 * shared preferences, then picks the time source from the which extra. With 1 it uses the stored
 * monitoring start and the current time, and with any other value it uses the startTime and
 * endTime extras. With which 3, as sent by GuardianActivity, the patient's age, id, gender and
 * avatar are then replaced by intent extras. Each button passes the window onward, so initView
 * must have run before any click.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import kotlinx.android.synthetic.main.activity_long_term_monitoring.*
import java.text.SimpleDateFormat
import java.util.Date

class LongTermMonitoringActivity : BaseActivity() {
    /**
     * Set from getIntExtra with default 0 in initView, so after initView runs the value is never
     * null.
     */
    var which: Int? = null //判断上一个页面的标识
    var fullName: String? = null
    var gender: String? = null
    var age: Int = 0
    var startTime: String? = null
    /**
     * End of the window: the endTime extra, or the current time when which is 1.
     */
    var nowTime: String? = null
    var avatar: String? = null
    var patientId: Int? = null //患者id
    var name:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_long_term_monitoring)
        ButterKnife.bind(this)
        TitleBuilder(this).setTitleText("").setLeftIco(R.mipmap.icon_back).setLeftIcoListening { finish() }
        // initView writes to the synthetic views, so it must follow setContentView.
        initView()
    }

    @OnClick(R.id.ar_monitor_glucosedata, R.id.ar_monitor_singleday, R.id.ar_monitor_effectdiagram, R.id.ar_monitor_overlapdiagram, R.id.ar_monitor_fenxi)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ar_monitor_glucosedata -> {     //血糖数据
                val intent = Intent(this, MyPictureFactoryActivity::class.java)
                // The four chart branches differ only in this type value, 1 to 4; each sends the
                // same patientId and window.
                intent.putExtra("type", 1)
                intent.putExtra("patientId", patientId)
                intent.putExtra("startTime", startTime)
                intent.putExtra("nowTime", nowTime)
                startActivity(intent)
            }
            R.id.ar_monitor_singleday -> {  //单日
                val intent = Intent(this, MyPictureFactoryActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("patientId", patientId)
                intent.putExtra("startTime", startTime)
                intent.putExtra("nowTime", nowTime)
                startActivity(intent)
            }
            R.id.ar_monitor_overlapdiagram ->{    //叠加
                val intent = Intent(this, MyPictureFactoryActivity::class.java)
                intent.putExtra("type", 3)
                intent.putExtra("patientId", patientId)
                intent.putExtra("startTime", startTime)
                intent.putExtra("nowTime", nowTime)
                startActivity(intent)
            }
            R.id.ar_monitor_effectdiagram ->{     //效果图
                val intent = Intent(this, MyPictureFactoryActivity::class.java)
                intent.putExtra("type", 4)
                intent.putExtra("patientId", patientId)
                intent.putExtra("startTime", startTime)
                intent.putExtra("nowTime", nowTime)
                startActivity(intent)
            }
            R.id.ar_monitor_fenxi ->{    //分析报告
                val intent = Intent(this, AnalysisReportActivity::class.java)
                // Only the report gets dashes back: yyyy.MM.dd HH:mm:ss becomes yyyy-MM-dd
                // HH:mm:ss, and the space and colons stay. No patientId is sent here.
                intent.putExtra("startTime",startTime?.replace(".","-"))
                intent.putExtra("endTime",nowTime?.replace(".","-"))
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        val intent = intent
        which = intent.getIntExtra("which",0)
        name = intent.getStringExtra("name")
        fullName = SharePreferUtil.getString("fullName", "")
        gender = SharePreferUtil.getString("gender","")
        age = SharePreferUtil.getInt("age", 0)
        avatar = SharePreferUtil.getString("avatar", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        // which is never null here, so 0, 3 and every value other than 1 take the extras branch.
        if (which == null || which != 1) {
            val intent1 = intent
            startTime = intent1.getStringExtra("startTime")
            nowTime = intent1.getStringExtra("endTime")
            tv_monitor_time.text = startTime
            tv_monitor_time2.text = nowTime
        } else {
            //读取开始监测时间
            startTime =  SharePreferUtil.getString("time_polarizationStart", "")
            // Keeps at most 19 characters. It uses the same reformatting as the incoming extras, so
            // both branches show "yyyy.MM.dd HH:mm:ss".
            startTime = startTime.orEmpty().take(19).replace("-",".").replace("T"," ")
            // Formatted with the device's default locale and time zone.
            nowTime = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date(System.currentTimeMillis())) //分析时间
            //显示start/now时间
            tv_monitor_time.text = startTime
            tv_monitor_time2.text = nowTime
        }
        // Overrides the stored patient fields with the ones GuardianActivity puts on its intent;
        // missing extras give 0 or null.
        if (which == 3){
            val intent2 = intent
            age = intent2.getIntExtra("age",0)
            patientId = intent2.getIntExtra("patientId",0)
            gender = intent2.getStringExtra("gender")
            avatar = intent2.getStringExtra("avatar")
        }
        val options = RequestOptions().error(AppUtils.getSrc(age, gender, false))
        Glide.with(this).load(avatar).apply(options).into(ci_monitor)
        // A name extra wins; a null or empty one falls back to the stored fullName.
        if (TextUtils.isEmpty(name)) {
            tv_monitor_name.text = fullName
        }else{
            tv_monitor_name.text = name
        }
        tv_monitor_sex.text = "性别:"+gender
        tv_monitor_age.text = "年龄:"+age+"岁"
    }

}
