/*
 * Runs once when the process starts: it turns on local log capture, sets up crash reporting so
 * that only the main process uploads, shows a floating SOS button, and starts the chat SDK, the X5
 * web core and push registration before creating a notification channel. The instance and its
 * companion object share static state, above all the application context in mContext. The network
 * and BLE helpers read mContext with !!, so they can only run after onCreate has stored it. A tap
 * on the floating button sends an SOS through the presenter, which reports back through the
 * SOSView callbacks here as toasts. The companion also watches connectivity to start or stop a
 * no-network service, and binds a BLE service that connects to the stored mac once it is bound.
 */
package com.pelnefen.android.bloodsugar

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.animation.BounceInterpolator
import android.widget.ImageView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex

import cn.jpush.android.api.JPushInterface

import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseUI
import com.pelnefen.android.bloodsugar.activity.GuideActivity
import com.pelnefen.android.bloodsugar.activity.InputVerificationCodeActivity
import com.pelnefen.android.bloodsugar.activity.LoginActivity
import com.pelnefen.android.bloodsugar.activity.PersonalInfoActivity
import com.pelnefen.android.bloodsugar.activity.RegistFiveActivity
import com.pelnefen.android.bloodsugar.activity.RegistFourActivity
import com.pelnefen.android.bloodsugar.activity.RegistOneActivity
import com.pelnefen.android.bloodsugar.activity.RegistThreeActivity
import com.pelnefen.android.bloodsugar.activity.RegistTwoActivity
import com.pelnefen.android.bloodsugar.activity.RetrievePasswordActivity
import com.pelnefen.android.bloodsugar.activity.SendMessageActivity
import com.pelnefen.android.bloodsugar.activity.SettingPswActivity
import com.pelnefen.android.bloodsugar.activity.SoketWebActivity
import com.pelnefen.android.bloodsugar.activity.SplashActivity
import com.pelnefen.android.bloodsugar.activity.monitor.H5EventListActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.ble.BleService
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
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.PermissionListener
import com.yhao.floatwindow.Screen
import com.yhao.floatwindow.ViewStateListener

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Serves as its own SOSView, so results from the SOS presenter it creates come back to this
 * object.
 */
