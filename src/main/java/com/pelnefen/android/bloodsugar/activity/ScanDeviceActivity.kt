/*
 * Lists nearby Bluetooth LE devices whose advertisement record contains one of three fixed hex
 * strings and lets the user pick one. After a server check that nobody else is wearing that
 * device, it stores the device's name and MAC and opens the next wearing step. Start-up first gets
 * the runtime permissions, then openBle checks location and Bluetooth state before scanBle runs a
 * 15 second scan. The scan callback fills the adapter; the adapter's selected index is then used
 * to read list into mac, name and mBluetoothDevice, which getOtherWearing and toNextPage use.
 * onResume may skip this screen when preferences say the device is already worn.
 */
package com.pelnefen.android.bloodsugar.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.monitor.WearStepThreeActivity
import com.pelnefen.android.bloodsugar.activity.HomePager2Activity
import com.pelnefen.android.bloodsugar.activity.tmp.SgValueSetttingActivity
import com.pelnefen.android.bloodsugar.adapter.BluetoothDeviceApapter2
import com.pelnefen.android.bloodsugar.bean.ScanResult
import com.pelnefen.android.bloodsugar.bean.WearMonitorEntity
import com.pelnefen.android.bloodsugar.ble.BleUtils
import com.pelnefen.android.bloodsugar.ble.ByteUtil
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingMonitorPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingMonitorPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.WearingMonitorView
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.toast
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.X5WebView
import kotlinx.android.synthetic.main.activity_scan_device.*

class ScanDeviceActivity() : BaseActivity(), WearingMonitorView {


    // A device is listed only when its reversed, hex-encoded scan record, with dashes removed and
    // lowercased, contains at least one of these three strings.
    val UID1 = "6e400001b5a3f393e0a9e50e24dcca9e"
    val UID2 = "6e400003b5a3f393e0a9e50e24dcca9e"
    val UID3 = "6e400002b5a3f393e0a9e50e24dcca9e"
    var TAG = "ScanDeviceActivity"
    var adapter: BluetoothDeviceApapter2? = null
    var mBtAdapter: BluetoothAdapter? = null
    var list: ArrayList<ScanResult>? = null
    // Runs the 1 s delay for each scan result and the 15 s scan timeout; onDestroy clears both.
    private val mHandler = Handler()

    var customDialog: CustomDialog? = null //客服的dialog
    var warnDialog: CustomDialog? = null  //弹框

    // Chosen by API level: 31 and up needs both scan and connect, 29 and 30 need fine location,
    // and older levels need coarse location. The same list drives isBlePermissionEnable and every
    // request made under code 100.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    } else {
        listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private val mLeScanCallback:
            BluetoothAdapter.LeScanCallback =
        BluetoothAdapter.LeScanCallback { bluetoothDevice, rssi, bytes ->
            //在这里可以把得到的蓝牙信息进行整合，
            if (!isBlePermissionEnable()) {
                return@LeScanCallback
            }

            Log.e(TAG, "扫描到蓝牙设备:" + bluetoothDevice.name)
            // Matching and list updates run 1 s later through mHandler, not inside the callback
            // itself.
            mHandler.postDelayed({
                // Example: record bytes 0x01,0x02 become 0x02,0x01 before encoding, so the match
                // runs on the record read back to front.
                val record = ByteUtil.bytes2HexString(reverseBytes(bytes))
                if ((record.replace("-", "").lowercase()).contains(UID1)
                    || (record.replace("-", "").lowercase()).contains(UID2)
                    || (record.replace("-", "").lowercase()).contains(UID3)
                ) {
                    // Duplicates are dropped by MAC address, so a device seen many times in one
                    // scan appears once, with the rssi and time of its first match.
                    if (!hasScanned(bluetoothDevice)) {
                        val result = ScanResult(bluetoothDevice, rssi, bytes, System.currentTimeMillis())
                        adapter!!.addResult(result)
                        adapter!!.notifyDataSetChanged()
                        // Shows the list and enables bt_connect now that the count is above zero.
                        setShowView(true)
                    }
                }
            }, 1000)

        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_device)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()

