/*
 * Screen for entering a reference blood-sugar value: the button handler checks that the text
 * parses as a number strictly between 1.7 and 40.0 and then submits it through
 * AddPatientOfflineDateDataPresenterImpl. The "isPolarizationPageJump" extra, read in initView,
 * selects one of two modes. It sets the title and button text, and it decides whether the field is
 * prefilled from the "sg" extra. On success the same flag decides whether the value is pushed
 * forward to HomePager2Activity and stored in preferences, or handed back to the caller with
 * result code 2.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.activity.HomePager2Activity
import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddPatientOfflineDateDataView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_sg_value_settting.*

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 实现 血糖参比
 */
class SgValueSetttingActivity : BaseActivity(), AddPatientOfflineDateDataView {

    var addPatientOfflineDateDataPresenter: AddPatientOfflineDateDataPresenter? = null
    /**
     * Set in initView, which onCreate runs before the button listener exists, so the force-unwraps
     * in the success callback find it non-null.
     */
    var isPolarizationPageJump: Boolean? = null //判断是否从极化页面跳转而来
    var whichPager: Int? = null //判断是第几页跳转
    /**
     * Holds the trimmed text captured on the click that sent the request; the success callback
     * reads this same value back.
     */
    var reference: String? = null

    override fun addPatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {

        val intent = Intent()
        if (isPolarizationPageJump!!) {

            intent.setClass(this, HomePager2Activity::class.java)
            // The cast makes putExtra take its Serializable overload, because whichPager is a
            // nullable Int.
            intent.putExtra("whichPager", whichPager as Serializable?)
            intent.putExtra("newSg", reference)
            intent.putExtra("wearYorN", true)
            startActivity(intent)
            SharePreferUtil.putString("newSg",reference!!)
            // The click handler only submits text that toFloatOrNull parsed, so toFloat succeeds
            // here.
            SharePreferUtil.putFloat("Bg",reference!!.toFloat())
            SharePreferUtil.putBoolean("isSettingReference", true)

        } else {
            intent.putExtra("newSg", reference)
            SharePreferUtil.putString("newSg",reference!!)
            // Only this mode sets a result. The forward mode starts HomePager2Activity instead and
            // returns nothing.
            setResult(2, intent)

        }
        // Both modes close this screen, so a second submission needs a new launch.
        finish()
    }

    /**
     * On failure the screen stays open and keeps the entered text, so the user can press the
     * button again.
     */
    override fun addPatientOfflineDateDataViewFailed(message: String?) {
        if (null != message) {
            ToastUtil.ShowToast(message)
        }
    }


    override fun initView() {

        //        接收传递过来的参数
        val intent = intent

        isPolarizationPageJump = intent.getBooleanExtra("isPolarizationPageJump", false)
        if (isPolarizationPageJump!!) {
            // Falls back to 0 when the caller sent no page index.
            whichPager = intent.getIntExtra("whichPager", 0)
            var titleBuilder = TitleBuilder(this).setTitleText("\u8bbe\u7f6e\u53c2\u6bd4")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening(View.OnClickListener {
                        finish()
                    })

            bt_sgValue_preservation.text = "\u786e\u5b9a"
        } else {

            // With no "sg" extra the field is prefilled with "0.0", which the range check below
            // rejects.
            val sg: Float = intent.getFloatExtra("sg", 0f)
            ce_sgValue.setText(sg.toString())

            //标题栏

            var titleBuilder = TitleBuilder(this).setTitleText("\u8840\u7cd6\u53c2\u6bd4\u503c")
                    .setLeftIco(R.mipmap.icon_back)
                    .setLeftIcoListening(View.OnClickListener {
                        finish()
                    })

            bt_sgValue_preservation.text = "\u4fdd\u5b58"

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sg_value_settting)
        ButterKnife.bind(this)

        initView()

        bt_sgValue_preservation.setOnClickListener {

            // Checks run in order: empty text, then non-numeric text, then range. Both bounds are
            // exclusive. For example, "1.7" gives the low-range toast, "5.6" is submitted, and
            // "40" gives the high-range toast.
            reference = ce_sgValue.text.toString().trim()
            if ("" != reference) {
                val refer = reference!!.toFloatOrNull()
                if (refer == null) {
                    ToastUtil.ShowToast("\u8bf7\u8f93\u5165\u8840\u7cd6\u53c2\u6bd4")
                } else if (refer > 1.7f && refer < 40.0f) {
                    // Missing preferences fall back to an empty token and patient id 0, and the
                    // request is still sent.
                    val accessToken = SharePreferUtil.getString("accessToken", "")
                    val patientId = SharePreferUtil.getInt("patientId", 0)
                    // The timestamp uses the device's default locale and time zone, and the same
                    // string is passed as both time arguments.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val data = Date(System.currentTimeMillis())
                    val time = sdf.format(data)
                    // Each valid click builds a new presenter bound to this view.
                    addPatientOfflineDateDataPresenter = AddPatientOfflineDateDataPresenterImpl(this)
                    addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(accessToken!!, patientId, time, time, reference!!.toFloat(), "", false, "", "", "", "", 0)
                } else if (refer <= 1.7f) {
                    Toast.makeText(this, "\u4f4e\u4e8e\u6b63\u5e38\u8303\u56f4,\u8bf7\u91cd\u65b0\u8f93\u5165", Toast.LENGTH_LONG).show()
                } else if (refer >= 40.0f) {
                    Toast.makeText(this, "\u9ad8\u4e8e\u6b63\u5e38\u8303\u56f4,\u8bf7\u91cd\u65b0\u8f93\u5165", Toast.LENGTH_LONG).show()
                }



            } else {
                ToastUtil.ShowToast("\u8bf7\u8f93\u5165\u8840\u7cd6\u53c2\u6bd4")
            }

        }

    }

    override fun onResume() {
        // Clears the inherited isShow flag before the base class's onResume runs.
        isShow = false

        super.onResume()
    }
}
