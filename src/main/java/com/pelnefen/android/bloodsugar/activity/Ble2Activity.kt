/*
 * Scans for BLE devices whose advertising data contains one of three UUID strings, lists them, and
 * on a confirmed tap connects through a bound BleService. The service reports back through local
 * broadcasts handled by bleStatusChangeReceiver. That receiver marks the tapped button connected,
 * enables notifications after service discovery, and parses protocol messages. Command 6 makes the
 * app tell the meter to start with polarization or to restart; command 4 carries a packet number
 * and current, which are acknowledged and, once polarization is over, turned into a value through
 * SgCalculation and appended as a time-stamped row. The isNeedPolarization preference is the state
 * linking these steps, and onDestroy sets it back to true.
 */
package com.pelnefen.android.bloodsugar.activity

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.appcompat.app.AlertDialog
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.Toast

import com.android.tu.loadingdialog.LoadingDailog
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.BluetoothDataAdapter
import com.pelnefen.android.bloodsugar.adapter.BluetoothDeviceApapter
import com.pelnefen.android.bloodsugar.bean.BluetoothData
import com.pelnefen.android.bloodsugar.bean.ScanResult
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import com.pelnefen.android.bloodsugar.ble.BleService
import com.pelnefen.android.bloodsugar.ble.BleUtils
import com.pelnefen.android.bloodsugar.ble.ByteUtil
import com.pelnefen.android.bloodsugar.utils.CommomDialog
import com.pelnefen.android.bloodsugar.utils.OnCloseListener
import com.pelnefen.android.bloodsugar.utils.SgCalculation
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.apache.commons.codec.binary.Hex

/**
 * Receives row-button taps from BluetoothDeviceApapter through ICallback.click, and owns the scan
 * list, the received-data list and the bound service.
 */
class Ble2Activity : BaseActivity(), BluetoothDeviceApapter.ICallback {


