/*
 * Sets up the app process, then provides shared services to the rest of the program through the
 * companion object. onCreate stores the application as the companion's instance and mContext,
 * installs crash and log handling, creates the notification channel and starts FlutterBoost. The
 * companion's helpers depend on that stored context: the network receiver, the BLE service
 * binding, the broadcasts and reInitApp. When the network returns, the network receiver calls
 * initSdk, and the SDK reports its upload results as broadcasts. showXFK places a floating SOS
 * button whose clicks go through SOSPresenterImpl, and the results come back to this class through
 * its SOSView callbacks.
 */
package com.pelnefen.android.bloodsugar.component

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.ScreenUtils
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.GuideActivity
import com.pelnefen.android.bloodsugar.activity.InputVerificationCodeActivity
import com.pelnefen.android.bloodsugar.activity.LoginActivity
import com.pelnefen.android.bloodsugar.activity.SendMessageActivity
import com.pelnefen.android.bloodsugar.activity.SettingPswActivity
import com.pelnefen.android.bloodsugar.activity.SoketWebActivity
import com.pelnefen.android.bloodsugar.activity.SplashActivity
import com.pelnefen.android.bloodsugar.activity.home.AdDetailActivity
import com.pelnefen.android.bloodsugar.activity.monitor.BgValueSettingActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5EventListActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.ble.BleService
import com.pelnefen.android.bloodsugar.ble.UploadService
import com.pelnefen.android.bloodsugar.ble.getLocalLastWear
import com.pelnefen.android.bloodsugar.exception.GluCrashHandler
import com.pelnefen.android.bloodsugar.flutter.MyFlutterActivity
import com.pelnefen.android.bloodsugar.flutter.MyFlutterBoostDelegate
import com.pelnefen.android.bloodsugar.mvp.presenter.SOSPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.SOSPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.SOSView
import com.pelnefen.android.bloodsugar.receiver.NetworkReceiver
import com.pelnefen.android.bloodsugar.service.NonetworkService
import com.pelnefen.android.bloodsugar.utils.BleStatusChangeReceiver
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.LogcatHelper
import com.pelnefen.android.bloodsugar.utils.OSUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.glusdk.BtSdkInitData
import com.pelnefen.glusdk.BtSdkMain
import com.pelnefen.glusdk.IBtSdkMainListener
import com.pelnefen.glusdk.LtBleBusiData
import com.tencent.bugly.crashreport.CrashReport
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.PermissionListener
import com.yhao.floatwindow.ViewStateListener
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Serves as the SOSView for the SOS presenter, so its result callbacks show toasts from the
 * application context rather than from a screen.
 */
class MyApplication : BaseApplication(), SOSView {

    /**
     * Screen size is captured when showXFK runs and is not refreshed on rotation, so the drag
     * limit below comes from the size at that moment.
     */
    var mScreenWidth: Int? = null
    var mScreenHeight: Int? = null
    var sosPresenter: SOSPresenter? = null

    /**
     * Receives the floating window's overlay permission outcome; both outcomes are only logged, so
     * a refused permission produces no further reaction here.
     */
    private val mPermissionListener = object : PermissionListener {
        override fun onSuccess() {
            Log.d(TAG, "onSuccess")
        }

        override fun onFail() {
            Log.d(TAG, "onFail")
        }
    }

    //4.设置悬浮控件可拖拽区域域
    var mFloatWindowAreaYMax = 0.0
    /**
     * Clamps the dragged SOS button to the vertical range 0 to mFloatWindowAreaYMax. For example,
     * with a limit of 2070, y=2100 is snapped back to 2070 and y=-5 is snapped to 0. Horizontal
     * position is not checked.
     */
    private val mViewStateListener = object : ViewStateListener {
        override fun onPositionUpdate(x: Int, y: Int) {
            Log.d(TAG, "onPositionUpdate: x=$x y=$y")
            // Uses a separate if rather than else, but the two conditions cannot both hold when
            // the limit is non-negative.
            if (y > mFloatWindowAreaYMax) {
                FloatWindow.get().updateY(mFloatWindowAreaYMax.toInt())
            }
            if (y < 0) {
                FloatWindow.get().updateY(0)
            }
        }

        override fun onShow() {
            Log.d(TAG, "onShow")
        }

        override fun onHide() {
            Log.d(TAG, "onHide")
        }

        override fun onDismiss() {
            Log.d(TAG, "onDismiss")
        }

        override fun onMoveAnimStart() {
            Log.d(TAG, "onMoveAnimStart")
        }

        override fun onMoveAnimEnd() {
            Log.d(TAG, "onMoveAnimEnd")
        }

        override fun onBackToDesktop() {
            Log.d(TAG, "onBackToDesktop")
        }
    }