class MyApplication : Application(), SOSView {
    /**
     * Created on the first tap of the floating button and reused on later taps.
     */
    var sosPresenter: SOSPresenter? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs multidex before onCreate, so classes in secondary dex files can load for the
        // SDK setup that follows.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        //开启本地日志Log收集
        LogcatHelper.getInstance(this).start()
        // mContext and instance are stored before any other setup step, because later steps and
        // the companion helpers read them.
        mContext = applicationContext
        instance = this
        val pkgName = instance!!.getPackageName()
        // The name is read from /proc because this callback can run in any of the app's processes.
        val processName = getProcessName(Process.myPid())
        val strategy = CrashReport.UserStrategy(instance)
        // Upload is enabled only where the process name equals the package name, that is, the main
        // process. A process named with a ":remote" suffix gets false. A null name, from a failed
        // read, also allows upload.
        strategy.setUploadProcess(processName == null || processName == pkgName)
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false, strategy)
        showXFK()
        closeAndroidPDialog()
        initEaseImUI()
        initX5()
        initJPush()

        // Creates the notification channel with the companion's fixed channel id and name.
        OSUtils.initNotifyChannel(this, NOTIFY_CHANNEL_ID, NOTIFY_CHANNEL_NAME)
    }

    //初始化极光推送
    private fun initJPush() {
        // The registration id can still be empty this soon after init, so it is stored only when
        // it is non-empty. A launch that finds it empty stores nothing.
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        var currentID = JPushInterface.getRegistrationID(this)
        LogUtil.i(TAG, "RegistrationID = $currentID")
        if (!TextUtils.isEmpty(currentID)) {
            val registrationID = JPushInterface.getRegistrationID(this)
            // Saved under the key JG_registrationID.
            SharePreferUtil.putString("JG_registrationID", registrationID)
        }
    }

    //环信IM
    fun initEaseImUI() {
        // SDK debug logging is turned on only when EaseUI's init returns true.
        if (EaseUI.getInstance().init(this, initOptions())) {
            EMClient.getInstance().setDebugMode(true)
        }
    }

    private fun initOptions(): EMOptions {
        // Auto-login is on and read and delivery receipts are required. Messages are ordered
        // locally, not by server time. Friend and group invitations are not auto-accepted, and
        // chat history is kept after leaving a group.
        val options = EMOptions()
        // 设置自动登录
        options.isAutoLogin = true
        // 设置是否需要已读回执
        options.isRequireAck = true
        // 设置是否需要已送达回执
        options.isRequireDeliveryAck = true
        // 设置是否根据服务器时间排序
        options.sortMessageByServerTime = false
        // 收到好友邀请后是否自动接受
        options.isAcceptInvitationAlways = false
        // 收到群聊邀请后是否自动接受
        options.isAutoAcceptGroupInvitation = false
        // 退出群组时是否删除聊天消息
        options.deleteMessagesAsExitGroup = false
        // 是否允许聊天室所有者离开
        options.allowChatroomOwnerLeave(true)
        return options
    }

    /**
     * Returns the context stored by onCreate, or null before onCreate has run.
     */
    fun getAppContext(): Context? {
        return mContext
    }

    override fun onTerminate() {
        super.onTerminate()

        // Android documents onTerminate as being called only in emulated process environments.
        unBindBleService()
    }

    private fun initX5() {
        // Both callbacks are empty, so the outcome of the X5 init is never acted on.
        val cb1 = object : QbSdk.PreInitCallback {

            override fun onViewInitFinished(arg0: Boolean) {
            }

            override fun onCoreInitFinished() {
            }
        }
        QbSdk.initX5Environment(applicationContext, cb1)
    }

    /**
     * Only logs the result of the overlay permission request.
     */
    private val mPermissionListener = object: PermissionListener {
        override fun onSuccess() {
            Log.d(TAG, "onSuccess")
        }

        override fun onFail() {
            Log.d(TAG, "onFail")
        }
    }

    fun showXFK() {
        // The button is square, 20% of the screen width on each side, and starts at 80% of the
        // width and 60% of the height. On a 1080-pixel-wide screen it is 216×216 at x=864.
        var imageView =
            ImageView(applicationContext)
        imageView.setImageResource(R.mipmap.sos)
        FloatWindow
            .with(applicationContext)
            .setView(imageView)
            .setWidth(Screen.width, 0.2f) //设置控件宽高
            .setHeight(Screen.width, 0.2f)
            .setX(Screen.width, 0.8f) //设置控件初始位置
            .setY(Screen.height, 0.6f)
            .setMoveType(3, 0, 0)
            .setMoveStyle(500, BounceInterpolator())
            .setFilter(false, SplashActivity::class.java,GuideActivity::class.java,
                SoketWebActivity::class.java,LoginActivity::class.java,PersonalInfoActivity::class.java,
                RegistOneActivity::class.java,RegistTwoActivity::class.java,RegistThreeActivity::class.java,
                RegistFourActivity::class.java,RegistFiveActivity::class.java,
                InputVerificationCodeActivity::class.java,RetrievePasswordActivity::class.java,SettingPswActivity::class.java,
                SendMessageActivity::class.java,H5EventListActivity::class.java) //设置隐藏页面
            .setViewStateListener(mViewStateListener) //监听悬浮控件状态改变
            .setPermissionListener(mPermissionListener) //监听权限申请结果
            .setDesktopShow(true) //桌面显示
            .build()

        // A tap sends an SOS only when a non-empty accessToken and a non-zero patientId are both
        // stored. Otherwise the tap does nothing and shows no message.
        imageView.setOnClickListener({
            if (sosPresenter == null) {
                sosPresenter = SOSPresenterImpl(this)
            }
            val accessToken = SharePreferUtil.getString("accessToken", "")
            val patientId =SharePreferUtil.getInt("patientId", 0)
            if(!TextUtils.isEmpty(accessToken)&&patientId!=0)
                sosPresenter!!.sos(accessToken!!,patientId)
        })
    }

    /**
     * A code of 0 means success. In both branches the server's message, when present, is shown
     * instead of the default text.
     */
    override fun SOSViewSuccess(result: CommNoDataEntity) {
        if (result.code ==0) {
            if(TextUtils.isEmpty(result.message)){
                ToastUtil.ShowToast("一键求救成功!")
            } else ToastUtil.ShowToast(result.message)
        } else {
            if(TextUtils.isEmpty(result.message)){
                ToastUtil.ShowToast("一键求救!请重试！")
            } else
                ToastUtil.ShowToast(result.message)
        }
    }

    override fun SOSWearingViewFailed(message: String?) {
        // Shows the presenter's failure text as given.
        ToastUtil.ShowToast(message!!)
    }

    /**
     * Every callback only logs the event under TAG.
     */
    private val mViewStateListener = object : ViewStateListener {
        override fun onPositionUpdate(x: Int, y: Int) {
            Log.d(TAG, "onPositionUpdate: x=$x y=$y")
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

    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            // cmdline holds the process name padded with NUL characters.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                // Trimming every character at or below the space character strips the trailing
                // NULs as well as whitespace.
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            // On any read failure the stack trace is printed and the method falls through to
            // return null. The finally block closes the reader in both cases.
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

    companion object {
        /**
         * This tag is shared by every log in the class, including the network and BLE ones.
         */
        val TAG = "FloatWindow"

        var instance: MyApplication? = null

        var mContext: Context? = null

        // 运行状态
        /**
         * 内存回收后,APP在后台
         */
        val APP_STATUS_KILLED = 0

        /**
         * APP正常状态
         */
        val APP_STATUS_NORMAL = 1

        /**
         * APP运行状态默认
         */
        var APP_STATUS = APP_STATUS_KILLED

        /**
         * exitClient finishes each activity held in this list.
         */
        var activityList = ArrayList<Activity>()

        fun getInstan(): MyApplication {
            if (instance == null) {
                instance = MyApplication()
            }
            return instance as MyApplication
        }

        /**
         * 关闭系统弹窗
         */
        private fun closeAndroidPDialog() {
            try {
                // Makes the hidden PackageParser$Package constructor accessible. The second block
                // sets ActivityThread's mHiddenApiWarningShown to true on the current thread
                // object, so the platform treats its hidden-API warning as already shown. Each
                // block catches and prints its own failure, so one failing does not skip the
                // other.
                val aClass = Class.forName("android.content.pm.PackageParser\$Package")
                val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
                declaredConstructor.isAccessible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val cls = Class.forName("android.app.ActivityThread")
                val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
                declaredMethod.isAccessible = true
                val activityThread = declaredMethod.invoke(null)
                val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
                mHiddenApiWarningShown.isAccessible = true
                mHiddenApiWarningShown.setBoolean(activityThread, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun exitClient(ctx: Context) {
            // 关闭所有Activity
            val size = activityList.size
            // Finishes every listed activity before ending the process.
            for (i in 0 until size) {
                if (null != activityList[i]) {
                    activityList[i].finish()
                }
            }

            // 杀掉进程
            val activityMgr = ctx
                .getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
            // Asks ActivityManager to restart this package, then ends the process with status 0.
            activityMgr.restartPackage(ctx.packageName)
            System.exit(0)
        }



        /**
         * 重新初始化app
         */
        fun reInitApp() {
            // NEW_TASK is needed because the activity is started from the application context
            // rather than an activity. CLEAR_TASK makes the splash screen the only activity in
            // that task.
            val intent = Intent(mContext, SplashActivity::class.java)
            //FLAG_ACTIVITY_CLEAR_TASK: 启动前清空当前任务中的Activity，
//FLAG_ACTIVITY_NEW_TASK: 如果设置，为Activity要启动一个新的任务
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            mContext!!.startActivity(intent)
        }

        const val NOTIFY_CHANNEL_ID = "com.pelnefen.android.bloodsugar.channel1"
        const val NOTIFY_CHANNEL_NAME = "local_chat_notify"

        /**
         * The first lost-connection event sends NO_NETWORK_DIALOG_DELAY_1. Every later one sends
         * NO_NETWORK_DIALOG_DELAY_2.
         */
        private var isFirstNoNetwork = true
        private val mNetReceiver = NetworkReceiver()
        private var noNetworkShowDialogIntent: Intent? = null

        /**
         * 初始化网络监听器
         */
        fun initNetworkReceiver() {
            // The intent is built once here. The start and stop calls reuse it, so they always
            // target NonetworkService.
            noNetworkShowDialogIntent =
                Intent(mContext, NonetworkService::class.java)
            val mNetworkFilter = IntentFilter()
            mNetworkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            mContext!!.registerReceiver(mNetReceiver, mNetworkFilter)
            mNetReceiver.setGluNetworkInfoListener(
                NetworkReceiver.GluNetworkInfoListener { netInfo ->
                    var networkStatus: Int
                    val isShowDialog: Boolean
                    // A negative netInfo is handled as no network. Any value of zero or above is
                    // handled as connected.
                    if (netInfo < 0) {
                        LogUtil.e(TAG, "无网....")
                        val checkNetcount = 2
                        isShowDialog = true
                        networkStatus = checkNetcount
                        if (isFirstNoNetwork) {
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
                        // From Android O, a service started from the background must be started
                        // with startForegroundService, and that service must then call
                        // startForeground.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mContext!!.startForegroundService(
                                noNetworkShowDialogIntent
                            )
                        } else {
                            mContext!!.startService(noNetworkShowDialogIntent)
                        }
                    } else {
                        // On reconnect the no-network service is stopped, and a broadcast is sent
                        // with isShowDialog false and status 1.
                        isShowDialog = false
                        LogUtil.e(TAG, "有网....")
                        networkStatus = 1
                        mContext!!.stopService(noNetworkShowDialogIntent)
                        postNetworkStatusBroadcast(isShowDialog, networkStatus)
                    }
                })
        }

        /**
         * 通知无网/有网状态改变
         *
         * @param isShowDialog  通知界面是否需要弹出无网弹窗
         * @param networkStatus 网络状态
         */
        private fun postNetworkStatusBroadcast(isShowDialog: Boolean, networkStatus: Int) {
            LogUtil.e(TAG, "send hide no network dialog")
            val intent = Intent()
            intent.action = "action_no_network"
            intent.putExtra("is_show_no_network_dialog", isShowDialog)
            intent.putExtra("network_status", networkStatus)
            // Sent with the context's global sendBroadcast rather than LocalBroadcastManager,
            // using action "action_no_network" with the extras is_show_no_network_dialog and
            // network_status.
            mContext!!.sendBroadcast(intent)
        }

        //Ble app module
        var mac: String? = null
        var mBleService: BleService? = null


        /**
         * Registered with LocalBroadcastManager in bindBleService and removed in unBindBleService.
         */
        val bleStatusChangeReceiver: BleStatusChangeReceiver = BleStatusChangeReceiver()

        private val mServiceConnection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder?) {
                Log.d(TAG, "onServiceConnected")
                // The cast requires BleService to return its LocalBinder from onBind.
                mBleService = (service as BleService.LocalBinder).getService()
                // 启动服务就初始化蓝牙
                if (!mBleService!!.initialize()) {
                    Log.e(TAG, "蓝牙服务初始化失败")
                } else {
                    //连接蓝牙
                    mBleService!!.connect(mac)
                }
            }

            // Android calls this when the bound service's process dies unexpectedly, not on a
            // normal unbind. That is why unBindBleService clears the reference itself.
            override fun onServiceDisconnected(name: ComponentName) {
                Log.d(TAG, "onServiceDisconnected")
                Log.e(TAG, "===mBleService=null395===")
                mBleService = null
            }
        }

        fun bindBleService() {
            // Registers the receiver before binding, so GATT broadcasts sent right after connect
            // are not missed.
            LocalBroadcastManager.getInstance(mContext!!)
                .registerReceiver(bleStatusChangeReceiver, makeGattUpdateIntentFilter())
            val bindIntent = Intent(mContext, BleService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running. onServiceConnected then
            // arrives asynchronously on the main thread.
            mContext!!.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
        }

        fun unBindBleService() {
            // Any exception from unregistering is logged and does not stop the rest of the unbind.
            try {
                LocalBroadcastManager.getInstance(mContext!!)
                    .unregisterReceiver(bleStatusChangeReceiver)
            } catch (ignore: Exception) {
                Log.e(TAG, ignore.toString())
            }
            mContext!!.unbindService(mServiceConnection)
            // After unbinding, a service that is still referenced is also stopped, and the
            // reference is then cleared.
            if (mBleService != null) {
                mBleService!!.stopSelf()
            }
            Log.e(TAG, "===mBleService=null358===")
            mBleService = null
        }

        private fun makeGattUpdateIntentFilter(): IntentFilter {
            // The receiver gets only these five action strings.
            val intentFilter = IntentFilter()
            intentFilter.addAction("ACTION_GATT_CONNECTED")
            intentFilter.addAction("ACTION_GATT_DISCONNECTED")
            intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED")
            intentFilter.addAction("ACTION_DATA_AVAILABLE")
            intentFilter.addAction("DEVICE_DOES_NOT_SUPPORT_UART")
            return intentFilter
        }


        var iotConnectIsSuccess: Boolean = false


    }
}