        // Any BLE service still bound from earlier is disconnected and unbound before scanning.
        if (MyApplication.mBleService != null) {
            MyApplication.mBleService!!.disconnect()
            MyApplication.unBindBleService()
        }
        list = ArrayList()
        adapter = BluetoothDeviceApapter2(list!!, this)
        findViewById<ListView>(R.id.lv_scan).adapter = adapter

        // With permissions already held, the Bluetooth flow starts now; otherwise it continues
        // from onRequestPermissionsResult.
        if (isBlePermissionEnable()) {
            openBle()
        } else {
            ActivityCompat.requestPermissions(this, permission.toTypedArray(), 100)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // Every requested permission must be granted; a single denial shows a toast and
            // nothing more runs.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                openBle()
            } else {
                toast("请开启蓝牙权限")
            }
        }
    }


    override fun onDestroy() {
        // mBtAdapter stays null if openBle never ran, and stopLeScan is only called while the
        // permission is held.
        if (mBtAdapter != null && isBlePermissionEnable()) {
            mBtAdapter!!.stopLeScan(mLeScanCallback)
        }
        // Drops pending 1 s and 15 s callbacks so none of them touch the adapter or views after
        // destroy.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        closeKefuDialog()
        closeWarnDialog()
    }

    override fun initView() {
        // These default to "" and 0 and are later sent with the wearing check.
        accessToken = SharePreferUtil.getString("accessToken", "");
        patientId = SharePreferUtil.getInt("patientId", 0);
        appTitle.initViewsVisible(true, true, false, true)
        appTitle.setAppTitle("确认设备编号")
        appTitle.setRightTitle("搜索")
        appTitle.setOnLeftButtonClickListener(object : AppTitle.OnLeftButtonClickListener {

            override fun onLeftButtonClick(view: View) {
                finish()
                if (isBlePermissionEnable()) {
                    mBtAdapter!!.stopLeScan(mLeScanCallback)
                }
            }
        })

        appTitle.setOnRightButtonClickListener { v ->
            if (loading!!.visibility != View.VISIBLE) {
                setShowView(false)
                if (isBlePermissionEnable()) {
                    scanBle()
                } else {
                    ActivityCompat.requestPermissions(this, permission.toTypedArray(), 100)
                }
            }
        }
        // The screen starts in the loading state until a match arrives or the scan times out.
        setShowView(false)
    }

    @OnClick(R.id.bt_connect, R.id.tv_notfounddevice)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bt_connect -> {
                if (!isBlePermissionEnable()) {
                    toast("没有权限")
                    return
                }
                // The scan is stopped before connecting, whether or not a device is selected.
                mBtAdapter!!.stopLeScan(mLeScanCallback)

                // -1 means no row is selected.
                if (adapter!!.beSelectedData == -1) {
                    ToastUtil.ShowToast("请选择要连接的设备")
                } else {
                    mBluetoothDevice = list!![adapter!!.beSelectedData].mDevice
                    mac = list!![adapter!!.beSelectedData].mDevice.address
                    name = list!![adapter!!.beSelectedData].mDevice.name
                }
                // This also blocks devices that advertise no name, since the name is sent to the
                // server as the device serial.
                if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(name)) {
                    ToastUtil.ShowToast("请选择要连接的设备")
                } else {
                    // 每台佩戴中的血糖仪唯一一个佩戴者，需要判断
                    getOtherWearing(accessToken!!, patientId!!, name!!)
                }
            }
            R.id.tv_notfounddevice -> {
                showKefuDialog()
            }
        }
    }

    private fun toNextPage() {
        // Only reached after the server reports no other wearer; the later wearing steps read
        // these two keys.
        SharePreferUtil.putString("device_sn", name!!)
        SharePreferUtil.putString("device_mac", mac!!)

        startActivity(Intent(this, WearStepThreeActivity::class.java))
    }


    /*
     * 列表页的跳转判断
     */
    override fun onResume() {
        super.onResume()
        val loginWearYorN = SharePreferUtil.getBoolean("isWear", false)
        val isNeedPolarization = SharePreferUtil.getBoolean("isNeedPolarization", true)
        val msg = SharePreferUtil.getString("newSg", "")!!
        val isSettingReference = SharePreferUtil.getBoolean("isSettingReference", false)
        // Example: isWear true and isNeedPolarization false with isSettingReference true opens
        // HomePager2Activity on page 1 with the stored newSg. With isSettingReference false it
        // opens SgValueSetttingActivity instead. Either way this screen finishes; in every other
        // case the scan screen stays.
        if (loginWearYorN && !isNeedPolarization) { //表示已经佩戴了设备 且不需要极化了
            if (isSettingReference) {  //表示已经校准了
                val intent = Intent(this, HomePager2Activity::class.java);
                intent.putExtra("whichPager", 1);
                intent.putExtra("newSg", msg);
                intent.putExtra("wearYorN", true);
                startActivity(intent)
            } else {
                val intent = Intent(this, SgValueSetttingActivity::class.java);
                intent.putExtra("whichPager", 2);
                intent.putExtra("isPolarizationPageJump", true);
                startActivity(intent)
            }
            finish()
        }
    }


    var mac: String? = null
    var name: String? = null
    var mBluetoothDevice: BluetoothDevice? = null
    var wearingMonitorPresenter: WearingMonitorPresenter? = null
    var accessToken: String? = null
    var patientId: Int? = null

    private fun setShowView(boo: Boolean) {
        // true shows the device list, and bt_connect is enabled only when the list has at least
        // one entry. false hides the list and shows the loading page.
        if (boo) {
            layout_content!!.visibility = View.VISIBLE
            loading!!.visibility = View.GONE
            LogUtil.i(TAG, "device list size = " + adapter!!.count)
            findViewById<Button>(R.id.bt_connect).isEnabled = adapter!!.count > 0
        } else {
            layout_content!!.visibility = View.GONE
            // The loading animation is reloaded from assets each time the loading state is shown.
            findViewById<X5WebView>(R.id.webview).loadUrl("file:///android_asset/loading/loading.html")
            loading!!.visibility = View.VISIBLE
        }
    }


    /*
     * 过滤重复的设备
     *
     */
    private fun hasScanned(device: BluetoothDevice): Boolean {
        // Walks every adapter row, so each scan result costs one pass over the current list.
        var result = false
        for (i in 0 until adapter!!.count) {
            val device1 = adapter!!.getItem(i) as ScanResult
            if (device1.mDevice.address == device.address) {
                result = true
                break
            }
        }
        return result
    }



    //反转字节顺序
    private fun reverseBytes(a: ByteArray): ByteArray {
        // Example: [1, 2, 3] becomes [3, 2, 1]; an empty array gives an empty array.
        val size = a.size
        val b = ByteArray(size)
        for (i in 0 until size) {
            b[i] = a[a.size - 1 - i]
        }
        return b
    }


    /*

     *  ====[蓝牙相关]===================================
     */

    //判断相关权限是否具备
    private fun isBlePermissionEnable(): Boolean {
        // Each permission in the list must be granted; one missing permission makes this false.
        return permission.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    }

    private fun openBle() {
        // Null means the hardware has no Bluetooth, so the screen shows a message and closes.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBtAdapter == null) {
            Toast.makeText(this, "设备不支持蓝牙功能！", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // On API 23 and up, location must be on first, so the GPS prompt takes precedence over the
        // Bluetooth prompt. After either prompt, scanning starts only from onActivityResult or the
        // search button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BleUtils.isLocationEnable(this)) {
            showOpenGpsDialog()
        } else if (!mBtAdapter!!.isEnabled) {
            showOpenBluetoothDialog()
        } else {
            scanBle()
        }
    }


    private fun showOpenBluetoothDialog() {
        // Confirming launches the system enable request under code 1, which onActivityResult
        // answers by scanning.
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_tip)
            .setMessage(R.string.open_bluetooth_hint)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { dialog, which -> startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1) }
            .setCancelable(false)
            .show()
    }


    private fun showOpenGpsDialog() {
        // Choosing "already open" only closes the dialog without scanning, so the user must then
        // tap search.
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_tip)
            .setMessage(R.string.open_gps_hint)
            .setNegativeButton(R.string.already_open, null)
            .setPositiveButton(R.string.confirm) { dialog, which -> BleUtils.openGPS(this) }
            .setCancelable(false)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For this code, an OK result checks the adapter again: it prompts again while
            // Bluetooth is still off, and scans once it is on.
            1638 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (!mBtAdapter!!.isEnabled) {
                        showOpenBluetoothDialog()
                    } else {
                        scanBle()
                    }
                }
            }
            1 -> {
                // OK from the system enable prompt means Bluetooth is on, so scanning starts
                // straight away.
                if (resultCode == Activity.RESULT_OK) {
                    scanBle()
                }
            }
        }
    }

    private fun scanBle() {
        if (!isBlePermissionEnable()) {
            toast("缺少蓝牙权限")
            return
        }
        // The scan starts before old results are cleared, so each search starts from an empty
        // list.
        mBtAdapter!!.startLeScan(mLeScanCallback)
        adapter!!.clear()
        adapter!!.notifyDataSetChanged()
        // After 15 s the scan stops. If nothing matched, the empty list is shown with bt_connect
        // disabled. A match found at 14.5 s still lands at 15.5 s through its own 1 s delay and
        // shows the list.
        mHandler.postDelayed({
            mBtAdapter!!.stopLeScan(mLeScanCallback)
            if (adapter!!.count == 0) {
                setShowView(true)
            }
        }, 15000)
    }


    //======[客服的dialog控制]=================================
    fun closeKefuDialog() {
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                customDialog!!.dismiss()
            }
        }
        // Always cleared, so the next show builds a fresh dialog.
        customDialog = null
    }

    fun showKefuDialog() {
        // Because close always nulls the field, a new dialog is created on every show.
        closeKefuDialog()
        if (customDialog == null) {
            customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog_kefu)
        }
        customDialog!!.show()
        customDialog!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            customDialog!!.dismiss()
        }
    }

    /*
    * 获取当前佩戴用户
    */
    fun getOtherWearing(accessToken: String, notPatientId: Int, deviceSn: String) {
        // Both the success and failure callbacks dismiss this progress dialog.
        showProgressDialog("请稍候")
        // The presenter is created on first use and reused for later checks.
        if (wearingMonitorPresenter == null) {
            wearingMonitorPresenter = WearingMonitorPresenterImpl(this)
        }
        wearingMonitorPresenter!!.getOtherWearing(accessToken, notPatientId, deviceSn)
    }

    override fun getOtherWearingViewSuccess(result: WearMonitorEntity) {
        dismissProgressDialog()
        // The code is compared as text, so "0" means success whatever its type. A total above zero
        // means another patient is wearing the device, so a warning is shown instead of
        // continuing.
        if (result.code.toString() == "0") {
            if (result.data.total > 0) {
                showWarnDialog("设备使用中，请联系客服。联系电话：4000-000-000")
            } else {
                toNextPage()
            }
        } else {
            ToastUtil.ShowToast("接口返回code非0")
        }
    }

    override fun getOtherWearingViewFailed(message: String?) {
        dismissProgressDialog()
        // A null or empty message falls back to a generic retry toast.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("请求出错，请重试");
        } else {
            ToastUtil.ShowToast(message!!)
        }
    }


    //======[警告的dialog控制]=================================
    fun closeWarnDialog() {
        if (warnDialog != null) {
            if (warnDialog!!.isShowing) {
                warnDialog!!.dismiss()
            }
        }
        warnDialog = null

    }

    fun showWarnDialog(message: String) {
        closeWarnDialog()
        if (warnDialog == null) {
            warnDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        }
        warnDialog!!.show()
        // The OK button only dismisses the dialog; nothing else changes.
        warnDialog!!.findViewById<TextView>(R.id.ok2).setOnClickListener {
            warnDialog!!.dismiss()
        }
        // The message text is set after the dialog is shown.
        warnDialog!!.findViewById<TextView>(R.id.tv_info2).text = message
    }
}