    var adapter: BluetoothDeviceApapter? = null
    /**
     * Matched against the scan record after it is reversed, hex-encoded, stripped of dashes and
     * lowercased, so these must stay lowercase and dash-free to match.
     */
    val UID1: String = "6e400001b5a3f393e0a9e50e24dcca9e"
    val UID2: String = "6e400003b5a3f393e0a9e50e24dcca9e"
    val UID3: String = "6e400002b5a3f393e0a9e50e24dcca9e"
    var mac: String? = null
    var name: String? = null
    var list: ArrayList<ScanResult>? = null
    var mBluetoothDevice: BluetoothDevice? = null
    var mBtAdapter: BluetoothAdapter? = null
    var mBleService: BleService?=null
    var TAG: String = "Ble2Activity"
    /**
     * Re-read from SharePreferUtil before each use rather than trusted from the last assignment.
     */
    var isNeedPolarization: Boolean? = null//血糖仪是否需要极化
    var correctResult: Int? = null//校正值
    /**
     * Weight of the newly computed ratio in the smoothing formula for real_K; the old factor gets
     * 1 - X3.
     */
    var X3: Float = 0.9f
    /**
     * Divisor for the calibration ratio; after the first update at packet 9 it is set to 0, so
     * later packet-9 updates run only if something sets it above 0 again.
     */
    var Bg: Float = 6f
    /**
     * Factor passed to SgCalculation.calSg for every packet after polarization; it stays 0 until a
     * packet numbered 9 arrives.
     */
    var real_K: Float = 0f
    /**
     * Previous factor; 0 means there is no earlier value, so the first ratio is used unsmoothed.
     */
    var before_K: Float = 0f
    var list_data: ArrayList<BluetoothData>? = null
    var adapter_data: BluetoothDataAdapter? = null
    /**
     * The tapped view, kept so the connect broadcast can later cast it to Button and mark it
     * connected.
     */
    var view: View?=null
    override fun click(v: View) {
        view =v
        // The tag is read as the row index into list, so the adapter's rows and list must stay in
        // the same order.
        val position = v.tag as Int
        // Scanning stops before the confirm dialog, so no new rows arrive while this row's index
        // is being used.
        mBtAdapter!!.stopLeScan(mLeScanCallback)
        mBluetoothDevice = list!![position].mDevice
        mac = list!![position].mDevice.address
        name =list!![position].mDevice.name
        CommomDialog(this, R.style.dialog, "请链接动态血糖监测设备:"+name, object : OnCloseListener {
            override fun onClick(dialog: Dialog, confirm: Boolean) {
                if (confirm) {
                    dialog.dismiss()
                    // The list is redrawn only when the service reports that the connect request
                    // was accepted; the actual link is confirmed later by ACTION_GATT_CONNECTED.
                    if (mBleService!!.connect(mac))
                    {
                        adapter!!.notifyDataSetInvalidated()
                    }
                }
            }
        }).setTitle("提示").show()
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ble2)
        list = ArrayList()
        adapter = BluetoothDeviceApapter(list!!, this, this)
        findViewById<ListView>(R.id.lv_ble).adapter = adapter
        list_data = ArrayList()
        adapter_data = BluetoothDataAdapter(list_data!!,this)
        findViewById<ListView>(R.id.lv_data).adapter =adapter_data
        // openBle may call finish() when there is no adapter; the null check below then returns
        // before binding, so onDestroy skips unbinding for the same reason.
        openBle()
        if (mBtAdapter == null) {
            return
        }
        // Binding also registers the broadcast receiver, so status messages are only handled after
        // this call.
        bindBleService()
        mBtAdapter!!.startLeScan(mLeScanCallback)
        adapter!!.clear()
        adapter!!.notifyDataSetChanged()
        findViewById<ListView>(R.id.lv_ble).setOnItemClickListener { parent, view, position, id ->
            ToastUtil.ShowToast(position.toString())
        }

    }

    /**
     * Gets the default adapter and asks the user to turn on Bluetooth and, on Android 6+,
     * location, which BLE scan results need there.
     */
    private fun openBle() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBtAdapter == null) {
            Toast.makeText(this, "设备不支持蓝牙功能！", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        if (!mBtAdapter!!.isEnabled) {
            showOpenBluetoothDialog()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BleUtils.isLocationEnable(this)) {
            showOpenGpsDialog()
        }
    }

    /**
     * 弹出打开蓝牙提示对话框
     */
    private fun showOpenBluetoothDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.alert_tip)
                .setMessage(R.string.open_bluetooth_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // Request code 1 is the one onActivityResult checks to restart scanning.
                    startActivityForResult(enableBtIntent, 1)
                }
                .setCancelable(false)
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scanning restarts only when the user actually enabled Bluetooth; a refusal leaves the
        // list empty.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && mBtAdapter != null) {
            mBtAdapter!!.startLeScan(mLeScanCallback)
        }
    }

    /**
     * 弹出打开GPS提示对话框
     */
    private fun showOpenGpsDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.alert_tip)
                .setMessage(R.string.open_gps_hint)
                .setNegativeButton(R.string.already_open, null)
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    BleUtils.openGPS(this)
                }
                .setCancelable(false)
                .show()
    }

    /**
     * Adds each newly seen device whose advertising data contains one of the three UUID strings.
     */
    private val mLeScanCallback = object : BluetoothAdapter.LeScanCallback {
        /**
         * @param device 扫描到的设备
         * @param rssi 信号强度
         * @param scanRecord 扫描结果
         */
        override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
            // BLE advertising stores 128-bit UUIDs little-endian, so reversing the whole record
            // puts them in normal reading order before the hex text is searched.
            var da = ByteUtil.bytes2HexString(reverseBytes(scanRecord)).replace("-","").toLowerCase()
            if (da.contains(UID1)||da.contains(UID2)||da.contains(UID3)) {
                // Duplicates are filtered by MAC address, because the callback fires repeatedly
                // for the same device.
                if (!hasScanned(device)) {
                    val result = ScanResult(device, rssi, scanRecord, System.currentTimeMillis())
                    adapter!!.addResult(result)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }



    private fun bindBleService() {
        val bindIntent = Intent(this, BleService::class.java)
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
        // The local receiver is registered here and removed in unBindBleService, so those two
        // calls must stay paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(bleStatusChangeReceiver, makeGattUpdateIntentFilter())
    }

    /**
     * Unregisters first inside try so a failed unregister is only logged and unbinding still
     * happens.
     */
    private fun unBindBleService() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bleStatusChangeReceiver)
        } catch (ignore: Exception) {
            Log.e("tag", ignore.toString())
        }
        unbindService(mServiceConnection)
        // stopSelf ends the service as well as unbinding; mBleService is then nulled so later
        // broadcasts see no service.
        mBleService?.stopSelf()
        mBleService = null
    }

    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, rawBinder: IBinder?) {
            Log.d("tag", "onServiceConnected")
            // The binder is cast to BleService.LocalBinder to get the in-process service object.
            mBleService= (rawBinder as BleService.LocalBinder).service
            // If initialization fails the activity shuts down, since every later step uses the
            // service.
            if (!mBleService!!.initialize()) {
                Toast.makeText(this@Ble2Activity, "蓝牙服务初始化失败", Toast.LENGTH_LONG).show()
                finish()
            }
        }

        override fun onServiceDisconnected(classname: ComponentName?) {
            Log.d("tag", "onServiceDisconnected")
            mBleService= null
        }
    }

    /**
     * The receiver only gets broadcasts whose action equals one of these four plain strings, and
     * onReceive compares against the same literals.
     */
    private fun makeGattUpdateIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_GATT_CONNECTED")
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED")
        intentFilter.addAction("ACTION_DATA_AVAILABLE")
        intentFilter.addAction("DEVICE_DOES_NOT_SUPPORT_UART")
        return intentFilter
    }


    /**
     * Handles service events in the order connect, services discovered, data; only data packets
     * drive the polarization and calibration state.
     */
    private val bleStatusChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action


            if (action == "ACTION_GATT_CONNECTED") {
                Log.i(TAG, "ACTION_GATT_CONNECTED:蓝牙物理链路连接成功")
                // Uses name and view stored by click, so the connected label goes on the row the
                // user tapped.
                Toast.makeText(this@Ble2Activity,"已连接设备:"+name,Toast.LENGTH_SHORT).show()
                (view as Button).text = "已连接"
                (view as Button).isEnabled = false
            }

            if (action == "ACTION_GATT_SERVICES_DISCOVERED") {
                Log.i("BleService", "====Ble2Activity===ACTION_GATT_SERVICES_DISCOVERED")

                Log.i(TAG, "ACTION_GATT_SERVICES_DISCOVERED:发现蓝牙服务")
                // TX notifications are enabled only once services are known, after which data
                // broadcasts can carry device messages.
                mBleService!!.enableTXNotification()
            }

            if (action == "ACTION_DATA_AVAILABLE") {
                Log.i("BleActivity", "--------333333--------")
                // The raw bytes come in the EXTRA_DATA extra and are parsed by BleProtocolMessage.
                val txValue = intent!!.getByteArrayExtra("EXTRA_DATA")
                val message = BleProtocolMessage(txValue)

                val cs = Hex.encodeHex(txValue)
                val hexBinaryStr = String(cs)
                Log.e("-------999999----", hexBinaryStr)

                // Packets that analyze() rejects are logged above and otherwise ignored.
                if (message.analyze()) {
                    val commandChar = message.command
                    val command_bytes = byteArrayOf(commandChar)
                    val cs1 = Hex.encodeHex(command_bytes)
                    val hexCommandStr = String(cs1) //00, 01, 02...
                    Log.i(TAG, "接收报文命令：$hexCommandStr")

                    // Command 6 reports the meter's open or closed state; value 1 makes the app
                    // choose between start-with-polarization and restart.
                    if (message.command.toInt() == 6) {
                        if (message.value.toInt() == 1) {
                            Log.e(TAG, "COMMAND_OPERATE_OPEN:血糖仪是打开状态;")
                            if (mBleService!!.isConnected) {
                                isNeedPolarization = SharePreferUtil.getBoolean("isNeedPolarization", true)
                                if (isNeedPolarization!!) {
                                    mBleService!!.writeRXCharacteristic(BleProtocol.buildOperateInstrumentNewWork())
                                    // The loading dialog stays up until packet 8 arrives in the
                                    // command-4 branch below.
                                    showDialog("极化中...")
                                } else {
                                    mBleService!!.writeRXCharacteristic(BleProtocol.buildOperateInstrumentRestart())
                                }
                            } else {
                                Toast.makeText(this@Ble2Activity, "请先连接蓝牙设备", Toast.LENGTH_LONG).show()
                            }
                        } else if (message.value.toInt() == 0) {
                            Log.e(TAG, "COMMAND_OPERATE_CLOSE:血糖仪是关闭状态;")
                        } else {
                            Log.e(TAG, "COMMAND_OPERATE：" + message.value)
                        }
                    }
                    if (message.command.toInt() == 1) {
                        Log.e(TAG, "发射器告诉接收器开始监测命令" + message.value)
                    }
                    if (message.command.toInt() == 4) {
                        Log.i(TAG, "APP接受到设备发送的数据;")
                        val cs1 = Hex.encodeHex(message.values)
                        val binaryStr = String(cs1)
                        Log.i(TAG, "onReceive: $binaryStr")
                        // The fields are read from the hex of message.values: bytes 1-2
                        // little-endian give the packet number, bytes 3-4 little-endian give the
                        // current. For hex "xx0900e803..", "00"+"09" gives packet 9 and "03"+"e8"
                        // gives current 1000.
                        val packageNum = Integer.parseInt(binaryStr.substring(4, 6) + binaryStr.substring(2, 4), 16)//数据包序列号
                        val currentValue = Integer.parseInt(binaryStr.substring(8, 10) + binaryStr.substring(6, 8), 16)//电流强度
                        // Byte 5 divided as an integer, so 0x64 (100) gives 10 and 0x69 (105) also
                        // gives 10.
                        val emitterPower = Integer.parseInt(binaryStr.substring(10, 12), 16) / 10//发射器电量

                        Log.i(TAG, "数据包号：" + packageNum + "电流值：" + currentValue + "发射器电量：" + emitterPower + "!")

                        isNeedPolarization = SharePreferUtil.getBoolean("isNeedPolarization", true)
                        Log.i("BleActivity", isNeedPolarization.toString())
                        // While polarizing, packets 0 to 8 are each acknowledged; packets 9 and up
                        // get no reply and no row.
                        if (isNeedPolarization!!) {
                            if (packageNum < 9) {
                                Log.i(TAG, "蓝牙血糖仪极化中...")
                                if (mBleService!!.isConnected) {
                                    val isSendOK = mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())
                                    Log.i(TAG, "蓝牙血糖仪极化中...，是否回复02指令数据$isSendOK")
                                } else {
                                    Toast.makeText(this@Ble2Activity, "请先连接蓝牙设备", Toast.LENGTH_LONG).show()
                                }
                                // Packet 8 ends polarization, so the next packets go to the
                                // calculation branch.
                                if (packageNum == 8) {
                                    dismissDialog()
                                    SharePreferUtil.putBoolean("isNeedPolarization", false)
                                }
                            }
                        } else {
                            // Packet 9 is the calibration point where real_K is derived from the
                            // corrected current.
                            if (packageNum == 9) {
                                correctResult = SgCalculation.calCorrectResult(packageNum, currentValue)//得到校正值
                                if (Bg > 0) {
                                    // First time, correctResult 60 and Bg 6 give 60/6 = 10. With
                                    // before_K 10 and a new ratio 66/6 = 11, the result is 0.9*11
                                    // + 0.1*10 = 10.9.
                                    real_K = if (before_K == 0f) {
                                        correctResult!!.toFloat() / Bg
                                    } else {
                                        X3 * correctResult!!.toFloat() / Bg + (1 - X3) * before_K
                                    }
                                    before_K = real_K
                                    Bg = 0f
                                }
                                Log.i(TAG, "第九次参比血糖real_K：$real_K")
                            }
                            Log.i(TAG, "real_K：$real_K")
                            // Every packet after polarization, packet 9 included, is converted
                            // with the current real_K; before packet 9, real_K is still 0.
                            correctResult = SgCalculation.calCorrectResult(packageNum, currentValue)//得到校正值
                            val sg = SgCalculation.calSg(correctResult!!, real_K)
                            if (mBleService!!.isConnected) {
                                val isSendOK = mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess())

                                // A row is added only when the acknowledgement write succeeded, so
                                // the list shows acknowledged packets only.
                                if (isSendOK) {
                                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    val curDate = Date(System.currentTimeMillis())//获取当前时间
                                    val time = formatter.format(curDate)
                                    val data = BluetoothData(time, sg.toString(), currentValue, packageNum, 1)
                                    list_data!!.add(data)
                                    adapter_data!!.notifyDataSetChanged()
                                }
                            } else {
                                Toast.makeText(this@Ble2Activity, "请先连接蓝牙设备", Toast.LENGTH_LONG).show()
                            }
                        }

                    }
                }
            }
            // When the device lacks the expected service, the link is dropped.
            if (action == "DEVICE_DOES_NOT_SUPPORT_UART") {
                mBleService!!.disconnect()
            }
        }
    }

    /**
     * Linear search by MAC address over the adapter's rows, using the first component of each
     * ScanResult.
     */
    private fun hasScanned(device: BluetoothDevice): Boolean {
        for (i in 0 until adapter!!.count) {
            val (mDevice) = adapter!!.getItem(i) as ScanResult
            if (mDevice.address == device!!.address) {
                return true
            }
        }
        return false
    }

    /**
     * Returns a new array in reverse order, e.g. [1,2,3] becomes [3,2,1]; the input is left
     * unchanged.
     */
    private fun reverseBytes(a: ByteArray): ByteArray {
        val len = a.size

        val b = ByteArray(len)

        for (i in 0 until len) {
            b[i] = a[a.size - 1 - i]
        }
        return b
    }

    /**
     * Uppercase hex with two digits per byte, e.g. 0x0A, 0xFF gives "0AFF"; single digits get a
     * leading 0.
     */
    fun bytes2HexString(bytes: ByteArray): String {
        var ret = ""
        val length = bytes.size
        for (i in 0 until length) {
            val b = bytes[i]
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length == 1) {
                ret = ret + "0" + hex.toUpperCase()
            } else {
                ret = ret + hex.toUpperCase()
            }
        }
        return ret
    }

    /**
     * Scan and service cleanup run only if openBle found an adapter, matching the early return in
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mBtAdapter != null) {
            mBtAdapter!!.stopLeScan(mLeScanCallback)
            unBindBleService()
        }
        // Resetting the flag makes the next session polarize the meter again on the open command.
        SharePreferUtil.putBoolean("isNeedPolarization", true)
    }

    /**
     * The dialog is built once with the first message; later calls reuse it, and a different
     * argText has no effect.
     */
    protected fun showDialog(argText: String) {
        if (dialog == null) {
            val loadBuilder = LoadingDailog.Builder(this)
                    .setMessage(argText)
                    .setCancelable(false)
                    .setCancelOutside(false)
            dialog = loadBuilder.create()
        }
        if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    protected fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
    /**
     * For Back, super is not called, so exit() alone decides whether the activity finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private var isExit = false
    /**
     * Needs two Back presses within 2000 ms; the delayed message 0 clears isExit so a later single
     * press only shows the hint again.
     */
    private fun exit() {
        if (!isExit) {
            isExit = true
            ToastUtil.ShowToast("再按一次退出程序")
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000)
        } else {
            // 如果退出窗口消失,并且已经按下退出键，退出程序
            setResult(-1)
            this.finish()
        }
    }

    /**
     * Only message 0 is handled; it resets the double-press window started by exit().
     */
    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                isExit = false
            }
        }
    }

}
