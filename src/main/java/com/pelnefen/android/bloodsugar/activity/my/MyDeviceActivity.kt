/*
 * Shows the patient's current unfinished sensor wear and lets the user end it. onCreate calls
 * initView, which reads the token and patient id from preferences. It then loads the last
 * unfinished Wear and its newest Sg from the local database and passes wear time, device number
 * and battery level to a bundled web page. Ending a wear goes from the button through a confirm
 * dialog to unBind, which asks EndWearingPresenter to end it; the presenter answers through
 * endWearingViewSuccess or endWearingViewFailed. The endTime and lastWear fields carry the
 * request's values into that callback, and stopWearResult goes back to the caller when the title's
 * left button closes the screen.
 */
package com.pelnefen.android.bloodsugar.activity.my

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.EndWearMessage
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.mvp.presenter.EndWearingPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.EndWearingPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.EndWearingView
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_my_device.*

import org.greenrobot.eventbus.EventBus

class MyDeviceActivity : BaseActivity(), EndWearingView {

    /**
     * Created on the first end request and reused after that.
     */
    private var endWearPresenter: EndWearingPresenter? = null
    private val TAG = "MyDeviceActivity"

    var accessToken: String? = null
    /**
     * Read in initView; the DAO helpers and unBind force-unwrap it, so initView must set it before
     * they run.
     */
    var patientId: Int? = null
    var lastWear: Wear? = null

