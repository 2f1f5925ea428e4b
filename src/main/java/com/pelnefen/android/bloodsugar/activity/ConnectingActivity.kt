/*
 * Shows a connection screen that binds a local BLE service, connects it to the device address
 * passed in the launching intent, and reports the outcome to a wearing presenter. onCreate reads
 * the stored token and patient id, then registers a local broadcast receiver before binding, so
 * GATT status broadcasts caused by the connect call are caught. A connected broadcast calls the
 * presenter with 0 and records operation 1, while cancel or back calls it with 1 and records
 * operation 0. WearingViewSuccess reads operation to decide whether to open the next screen or
 * just close, and onDestroy undoes the registration and the binding.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.PatientDto
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.ble.BleService
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.WearingView
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil

class ConnectingActivity : BaseActivity(), WearingView {

    var TAG = "ConnectingActivity"
    var mac: String? = null
    /**
     * Set to 1 by startWearing and to 0 by cancel or back. WearingViewSuccess opens
     * PolarizationActivity only when it is 1, so it must be set before the presenter call whose
     * reply it qualifies.
     */
    var operation: Int? = null

    var accessToken: String? = null
    var patientId: Int? = null

    var wearingPresenter: WearingPresenter? = null

    var mBleService: BleService? = null

    /**
     * Runs once the bindService call in bindBleService succeeds. onCreate sets mac before binding,
     * so connect receives the intent's address.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.d("tag", "onServiceConnected")
            mBleService = (service as BleService.LocalBinder).service
            // If initialize returns false, the screen closes at once and no connection is
            // attempted.
            if (!mBleService!!.initialize()) {
                Toast.makeText(this@ConnectingActivity, "蓝牙服务初始化失败", Toast.LENGTH_LONG).show()
                this@ConnectingActivity.finish()
                return
            }

            // Automatically connects to the device upon successful start-up initialization.
            mBleService!!.connect(mac)
            showProgressDialog("蓝牙连接中...")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.d("tag", "onServiceDisconnected")
            mBleService = null
        }
    }

    /**
     * Only the three actions from makeGattUpdateIntentFilter reach here. An intent carries one
     * action, so at most one of these separate checks matches.
     */
    private val bleStatusChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if ("ACTION_GATT_CONNECTED" == action) {
                Log.i(TAG, "ACTION_GATT_CONNECTED:蓝牙物理链路连接成功$mac")
                startWearing()
            }
            if ("ACTION_GATT_DISCONNECTED" == action) {
                Log.i(TAG, "ACTION_GATT_DISCONNECTED:蓝牙连接断开$mac")
                // Leaves the screen open with a failure title. No retry is started here.
                findViewById<TextView>(R.id.tv_connect_title).text = "蓝牙连接失败"
                ToastUtil.ShowToast("蓝牙连接断开")
                dismissProgressDialog()
                mBleService!!.disconnect()
            }
            if ("DEVICE_DOES_NOT_SUPPORT_UART" == action) {
                Log.e(TAG, "=======BleService.DEVICE_DOES_NOT_SUPPORT_UART=========")
                mBleService!!.disconnect()
            }
        }
    }

    override fun LoadPatientByPatientIdSuccess(result: PatientDto) {
        TODO("not implemented")
    }

    override fun LoadPatientByPatientIdFailed(message: String?) {
        TODO("not implemented")
    }

    override fun UpdatePatientDetailsSuccess(result: PatientEntity) {
        TODO("not implemented")
    }

    override fun UpdatePatientDetailsFailed(message: String?) {
        TODO("not implemented")
    }

    /**
     * Example: after a GATT connect, operation is 1, so a reply with code 0 stores isWear true and
     * starts PolarizationActivity with way 1 and the mac. After back, operation is 0, so the same
     * reply only finishes this screen. Any non-zero code shows the server message and keeps the
     * screen open.
     */
    override fun WearingViewSuccess(result: PatientEntity) {
        if (result.code == 0) {
            if (operation != null && operation == 1) {
                Log.i(TAG, "蓝牙连接成功")
                findViewById<TextView>(R.id.tv_connect_title).text = "蓝牙连接成功"
                SharePreferUtil.putBoolean("isWear", true)
                dismissProgressDialog()
                val intent = Intent(this, PolarizationActivity::class.java)
                intent.putExtra("way", 1)
                intent.putExtra("mac", mac)
                startActivity(intent)
            }
            finish()

        } else {
            findViewById<TextView>(R.id.tv_connect_title).text = result.message
            dismissProgressDialog()
        }
    }

    /**
     * Unlike a non-zero code in WearingViewSuccess, this leaves the title unchanged. A null
     * message only dismisses the dialog.
     */
    override fun WearingViewFailed(message: String?) {
        message?.let {
            ToastUtil.ShowToast(it)
        }
        dismissProgressDialog()
    }

    override fun initView() {
        // Falls back to an empty token and to patient id 0 when nothing is stored.
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connecting)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
        mac = intent.getStringExtra("mac")
        bindBleService()
    }

    @OnClick(R.id.bt_cancel)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bt_cancel -> {
                // Same request as onBackPressed. Operation 0 makes a successful reply close the
                // screen without navigating.
                operation = 0
                wearingPresenter = WearingPresenterImpl(this@ConnectingActivity)
                wearingPresenter?.wearing(accessToken!!, 1, patientId!!)
            }
        }
    }

    //连接蓝牙服务
    private fun bindBleService() {
        // Registered before binding so that no status broadcast from the later connect call is
        // missed. The receiver and the binding are both released in unBindBleService.
        LocalBroadcastManager.getInstance(this).registerReceiver(bleStatusChangeReceiver, makeGattUpdateIntentFilter())
        val bindIntent = Intent(this, BleService::class.java)
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun unBindBleService() {
        // Unregister failures are only logged, so the unbinding and service stop below still run.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bleStatusChangeReceiver)
        } catch (ignore: Exception) {
            Log.e("tag", ignore.toString())
        }
        unbindService(mServiceConnection)
        // Also asks the service to stop itself instead of only releasing this binding.
        mBleService?.stopSelf()
        mBleService = null
        Log.d(TAG, "unbindService")
    }

    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_GATT_CONNECTED")
        intentFilter.addAction("ACTION_GATT_DISCONNECTED")
        intentFilter.addAction("DEVICE_DOES_NOT_SUPPORT_UART")
        return intentFilter
    }

    private fun startWearing() {
        operation = 1
        wearingPresenter = WearingPresenterImpl(this@ConnectingActivity)
        // A new presenter is created for each request. The 0 flag together with operation 1 marks
        // this as the connect-side request.
        wearingPresenter?.wearing(accessToken!!, 0, patientId!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        unBindBleService()
    }

    /**
     * Does not call super, so back never closes the screen directly. The screen closes only when
     * WearingViewSuccess receives code 0.
     */
    override fun onBackPressed() {
        operation = 0
        wearingPresenter = WearingPresenterImpl(this@ConnectingActivity)
        wearingPresenter?.wearing(accessToken!!, 1, patientId!!)
    }
}
