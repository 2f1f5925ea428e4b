/*
 * Runs the polarization screen: a spinning image and an mm:ss countdown while a Bluetooth glucose
 * transmitter polarizes, then it moves on to the reference-value settings page. initView reads
 * flags saved in SharePreferUtil to decide whether a countdown left earlier should resume, and it
 * binds BleService; the service connection callback reconnects to the saved mac when resuming.
 * Broadcasts from the service drive the rest: a command 6 "open" reply starts a new work cycle
 * with a 24-minute countdown, and command 4 data packets are either refused as a stale session or
 * acknowledged until packet 8 ends polarization. The countdown, the packet-8 path and the resume
 * path each post message 1 to the handler, and isStartJump makes sure the jump happens once. The
 * end-wearing dialog calls WearingPresenter, whose success callback resets the flags and returns
 * to the home page.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Message
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.PatientDto
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import com.pelnefen.android.bloodsugar.ble.BleService
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.sqlite.MySqHelper
import com.pelnefen.android.bloodsugar.mvp.view.WearingView
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.activity.tmp.SgValueSetttingActivity

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_polarization.*

import org.apache.commons.codec.binary.Hex

/*
 *  极化界面
 */
class PolarizationActivity : BaseActivity() , WearingView{

    /**
     * Target device address; it comes from the intent only when way is 1, and otherwise from
     * preferences once the service connects in resume mode.
     */
    var mac:String?=null
    var patientId:Int?=null
    var accessToken:String?=null

    var wearingPresenter: WearingPresenter? = null

    /**
     * Read from the "way" extra with a default of 0, so it is never null after initView.
     */
    var way: Int? = null

    var isNeedPolarization:Boolean?=null //是否需要继续极化

    var time_polarizationStart:String?=null  //开始极化时间
    var time_polarizationOut:String? =null  //极化中离开后再次进入的时间
    var time_polarizationOk:String? =null  //极化结束时间
    /**
     * Defaults to true but is overwritten in initView from preferences before the service
     * connection callback tests it.
     */
    var isExitWhenPolarization = true  //正在极化过程中退出极化页面
    var isClickEndWearing:Boolean?=null  //是否为点击结束佩戴返回的极化
    var isReply08:Boolean?=null  //是否为收到上一条08指令返回的极化

    var customDialog: CustomDialog? = null


    var minute = 24
    var second: Int = 0
    var TAG = "PolarizationActivity"
    var timer: Timer? = Timer()
    var timerTask: TimerTask? = null

    var mBleService: BleService? = null
    var mDisposable: Disposable? = null

    var packageNum:Int ?=null  //=9 连接上一个设备   index 后两位 =8  极化成功

    /**
     * Set to true after the first message 1 is sent, so the countdown, packet 8 and the resume
     * path cannot each start SgValueSetttingActivity.
     */
    var isStartJump:Boolean? = false


    /**
     * Runs on the main thread. Message 0 carries the remaining seconds in arg1 from the countdown,
     * and any other what value ends this screen.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {

            // Splits seconds into minutes and seconds and zero-pads each part below 10, e.g. arg1
            // 605 gives minute 10, second 5 and the text "10:05".
            if (msg.what == 0) {
                allTime = msg.arg1
                minute = allTime / 60
                second = allTime % 60

                if (second >= 10 && minute < 10) {
                    tv_polarization_time!!.text = "0" + minute + ":" + second
                } else if (second < 10 && minute < 10) {
                    tv_polarization_time!!.text = "0" + minute + ":0" + second
                } else if (second >= 10 && minute >= 10) {
                    tv_polarization_time!!.text = "" + minute + ":" + second
                } else if (second < 10 && minute >= 10) {
                    tv_polarization_time!!.text = "" + minute + ":0" + second
                }
            } else {
                // Clears both session flags so the next data packet is not taken as the current
                // session, then opens the settings page on pager 2 and finishes this screen.
                SharePreferUtil.putBoolean("isClickEndWearing", false) //是否点击了结束佩戴
                SharePreferUtil.putBoolean("isReply08", false) //是否回复了上一条0x08指令
                val intent = Intent(this@PolarizationActivity, SgValueSetttingActivity::class.java)
                intent.putExtra("whichPager", 2)
                intent.putExtra("isPolarizationPageJump", true)
                startActivity(intent)
                Log.e(TAG, "===149 finish======")
                iv_polarization_anim!!.clearAnimation()
                finish()
            }
        }
    }

    /**
     * Overwritten by each message 0 with the seconds left, so its initial value is only read if no
     * tick has arrived yet.
     */
    var allTime = 24 * 60 * 1000    //剩余极化时间


