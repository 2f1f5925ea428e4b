/*
 * Shows a summary screen for one blood glucose monitoring period and links out to chart and report
 * screens for that period. initView fills in the patient fields and the start and end times.
 * Depending on the "which" extra, it takes them from stored preferences or from the launching
 * intent. These fields are shared state that onViewClicked later forwards, either to
 * MyPictureFactoryActivity with a numeric chart type or to AnalysisReportActivity. onCreate must
 * set the layout and bind ButterKnife before initView runs, because initView looks up views by id.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.view.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date

class LongTermMonitoringActivity: BaseActivity(){
    /**
     * Mode from the launching intent: 1 means ongoing monitoring that ends now, and 3 means the
     * caller also supplies the patient details; any other value reads both times from the intent.
     */
    var which: Int? = null

    var fullName: String? = ""
    var gender: String? = ""
    var age = 0
    var avatar: String? = ""
    var patientId: Int ?= null
    /**
     * Both times are shown on screen and forwarded unchanged to the chart screens; in the ongoing
     * case they follow the "yyyy.MM.dd HH:mm:ss" pattern.
     */
    var startTime : String ?= null
    var nowTime : String ?= null
    var name: String? = ""

    override fun initView(){
        val intent = intent
        which = intent.getIntExtra("which",0)

        name = intent.getStringExtra("name")

        fullName = SharePreferUtil.getString("fullName", "")
        gender = AppUtils.getGenderTxt(SharePreferUtil.getInt("gender", 0))
        // A stored age that does not parse as an integer, such as "", becomes 0.
        age = SharePreferUtil.getString("age", "")!!.toIntOrNull() ?: 0
        avatar = SharePreferUtil.getString("avatar","")
        patientId = SharePreferUtil.getInt("patientId",0)

        // getIntExtra returns 0 when the extra is absent, so a launch without "which", or with 3,
        // takes this branch and reads "startTime" and "endTime" from the intent.
        if(which==null ||which!=1){
            val intent = intent
            startTime = intent.getStringExtra("startTime")
            nowTime = intent.getStringExtra("endTime")

            findViewById<TextView>(R.id.tv_monitor_time).text = startTime
            findViewById<TextView>(R.id.tv_monitor_time2).text = nowTime

        }else{
            // Ongoing monitoring: start time comes from preferences, end time is now
            startTime = SharePreferUtil.getString("time_polarizationStart", "")

            // Keeps at most 19 characters, so "yyyy-MM-ddTHH:mm:ss" followed by anything loses
            // what follows the seconds; a missing value gives "". The result becomes
            // "yyyy.MM.dd HH:mm:ss" so it matches the format of nowTime.
            var s = startTime.orEmpty().take(19)
            startTime = s.replace("-",".").replace("T"," ")

            // Formats in the device's default locale and time zone.
            val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            val curDate = Date(System.currentTimeMillis())
            nowTime = formatter.format(curDate)

            findViewById<TextView>(R.id.tv_monitor_time).text = startTime
            findViewById<TextView>(R.id.tv_monitor_time2).text = nowTime

        }

        // Patient details passed in by the caller override the stored ones
        if(which!=null && which==3){
            // A missing age or patient id extra falls back to 0, while missing gender or avatar
            // extras become null.
            age = intent.getIntExtra("age",0)
            patientId = intent.getIntExtra("patientId",0)
            gender = intent.getStringExtra("gender")
            avatar = intent.getStringExtra("avatar")
        }
        // The drawable that AppUtils.getSrc picks from age and gender is shown if loading the
        // avatar fails.
        val opinion = RequestOptions().error(AppUtils.getSrc(age,gender,false))

        Glide.with(this).load(avatar).apply(opinion).into(findViewById<CircleImageView>(R.id.ci_monitor))

        // An empty or missing "name" extra shows the stored full name instead.
        if(TextUtils.isEmpty(name)){
            findViewById<TextView>(R.id.tv_monitor_name).text = fullName
        }else{
            findViewById<TextView>(R.id.tv_monitor_name).text = name
        }

        findViewById<TextView>(R.id.tv_monitor_sex).text = "性别:" + gender
        findViewById<TextView>(R.id.tv_monitor_age).text = "年龄:" + age + "岁"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, since initView finds its views by id.
        setContentView(R.layout.activity_long_term_monitoring)
        // This binding is what wires the @OnClick handler below to the five rows.
        ButterKnife.bind(this)

        TitleBuilder(this).setTitleText("").setLeftIco(R.mipmap.icon_back).setLeftIcoListening(View.OnClickListener { finish() })

        initView()
    }

    /**
     * Four of the rows open MyPictureFactoryActivity with the same patient id and times and differ
     * only in the "type" extra, 1 to 4; the times travel under the keys "startTime" and "nowTime".
     */
    @OnClick(R.id.ar_monitor_glucosedata,R.id.ar_monitor_singleday,R.id.ar_monitor_overlapdiagram,R.id.ar_monitor_effectdiagram,R.id.ar_monitor_fenxi)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ar_monitor_glucosedata ->
            {
                val intent = Intent(this, MyPictureFactoryActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("patientId",patientId)
                intent.putExtra("startTime",startTime)
                intent.putExtra("nowTime",nowTime)
                startActivity(intent)
            }
            R.id.ar_monitor_singleday -> {
                val intent = Intent(this, MyPictureFactoryActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("patientId",patientId)
                intent.putExtra("startTime",startTime)
                intent.putExtra("nowTime",nowTime)
                startActivity(intent)
            }
            R.id.ar_monitor_overlapdiagram -> {
                val intent = Intent(this, MyPictureFactoryActivity::class.java)
                intent.putExtra("type", 3)
                intent.putExtra("patientId",patientId)
                intent.putExtra("startTime",startTime)
                intent.putExtra("nowTime",nowTime)
                startActivity(intent)
            }
            R.id.ar_monitor_effectdiagram -> {
                val intent = Intent(this, MyPictureFactoryActivity::class.java)
                intent.putExtra("type", 4)
                intent.putExtra("patientId",patientId)
                intent.putExtra("startTime",startTime)
                intent.putExtra("nowTime",nowTime)
                startActivity(intent)
            }
            R.id.ar_monitor_fenxi -> {
                val intent = Intent(this, AnalysisReportActivity::class.java)
                // Turns the dots back into dashes, so "yyyy.MM.dd HH:mm:ss" is sent as "yyyy-MM-dd
                // HH:mm:ss", and sends the end under "endTime" rather than "nowTime"; no patient
                // id goes with this intent.
                intent.putExtra("startTime",startTime?.replace(".","-"))
                intent.putExtra("endTime",nowTime?.replace(".","-"))
                startActivity(intent)
            }
        }
    }
}
