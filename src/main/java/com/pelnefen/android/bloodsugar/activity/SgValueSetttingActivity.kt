/*
 * Lets the user enter a blood-glucose reference value, checks that it is a number strictly between
 * 1.7 and 40.0, and sends it through the presenter with the current time as an offline record.
 * initView runs first in onCreate and reads the isPolarizationPageJump extra, which picks the
 * title and button text. The success callback uses the same flag to choose what happens next. In
 * one mode it opens HomePager2Activity and saves the value to preferences. In the other it returns
 * result code 2 with the value to the caller.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import butterknife.ButterKnife
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddPatientOfflineDateDataView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.ClearableEditText
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 血糖参比值的设置
 */

class SgValueSetttingActivity : BaseActivity(), AddPatientOfflineDateDataView {
  //参比值
  var reference:String? = null

    //用户是否是偏振跳转过来的
    var isPolarizationPageJump: Boolean? = null

    var addPatientOfflineDateDataPresenter: AddPatientOfflineDateDataPresenter?=null

    /**
     * Set only when isPolarizationPageJump is true, and then passed on to HomePager2Activity;
     * otherwise it stays null.
     */
    var whichPager:Int?=null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_sg_value_settting)
    ButterKnife.bind(this)
    initView()
    findViewById<Button>(R.id.bt_sgValue_preservation).setOnClickListener {
      //获取血糖的参比值
        val s=findViewById<ClearableEditText>(R.id.ce_sgValue).text.toString()
        // Trimming means input such as " 5.6 " still parses.
        reference=s.trim()
        //判断是否获取到血糖的参比值
        if(reference!=null&&reference!=""&&reference!!.toFloatOrNull()!=null){
          // Both bounds are exclusive: 5.6 is sent, while exactly 1.7 goes to the low branch and
          // exactly 40.0 to the high branch.
          if(reference!!.toFloat()>1.7f&&reference!!.toFloat()<40.0f){
            val accessToken = SharePreferUtil.getString("accessToken", "")
            // Defaults to 0 if no patientId was stored.
            val patientId = SharePreferUtil.getInt("patientId", 0)
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val  curDate = Date(System.currentTimeMillis())
            // The one formatted timestamp is passed as both date arguments.
            val updateDate = formatter.format(curDate)
            // A new presenter is made on each valid tap, and it reports back through
            // addPatientOfflineDateDataViewSuccess or addPatientOfflineDateDataViewFailed.
            addPatientOfflineDateDataPresenter = AddPatientOfflineDateDataPresenterImpl(this)
            addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(accessToken!!, patientId!!.toInt(), updateDate!!, updateDate,
              reference!!.toFloat(), "", false, "", "", "", "", 0)
          }else if(reference!!.toFloat()<=1.7f){
            Toast.makeText(this, "低于正常范围,请重新输入", Toast.LENGTH_LONG).show()
          }else if(reference!!.toFloat()>=40.0f){
            Toast.makeText(this, "高于正常范围,请重新输入", Toast.LENGTH_LONG).show()
          }
          }else{
          ToastUtil.ShowToast("请输入血糖参比")
        }
    }
  }
  //添加离线血糖
  override fun addPatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {
    val intent = Intent()
    // Depends on initView having set this flag during onCreate.
    if (isPolarizationPageJump!!){
      intent.setClass(this,HomePager2Activity::class.java)
      intent.putExtra("whichPager",whichPager)
      intent.putExtra("newSg",reference)
      intent.putExtra("wearYorN",true)
      startActivity(intent)
      // The value is stored both as the string "newSg" and as the float "Bg".
      SharePreferUtil.putString("newSg",reference!!)
      SharePreferUtil.putFloat("Bg",reference!!.toFloat())
      SharePreferUtil.putBoolean("isSettingReference",true)
    }else {
      intent.putExtra("newSg", reference)
      SharePreferUtil.putString("newSg",reference!!)
      // Result code 2 with the "newSg" extra is what the calling screen receives.
      setResult(2, intent)
    }
    finish()
  }

  override fun addPatientOfflineDateDataViewFailed(message: String?) {
    if (message!=null){
      ToastUtil.ShowToast(message!!)
    }
  }
  override fun initView() {
    val intent = intent
    // Defaults to false when the extra is missing, which selects the save mode.
    isPolarizationPageJump = intent.getBooleanExtra("isPolarizationPageJump", false)
    if (isPolarizationPageJump!!){
      whichPager=intent.getIntExtra("whichPager",0)
      TitleBuilder(this)
        .setTitleText("设置参比")
        .setLeftIco(R.mipmap.icon_back)
        .setLeftIcoListening(View.OnClickListener {
          finish()
        })
      findViewById<Button>(R.id.bt_sgValue_preservation).text="确定"
    }else{
      // The field is prefilled with the passed "sg"; with no extra it shows "0.0".
      val sg=intent.getFloatExtra("sg",0.0f)
      findViewById<ClearableEditText>(R.id.ce_sgValue).setText(sg.toString())
      TitleBuilder(this)
        .setTitleText("血糖参比值")
        .setLeftIco(R.mipmap.icon_back)
        .setLeftIcoListening(View.OnClickListener {
          finish()
        })
      findViewById<Button>(R.id.bt_sgValue_preservation).text="保存"
    }
  }
}
