/*
 * Shows a local HTML monitoring page in a WebView and keeps it in step with broadcasts about the
 * Bluetooth connection and wear exceptions. initData loads the page, and onResume registers three
 * receivers, asks the page to refresh itself through JavaScript, and then may show a warning
 * dialog. Connection statuses are filtered before they reach the page, so that a status of 1 holds
 * off other statuses for up to three minutes. Receivers are unregistered only in onDestroy, while
 * onPause closes the dialog and blocks new ones until the next resume.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.my.MyDeviceActivity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.receiver.DropShowDialogReceiver
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.GluTimeTask
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.RefreshH5PageBroadcast
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.UpdateBleConnectStatusBroadcast
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.frag_monitor_wear.*

import java.util.TimerTask

class H5MonitorWearFragment(): BaseFragment(), UpdateBleConnectStatusBroadcast.BleConnectChangeListener{

	val TAG = "H5MonitorWearFragment"

	var updateBleConnectStatusBroadcast : UpdateBleConnectStatusBroadcast? = null
	var refreshH5PageBroadcast : RefreshH5PageBroadcast? = null

	/**************连接干扰用参数***************/
	private var mIsPageResume = false
	/**
	 * Time in milliseconds when a status was last accepted; together with lastConnectStatus it
	 * forms the three-minute window used in onBleConnectChange.
	 */
	private var lastConnectTime = 0L
	private var lastConnectStatus = 0
	var task: GluTimeTask? = null
	private val TIMER = 999

	/**************异常检测用参数***************/
	var mDropDialog : CustomDialog? = null
	var mDropShowDialogReceiver: DropShowDialogReceiver? = null
	/**
	 * Count of illegal package numbers from the last error broadcast; every connection change
	 * resets it to 0, so a later resume shows no error dialog.
	 */
	var mErrPkgNum: Int = 0

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		// v is inherited from BaseFragment and is bound by ButterKnife before being returned.
		v = inflater.inflate(R.layout.frag_monitor_wear, container, false)
		ButterKnife.bind(this, v as View)
		return v
	}

	override fun onResume() {
		super.onResume()

		// Called on every resume; each registration step checks for an existing receiver, so
		// repeated calls register nothing twice.
		initEx()

		mIsPageResume = true
		onRefreshPage()

		// The flag lives in MyApplication, so it outlives this fragment; only the dialog's buttons
		// clear it, and an unanswered warning therefore reappears on each resume.
		if (MyApplication.isSpDropDialog) {
			//预警
			showWearExceptionDialog()
		} else {
			//矫正
			checkShowErrOnlineDateDialog()
		}
	}

	fun initEx() {
		registUpdateConnectStatusBroadcast()
		registRefreshH5PageBroadcast()

		initDropShowDialogReceiver()
	}

	override fun initData() {

		initEx()
		loadH5()
	}

	fun loadH5(){
		var mobile = SharePreferUtil.getString("mobileNumber", "")

		// The stored mobile number, which is empty when it is missing, is encrypted and passed as
		// a query parameter on the hash route of the bundled page.
		var url =
			"file:///android_asset/dist/index.html#/monitor?mobile=" + AppUtils.getMobileEncrypt(mobile)
		LogUtil.d(" url = $url")

		webview!!.loadUrl(url)
		// The client is set after loadUrl and only logs the start and the end of loading.
		webview.webViewClient = object : WebViewClient() {
			override fun onPageFinished(webView: WebView?, s: String?) {
				super.onPageFinished(webView, s)
				LogUtil.e(TAG, "webview加载完成")
			}

			override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
				super.onPageStarted(webView, s, bitmap)
				LogUtil.e(TAG, "webview加载开始")
			}
		}
	}

	fun onRefreshPage() {
		LogUtil.i(TAG, "加载H5...")
		if (webview != null) {
			// Calls a refreshPage function that the loaded page must define; the JavaScript result
			// is ignored.
			webview.evaluateJavascript("javascript:refreshPage()") { value -> //此处为 js 返回的结果
			}
		} else {
			LogUtil.i(TAG, "刷新webview，webview == null")
		}
	}

	fun delayRefreshPage() {
		// Waits 10 seconds before refreshing; the Handler uses the looper of the calling thread.
		Handler().postDelayed(Runnable { onRefreshPage() }, 10000)
	}

	private val mHandler: Handler = object : Handler() {
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			if (msg.what == TIMER) {
				onRefreshPage()
			}
		}
	}

	private fun onUpdateBleConnectStatus(status: Int) {
		LogUtil.i(TAG, "刷新H5蓝牙连接状态")
		// The status is placed into the script as a numeric literal.
		webview.evaluateJavascript("javascript:refreshDevConnectStatus(${status})") { value -> //此处为 js 返回的结果
		}
	}

	private fun onUpdateBleConnectStatus2(status: Int) {
		webview.post(Runnable { webview.loadUrl("javascript:refreshDevConnectStatus(" + status + ")") })
	}

	private fun setTimer() {
		task = GluTimeTask(180000, object : TimerTask() {
			override fun run() {
				mHandler.sendEmptyMessage(TIMER)
			}
		})
		task!!.start()
	}

	private fun stopTimer() {
		if (task != null) {
			task!!.stop()
		}
	}

	/**
	 * Each receiver is set to null after it is unregistered, so a later initEx registers it again;
	 * activity!! requires the fragment to still be attached.
	 */
	fun uninitEx() {

		closeDropDialog()

		if (updateBleConnectStatusBroadcast != null){
			activity!!.unregisterReceiver(updateBleConnectStatusBroadcast)
			updateBleConnectStatusBroadcast = null
		}

		if (refreshH5PageBroadcast != null){
			activity!!.unregisterReceiver(refreshH5PageBroadcast)
			refreshH5PageBroadcast = null
		}

		if (mDropShowDialogReceiver != null){
			activity!!.unregisterReceiver(mDropShowDialogReceiver)
			mDropShowDialogReceiver = null
		}
	}


	override fun onDestroy() {
		super.onDestroy()
		uninitEx()
	}

	override fun onPause() {
		super.onPause()
		mIsPageResume = false
		// closeDropDialog also drops the dialog reference, so the next showDropDialog builds a new
		// dialog.
		closeDropDialog()
	}

	override fun onBleConnectChange(context: Context, intent: Intent) {
		// A missing extra gives -1, which goes through the window logic like any status other than
		// 1 or 2.
		val status = intent.getIntExtra("ble_connect_status", -1)
		LogUtil.e(
			TAG,
			"通过广播获取到的蓝牙连接状态是: $status"
		)

		if (MyApplication.mBleService != null) {
			LogUtil.i(
				TAG,
				"判断连接状态是：${MyApplication.mBleService!!.isConnected()}"
			)
		}
		mErrPkgNum = 0 //重置错误计数

		// Status 2 skips the window and is sent at once; lastConnectTime stays unchanged, and
		// because lastConnectStatus becomes 2, the next status is always sent.
		if (status == 2) {
			lastConnectStatus = status
			onUpdateBleConnectStatus(status)
			return
		}

		val intervalTime = System.currentTimeMillis() - lastConnectTime
		LogUtil.i(
			TAG,
			"上次连接状态是：$lastConnectStatus, 间隔时间：$intervalTime"
		)

		// Example: status 1 at t=0s is sent. Status 0 at t=60s is dropped. Status 1 at t=90s moves
		// the window start to 90s. Status 0 at t=300s is 210s later, which is past 180s, so it is
		// sent.
		if (lastConnectStatus == 1 && intervalTime <= 3 * 60 * 1000) {
			//上次为正常连接，且不超过3分钟，不刷新页面
			//判断当前状态是正常连接，刷新时间
			if (status == 1) {
				lastConnectTime = System.currentTimeMillis()
			}
		} else { //记录本次状态并刷新
			//正常状态有效时长3分钟
			lastConnectTime = System.currentTimeMillis()
			lastConnectStatus = status
			onUpdateBleConnectStatus(status)
		}
	}

