/*
 * Shows the current patient's most recent wear record and the glucose entries stored for it.
 * initView reads accessToken and patientId from shared preferences, then fetches the last Wear for
 * that patient and writes its fields into tvWear. The Wear's wearFlag is then used to query Sg
 * rows for the same patient. Both lookups depend on patientId being read first, since they pass it
 * with patientId!!. A non-empty result fills the list adapter, and a missing wear shows a fallback
 * message instead.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Context
import android.os.Bundle
import butterknife.ButterKnife
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.BdSgApapter
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import kotlinx.android.synthetic.main.activity_sg_db_activity.*

class SgDbActivity : BaseActivity() {

    val TAG = "SgDbActivityActivity"
    var accessToken: String? = null
    var patientId: Int? = null
    var adapter: BdSgApapter? = null
    // Holds the query result in database order; only the adapter sees the sorted copy.
    var list: List<Sg>? = null
    private var wearDaoUtils: WearDaoUtils? = null
    private var sgDaoUtils: SgDaoUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sg_db_activity)
        val screenManager = ScreenManager.getScreenManager()
        screenManager.addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        accessToken = SharePreferUtil.getString("accessToken","")
        patientId = SharePreferUtil.getInt("patientId", 0)
        initTitle()
        // initView is called from onCreate on the main thread, so runOnUiThread runs this block
        // immediately and the database reads happen on the UI thread.
        runOnUiThread {
            val wear = getLocalLastWear(this)
            if (wear != null) {
                tvWear.text = "患者id:${wear.patientId}, 佩戴标识：${wear.wearFlag}, 开始时间：${wear.startTime}, 结束时间：${wear.endTime}, mac: ${wear.mac}, sn: ${wear.sn}, 佩戴状态：${wear.wearStatus}, 血糖开始时间: ${wear.sgStartTime}, 参比：${wear.bgValue}, 参比标识：${wear.bgNumber}"
                val localAllSg = getLocalAllSg(this, wear.wearFlag)
                // A null or empty result leaves lv_sg without an adapter and shows no message;
                // only a missing wear record sets fallback text.
                if (localAllSg != null && localAllSg.isNotEmpty()) {
                    list = localAllSg
                    // The adapter gets a copy sorted by package number, newest first
                    adapter = BdSgApapter(list!!.sortedByDescending { it.sgPackageNum }, this)
                    lv_sg.adapter = adapter
                }
            } else {
                tvWear.text = "无佩戴记录，去别的地方看看！"
            }
        }
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("用户佩戴信息")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    /**
     * 获取数据库中所有的详细血糖
     */
    private fun getLocalAllSg(context: Context, wearCode: Long): List<Sg>? {
        // Created on first use and reused on later calls.
        if (sgDaoUtils == null) {
            sgDaoUtils = SgDaoUtils(context)
        }
        // Rows must match both the stored patientId and the given wear flag, so only entries from
        // this one wear are listed.
        val queryAllBdByPatientId = sgDaoUtils!!.queryAllSgByPatientId(patientId!!,wearCode)
        return queryAllBdByPatientId
    }

    // The helper is created lazily, as in getLocalAllSg, and then asked for this patient's last
    // wear, or null when none exists.
    private fun getLocalLastWear(context: Context): Wear? {
        if (wearDaoUtils == null) {
            this.wearDaoUtils = WearDaoUtils(this@SgDbActivity)
        }
        LogUtil.i(TAG, "wearDaoUtils == null ${this.wearDaoUtils == null}")
        if (wearDaoUtils != null) {

            return wearDaoUtils!!.queryLastWearByPatientId(patientId!!)
        } else
            return null
    }
}