    /**
     * 展示一键求救按钮
     */
    fun showXFK() {
        // mFloatWindowAreaYMax must be computed before the window is built, because
        // onPositionUpdate reads it on every drag.
        mScreenWidth = ScreenUtils.getScreenWidth()
        mScreenHeight = ScreenUtils.getScreenHeight()
        // Reserves a quarter of the screen width at the bottom. For a 1080×2340 screen the limit
        // is 2340 - 1080×0.25 = 2070 px.
        mFloatWindowAreaYMax = mScreenHeight!!.toDouble() - mScreenWidth!!.toDouble() * 0.25
        LogUtil.i(
            TAG,
            "屏幕宽：" + mScreenWidth + ", 屏幕高: " + mScreenHeight + ", y轴最大移动值为: " + mFloatWindowAreaYMax
        )

        // Uses the application context, so the button's life does not depend on any single
        // activity.
        val imageView = ImageView(applicationContext)
        imageView.setImageResource(R.mipmap.sos)
        // Builds one global floating window holding the SOS image and registers the drag-clamp and
        // permission listeners. It is also set to show on the desktop, and the listed activity
        // classes are passed to its filter.
        FloatWindow.with(applicationContext)
            .setView(imageView)
            .setWidth(0, 0.2f) //设置悬浮控件宽高
            .setHeight(0, 0.2f)
            .setX(0, 0.8f)
            .setY(1, 0.6f)
            .setMoveType(3, 0, 0)
            .setMoveStyle(500, BounceInterpolator())
            .setFilter(
                false, SplashActivity::class.java,
                GuideActivity::class.java,
                SoketWebActivity::class.java,
                LoginActivity::class.java,
                InputVerificationCodeActivity::class.java,
                SettingPswActivity::class.java,
                SendMessageActivity::class.java,
                H5EventListActivity::class.java,
                BgValueSettingActivity::class.java,
                MyFlutterActivity::class.java,
                AdDetailActivity::class.java
            )
            .setViewStateListener(mViewStateListener)
            .setPermissionListener(mPermissionListener)
            .setDesktopShow(true)
            .build()

        // The presenter is created lazily on the first tap and then reused. The SOS request is
        // sent only when a non-empty access token and a non-zero patient id are both stored;
        // otherwise the tap does nothing.
        imageView.setOnClickListener {
            if (sosPresenter == null) {
                sosPresenter = SOSPresenterImpl(this)
            }
            val accessToken = SharePreferUtil.getString("accessToken", "")
            val patientId = SharePreferUtil.getInt("patientId", 0)
            if (!TextUtils.isEmpty(accessToken) && patientId != 0) {
                sosPresenter!!.sos(accessToken!!, patientId)
            }
        }
    }