    /**
     * Non-null while a countdown is running; countDown starts a new one only when this is null.
     */
    var timerCount: CountDownTimer? = null

    /**
     * The end-wearing request succeeded: the flags are reset so the next visit starts a fresh
     * polarization (isNeedPolarization true, noneOpend false), then the home page opens and every
     * activity tracked by ScreenManager is closed.
     */
    override fun WearingViewSuccess(result: PatientEntity) {
            SharePreferUtil.putBoolean("isWear", false)
            SharePreferUtil.putBoolean("isExitWhenPolarization", false)
            SharePreferUtil.putBoolean("isNeedPolarization", true)
            SharePreferUtil.putBoolean("isSettingReference", false)
            SharePreferUtil.putBoolean("isClickEndWearing", true)  //是否点击了结束佩戴
            SharePreferUtil.putBoolean("isReply08", false)  //是否回复了上一条0x08指令
            SharePreferUtil.putBoolean("noneOpend", false)
            val homeIntent = Intent(this@PolarizationActivity, HomePager2Activity::class.java)
            homeIntent.putExtra("wearYorN", false)
            startActivity(homeIntent)
            Log.e(TAG, "53finish")
            finish()
            ScreenManager.getScreenManager().finishAllActivity()
            if (customDialog != null) {
                customDialog!!.dismiss()
            }
    }

    /**
     * A null message gives no toast.
     */
    override fun WearingViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    override fun LoadPatientByPatientIdSuccess(result: PatientDto) {
        TODO("not implemented") 
    }

    override fun LoadPatientByPatientIdFailed(message: String?) {
        TODO("not implemented") 
    }

    override fun UpdatePatientDetailsSuccess(result: PatientEntity) {

    }

    override fun UpdatePatientDetailsFailed(message: String?) {

    }

