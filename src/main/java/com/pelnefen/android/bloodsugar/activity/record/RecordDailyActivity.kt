/*
 * Shows how many health records of each type a patient has stored, and sends taps either to a
 * screen that adds a record of one type or to a detail screen for that type. On creation it reads
 * the access token and patient id from shared preferences, then asks RecordDataCountPresenter for
 * the counts. The presenter answers through the RecordDataCountView callbacks, which close the
 * progress dialog and either fill the count labels or show a toast. Counts are requested again on
 * every onResume, so the numbers include records added on the screens opened from here.
 */
package com.pelnefen.android.bloodsugar.activity.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.RecordDataCountEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.RecordDataCountPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.RecordDataCountPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.RecordDataCountView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_record_daily.*

/**
 * Description: 记录数据
 */
class RecordDailyActivity : BaseActivity(), RecordDataCountView{

    // Created lazily in initData and reused for every later request.
    var recordDataCountPresenter: RecordDataCountPresenter? = null

    // Both values are loaded in initView and must be set before initData runs, since initData
    // unwraps them with !!.
    var accessToken: String? = null
    var patientId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_daily)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        // The credentials are read before initData, which passes them to the presenter.
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        initTitle()
        initData()
    }

    private fun initData() {
        // The dialog stays up until one of the two view callbacks calls dismissProgressDialog.
        showProgressDialog("请稍候")
        if (recordDataCountPresenter == null) recordDataCountPresenter =
            RecordDataCountPresenterImpl(this)
        // The reply arrives through recordDataCountViewSuccess or recordDataCountViewFailed.
        recordDataCountPresenter!!.getRecordDataCount(accessToken!!, patientId!!)
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate, and again each time the user comes back, for
        // example after finishing RecordBMIActivity, so the counts refresh.
        initData()
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("记录数据")
        // The left title button closes this screen.
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    @OnClick(
        R.id.iv_add_xy,
        R.id.iv_add_xz,
        R.id.iv_add_bmi,
        R.id.iv_add_db,
        R.id.iv_add_nc,
        R.id.iv_add_jcbg,
        R.id.iv_add_tjbg,
        R.id.layout_xueya_detail,
        R.id.layout_xuezhi_detail,
        R.id.layout_bmi_detail,
        R.id.layout_danbai_detail,
        R.id.layout_niaotong_detail,
        R.id.layout_jcbg_detail,
        R.id.layout_tjbg_detail
    )
    // One handler serves all fourteen bound views: the iv_add_* ids open an entry screen, and the
    // layout_*_detail ids open RecordDetailActivity for the matching record type.
    fun onViewClicked(view: View) {
        // Taps for which AppUtils.isDoubleClick(500) returns true are dropped before any screen is
        // opened.
        if (AppUtils.isDoubleClick(500)) return
        when (view.id) {
            R.id.iv_add_xy -> startActivity(
                Intent(
                    this,
                    RecordBloodPressureActivity::class.java
                )
            )//添加血压
            R.id.iv_add_xz -> startActivity(
                Intent(
                    this,
                    RecordBloodFatActivity::class.java
                )
            )//添加血脂
            R.id.iv_add_bmi -> startActivity(Intent(this, RecordBMIActivity::class.java))//添加bmi
            R.id.iv_add_db -> startActivity(
                Intent(
                    this,
                    RecordMicroalbuminuriaActivity::class.java
                )
            )//添加蛋白
            R.id.iv_add_nc -> startActivity(Intent(this, RecordUrineActivity::class.java))//添加尿常规
            R.id.iv_add_jcbg -> {//添加检测报告
                // Both report buttons open RecordReportActivity; only the SP_RECORD_TYPE extra,
                // TESTS_REPORT here and HEALTH_CHECKS_REPORT below, tells it which kind of report
                // to record.
                val intent = Intent(this, RecordReportActivity::class.java)
                intent.putExtra(Constant.recordType.SP_RECORD_TYPE, Constant.recordType.TESTS_REPORT)
                startActivity(intent)
            }
            R.id.iv_add_tjbg -> {//添加体检报告
                val intent = Intent(this, RecordReportActivity::class.java)
                intent.putExtra(
                    Constant.recordType.SP_RECORD_TYPE,
                    Constant.recordType.HEALTH_CHECKS_REPORT
                )
                startActivity(intent)
            }
            R.id.layout_xueya_detail -> toDetail(Constant.recordType.BLOOD_PRESSURE)
            R.id.layout_xuezhi_detail -> toDetail(Constant.recordType.BLOOD_FAT)
            R.id.layout_bmi_detail -> toDetail(Constant.recordType.BMI)
            R.id.layout_danbai_detail -> toDetail(Constant.recordType.MICROALBUMINURIA)
            R.id.layout_niaotong_detail -> toDetail(Constant.recordType.URINE)
            R.id.layout_jcbg_detail -> toDetail(Constant.recordType.TESTS_REPORT)
            R.id.layout_tjbg_detail -> toDetail(Constant.recordType.HEALTH_CHECKS_REPORT)
        }
    }

    // Uses the same SP_RECORD_TYPE key as the report entry screens, so RecordDetailActivity
    // receives one of the Constant.recordType values.
    private fun toDetail(recordType: String) {
        val intent = Intent(this, RecordDetailActivity::class.java)
        intent.putExtra(Constant.recordType.SP_RECORD_TYPE, recordType)
        startActivity(intent)
    }

    override fun recordDataCountViewSuccess(result: RecordDataCountEntity) {
        dismissProgressDialog()
        // A null list leaves every label showing its previous text.
        val data = result.data
        if (data != null) {
            for (bean in data) {
                // Counts below ten get a leading zero: 7 becomes "07", while 12 stays "12".
                val num = if (bean.count!! > 9) bean.count.toString() else "0" + bean.count
                val recordType = bean.recordType
                // Each entry updates the label for its record type. An entry whose type matches
                // none of these seven is ignored, and a later entry with the same type overwrites
                // an earlier one.
                if (recordType == Constant.recordType.TESTS_REPORT) {//检测报告
                    tv_jcbg_num.text = num
                } else if (recordType == Constant.recordType.HEALTH_CHECKS_REPORT) {//体检
                    tv_tjbg_num.text = num
                } else if (recordType == Constant.recordType.BLOOD_PRESSURE) {//血压
                    tv_xueya_num.text = num
                } else if (recordType == Constant.recordType.BLOOD_FAT) {//血脂
                    tv_xuezhi_num.text = num
                } else if (recordType == Constant.recordType.BMI) {//bmi
                    tv_bmi_num.text = num
                } else if (recordType == Constant.recordType.URINE) {//尿常规
                    tv_niaotong_num.text = num
                } else if (recordType == Constant.recordType.MICROALBUMINURIA) {//蛋白
                    tv_danbai_num.text = num
                }
            }
        }
    }

    override fun recordDataCountViewFailed(message: String?) {
        dismissProgressDialog()
        // The message is unwrapped with !!, so this path expects the presenter to pass a non-null
        // message.
        ToastUtil.ShowToast(message!!)
    }

}