    /**
     * Reads the process name from the Linux /proc cmdline file for the given pid. Any failure,
     * such as a missing file, is printed and yields null. The finally block closes the reader on
     * both the success and the failure path.
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                // cmdline arguments are NUL-separated, so trimming every character at or below a
                // space removes the trailing NUL bytes as well as whitespace.
                processName = processName!!.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }

    /**
     * MultiDex.install runs right after the base context is attached, before onCreate, so classes
     * in secondary dex files can load before any other startup code.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {

        super.onCreate()

        Log.d("APP", "当前渠道：cgm")
        Log.d("APP", "是否开发：release")
        Log.d("APP", "版 本 号：3.1.3(170)")
        Log.d("APP", "请求地址：http://api.example/prod-api/")

        LogUtil.e(TAG, "pid=" + Process.myPid())
        // A stored instance here means the companion already holds an earlier object, for example
        // one made by getInstan; it is logged and then replaced.
        if (instance != null) {
            LogUtil.e(TAG, "old instance=" + instance)
        }


        LogcatHelper.getInstance(this).start() //开启日志系统
        GluCrashHandler.getInstance().init(this.applicationContext)
        // mContext and instance are set only here. The companion helpers that dereference mContext
        // with !! (reInitApp, initNetworkReceiver, bindBleService, unBindBleService) throw if they
        // are called earlier.
        mContext = applicationContext
        instance = this
        val packageName = packageName
        val processName = getProcessName(Process.myPid())
        val strategy = CrashReport.UserStrategy(this)
        // Crash reports are uploaded from the main process, whose name equals the package name, or
        // when the name cannot be read; any other process of the app does not upload.
        strategy.setUploadProcess(processName == null || processName == packageName)
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
        closeAndroidPDialog()

        OSUtils.initNotifyChannel(
            this,
            NOTIFY_CHANNEL_ID,
            NOTIFY_CHANNEL_NAME
        )

        initFlutterBoost()
    }

    /**
     * Registers MyFlutterBoostDelegate with FlutterBoost so that it handles Flutter navigation.
     * The setup callback reads the engine's plugins.
     */
    fun initFlutterBoost() {

        val boostDelegate: FlutterBoostDelegate = MyFlutterBoostDelegate()

        //初始化FlutterBoost
        FlutterBoost.instance()
            .setup(this, boostDelegate) { engine -> engine.plugins }
    }


    fun getAppContext(): Context? {
        return mContext
    }


    /**
     * Releases the BLE binding and stops the log capture. unBindBleService calls unbindService,
     * which the framework rejects with an exception if the service was never bound.
     */
    override fun onTerminate() {
        super.onTerminate()
        unBindBleService()
        LogcatHelper.getInstance(this).stop() //停止日志服务
    }

