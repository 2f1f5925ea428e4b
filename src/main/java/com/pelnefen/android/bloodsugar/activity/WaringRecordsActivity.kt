/*
 * Shows the patient's blood-glucose alarm history. initView reads the access token and patient id
 * from preferences and asks the presenter for records. The presenter reports back through
 * waringRecordsViewSuccess or waringRecordsViewFailed. On code 0, only the records at or beyond
 * the patient's own alarm limits are kept, and they are bound to the list view.
 */
package com.pelnefen.android.bloodsugar.activity

import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.WaringRecordsAdapter
import com.pelnefen.android.bloodsugar.bean.DataW
import com.pelnefen.android.bloodsugar.bean.WaringRecords
import com.pelnefen.android.bloodsugar.mvp.presenter.WaringRecordsPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WaringRecordsPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.WaringRecordsView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil

class WaringRecordsActivity : BaseActivity(), WaringRecordsView {
  //历史警告记录列表
  var waringRecordsAdapter: WaringRecordsAdapter? = null
  var waringPresenter: WaringRecordsPresenter? = null
  var accessToken: String? = null
  var patientId: Int? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_waring_records)
    //标题的设置
    TitleBuilder2(this)
        .setTitleText("历史警告记录")
        .setLeftIco(R.drawable.nav_back)
        .setLeftIcoListening(View.OnClickListener { finish() })
    // Runs after setContentView, so the list view is in place when the success callback looks it
    // up.
    initView()
  }

  //历史警告记录列表初始化的数据方法
  override fun waringRecordsViewSuccess(result: WaringRecords) {
      // Any non-zero code is shown as the server's message instead of a list.
      if (result.code==0){
        //获取其中的血糖超标的记录
        val highResult=result.data.filter {
          // Both limits are inclusive: with a low alarm of 3.9 and a high alarm of 10.0, values
          // 3.9 and 10.0 are kept and 6.0 is dropped.
          it.errorValue<=it.patientDto.hypoglycemicAlarmValue||it.errorValue>=it.patientDto.highBloodSugarAlarmValue
        }.map { it }
        // A new adapter is built and set on each successful response.
        waringRecordsAdapter = WaringRecordsAdapter(highResult as ArrayList<DataW>, this)
        //历史数据视图的设置
        val waringLv = findViewById<ListView>(R.id.lv_warn)
        waringLv.setAdapter(waringRecordsAdapter)
      }else{
        ToastUtil.ShowToast(result.message)
      }
  }

  override fun waringRecordsViewFailed(message: String?) {
    if (message!=null){
      ToastUtil.ShowToast(message)
    }
  }

  override fun initView() {
    accessToken = SharePreferUtil.getString("accessToken", "")
    // Falls back to "" and 0 when nothing is stored.
    patientId = SharePreferUtil.getInt("patientId", 0)
    waringPresenter = WaringRecordsPresenterImpl(this)
    //获取并显示历史警告记录的方法
    waringPresenter!!.waringRecords(accessToken!!, patientId!!)
  }
}