    /**
     * ScreenManager registration lets WearingViewSuccess close this screen together with the
     * others.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_polarization)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()

    }

    /**
     * Starts the animation and binds the service, then resumes a countdown when the saved flags
     * say polarization was left unfinished.
     */
    override fun initView() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.img_animation)//导入动画
        val lin = LinearInterpolator()//设置动画匀速运动
        animation.setInterpolator(lin)
        iv_polarization_anim!!.startAnimation(animation) //开始动画

        val intent = intent
        way = intent.getIntExtra("way", 0)
        if(way!=null&&way==1){
            mac=intent.getStringExtra("mac")
        }
        // The binding is asynchronous; the flags read below are already in their fields when
        // onServiceConnected runs on the main thread.
        bindBleService()

        patientId = SharePreferUtil.getInt("patientId", 0)
        accessToken = SharePreferUtil.getString("accessToken", "") //获取系统授权凭证
        isNeedPolarization=SharePreferUtil.getBoolean("isNeedPolarization",true)  //判断是否为第一次极化
        isExitWhenPolarization=SharePreferUtil.getBoolean("isExitWhenPolarization",false) //是否极化中退出标记

        // Resuming needs both flags: polarization is still needed and the app was left during it;
        // otherwise the screen just waits for the device.
        if (isNeedPolarization!!)
        {

            if (isExitWhenPolarization){  //极化中退出

                tv_polarization_title!!.setText("极化中")

                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val curDate = Date(System.currentTimeMillis())
                time_polarizationOut = formatter.format(curDate) //再次进入的时间
                time_polarizationStart=SharePreferUtil.getString("time_polarizationStart","")  //开始时间
                // The expected end is rebuilt from the saved start time plus 24 minutes and saved
                // again.
                time_polarizationOk=addDateMinut(time_polarizationStart!!,24) //开始时间加24分钟
                SharePreferUtil.putString("time_polarizationOk",time_polarizationOk!!)

                Log.i(TAG,"开始极化时间："+time_polarizationStart+"理论极化完成时间："+time_polarizationOk+"极化未完成离开APP，再次进入APP的时间："+time_polarizationOut)

                val sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var day =0L
                var hour :Long=0
                var min : Long=0
                var sec : Long=0
                try {
                    val one = sd.parse(time_polarizationOk).time  //理论极化完成时间
                    val two = sd.parse(time_polarizationOut).time   //再次进入的时间
                    // Splits the difference into days, hours, minutes and seconds; min and hour
                    // include whole days, so they are reduced again before they are compared.
                    // Example: start 10:00:00, end 10:24:00, re-entry 10:10:30 gives 810000 ms,
                    // day 0, hour 0, min 13, sec 30.
                    var time3:Long = one - two  //计算差几毫秒
                    day=time3/(24*60*60*1000) //求出有多少天
                    hour= ((time3%(24*60*60*1000))/(60*60*1000) +day*24)
                    min = (((time3%(24*60*60*1000))%(60*60*1000)/(60*1000)) +day*24*60)
                    sec = (((time3%(24*60*60*1000))%(60*60*1000)%(60*1000)) /1000)
                    Log.i(TAG, "时间相差：" + day + "天" + (hour - day * 24) + "小时" + (min - day * 24 * 60) + "分钟" + sec + "秒。")

                    // A resume within the window leads to a countdown of the remaining time
                    // (810000 ms in the example). A re-entry after the end gives a negative
                    // difference, so min is negative and falls to the else branch, which marks
                    // polarization done and jumps at once.
                    if(day==0L&&hour-day*24==0L&&min-day*24*60 in 0L..24L){  //剩余极化时间在24分钟内
                    minute=(min-day*24*60).toInt()
                    second=sec.toInt()

                    Log.i(TAG,"剩余极化时间："+minute+"分钟"+second+"秒")
                    countDown((minute*60*1000+second*1000).toLong())}
                    else{Log.i(TAG,"极化工作已完成！")
                        Log.e(TAG, "===isStartJump==" + isStartJump)
                        if (isStartJump == false) {
                            dismissProgressDialog()
                            SharePreferUtil.putBoolean("isNeedPolarization", false)//极化完成后将该字段重置false
                            SharePreferUtil.putBoolean("isExitWhenPolarization", false) //恢复默认值
                            //跳转
                            val msg = Message()
                            msg.what = 1
                            handler.sendMessage(msg)
                            isStartJump=true
                        }
                    }
                } catch (e: Exception) {

                }

            }
            else { println("极化工作已完成 或 第一次进入") }

        }
        else {  println("极化工作已完成")  }


        // The button only asks for confirmation; ending the wearing happens in the dialog's OK
        // handler.
        bt_polarization_endWear!!.setOnClickListener(View.OnClickListener { showDialog("是否结束本次佩戴?")     })//点击结束佩戴按钮
    }

    /**
     * The receiver is registered before binding, so it already listens when the service starts
     * broadcasting.
     */
    private fun bindBleService() {
        LocalBroadcastManager.getInstance(this).registerReceiver(bleStatusChangeReceiver, makeGattUpdateIntentFilter())
        val bindIntent = Intent(this, BleService::class.java)
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Unregistering is wrapped because it throws if the receiver is not registered; the service is
     * then unbound and also stopped.
     */
    private fun unBindBleService() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bleStatusChangeReceiver)
        } catch (ignore: Exception) {
            Log.e("tag", ignore.toString())
        }

        unbindService(mServiceConnection)
        if (mBleService != null)
            mBleService!!.stopSelf()
        Log.e(TAG, "===mBleService=null358===")
        mBleService = null
    }

    /*
    蓝牙服务连接
     */
    private val mServiceConnection = object : ServiceConnection {
        // If initialize fails, the method returns and no connection is attempted.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.d("tag", "onServiceConnected")
            mBleService = (service as BleService.LocalBinder).getService() //绑定蓝牙服务
            if (!mBleService!!.initialize()) {
                Log.e(TAG, "蓝牙服务初始化失败")

                return
            }
            // Only the resume path connects from here, using the mac saved when the previous cycle
            // started.
            if (isExitWhenPolarization){
                mac = SharePreferUtil.getString("mac", "")
                mBleService!!.connect(mac)
                Log.d(TAG, "connect to device: $mac")
            }
        }

        // Clearing the reference makes later code see that the service is gone.
        override fun onServiceDisconnected(name: ComponentName?) {
            Log.d("tag", "onServiceDisconnected")
            Log.e(TAG, "===mBleService=null395===")
            mBleService = null
        }
    }

    /*
    接收蓝牙服务的状态
     */
    private val bleStatusChangeReceiver = object : BroadcastReceiver() {

        // The action names match the strings added in makeGattUpdateIntentFilter, and only those
        // reach this method.
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if ("ACTION_GATT_CONNECTED" == action) {
                Log.i(TAG, "ACTION_GATT_CONNECTED:蓝牙物理链路连接成功")
            }

            // A disconnect stops the countdown and animation and hides the time; no reconnect is
            // attempted here.
            if ("ACTION_GATT_DISCONNECTED" == action) {
                Log.i(TAG, "ACTION_GATT_DISCONNECTED:蓝牙连接断开")
                ToastUtil.ShowToast("蓝牙连接断开")
                tv_polarization_title!!.text = "蓝牙连接断开"
                tv_polarization_time!!.visibility = View.GONE
                destoryTimer()
                mBleService!!.disconnect()
                iv_polarization_anim!!.clearAnimation()
            }

            // Notifications must be enabled before ACTION_DATA_AVAILABLE broadcasts can arrive; a
            // failure is ignored.
            if ("ACTION_GATT_SERVICES_DISCOVERED" == action) {
                Log.i("BleService", "====PolarizationActivity===ACTION_GATT_SERVICES_DISCOVERED")
                Log.i(TAG, "ACTION_GATT_SERVICES_DISCOVERED:发现蓝牙服务")
                try {
                    mBleService!!.enableTXNotification()
                } catch (e: Exception) {

                }

            }

            // The raw bytes are logged as hex, and nothing further is done unless
            // BleProtocolMessage.analyze accepts the frame.
            if ("ACTION_DATA_AVAILABLE" == action) {
                Log.i("BleActivity", "--------333333--------")
                val txValue = intent!!.getByteArrayExtra("EXTRA_DATA")
                val message = BleProtocolMessage(txValue)
                var cs = Hex.encodeHex(txValue)
                Log.e("-------999999----", String(cs))
                if (message.analyze()) {
                    cs = Hex.encodeHex(byteArrayOf(message.getCommand()))
                    val hexCommandStr = String(cs)
                    Log.i(TAG, "接收报文命令：$hexCommandStr")
                    // Command 6 reports the instrument state: value 1 is open, 0 is closed, and
                    // other values are only logged.
                    if (message.getCommand().toInt() == 6) {
                        if (message.getValue().toInt() == 1) {
                            Log.e(TAG, "COMMAND_OPERATE_OPEN:血糖仪是打开状态;")
                            if (mBleService!!.isConnected) {
                                // noneOpend makes sure the new-work reply 08 is sent once per
                                // session; any later open report gets the restart command instead.
                                if (!SharePreferUtil.getBoolean("noneOpend", false)) {
                                    mBleService!!.writeRXCharacteristic(BleProtocol.buildOperateInstrumentNewWork())
                                    Log.i(TAG, "主机回复发射器新工作指令：0x08")
                                    //清空表数据
                                    emptyTable()
                                    SharePreferUtil.putInt("collectionTimes", 0)
                                    SharePreferUtil.putBoolean("noneOpend", true) //已经执行过一次回复08

                                    SharePreferUtil.putBoolean("wearOver", true)

                                    // These saved values make a later initView resume: the exit
                                    // flag, the mac, the reply-08 marker and the start time from
                                    // which the 24-minute end is computed.
                                    SharePreferUtil.putBoolean("isExitWhenPolarization", true)
                                    SharePreferUtil.putString("mac", mac.orEmpty())

                                    SharePreferUtil.putBoolean("isReply08", true) //此次回复了版本08指令


                                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    val curDate = Date(System.currentTimeMillis())
                                    time_polarizationStart=formatter.format(curDate) //开始时间
                                    SharePreferUtil.putString("time_polarizationStart", time_polarizationStart!!) //开始时间
                                    // countDown does nothing if a timer already runs, so a
                                    // repeated open report cannot restart the countdown.
                                    countDown(24 * 60 * 1000L) //开始极化倒计时

                                    time_polarizationOk=addDateMinut(time_polarizationStart!!, 24)

                                    SharePreferUtil.putString("time_polarizationOk",time_polarizationOk!!)

                                    tv_polarization_title!!.setText("极化中")

                                    SharePreferUtil.putBoolean("isClickEndWearing", false) //是否点击了结束佩戴
                                } else {
                                    mBleService!!.writeRXCharacteristic(BleProtocol.buildOperateInstrumentRestart())
                                }
                            }
                        } else if (message.getValue().toInt() == 0) {
                            Log.e(TAG, "COMMAND_OPERATE_CLOSE:血糖仪是关闭状态;")
                        } else {
                            Log.e(TAG, "COMMAND_OPERATE：" + message.getValue().toInt())
                        }
                    }

                    if (message.getCommand().toInt() == 1) {
                        Log.e(TAG, "发射器告诉接收器开始监测命令" + message.getValue().toInt())
                    }

                    // Command 4 carries a measurement packet, decoded from the hex string of its
                    // value bytes.
                    if (message.getCommand().toInt() == 4) {
                        Log.i(TAG, "APP接受到设备发送的数据;")
                        cs = Hex.encodeHex(message.getValues())
                        val value = String(cs)
                        Log.i(TAG, "onReceive: " + value)

                        // Both 16-bit fields are little-endian, so the second byte is placed
                        // before the first: bytes "08 00" give "0008", packet 8.
                        packageNum= Integer.parseInt(value.substring(4,6)+value.substring(2,4),16) //数据包号
                        val currentValue = Integer.parseInt(value.substring(8,10)+value.substring(6,8),16) //电流值

                        // One byte divided by 10, e.g. 0x25 = 37 gives 3.7.
                        val emitterPower = (Integer.parseInt(value.substring(10,12), 16) / 10.0).toFloat() //发射器电量
                        SharePreferUtil.putFloat("emitterPower", emitterPower)

                        Log.i(TAG, "数据包号：" + packageNum + "电流值：" + currentValue + "发射器电量：" + emitterPower+"!")

                        // A packet number of 9 or more means the transmitter kept counting from an
                        // earlier session, so the user is asked to restart it.
                        if (packageNum!!>=9){
                            tv_polarization_title!!.setText("请重启设备后连接")
                            iv_polarization_anim!!.clearAnimation()
                            showDialog("监测到你的设备还在保持上一次工作，请重启蓝牙设备后连接！")
                        }else{

                            // Packets below 9 are accepted only if end-wearing was not clicked and
                            // reply 08 was sent in this session; either flag otherwise triggers
                            // the restart dialog.
                            isClickEndWearing=SharePreferUtil.getBoolean("isClickEndWearing",false) //点击了结束佩戴
                            isReply08=SharePreferUtil.getBoolean("isReply08",false)  //通过是否回复上一条0x08指令判断
                            //点击结束本次佩戴
                            if (isClickEndWearing!!){
                                tv_polarization_title!!.setText("请重启设备后连接")
                                iv_polarization_anim!!.clearAnimation()
                                showDialog("监测到你的设备仍保持在上一次极化工作，请重启蓝牙设备后连接")
                            }else{
                                if (!isReply08!!){
                                    tv_polarization_title!!.setText("请重启设备后连接")
                                    iv_polarization_anim!!.clearAnimation()
                                    showDialog("监测到你的设备还在保持上一次工作，请重启蓝牙设备后连接！")
                                    Log.i(TAG, "通过是否回复0x08指令判断用户是否重启蓝牙，来开始新工作,isReply08:"+isReply08)
                                }
                                else{
                                    Log.i(TAG, "蓝牙血糖仪极化中...")
                                    // Each accepted packet is acknowledged with 02. If the write
                                    // fails or the link is down, one connect to mac is tried,
                                    // followed by a second write.
                                    if (mBleService!!.isConnected) {
                                        var status: Boolean = mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess()); //回复指令02-操作成功。
                                        Log.i(TAG,"蓝牙血糖仪极化中...，是否回复02指令数据$status")

                                        tv_polarization_title!!.setText("极化中")

                                        if (!status)
                                            if(mBleService!!.connect(mac)) {
                                                status = mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess()); //回复指令02-操作成功。
                                                Log.i(TAG,"失败来着"+packageNum+"+条数据，是否回复02指令数据$status")

                                            }
                                    } else {
                                        if (mBleService!!.connect(mac)) {
                                            val status: Boolean = mBleService!!.writeRXCharacteristic(BleProtocol.buildResponseInstrumentSuccess()); //回复指令02-操作成功。

                                            Log.i(TAG,"失败来着"+packageNum+"+条数据，是否回复02指令数据$status")
                                        }

                                    }


                                    // Packet 8 marks polarization complete: the flags are reset
                                    // and the jump is sent once, even if the countdown is still
                                    // running.
                                    if (packageNum!=null&&packageNum==8){ //极化完成
                                        dismissProgressDialog()
                                        SharePreferUtil.putBoolean("isNeedPolarization", false)//极化完成后将该字段重置false
                                        SharePreferUtil.putBoolean("isExitWhenPolarization", false) //恢复默认值
                                        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                        val curDate = Date(System.currentTimeMillis())
                                        formatter.format(curDate)

                                        Log.e(TAG, "===isStartJump==" + isStartJump)
                                        if (isStartJump == false) { //每次只跳转一次
                                            //跳转
                                            val msg = Message()
                                            msg.what = 1
                                            handler.sendMessage(msg)

                                            isStartJump = true
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }

            if ("DEVICE_DOES_NOT_SUPPORT_UART" == action) {

            }
        }
    }

    /**
     * Only these five actions are delivered to bleStatusChangeReceiver.
     */
    private fun makeGattUpdateIntentFilter(): IntentFilter {

        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_GATT_CONNECTED")
        intentFilter.addAction("ACTION_GATT_DISCONNECTED")
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED")
        intentFilter.addAction("ACTION_DATA_AVAILABLE")
        intentFilter.addAction("DEVICE_DOES_NOT_SUPPORT_UART")

        return intentFilter
    }

    //清空表数据
    private fun emptyTable() {
        // Deletes every row of the sg table and closes the database.
        val mySqHelper = MySqHelper(this, 4)
        val db = mySqHelper.writableDatabase
        db.execSQL("delete from sg")
        db.close()
    }

    /**
     * Same OK behaviour as showDialog but with a fixed message; it does not dismiss an earlier
     * dialog first.
     */
    fun showDialogConnect() {
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        customDialog!!.show()
        val tvOk = customDialog!!.findViewById(R.id.ok2) as TextView
        val tv_info = customDialog!!.findViewById(R.id.tv_info2) as TextView
        tv_info.setText("本次佩戴已经结束")
        customDialog!!.setCanceledOnTouchOutside(false)
        tvOk.setOnClickListener {

                wearingPresenter = WearingPresenterImpl(this)
                Log.e(TAG, "=========结束佩戴707=========")
                wearingPresenter?.wearing(accessToken!!,1,patientId!!)
}
    }

    /**
     * Any open dialog is dismissed first, so repeated stale packets replace the dialog instead of
     * stacking new ones.
     */
    fun showDialog(message:String) {
        customDialog?.dismiss()
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        customDialog!!.show()
        val tvOk2 = customDialog!!.findViewById(R.id.ok2) as TextView
        val tv_info2 = customDialog!!.findViewById(R.id.tv_info2) as TextView
        tv_info2.text=message
        // OK sends the end-wearing request for the saved token and patient; the result comes back
        // through WearingViewSuccess or WearingViewFailed.
        tvOk2.setOnClickListener {
                    wearingPresenter = WearingPresenterImpl(this)
                    Log.e(TAG, "=========结束佩戴724=========")
                    wearingPresenter?.wearing(accessToken!!,1,patientId!!)
        }
    }

    /**
     * Stops every timer source and drops pending handler messages, including a queued jump, so the
     * display freezes after a disconnect.
     */
    private fun destoryTimer() {
        Log.e(TAG, "destrorytimer")
        if (timerCount != null) {
            timerCount!!.cancel()
            timerCount = null
        }
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
         // A null token removes all callbacks and messages of this handler.
         handler.removeCallbacksAndMessages(null)
    }


    /**
     * 日期添加分钟
     *
     * @param day
     * @param x
     * @return
     */
    fun addDateMinut(day: String, x: Int): String {
        // Returns the given "yyyy-MM-dd HH:mm:ss" time moved by x minutes, or the empty string if
        // it cannot be parsed. Calendar carries across midnight: 23:50:00 plus 24 gives 00:14:00
        // of the next day.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = format.parse(day)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if (date == null)
            return ""
        println("front:" + format.format(date)) //显示输入的日期
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.MINUTE, x)
        date = cal.time
        println("after:" + format.format(date))  //显式更新后的日期
        return format.format(date)
    }


    /**
     * Same cleanup as destoryTimer, followed by unbinding and stopping the BLE service.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timerCount != null) {
            if (timerCount != null) {
                timerCount!!.cancel()
            }
            timerCount = null
        }
        if (timerTask != null) {
            if (timerTask != null) {
                timerTask!!.cancel()
            }
            timerTask = null
        }
        if (timer != null) {
            if (timer != null) {
                timer!!.cancel()
            }

            if (timer != null) {
                timer!!.purge()
            }
            timer = null
        }

        handler.removeCallbacksAndMessages(null)
        unBindBleService()
    }

    //屏蔽返回键
    override fun onBackPressed() {
        // Back presses do nothing, so the screen can only be left by the jump or the end-wearing
        // flow.
        Log.i("Tag","onBackPressed")

    }

    /**
     * Counts down times milliseconds in one-second ticks and posts the seconds left as message 0.
     */
    fun countDown(times: Long) {

        if (timerCount == null) {
            timerCount = object : CountDownTimer(times, 1000) {//第一个值总倒计时，第二个值间隔时间
                override fun onTick(millisUntilFinished: Long) {
                    val msg = Message()
                    msg.what = 0
                    // Whole seconds left, rounded down: 810000 ms first ticks as 810 (or just
                    // below), shown as "13:30".
                    msg.arg1 = (millisUntilFinished / 1000).toInt() //把剩余时间换算成秒
                    handler.sendMessage(msg)
                }

                override fun onFinish() {
                    Log.e(TAG, "倒计时完毕")
                    Log.e(TAG, "===isStartJump836==" + isStartJump)

                    // When the time runs out, polarization is marked done and the jump is posted,
                    // unless packet 8 or the resume path already did it.
                    if (isStartJump==false) {
                        dismissProgressDialog()
                    SharePreferUtil.putBoolean("isNeedPolarization", false)//极化完成后将该字段重置false
                    SharePreferUtil.putBoolean("isExitWhenPolarization", false) //恢复默认值
                    //跳转
                        val msg = Message()
                        msg.what = 1
                        handler.sendMessage(msg)
                        isStartJump=true
                    }
                }
            }.start()
        }
    }
}