    /**
     * A code of 0 counts as success and any other value as failure. The server message is shown
     * when it is non-empty; otherwise a built-in success or retry text is shown.
     */
    override fun SOSViewSuccess(result: CommNoDataEntity) {

        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("一键求救成功!")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("一键求救!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    /**
     * The message is force-unwrapped, so a null message throws here.
     */
    override fun SOSWearingViewFailed(message: String?) {
        ToastUtil.ShowToast(message!!)
    }

    /**
     * Starts the IoT SDK for the paired device. Without a stored device serial it returns at once,
     * so nothing is initialized until a device is paired. This method runs again each time the
     * network receiver reports a connection.
     */
    fun initSdk() {

        LogUtil.e("tag_sdk", "sdk init")

        val deviceSn = SharePreferUtil.getString("device_sn", "")

        if (TextUtils.isEmpty(deviceSn)) return
        val initData = BtSdkInitData()
        initData.context = this
        initData.listener = object : IBtSdkMainListener {
            override fun onIotSrvConnect(connectResult: Int) {
                LogUtil.e("tag_sdk", "和iot服务器连接结果: $connectResult")
                // A result of 0 sends a broadcast with reset set to true and starts UploadService.
                // Any other result uninitializes the SDK and re-initializes it with the same
                // initData, so the SDK keeps retrying through this callback for as long as
                // connecting fails.
                if (connectResult == 0) {
                    LogUtil.i("tag_sdk", "sdk init starservice")
                    postUploadResultBroadcast(getAppContext()!!, 0, 0, true)
                    startService(Intent(getAppContext()!!, UploadService::class.java))
                } else {
                    // 连接失败时重新初始化 SDK
                    BtSdkMain.getInstance().uninit()
                    BtSdkMain.getInstance().setIotEnvType(true)
                    BtSdkMain.getInstance().init(initData)
                }
            }

            override fun onRecvIotSrvData(bytes: ByteArray?) {
                LogUtil.e("tag_sdk", "下行消息内容: $bytes")
            }

            override fun onBleConnect(status: Int) {
                TODO("Not yet implemented")
            }

            override fun onSendBleDataResult(resultCode: Int, sendId: Int) {
                TODO("Not yet implemented")
            }

            override fun onRecvBleData(data: LtBleBusiData?) {
                TODO("Not yet implemented")
            }

            // Forwards each upload acknowledgement, with its return code and message id, as a
            // broadcast whose reset flag is false.
            override fun onSendDataToIotSrvResult(retCode: Int, msgId: Long) {
                LogUtil.e("tag_sdk", "上传iot结果: " + retCode + ", msgId = " + msgId)
                postUploadResultBroadcast(getAppContext()!!, retCode, msgId, false)
            }
        }
        initData.licenseCode = "YOUR_LICENSE_CODE"
        initData.deviceCode = deviceSn
        initData.isOpenLog = false

        BtSdkMain.getInstance().setIotEnvType(true)
        BtSdkMain.getInstance().init(initData)
    }

    /**
     * Sends a system-wide broadcast, not a LocalBroadcastManager one, with the action
     * action_upload_state. Receivers must register for that action to see upload results or the
     * reset signal.
     */
    private fun postUploadResultBroadcast(
        context: Context,
        resultCode: Int,
        msgId: Long,
        state: Boolean
    ) {
        val intent = Intent()
        intent.action = "action_upload_state"
        intent.putExtra("send_iot_msg_result_code", resultCode)
        intent.putExtra("send_iot_msg_id", msgId)
        intent.putExtra("send_reset_upload", state)
        context.sendBroadcast(intent)
    }

    companion object {

        /**
         * This tag is used throughout the class, for the network and BLE helpers as well as the
         * floating window.
         */
        val TAG = "FloatWindow"

        var instance: MyApplication? = null

        var mContext: Context? = null
        /**
         * Activities in this list, together with those in ScreenManager's stack, are the ones that
         * exitClient finishes.
         */
        var activityList = ArrayList<Activity>() // activity堆栈

        val APP_STATUS_KILLED = 0 //将要被杀死,或已经被杀死,APP状态已经被回收
        val APP_STATUS_NORMAL = 1 //正在运行
        /**
         * Starts as the killed value; no code in this class changes it.
         */
        var APP_STATUS = APP_STATUS_KILLED

        const val NOTIFY_CHANNEL_ID = "com.pelnefen.android.bloodsugar.channel1"
        const val NOTIFY_CHANNEL_NAME = "local_chat_notify"

        var mBleService: BleService? = null
        var mac: String? = null


        /**
         * Counts as set whenever the stored string is non-empty. Setting it to true stores the
         * last wear record's wearFlag as text; if there is no such record it stores an empty
         * string, so reading the flag back gives false. Setting it to false clears the string.
         */
        var isSpDropDialog: Boolean
            get() = !TextUtils.isEmpty(SharePreferUtil.getString("sp_is_show_drop_dlg", ""))
            set(isShow) {
            val str = if (isShow) {
                getLocalLastWear(getInstan())?.let { it.wearFlag.toString() } ?: ""
            } else {
                ""
            }
            SharePreferUtil.putString("sp_is_show_drop_dlg", str)
        }

        /**
         * Clears the stored flag when it no longer matches the current wear record. For example,
         * if "3" is stored and the latest wearFlag is 5, the texts differ and the flag is cleared.
         * If nothing is stored, nothing changes.
         */
        fun checkSpDropDialog() {
            val strVal = getLocalLastWear(getInstan())?.let { it.wearFlag.toString() } ?: ""
            val strValSp = SharePreferUtil.getString("sp_is_show_drop_dlg", "")

            LogUtil.e(TAG, "strVal=$strVal, strValSp=$strValSp")
            if (!TextUtils.isEmpty(strValSp)) {
                if (strValSp!!.compareTo(strVal) != 0) {
                    isSpDropDialog = false
                }
            }
        }

        /**
         * Returns the instance stored in onCreate. If none is stored yet, it constructs a new
         * MyApplication object and keeps that instead.
         */
        @JvmStatic
        fun getInstan(): MyApplication {
            if (instance == null) {
                instance = MyApplication()
            }
            return instance!!
        }

        // 关闭 Android P 上的隐藏 API 警告弹窗
        private fun closeAndroidPDialog() {
            // The two reflective steps are in separate try blocks, so if the first lookup fails
            // the second still runs. Every failure is only printed.
            try {
                val aClass =
                    Class.forName("android.content.pm.PackageParser\$Package")
                val declaredConstructor =
                    aClass.getDeclaredConstructor(String::class.java)
                declaredConstructor.isAccessible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val cls = Class.forName("android.app.ActivityThread")
                val declaredMethod: Method =
                    cls.getDeclaredMethod("currentActivityThread")
                declaredMethod.isAccessible = true
                // Gets the current ActivityThread object and marks its hidden-API warning field as
                // already shown.
                val activityThread: Any = declaredMethod.invoke(null)
                val mHiddenApiWarningShown: Field =
                    cls.getDeclaredField("mHiddenApiWarningShown")
                mHiddenApiWarningShown.isAccessible = true
                mHiddenApiWarningShown.setBoolean(activityThread, true)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Finishes every activity in both tracked lists, asks ActivityManager to restart the
         * package, and then ends the process with System.exit(0). Nothing after this call runs.
         */
        fun exitClient(ctx: Context) {
            //退出activity
            for (m in activityList.indices)
            {
                if (null != activityList[m]){
                    activityList[m].finish()
                }
            }

            //退出ScreenManger堆栈
            val activityStack = ScreenManager.activityStack
            if (activityStack != null) {
                for (activity in activityStack) {
                    activity.finish()
                }
            }

            val activityMgr =
                ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityMgr.restartPackage(ctx.packageName)
            System.exit(0)
        }

        /**
         * Starts the splash screen in a new, cleared task, so the existing back stack is discarded
         * and the app flow starts again from the splash screen.
         */
        fun reInitApp() {

            val intent = Intent(mContext, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext!!.startActivity(intent)
        }

        fun isIotConnected(): Boolean {
            return BtSdkMain.getInstance().isIotConnected()
        }



        /**================ network  ================ */
        //////////网络
        private val mNetReceiver: NetworkReceiver =
            NetworkReceiver()
        private var noNetworkShowDialogIntent: Intent? = null

        /**
         * Registers for connectivity changes and reacts to the level passed by NetworkReceiver. A
         * negative value means no network: the SDK is uninitialized and NonetworkService is
         * started. Any other value stops that service, broadcasts the network status and calls
         * initSdk. mContext must be set before this is called.
         */
        fun initNetworkReceiver() {
            noNetworkShowDialogIntent = Intent(mContext, NonetworkService::class.java)
            val filter = IntentFilter()
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            mContext!!.registerReceiver(mNetReceiver, filter)
            mNetReceiver.setGluNetworkInfoListener { i ->
                if (i < 0) {
                    LogUtil.e(TAG, "无网....")
                    BtSdkMain.getInstance().uninit()
                    // isFirstNoNetwork is only ever set to false, so the DELAY_1 extra is sent
                    // only for the first loss in the life of the process. Every later loss sends
                    // DELAY_2.
                    if (isFirstNoNetwork) { //第一次无网
                        LogUtil.e(TAG, "首次无网....")
                        isFirstNoNetwork = false
                        noNetworkShowDialogIntent!!.putExtra(
                            Constant.noNetworkDialogParams.INTENT_NAME,
                            Constant.noNetworkDialogParams.NO_NETWORK_DIALOG_DELAY_1
                        )
                    } else {
                        LogUtil.e(TAG, "启动无网弹窗服务....")
                        noNetworkShowDialogIntent!!.putExtra(
                            Constant.noNetworkDialogParams.INTENT_NAME,
                            Constant.noNetworkDialogParams.NO_NETWORK_DIALOG_DELAY_2
                        )
                    }
                    // From Android O on, a service started while the app may be in the background
                    // must be started as a foreground service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mContext!!.startForegroundService(noNetworkShowDialogIntent)
                    } else {
                        mContext!!.startService(noNetworkShowDialogIntent)
                    }
                } else {
                    LogUtil.e(TAG, "有网....")
                    val status = 1
                    // The intent is built when the receiver is registered, so it exists by the
                    // time this branch runs, even if the network has never been lost.
                    mContext!!.stopService(noNetworkShowDialogIntent)
                    postNetworkStatusBroadcast(false, status)
                    getInstan().initSdk()
                }
            }
        }

        /**
         * Broadcasts whether to show the no-network dialog and the current status; the only call
         * here passes false and 1 once the network is back.
         */
        private fun postNetworkStatusBroadcast(isShowDialog: Boolean, networkStatus: Int) {
            LogUtil.e(TAG, "send hide no network dialog")
            val intent = Intent()
            intent.action = "action_no_network"
            intent.putExtra("is_show_no_network_dialog", isShowDialog)
            intent.putExtra("network_status", networkStatus)
            mContext!!.sendBroadcast(intent)
        }

        private var isFirstNoNetwork = true

        /**================BLE  ================ */
        //////////ble
        fun bindBleService() {
            LocalBroadcastManager.getInstance(mContext!!).registerReceiver(
                bleStatusChangeReceiver, makeGattUpdateIntentFilter()
            )
            val service_intent = Intent(mContext, BleService::class.java)
            mContext!!.bindService(service_intent, mServiceConnection, Context.BIND_AUTO_CREATE)
        }

        fun unBindBleService() {
            // Any exception from unregistering is logged, and unbinding still goes ahead.
            try {
                LocalBroadcastManager.getInstance(mContext!!)
                    .unregisterReceiver(bleStatusChangeReceiver)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
            mContext!!.unbindService(mServiceConnection)
            // Also stops the service itself, then clears the reference so the companion no longer
            // holds a stopped service.
            if (mBleService != null) {
                mBleService!!.stopSelf()
            }
            Log.e(TAG, "===mBleService=null358===")
            mBleService = null
        }

        private val bleStatusChangeReceiver =
            BleStatusChangeReceiver()
        /**
         * isDefaultListener is passed through to the receiver, which decides how it is treated.
         */
        fun setBleStatusChangeReceiveListener(
            listener: BleStatusChangeReceiver.ChangeListener?,
            isDefaultListener: Boolean = false
        ) {
            bleStatusChangeReceiver.setListener(listener, isDefaultListener)
        }

        fun clearBleStatusChangeReceiveListener(listener: BleStatusChangeReceiver.ChangeListener) {
            // Clears the listener only if the caller's listener is the one installed, so a screen
            // that is leaving cannot remove a listener set by another screen.
            if (listener == bleStatusChangeReceiver.listener) {
                bleStatusChangeReceiver.setListener(null)
            }
        }

        /**
         * These action strings must match the ones BleService broadcasts, or the receiver gets
         * nothing.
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

        private val mServiceConnection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(
                componentName: ComponentName?,
                service: IBinder?
            ) {
                Log.d(TAG, "onServiceConnected")
                // The binder is cast to BleService.LocalBinder, which only works while the service
                // runs in this process.
                mBleService = (service as BleService.LocalBinder).service
                // If initialization fails, the method returns without connecting, but mBleService
                // stays set.
                if (!mBleService!!.initialize()) {
                    Log.e(TAG, "蓝牙服务初始化失败")
                    return
                }

                mBleService!!.connect(mac)
            }

            // Called only when the service is lost unexpectedly; a normal unbind goes through
            // unBindBleService, which clears the reference itself.
            override fun onServiceDisconnected(componentName: ComponentName?) {
                Log.d(TAG, "onServiceDisconnected")
                Log.e(TAG, "===mBleService=null395===")
                mBleService = null
            }
        }

        //////////ble

    }
}