    var customDialog: CustomDialog? = null
    /**
     * Formatted once in unBind and reused in endWearingViewSuccess, so the local record gets the
     * same end time that was sent to the server.
     */
    var endTime: String? = null
    /**
     * Becomes 1 only after the server confirms the end; sent back as the "stop_wear_result" extra.
     */
    var stopWearResult: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_device)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun initView() {
        //初始化标题
        initTitle()//初始化标题
        accessToken = SharePreferUtil.getString("accessToken", "")//accessToken
        // Must be set before the next line, because getLocalLastWear force-unwraps patientId.
        patientId = SharePreferUtil.getInt("patientId", 0)//patientId

        lastWear = getLocalLastWear(this) //最新未完成的wear

        if (lastWear ==  null) {
            layout_wear.visibility = View.INVISIBLE
            tv_no_wear.visibility = View.VISIBLE
        } else {
            // Battery level comes from the newest Sg of this wear; if there are no readings yet,
            // the page gets 100.
            val lastSg = getLocalLastSg(this, lastWear!!.wearFlag)
            val electricQuantity = if (lastSg != null) {
                lastSg.electricQuantity
            } else {
                100f
            }
            // wearTime is the milliseconds elapsed since wearFlag; a wearFlag 3600000 ms before
            // now gives wearTime=3600000.
            webview.loadUrl("file:///android_asset/dist/index.html#/device" +
                    "?wearTime=" + (System.currentTimeMillis() - lastWear!!.wearFlag) +
                    "&deviceNo=" + lastWear!!.sn +
                    "&electric=" + electricQuantity//电量
            )//加载页面
            webview.webViewClient = object: WebViewClient() {
                override fun onPageFinished(p0: WebView?, p1: String?) {
                    super.onPageFinished(p0, p1)
                    LogUtil.i(TAG, "webview加载完成")
                    // The wear panel is shown only once the page has finished loading.
                    layout_wear.visibility = View.VISIBLE
                }

                override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                    super.onPageStarted(p0, p1, p2)
                    LogUtil.i(TAG, "webview加载开始")
                }
            }
        }
    }

    //初始化标题
    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("设备详情")
        // Returns stopWearResult in the intent with result code 1819, then finishes.
        appTitle.setOnLeftButtonClickListener { _ ->
            val intent = Intent()
            intent.putExtra("stop_wear_result", stopWearResult)
            this.setResult(1819, intent)
            this.finish()
        }
    }

    @OnClick(R.id.btn_unbind)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_unbind -> showDialog()
        }
    }

    /**
     * 结束佩戴
     */
    private fun unBind() {
        if (lastWear != null) {
            showProgressDialog("请稍候")
            if (endWearPresenter == null)
                endWearPresenter = EndWearingPresenterImpl(this)
            endTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
            // wearFlag is sent as its decimal string; the reply comes back through
            // endWearingViewSuccess or endWearingViewFailed.
            endWearPresenter!!.EndWearing(accessToken!!, lastWear!!.mac, lastWear!!.sn, lastWear!!.wearFlag.toString(), patientId!!, endTime!!)
        } else {
            // Reached only when initView found no unfinished wear.
            ToastUtil.ShowToast("无未记录佩戴记录，隐藏页面")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open confirm dialog so it does not outlive the activity.
        closeDialog()
    }

    /**
     * 关闭dialog
     */
    fun closeDialog() {
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                customDialog!!.dismiss()
            }
        }
        // Cleared so the next showDialog builds a new dialog.
        customDialog = null
    }

    /**
     * 显示dialog
     */
    fun showDialog() {
        if (customDialog == null) {
            customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog_bind_doctor)
        }
        // The dialog is shown before its views are looked up, and the text and listeners are set
        // again on every call.
        customDialog!!.show()
        val view = customDialog!!.findViewById(R.id.tv_content) as TextView
        val btnYes = customDialog!!.findViewById(R.id.btn_yes) as Button
        val btnNo = customDialog!!.findViewById(R.id.btn_no) as Button
        view.text = "结束佩戴后传感器将不能继续使用，是否确认结束？"

        // Confirming closes the dialog first, then starts the end request.
        btnYes.setOnClickListener {
            customDialog!!.dismiss()
            unBind()
        }

        btnNo.setOnClickListener {
            customDialog!!.dismiss()
        }
    }

    //获取本地最新未完成佩戴
    private fun getLocalLastWear(context: Context): Wear? {
        val wearDaoUtils = WearDaoUtils(this)
        LogUtil.i(TAG, "wearDaoUtils == null ${wearDaoUtils == null}")
        return wearDaoUtils.queryLastNotFinishWearByPatientId(patientId!!)
    }

    //获取本地该次佩戴的最新血糖数据
    private fun getLocalLastSg(context: Context, wearFlag: Long): Sg? {
        val sgDaoUtils = SgDaoUtils(context)
        return sgDaoUtils.queryLastSgByPatientId(patientId!!, wearFlag)
    }

    //更新佩戴
    private fun updateWear(wear: Wear, context: Context): Boolean {
        val wearDaoUtils = WearDaoUtils(context)
        return wearDaoUtils.updatewear(wear)
    }

    override fun endWearingViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // Code 0 means success; any other code only shows the server message and leaves the wear
        // and the screen unchanged.
        if (result.code == 0) {
            stopWearResult = 1
            lastWear!!.endTime = endTime
            // Stores locally the same endTime that was sent to the server.
            updateWear(lastWear!!, this)//更新佩戴
            ToastUtil.ShowToast("结束佩戴成功!")
            layout_wear.visibility = View.INVISIBLE
            tv_no_wear.visibility = View.VISIBLE
            // The preference flag switches to the no-wear state.
            SharePreferUtil.putInt(Constant.wearStatus.SP_KEY, Constant.wearStatus.NO_WEAR)//sp更新wear标志

            //结束佩戴发送eventbus
            postEvent()
            // 取消BleService
            if (MyApplication.mBleService != null) {
                // Runs only when a BLE service exists: it disconnects first, then unbinds from the
                // application.
                MyApplication.mBleService!!.disconnect()
                MyApplication.unBindBleService()
            }
        } else {
            ToastUtil.ShowToast(result.message)
        }
    }

    override fun endWearingViewFailed(message: String?) {
        dismissProgressDialog()
        // With a null message, only the progress dialog is closed.
        if (message != null){
            ToastUtil.ShowToast(message)
        }
    }

    private fun postEvent() {
        LogUtil.i(TAG, "发送结束佩戴修改状态")
        // Posts a new EndWearMessage on the default bus so subscribers elsewhere can update their
        // wear status.
        EventBus.getDefault().post(EndWearMessage())
    }
}
