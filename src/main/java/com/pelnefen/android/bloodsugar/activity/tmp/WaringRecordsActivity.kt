/*
 * Loads a patient's warning records and lists only those outside that patient's own alarm
 * thresholds. onCreate builds the title bar and then runs initView, which reads the stored token
 * and patient id and asks WaringRecordsPresenterImpl for the records. The presenter replies
 * through one of the two View callbacks. A reply with code 0 is filtered and shown in lv_warn. Any
 * other code, or a failure that carries a message, is shown as a toast.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.os.Bundle
import android.view.View

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.WaringRecordsAdapter
import com.pelnefen.android.bloodsugar.bean.DataW
import com.pelnefen.android.bloodsugar.bean.WaringRecords
import com.pelnefen.android.bloodsugar.mvp.presenter.WaringRecordsPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WaringRecordsPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.WaringRecordsView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_waring_records.*

/**
 * 历史警告记录
 */
class WaringRecordsActivity : BaseActivity(), WaringRecordsView {

    var accessToken: String? = null
    // Stays 0 when no id is stored, and that value is still sent with the request.
    var patientId: Int? = null
    var waringPresenter: WaringRecordsPresenter? = null
    var waringRecordsAdapter: WaringRecordsAdapter? = null


    override fun waringRecordsViewSuccess(result: WaringRecords) {
        // Any code other than 0 is treated as a server-side error and only its message is shown.
        if (result.code == 0) {
            //无论几条数据，都只显示低血糖和高血糖
            val mList = result.data
                    .filter { it.errorValue <= it.patientDto.hypoglycemicAlarmValue || it.errorValue >= it.patientDto.highBloodSugarAlarmValue }
                    .map { it } as ArrayList<DataW>

            // Both thresholds are inclusive. With a low alarm value of 3.9 and a high one of 10.0,
            // errors of 3.9 and 10.0 are kept and 7.0 is dropped. If nothing matches, the adapter
            // gets an empty list.
            waringRecordsAdapter = WaringRecordsAdapter(mList, this)
            lv_warn.adapter = waringRecordsAdapter

        } else {
            ToastUtil.ShowToast(result.message)
        }
    }

    override fun waringRecordsViewFailed(message: String?) {
        if (null != message) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun initView() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        waringPresenter = WaringRecordsPresenterImpl(this)
        // Each call to initView sends a new request; onCreate calls it once.
        waringPresenter!!.waringRecords(accessToken!!, patientId!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waring_records)

        //标题栏
        val titleBuilder = TitleBuilder2(this).setTitleText("\u5386\u53f2\u8b66\u544a\u8bb0\u5f55")
                .setLeftIco(R.drawable.nav_back)
                .setLeftIcoListening(View.OnClickListener {

                    finish()
                })
        // Called after the title bar is built, so the title is set before the request goes out.
        initView()
    }




}