private fun registUpdateConnectStatusBroadcast() {
	if (updateBleConnectStatusBroadcast == null) {
		updateBleConnectStatusBroadcast = UpdateBleConnectStatusBroadcast()
		//创建IntentFilter
		val homeFilter = IntentFilter()
		homeFilter.addAction("action_update_ble_connect")
		updateBleConnectStatusBroadcast!!.setListener(this)
		activity!!.registerReceiver(updateBleConnectStatusBroadcast, homeFilter)
	}
}

private fun registRefreshH5PageBroadcast() {
	if (refreshH5PageBroadcast == null) {
		refreshH5PageBroadcast = RefreshH5PageBroadcast()

		//创建IntentFilter
		val homeFilter = IntentFilter()
		homeFilter.addAction("action_refresh_h5page")

		refreshH5PageBroadcast!!.setListener(object :
			RefreshH5PageBroadcast.RefreshH5PageListener {
			override fun onRefreshH5Page(context: Context, intent: Intent) {
				// A true extra reloads the whole page, and a missing or false extra asks for a
				// delayed in-page refresh.
				val isReload = intent.getBooleanExtra("h5_is_reload", false)
				if (isReload) {
					loadH5()
				} else {
					delayRefreshPage()
				}
			}
		})
		activity!!.registerReceiver(refreshH5PageBroadcast, homeFilter)
	}
}

	/**
	 * 异常检测
	 */
	fun checkShowErrOnlineDateDialog(){
		// The value -1, from a missing pkgNum extra, and 0 both fail this check, so no dialog
		// appears.
		if (mErrPkgNum > 0){
			showDropDialog("艾糖设备异常：" + "采集的血糖点包号非法(" + mErrPkgNum + ")，请结束佩戴重新开始", "检测到佩戴异常")
		}
	}

	/**
	 * 初始化接收器
	 */
	fun initDropShowDialogReceiver() {
		if (mDropShowDialogReceiver == null) {
			LogUtil.i("Drop", "BaseActivity -> initDropShowDialogReceiver()..")
			mDropShowDialogReceiver = DropShowDialogReceiver()

			mDropShowDialogReceiver!!.setDropShowDialogListener({ intent ->
				LogUtil.e(
					TAG,
					"BaseActivity -> initDropShowDialogReceiver() -> 回调"
				)

				// Any action other than action_drop is handled as the online-date error, because
				// the filter admits only those two actions.
				if (intent.action.equals("action_drop")) {
					showWearExceptionDialog()

				} else {
					val pkgNum = intent.getIntExtra("pkgNum", -1)
					val onlineDateStr = intent.getStringExtra("onlineDateStr")
					val bleDateStr = intent.getStringExtra("bleDateStr")
					mErrPkgNum = pkgNum
					checkShowErrOnlineDateDialog()
				}
			})

			val intentFilter = IntentFilter()
			intentFilter.addAction("action_drop")
			intentFilter.addAction("action_err_online_date")
			activity!!.registerReceiver(mDropShowDialogReceiver, intentFilter)
		}
	}

	fun showWearExceptionDialog() {
		// The flag is set before the dialog is shown, so a warning blocked by a paused page stays
		// pending until the next resume.
		MyApplication.isSpDropDialog = true
		showDropDialog("尊敬的用户您好，系统检测到您佩戴的艾糖设备处于异常状态，请及时联系客服沟通。联系电话4000-123-456。", "检测到佩戴异常")
	}

	/**
	 * 显示脱落弹窗
	 */
	fun showDropDialog(content: String, title: String) {
		// A dialog already on screen keeps its content, and a second message is dropped rather
		// than replacing it.
		if (mDropDialog != null) {
			if (mDropDialog!!.isShowing) {
				return
			}
		}

		// While paused nothing is shown, but mErrPkgNum and the warning flag remain, and onResume
		// tries again.
		if (!mIsPageResume) {
			return
		}

		if (mDropDialog == null) {
			mDropDialog =
				CustomDialog(
					activity,
					R.style.customDialog,
					R.layout.dialog
				)
		}

		Log.i(TAG, "showDropDialog: $content")
		val dropDialog: CustomDialog? = mDropDialog
		// The dialog's views are looked up only after show(), and their texts are set on the
		// dialog while it is visible.
		if (!dropDialog!!.isShowing) {
			dropDialog!!.show()
		}
		val cancel = dropDialog.findViewById(R.id.cancel) as TextView
		val ok = dropDialog.findViewById(R.id.ok) as TextView
		val tvInfo = dropDialog.findViewById(R.id.tv_info) as TextView
		val txtTitle = dropDialog.findViewById(R.id.tv_txt_title) as TextView
		txtTitle.visibility = View.GONE
		tvInfo.text = content
		cancel.text = "取消"
		ok.text = "结束佩戴"

		// The dialog cannot be cancelled, so only the two buttons close it, and each of them
		// clears the warning flag.
		dropDialog!!.setCanceledOnTouchOutside(false)
		dropDialog!!.setCancelable(false)

		ok.setOnClickListener {
			MyApplication.isSpDropDialog = false
			mDropDialog!!.dismiss()
			// Confirming also opens MyDeviceActivity, where the wear can be ended.
			startActivity(Intent(activity, MyDeviceActivity::class.java))
		}

		cancel.setOnClickListener {
			MyApplication.isSpDropDialog = false
			mDropDialog!!.dismiss()
		}
	}

	fun closeDropDialog() {
		if (mDropDialog != null && mDropDialog!!.isShowing()) {
			mDropDialog!!.dismiss()
		}
		// The reference is cleared even when the dialog was not showing.
		mDropDialog = null
	}
}
