/*
 * Hosts a local web page for an insulin pump and links it to Bluetooth LE. The title bar's right
 * button runs a timed scan through BleScanner and collects distinct devices. A picker then saves
 * the chosen name and address in SharePreferUtil and pushes the name to the page. At start, a
 * saved name triggers a filtered LE scan, but only when every permission in Constant.permission is
 * granted; a match refreshes mac. The page calls InsulinJSBridge, which connects to mac on IO,
 * reads from InsulinBle and returns JSON via evaluateJavascript on the main thread.
 */
package com.pelnefen.android.bloodsugar.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.ParcelUuid
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.garvalia.insulin.core.BleScanner
import com.garvalia.insulin.core.Constant
import com.garvalia.insulin.core.InsulinBle
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.showDialog
import com.pelnefen.android.bloodsugar.utils.toast
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class InsulinActivity : BaseActivity() {
    private val appBar by lazy {
        findViewById<AppTitle>(R.id.appTitle)
    }
    private var mPermissionListener: PermissionListener? = null
    private val webView by lazy {
        findViewById<X5WebView>(R.id.webview)
    }
    private val adapter by lazy {
        BluetoothAdapter.getDefaultAdapter()
    }
    /**
     * The BleScanner listener appends to this list, and the picker indexes it by the tapped row.
     * It is never cleared, so devices from earlier scans stay listed.
     */
    val devices = arrayListOf<BluetoothDevice>()
    private val scanner by lazy {
        BleScanner(object : BleScanner.Listener {
            override fun onNotSupportBluetooth() {
                toast("当前设备不支持蓝牙")
            }

            override fun onBluetoothNotEnable() {
                // The scan runs inside Dispatchers.IO, so this callback may arrive off the main
                // thread; the dialog is therefore launched on MainScope, which uses the main
                // dispatcher.
                MainScope().launch {
                    showDialog(this@InsulinActivity, "当前未开启蓝牙，请开启蓝牙后重新打开app")
                }
            }

            override fun onScanDevice(device: BluetoothDevice) {
                // BluetoothDevice equality compares addresses, so repeated advertisements from one
                // device add it only once.
                if (!devices.contains(device)) {
                    devices.add(device)
                }
            }
        })
    }
    /**
     * Both values are read from preferences when the activity is constructed and are empty when
     * nothing was saved. mac is overwritten by the saved-name scan and by the picker, and
     * startSynchronizationApp connects to whatever mac holds at the moment it is called.
     */
    var mac = SharePreferUtil.getStringN("insulinPumpDeviceMac", "")
    var deviceName = SharePreferUtil.getStringN("insulinPumpDeviceName", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insulin)
        ScreenManager.getScreenManager().addActivity(this)
        appBar.setRightTitle("搜索")
        appBar.setAppTitle("胰岛素泵")
        // Steps back through the page history before closing the activity, matching onBackPressed.
        appBar.setOnLeftButtonClickListener {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
        appBar.setOnRightButtonClickListener {
            MainScope().launch {
                // The scan runs on IO for at most 30 seconds; the timeout surfaces as an
                // exception, which is caught so the scanner is stopped. The picker follows only
                // when a device was found; otherwise a toast says none was found.
                withContext(Dispatchers.IO) {
                    try {
                        withTimeout(30.toDuration(DurationUnit.SECONDS)) {
                            scanner.scan()
                        }
                    } catch (e: Exception) {
                        scanner.stopScan()
                    }
                }
                if (devices.isEmpty()) {
                    toast("未搜索到设备")
                    return@launch
                }
                showProgressDialog("正在获取中")
                // Wait until the scanner has reported at least one device
                do {
                    delay(1.toDuration(DurationUnit.SECONDS))
                } while (devices.isEmpty())
                dismissProgressDialog()
                // Each row shows the device name, or its address when the name is null. The tapped
                // index maps straight back into devices, and the choice is saved under the same
                // keys read at construction before the name is sent to the page.
                AlertDialog.Builder(this@InsulinActivity)
                    .setItems(devices.map { it.name ?: it.address }.toTypedArray()) { _, index ->
                        val device = devices[index]
                        mac = device.address
                        deviceName = device.name ?: ""
                        SharePreferUtil.putString("insulinPumpDeviceName", deviceName)
                        SharePreferUtil.putString("insulinPumpDeviceMac", device.address)
                        sendName(deviceName)
                        scanner.stopScan()
                    }
                    .show()
            }
        }
        // A remembered name is looked up at once if permissions are already granted. Otherwise the
        // all-granted callback in requestBlePermissions runs the same scan after the user grants
        // them.
        if (deviceName.isNotBlank() && blePermissionsGranted()) {
            scan(deviceName)
        }
        // The bridge is added before loadUrl, so the page can reach AndroidJSBridge as soon as it
        // loads.
        webView.addJavascriptInterface(InsulinJSBridge(), "AndroidJSBridge")
        webView.loadUrl("file:///android_asset/dist/index.html#/insulinpump")
        // Returns immediately; the permission check and any dialog run later on MainScope.
        requestBlePermissions()
    }

    override fun initView() {
        appBar.initViewsVisible(true, true, false, false)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * True when none of Constant.permission is denied, so an empty permission list also yields
     * true.
     */
    private fun blePermissionsGranted() = Constant.permission.none {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED
    }

    /**
     * Takes one of three paths. If everything is already granted, it shows the fourth title-bar
     * view and stops. If showDialog returns false, it shows a toast and stops. Otherwise it
     * requests the missing permissions.
     */
    private fun requestBlePermissions() = MainScope().launch {
        if (blePermissionsGranted()) {
            appBar.initViewsVisible(true, true, false, true)
            return@launch
        }
        if (!showDialog(this@InsulinActivity,"必须给予蓝牙相关权限才可以继续获取数据！")) {
            toast("必须给予蓝牙相关权限才可以继续")
            return@launch
        }
        // The list form of onGranted does nothing here. Only the no-argument form enables the
        // title-bar view and starts the saved-name scan.
        requestPermission(Constant.permission.toTypedArray(), object : PermissionListener {
            override fun onGranted(grantedList: List<String>) {

            }

            override fun onGranted() {
                appBar.initViewsVisible(true, true, false, true)
                if (deviceName.isNotBlank()) {
                    scan(deviceName)
                }
            }

            override fun onDenied(deniedList: List<String>) {
                toast("必须给予蓝牙相关权限才可以继续")
            }
        })
    }

    /**
     * Stores the listener for onRequestPermissionsResult and asks only for permissions still
     * denied. For example, with three permissions and one denied, only that one is requested; with
     * none denied, onGranted runs immediately and no system prompt appears.
     */
    private fun requestPermission(permissions: Array<String>, listener: PermissionListener) {
        mPermissionListener = listener
        val list = arrayListOf<String>()
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED) {
                list.add(it)
            }
        }
        if (list.isEmpty()) {
            listener.onGranted()
        } else {
            ActivityCompat.requestPermissions(this, list.toTypedArray(), REQUEST_CODE_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as after an interrupted request, is ignored, so no listener
        // callback runs.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.isNotEmpty()) {
            val deniedList = arrayListOf<String>()
            val grantedList = arrayListOf<String>()
            grantResults.indices.forEach {
                if (grantResults[it] != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[it])
                } else {
                    grantedList.add(permissions[it])
                }
            }
            // onGranted() runs only when nothing was refused. A partial result calls onDenied with
            // the refused permissions and then onGranted with the accepted ones; for example,
            // [granted, denied] gives onDenied([p2]) followed by onGranted([p1]).
            mPermissionListener?.apply {
                if (deniedList.isEmpty()) {
                    onGranted()
                } else {
                    onDenied(deniedList)
                    onGranted(grantedList)
                }
            }
        }
    }

    /**
     * Copies into mac the address of a device whose advertised name equals name exactly, among
     * results carrying the filter's service UUID. The callback then stops its own scan, and
     * nothing else happens on a match; the page is not told.
     */
    private fun scan(name: String) {
        if (adapter == null) {
            toast("当前设备不支持蓝牙")
            return
        }
        if (!adapter.isEnabled) {
            MainScope().launch {
                showDialog(this@InsulinActivity, "当前未开启蓝牙，请开启蓝牙后重新打开app")
            }
            return
        }
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                // A null device name never equals the non-null name, so unnamed devices are
                // skipped.
                if (result.device.name == name) {
                    mac = result.device.address
                    adapter.bluetoothLeScanner.stopScan(this)
                }
            }
        }
        // Kept so onDestroy can stop a scan that never found a match.
        scanCallback = callback
        adapter.bluetoothLeScanner.startScan(listOf(scanFilter), scanSettings, callback)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
        InsulinBle.destroy()
        // Stops a saved-name scan that may still be running; the ?. calls skip this when there is
        // no adapter.
        scanCallback?.let { adapter?.bluetoothLeScanner?.stopScan(it) }
        scanCallback = null
    }

    /**
     * Must equal the code checked in onRequestPermissionsResult, or results are ignored.
     */
    private val REQUEST_CODE_PERMISSION = 100

    /**
     * Only advertisements carrying this service UUID reach the saved-name scan's callback.
     */
    private val scanFilter = ScanFilter.Builder()
        .setServiceUuid(ParcelUuid.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))
        .build()
    /**
     * Low-latency mode with report delay 0 delivers each result to onScanResult as it arrives
     * instead of batching results.
     */
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setReportDelay(0)
        .build()
    private var scanCallback: ScanCallback? = null
    val gson = Gson()

    /**
     * Calls the page's global insulinPumpMessageApp with an object literal. For example, name "P1"
     * runs insulinPumpMessageApp({"insupumpname":"P1"}).
     */
    fun sendName(name: String) {
        val data = hashMapOf<String, String>()
        data["insupumpname"] = name
        val json = gson.toJson(data)
        webView.evaluateJavascript("insulinPumpMessageApp($json)", null)
    }

    inner class InsulinJSBridge {
        @JavascriptInterface
        fun insulinPumpMessageApp(): String {
            val data = hashMapOf<String, String>()
            data["insupumpname"] = SharePreferUtil.getStringN("insulinPumpDeviceName", "")
            return gson.toJson(data)
        }

        @JavascriptInterface
        fun startSynchronizationApp(type: String) {
            Log.d("web", "startSynchronizationApp type:$type")
            connectOnce(mac) {
                try {
                    Log.d("web", "可以开始获取数据")
                    val real = if (type == "1") InsulinBle.getState() else InsulinBle.getList()
                    val json = gson.toJson(real)
                    Log.d("web", "获取到数据${json}")
                    sendData(json)
                    Log.d("web", "已发送数据")
                } catch (e: Exception) {
                    Log.d("web", "获取数据出错", e)
                }
            }
        }

        // Connects to the pump, runs block on the connection and always disconnects afterwards
        private fun connectOnce(mac: String, block: suspend (BluetoothGatt) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    Log.d("web", "开始连接设备:$mac")
                    val remoteDevice =
                        this@InsulinActivity.adapter.getRemoteDevice(mac) ?: kotlin.run {
                            withContext(Dispatchers.Main) {
                                toast("无法连接设备")
                            }
                            return@launch
                        }
                    Log.d("web", "获取到设备信息:${remoteDevice.name}")
                    val gatt = InsulinBle.connect(
                        this@InsulinActivity,
                        remoteDevice
                    )
                    delay(60)
                    try {
                        block.invoke(gatt)
                    } catch (e: Exception) {
                        Log.e("web", "获取数据异常", e)
                        withContext(Dispatchers.Main) {
                            toast("获取数据异常")
                        }
                    } finally {
                        InsulinBle.destroy()
                        Log.d("web", "断开连接")
                    }
                } catch (e: Exception) {
                    Log.e("web", "连接异常", e)
                    withContext(Dispatchers.Main) {
                        toast("连接设备失败")
                    }
                }
            }
        }

        /**
         * evaluateJavascript has to run on the main thread, while callers reach this from the IO
         * coroutine started in connectOnce.
         */
        suspend fun sendData(json: String) {
            withContext(Dispatchers.Main) {
                webView.evaluateJavascript("endSynchronizationApp($json)", null)
            }
        }
    }
}
