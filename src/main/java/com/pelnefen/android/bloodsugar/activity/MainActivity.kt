/*
 * Runs the home screen: a bottom tab bar that swaps four fragments inside one container, plus the
 * start-up work behind it. On create it fetches the patient's last unfinished wear and latest sg
 * from the server and reconciles them with the local database. It then pages missing sg records
 * and event lists into local tables, and goes through permission, location and Bluetooth checks to
 * reconnect the sensor by stored MAC or by a name scan. BLE service broadcasts come back through
 * the ChangeListener callbacks, where a restart command raises the continue-wear dialog. Unread
 * counts arrive from a presenter and EventBus and drive two tab badges, while push, IM and
 * web-view SDKs are initialised alongside.
 */
package com.pelnefen.android.bloodsugar.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import butterknife.ButterKnife
import butterknife.OnClick

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseUI
import com.jaeger.library.StatusBarUtil
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.my.MyDeviceActivity
import com.pelnefen.android.bloodsugar.activity.record.RecordDailyActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.EndWearMessage
import com.pelnefen.android.bloodsugar.bean.FragViewMessage
import com.pelnefen.android.bloodsugar.bean.LastPatientSgEntity
import com.pelnefen.android.bloodsugar.bean.MessageCount
import com.pelnefen.android.bloodsugar.bean.MessageCountEntity
import com.pelnefen.android.bloodsugar.bean.MsgItemCount
import com.pelnefen.android.bloodsugar.bean.PatientEventEntity
import com.pelnefen.android.bloodsugar.bean.PatientSgEntity
import com.pelnefen.android.bloodsugar.bean.PatientWear
import com.pelnefen.android.bloodsugar.bean.UserPopupMessageEntity
import com.pelnefen.android.bloodsugar.bean.UserPopupMessageItemEntity
import com.pelnefen.android.bloodsugar.ble.BleProtocol
import com.pelnefen.android.bloodsugar.ble.BleProtocolMessage
import com.pelnefen.android.bloodsugar.ble.BleUtils
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.DLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.QOEventDaoUtils
import com.pelnefen.android.bloodsugar.db.SgDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.YSRLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.DLEvent
import com.pelnefen.android.bloodsugar.db.bean.QOEvent
import com.pelnefen.android.bloodsugar.db.bean.Sg
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent
import com.pelnefen.android.bloodsugar.fragment.DataFragment
import com.pelnefen.android.bloodsugar.fragment.HomeMsgDialogFragment
import com.pelnefen.android.bloodsugar.fragment.MonitorFragment
import com.pelnefen.android.bloodsugar.fragment.MyGluFragment
import com.pelnefen.android.bloodsugar.fragment.ServiceFragment
import com.pelnefen.android.bloodsugar.mvp.presenter.LastPatientSgPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.LastPatientSgPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.MessageCountPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.MessageCountPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientEventPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientEventPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientSgPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientSgPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateUserRegistIdPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UserPopupMessagePresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UserPopupMessagePresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.LastPatientSgView
import com.pelnefen.android.bloodsugar.mvp.view.MessageCountView
import com.pelnefen.android.bloodsugar.mvp.view.PatientEventView
import com.pelnefen.android.bloodsugar.mvp.view.PatientSgView
import com.pelnefen.android.bloodsugar.mvp.view.UpdateUserRegistIdView
import com.pelnefen.android.bloodsugar.mvp.view.UserPopupMessageView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.BleStatusChangeReceiver
import com.pelnefen.android.bloodsugar.utils.BluetoothOnOffBroadcast
import com.pelnefen.android.bloodsugar.utils.ChangeFragmentBroadcast
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.StringUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UpdateJgRegistrationIdBroadcast
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.letoiot.lib.pullalive.AliveJobService
import com.tencent.smtt.sdk.QbSdk
import com.zhy.autolayout.AutoRelativeLayout

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class MainActivity : BaseActivity(),
    ChangeFragmentBroadcast.ChangeListener,
    LastPatientSgView,
    BleStatusChangeReceiver.ChangeListener,
    UpdateUserRegistIdView,
    UpdateJgRegistrationIdBroadcast.UpdateRegistrationIdListener,
    PatientEventView,
    PatientSgView,
    UserPopupMessageView,
    MessageCountView {

    /**
     * Set when the user is sent to app settings from the permission dialog; onResume then re-runs
     * the location permission check.
     */
    var isAgainCheckLocationPermission = false
    /**
     * True between onResume and onPause; checkShowContinueDialog only shows the dialog while this
     * is set.
     */
    var isForeground = false
    var isRegisterBroad = false
    var whichPager: Int? = null

    /**
     * Stops the continue-wear dialog from reopening: set when it is shown, and cleared only by the
     * delayed handler message that clearShowContinueWearDlgFlag posts.
     */
    var isShowContinueWearDlgFlag = false
    /**
     * Most recent sg for the current wear, taken from the server or the local database in
     * lastPatientSgViewSuccess; the wearStatus getter reads its package number.
     */
    private var lastSg: Sg? = null
    /**
     * The wear the activity works with. Many methods dereference it with !!, so they rely on it
     * being assigned first by lastPatientSgViewSuccess, saveServerWearToLocal or
     * lastPatientSgViewFailed.
     */
    private var lastWear: Wear? = null
    /**
     * Start time for sg paging: the local last sg's onlineDateTime when one exists, otherwise the
     * wear start time.
     */
    var localSgStartTime: String? = null
    /**
     * Set when a server wear is copied locally and sg paging begins. It defers
     * checkLocationPermission until patientSgSuccess sees an empty batch, and is reset there so
     * BLE setup runs only once for that sync.
     */
    private var openBleAfterSgSync = false

    private var lastPatientSgPresenter: LastPatientSgPresenter? = null

    /**
     * Loaded on first access and then cached for the activity's lifetime by lazy; several requests
     * pass it with !!, so a null value makes them throw.
     */
    val accessToken: String? by lazy {
        loadAccessToken()
    }

    val patientId: Int by lazy {
        loadPatientId()
    }

    var customDialog: CustomDialog? = null
    var newSg: String? = null
    /**
     * Pattern used by calculationFixTime to parse both the server time and the computed local
     * time.
     */
    private var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private var sgDaoUtils: SgDaoUtils? = null
    val fm: FragmentManager by lazy {
        supportFragmentManager
    }
    var wearYorN:Boolean? = true
    /**
     * Partial wake lock acquired in initPowerMgr, which keeps the CPU running while the screen is
     * off.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var pm: PowerManager? = null

    /**
     * Tab fragments are created lazily by setTabSelection and after that only hidden and shown, so
     * each keeps its state while this activity lives.
     */
    var serviceFragment: ServiceFragment? = null
    var myGluFragment: MyGluFragment? = null
    var monitorFragment: MonitorFragment? = null
    var dataFragment: DataFragment? = null
    var ACTION = "CHANGE"
    val changeBroadcast = ChangeFragmentBroadcast()

    var updateJgRegistrationIdBroadcast: UpdateJgRegistrationIdBroadcast? = null
    /**
     * Runs on the main looper. Alias and tag messages forward their obj to JPush, with the message
     * id as the sequence number. The continue-wear message only clears the guard flag, which is
     * how the delayed clears take effect.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                Constant.BIND_JPUSH_ALIAS_SEQUEN ->
                    JPushInterface.setAlias(this@MainActivity.applicationContext, Constant.BIND_JPUSH_ALIAS_SEQUEN, msg.obj.toString())
                // Unchecked cast: obj must be a Set<String> for this message id.
                Constant.BIND_JPUSH_TAG_SEQUEN -> JPushInterface.setTags(this@MainActivity.applicationContext, Constant.BIND_JPUSH_TAG_SEQUEN, msg.obj as Set<String>)
                Constant.MSG_MAIN_SHOW_CONTINUE_WEAR_DLG -> isShowContinueWearDlgFlag = false
                else -> Log.e("error", "Unhandled msg-" + msg.what)
            }
        }
    }

    private val wearDaoUtils by lazy {
        WearDaoUtils(this)
    }

    var mBtAdapter: BluetoothAdapter? = null
    /**
     * Legacy LE scan callback. A device whose advertised name equals the wear's sn has its address
     * stored as the wear MAC and persisted; connDevice then binds the BLE service and stops the
     * scan.
     */
    private val mLeScanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
        Log.e(TAG, "扫描到蓝牙设备:${device.name}")
        // The name comparison is exact. Scans start only from openBle and the Bluetooth-on
        // callback, and both are reached with lastWear set.
        if (lastWear!!.sn.equals(device.name)) {
            lastWear!!.mac = device.address
            updateWear(lastWear!!, this)
            connDevice()
        }
    }

    /**
     * Request code for MyDeviceActivity; onActivityResult pairs it with result code 1819 and a
     * stop_wear_result extra.
     */
    val INTENT_DEVICE_CODE = 1818
    /**
     * Not changed by the code here, so the sg requests made here all send the same page value;
     * progress comes from moving the start time forward instead.
     */
    var page = 1
    var patientEventPresenter: PatientEventPresenter? = null
    /**
     * Upper bound of sg records per request.
     */
    private val PAGESIZE = 1000
    var patientSgPresenter: PatientSgPresenter? = null

    private val cbEventDaoUtils by lazy {
        CbEventDaoUtils(this)
    }
    private var dlEventDaoUtils: DLEventDaoUtils? = null
    private var ysrlEventDaoUtils: YSRLEventDaoUtils? = null
    private var qoEventDaoUtils: QOEventDaoUtils? = null


    val bluetoothOnOffBroadcast: BluetoothOnOffBroadcast by lazy {
        BluetoothOnOffBroadcast()
    }
    /**
     * Badges on tabs four and five, bound in initBadge; getSendBundle and setBadge dereference
     * them, so initBadge must have run before either.
     */
    var mServiceBadge: Badge? = null
    var mMyBadge: Badge? = null
    var messageCountPresenter: MessageCountPresenter? = null
    var userPopupMessagePresenter: UserPopupMessagePresenter? = null
    /**
     * 构建传给Fragment的未读数量bundle
     */
    private fun getSendBundle(): Bundle {
        // Reads counts from the current badges: chat_count is the service badge, message_count is
        // the rest of the my badge. Example: my badge 8 and service badge 5 give chat_count 5 and
        // message_count 3.
        val serviceCount = mServiceBadge!!.badgeNumber
        val mAllCount = mMyBadge!!.badgeNumber
        val messageCount = mAllCount - mServiceBadge!!.badgeNumber
        val bundle = Bundle()
        bundle.putInt("chat_count", serviceCount)
        bundle.putInt("message_count", messageCount)
        return bundle
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Super saves fragment state first. Nulling that key afterwards means a recreated
        // activity, whose fragment fields start null, does not get the old fragments restored
        // beside the new ones that setTabSelection adds.
        super.onSaveInstanceState(outState)
        // 清空保存的Fragment状态
        outState.putParcelable("android:support:fragments", null)
    }

    /**
     * Called by ChangeFragmentBroadcast; any such broadcast switches to the monitor tab.
     */
    override fun change(context: Context, intent: Intent) {
        setTabSelection(1)
    }

    @OnClick(R.id.rl_hp_one, R.id.rl_hp_two, R.id.rl_hp_three, R.id.rl_hp_four, R.id.rl_hp_five,R.id.iv_menu)
    fun onViewClicked(view: View) {
        // Clicks within 500 ms of the previous one are dropped, so a double tap can't start two
        // activities or two transactions.
        if (AppUtils.isDoubleClick(500L)) {
            return
        }
        when (view.id) {
            R.id.iv_menu -> {
                // The menu icon and the third tab both open RecordDailyActivity instead of
                // switching a fragment.
                startActivity(Intent(this, RecordDailyActivity::class.java))
            }
            R.id.rl_hp_one -> {
                setTabSelection(1)
            }
            R.id.rl_hp_two -> {
                setTabSelection(2)
            }
            R.id.rl_hp_three -> {
                startActivity(Intent(this, RecordDailyActivity::class.java))
            }
            R.id.rl_hp_four -> {
                setTabSelection(4)
            }
            R.id.rl_hp_five -> {
                setTabSelection(5)
            }
        }
    }


    /**
     * Hides every fragment already created, then adds the chosen one on first use or shows it on
     * later uses, all in one transaction. Example: a first call with 1 adds MonitorFragment; a
     * call with 2 hides it and adds DataFragment; a later call with 1 only shows MonitorFragment
     * again.
     */
    fun setTabSelection(index: Int) {
        val transaction: FragmentTransaction = fm.beginTransaction()
        hideFragments(transaction)
        when (index) {
            1 -> { // 监测
                setlected(true,false,false,false,false,true,false,false,false,false)
                if (monitorFragment == null) {
                    // 为空则创建并添加到界面上
                    monitorFragment = MonitorFragment()
                    transaction.add(R.id.framelayout, monitorFragment!!)
                } else {
                    // 不为空则直接显示
                    transaction.show(monitorFragment!!)
                }
            }
            2 -> { // 数据
                setlected(false,true,false,false,false,false,true,false,false,false)
                if (dataFragment == null) {
                    dataFragment = DataFragment()
                    transaction.add(R.id.framelayout, dataFragment!!)
                } else {
                    transaction.show(dataFragment!!)
                }
            }
            // Index 3 updates the labels only and adds no fragment; the third tab's click starts
            // an activity instead.
            3 -> { // 中间的Tab按钮
                setlected(false,false,false,true,false,false,false,false,true,false)
            }
            4 -> { // 客服
                setlected(false,false,false,true,false,false,false,false,true,false)
                if (serviceFragment == null) {
                    serviceFragment = ServiceFragment()
                    // Unread counts are passed only when the fragment is created; later badge
                    // changes don't update these arguments.
                    serviceFragment!!.arguments = getSendBundle()
                    transaction.add(R.id.framelayout, serviceFragment!!)
                } else {
                    transaction.show(serviceFragment!!)
                }
            }
            5 -> { // 我的
                setlected(false,false,false,false,true,false,false,false,false,true)
                if (myGluFragment == null) {
                    myGluFragment = MyGluFragment()
                    myGluFragment!!.arguments = getSendBundle()
                    transaction.add(R.id.framelayout, myGluFragment!!)
                } else {
                    transaction.show(myGluFragment!!)
                }
            }
        }
        // Allowing state loss lets this run from network or broadcast callbacks after
        // onSaveInstanceState without throwing, though the change may then be lost.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Sets the selected state of the four tab labels from the matching txt flags.
     */
    fun setlected(oneIcon: Boolean, twoIcon: Boolean, threeIcon: Boolean, fourIcon: Boolean, fiveIcon: Boolean, oneTxtIcon: Boolean, twoTxtIcon: Boolean, threeTxtIcon: Boolean, fourTxtIcon: Boolean, fiveTxtIcon: Boolean){
        findViewById<TextView>(R.id.tv_hp_one).isSelected = oneTxtIcon
        findViewById<TextView>(R.id.tv_hp_two).isSelected = twoTxtIcon
        findViewById<TextView>(R.id.tv_hp_four).isSelected = fourTxtIcon
        findViewById<TextView>(R.id.tv_hp_five).isSelected = fiveTxtIcon
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (dataFragment != null) {
            transaction.hide(dataFragment!!)
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment!!)
        }
        if (myGluFragment != null) {
            transaction.hide(myGluFragment!!)
        }
         if (monitorFragment != null) {
             transaction.hide(monitorFragment!!)
         }
    }

    /**
     * Back key: the first press shows a toast and records the time; a second press within 2000 ms
     * exits through MyApplication.exitClient. Example: presses at 0 and 1500 ms exit; presses at 0
     * and 2500 ms only re-arm the timer. Returning true stops the default finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                mExitTime = System.currentTimeMillis()
            } else {
                MyApplication.exitClient(this)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private var mExitTime: Long = 0
    /**
     * Dialogs are closed, receivers unregistered and the EventBus subscription removed.
     * bluetoothOnOffBroadcast is unregistered without a check, which relies on
     * registBluetoothOnOffBroadcast having run in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeContinueWearDialog()
        closeSetPermissionDialog()
        if (isRegisterBroad) {
            unregisterReceiver(changeBroadcast)
        }
        if (updateJgRegistrationIdBroadcast != null) {
            unregisterReceiver(updateJgRegistrationIdBroadcast)
        }
        unregisterReceiver(bluetoothOnOffBroadcast)
        unRegisterMessageCountEvent()
    }

    /**
     * callBackListener is held statically, so it outlives a single instance; it gets
     * showOrHidden(true) on resume and showOrHidden(false) on pause.
     */
    companion object {
        val TAG = "MainActivity"
        var callBackListener: CallBackListener? = null
        fun setJJCallBackListener(backListener: CallBackListener?) {
            callBackListener = backListener
        }
        /**
         * Sends action_refresh_h5page with the h5_is_reload flag; patientSgSuccess calls it with
         * true once sg paging has finished.
         */
        fun postH5RefreshBroadcast(context: Context, isReload: Boolean) {
            LogUtil.i(TAG, "Main通知H5页面更新数据...")
            val intent = Intent()
            intent.action = "action_refresh_h5page"
            intent.putExtra("h5_is_reload", isReload)
            context.sendBroadcast(intent)
        }
    }

    interface CallBackListener {
        fun showOrHidden(isShow: Boolean)
    }


    /**
     * Each resume refreshes the unread counts, honours a pending open-monitor flag, and re-checks
     * permissions after a trip to settings. The 500 ms delayed clear lets the continue-wear dialog
     * appear again shortly after returning.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "MainActivity onResume()!!!!")
        isForeground = true
        getMessageCount()
        showPushTabOne()
        callBackListener?.showOrHidden(true)

        if (isAgainCheckLocationPermission) {
            checkLocationPermission()
        }
        clearShowContinueWearDlgFlag(500)
    }

    override fun onPause() {
        super.onPause()
        callBackListener?.showOrHidden(false)
        isForeground = false
    }

    override fun loadStateBar() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.white))
    }

    /**
     * setContentView and ButterKnife.bind come before anything that touches views. initView starts
     * the server sync that later leads to BLE setup. initBadge binds the badges before onResume
     * starts the count request whose result updates them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)

        pullAliveService()
        initView()
        registUpdateJgRegistrationIdBroadcast()
        registBluetoothOnOffBroadcast()
        MyApplication.initNetworkReceiver()
        initPowerMgr()
        checkPhoneStatePermission()
        getUserPopupMessage()
        initBadge()
        initAppIconUnReadService()
        showPushPage()
    }

    /**
     * The lock is acquired with no timeout.
     */
    private fun initPowerMgr() {
        pm = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "glu:CPUKeepRunning")
        wakeLock?.acquire()
    }

    /**
     * Sends the registration ID to the server when it is non-empty and either
     * SERVER_registrationID is empty or differs from it. Example: stored empty and new A sends;
     * stored A and new B sends; stored A and new A skips.
     */
    private fun updateUserRegistrationID(registrationID: String) {
        val local_registrationID = SharePreferUtil.getString("SERVER_registrationID","")
        val user_id = SharePreferUtil.getInt("user_id_g", 0)
        if(!TextUtils.isEmpty(registrationID)){
            if (!TextUtils.isEmpty(local_registrationID) && !local_registrationID.equals(registrationID) || TextUtils.isEmpty(local_registrationID)){
                var impl = UpdateUserRegistIdPresenterImpl(this)
                impl.updateUserRegistId(accessToken, registrationID, user_id)
            }
        }
    }

    /**
     * Starts the start-up sync. lastPatientSgViewSuccess or lastPatientSgViewFailed dismisses the
     * progress dialog and carries the chain on.
     */
    private fun getLastPatient() {
        showProgressDialog("请稍候")
        val lastPatientSgPresenter = LastPatientSgPresenterImpl(this)
        lastPatientSgPresenter.getPatientLastData(accessToken, patientId)
        setLastPatientSgPresenter(lastPatientSgPresenter)
    }

    fun setLastPatientSgPresenter(lastPatientSgPresenter: LastPatientSgPresenter?) {
        this.lastPatientSgPresenter = lastPatientSgPresenter
    }

    fun getLastPatientSgPresenter(): LastPatientSgPresenter? {
        return lastPatientSgPresenter
    }

    /**
     * 初始化View
     */
    override fun initView() {
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Runs in onCreate through initView. getLastPatient is asynchronous, so the SDK setups
        // below run without waiting for its result.
        MyApplication.checkSpDropDialog()
        getLastPatient()
        initRegistrationID()
        initEaseImUI()
        initX5()
        initHmsPush()
        initJPush()
    }

    private fun initJPush() {
        // Resolves the /push/service route through ARouter and navigates to it.
        ARouter.getInstance().build("/push/service").navigation()
    }

    /**
     * 初始化HMS PUSH
     */
    private fun initHmsPush() {
        // Auto-init is enabled only on Huawei ROMs.
        if (RomUtils.isHuawei()) {
            HmsMessaging.getInstance(this).setAutoInitEnabled(true)
        }
    }


    /**
     * 初始化环信消息并监听
     */
    private fun initEaseImUI() {
        // Debug mode is switched on only when EaseUI reports a successful init with the options
        // below.
        if (EaseUI.getInstance().init(this, initOptions())) {
            EMClient.getInstance().setDebugMode(true)

        }
    }

    /**
     * Auto login, read and delivery acks, ordering by server time, no automatic acceptance of
     * contact or group invitations, messages kept after leaving a group, and chatroom owners
     * allowed to leave.
     */
    private fun initOptions(): EMOptions {
        var options = EMOptions()
        options.setAutoLogin(true)
        options.setRequireAck(true)
        options.setRequireDeliveryAck(true)
        options.setSortMessageByServerTime(true)
        options.setAcceptInvitationAlways(false)
        options.setAutoAcceptGroupInvitation(false)
        options.setDeleteMessagesAsExitGroup(false)
        options.allowChatroomOwnerLeave(true)
        return options
    }

    /**
     * 初始化X5内核
     */
    private fun initX5() {
        // Init runs asynchronously; only the view-init result is logged, and isX5 shows which core
        // was loaded.
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5: Boolean) {
                LogUtil.i(TAG, "onViewInitFinished: $isX5")
            }

            override fun onCoreInitFinished() {
            }
        }
        QbSdk.initX5Environment(applicationContext, cb)
    }

    /**
     * 获取极光推送
     */
    private fun initRegistrationID() {
        // An empty ID is neither stored nor sent; a later ID can still come in through
        // onUpdateRegistration.
        val registrationID = JPushInterface.getRegistrationID(this)
        LogUtil.e(TAG, "【registrationID】 registrationID = $registrationID")
        if (!TextUtils.isEmpty(registrationID)) {
            SharePreferUtil.putString("JG_registrationID", registrationID)
            updateUserRegistrationID(registrationID)
        }
    }

    /**
     * Tolerates a null or hidden dialog and clears the reference in every case.
     */
    fun closeContinueWearDialog() {
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                customDialog!!.dismiss()
            }
        }
        customDialog = null
    }


    /**
     * Posts the handler message that resets isShowContinueWearDlgFlag after delayMs; until then
     * checkShowContinueDialog won't reopen the dialog.
     */
    fun clearShowContinueWearDlgFlag(delayMs: Long) {
        mHandler.sendEmptyMessageDelayed(Constant.MSG_MAIN_SHOW_CONTINUE_WEAR_DLG, delayMs)
    }

    /**
     * The flag is set before showing, so repeated restart packets don't stack dialogs. The dialog
     * is not cancellable, so only its two buttons close it.
     */
    fun showContinueWearDialog() {
        isShowContinueWearDlgFlag = true
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog)
        customDialog!!.setCancelable(false)
        customDialog!!.show()
        var cancel: TextView = customDialog!!.findViewById(R.id.cancel)
        var ok = customDialog!!.findViewById<TextView>(R.id.ok)
        var tv_info = customDialog!!.findViewById<TextView>(R.id.tv_info)
        tv_info.text =
            "监测到您的血糖仪最近有发生重启。若没更换过耗材，请点击继续佩戴；若更换过耗材，请点击结束佩戴。"
        cancel.text = "结束佩戴"
        ok.text = "继续佩戴"
        ok.setOnClickListener {
            // mBtAdapter stays null until openBle or the Bluetooth-on callback sets it, and off()
            // resets it; in that case the permission and Bluetooth flow is started instead of
            // writing.
            if (mBtAdapter == null) {
                ToastUtil.ShowToast("蓝牙未打开")
                checkLocationPermission()
            } else {
                if (MyApplication.mBleService != null) {
                    LogUtil.i(TAG, "MainActivity页面弹窗提示发射器重启，用户选择继续佩戴")
                    // The restart-operation command is written only while the BLE service is
                    // bound; otherwise nothing is sent.
                    MyApplication.mBleService!!.writeRXCharacteristic(
                        BleProtocol.buildOperateInstrumentRestart()
                    )
                }
            }
            customDialog!!.dismiss()
            // The flag clears 1500 ms later, so restart packets that arrive right after the choice
            // don't reopen the dialog.
            clearShowContinueWearDlgFlag(1500)
        }

        // Cancel doesn't clear the guard flag; the onResume that follows when MyDeviceActivity
        // returns schedules that clear.
        cancel.setOnClickListener {
            customDialog!!.dismiss()
            startActivityForResult(Intent(this, MyDeviceActivity::class.java), INTENT_DEVICE_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only a MyDeviceActivity result with code 1819 and stop_wear_result 1 ends the wear here;
        // other results leave state unchanged. Request code 1 from the Bluetooth-enable dialog
        // isn't handled here; turning Bluetooth on reaches the on() callback instead.
        if (requestCode == INTENT_DEVICE_CODE && resultCode == 1819 && intent != null) {
            val result = intent.getIntExtra("stop_wear_result", 0)
            if (result == 1) {
                closeContinueWearDialog()
                postBroadcast()
            }
        }

    }

    /**
     * action_update_monitor_page tells listeners that the wear state changed.
     */
    private fun postBroadcast() {
        LogUtil.i(TAG, "结束佩戴，发送佩戴状态变化广播.")
        val intent = Intent()
        intent.action = "action_update_monitor_page"
        sendBroadcast(intent)
    }

    /**
     * The presenter is created once and reused; results come back through patientEventSuccess or
     * patientEventFailed.
     */
    private fun loadPatientEvent(wearCode: String) {
        if (patientEventPresenter == null) {
            patientEventPresenter = PatientEventPresenterImpl(this)
        }
        patientEventPresenter!!.getPatientOfflineDataList(accessToken, patientId, wearCode)
    }

    /**
     * Each non-empty event list is written to its own table for this patient. A non-empty cb list
     * also marks the wear WEARING, persists it and stores its wearFlag under wearFlat. On success
     * or an error code, the monitor tab is shown last.
     */
    override fun patientEventSuccess(result: PatientEventEntity) {
        if (result.code == 0) {
            if (result.data != null && !result.data!!.cbList.isEmpty()) {
                saveMultCbEventList2LocalDb(result.data!!.cbList, this)
                lastWear!!.wearStatus = Constant.wearStatus.WEARING
                LogUtil.e(TAG, "更新佩戴状态：${lastWear!!.wearStatus}")
                updateLocalWear(Constant.wearStatus.WEARING)
                SharePreferUtil.putLong("wearFlat",lastWear!!.wearFlag)
            }
            if (result.data != null && !result.data!!.dlList.isEmpty()) {
                saveMultDLEventList2LocalDb(result.data!!.dlList, this)
            }
            if (result.data != null && !result.data!!.ysrlList.isEmpty()) {
                saveMultYsrlEventList2LocalDb(result.data!!.ysrlList, this)
            }
            if (result.data != null && !result.data!!.qoList.isEmpty()) {
                saveMultQOEventList2LocalDb(result.data!!.qoList, this)
            }
        } else {
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast(result.message)
            } else {
                ToastUtil.ShowToast("事件数据同步失败，请重新登录")
            }
        }
        setTabSelection(1)
    }

    override fun patientEventFailed(message: String?) {
        setTabSelection(1)
        if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("事件数据同步失败，请重新登录")
        } else {
            ToastUtil.ShowToast(message!!)
        }
    }

    /**
     * Requests one batch of sg for the current wear starting at sgStartTime; accessToken and
     * lastWear must be non-null. patientSgSuccess calls back in with a later start time until a
     * batch comes back empty.
     */
    private fun loadPatientSg(sgStartTime: String) {
        if (patientSgPresenter == null) {
            patientSgPresenter = PatientSgPresenterImpl(this)
        }
        patientSgPresenter!!.getPatientSgData(
            accessToken!!,
            patientId,
            lastWear!!.wearFlag.toString(),
            sgStartTime,
            page,
            PAGESIZE
        )
    }

    /**
     * Each non-empty batch is saved, and the next request starts 3 minutes after its last record.
     * Example: a last onlineDateTime of 10:00:00 gives a next start of 10:03:00. A null or empty
     * batch ends paging.
     */
    override fun patientSgSuccess(result: PatientSgEntity) {
        dismissProgressDialog()
        if (result.code == 0) {
            if (result.data != null && !result.data!!.isEmpty()) {
                val sgList = result.data!!
                saveMultSg2LocalDb(sgList, this)
                LogUtil.i(
                    TAG,
                    "第一个包时间：${sgList[0].onlineDateTime}, 最后一个包时间：${sgList[sgList.size - 1].onlineDateTime}"
                )
                // 从最后一个包之后3分钟继续拉取
                val sgStartTime = DateUtils.addDateMinut(
                    sgList[sgList.size - 1].onlineDateTime,
                    3
                )
                // The early return leaves the refresh and the BLE start below to the final, empty
                // batch.
                loadPatientSg(sgStartTime)
                return
            }
            // Reached only once all sg pages are drained. H5 pages are refreshed, then BLE setup
            // starts for a wear copied from the server.
            postH5RefreshBroadcast(this, true)
            if (openBleAfterSgSync) {
                openBleAfterSgSync = false
                checkLocationPermission()
            }
        } else {
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast(result.message)
            } else {
                ToastUtil.ShowToast("血糖数据同步失败，请重新登录")
            }
        }
    }

    /**
     * Only dismisses the dialog and shows a message; paging is not retried.
     */
    override fun patientSgFailed(message: String?) {
        dismissProgressDialog()
        if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("血糖数据同步失败，请重新登录")
        } else {
            ToastUtil.ShowToast(message!!)
        }
    }

    /**
     * Inserts the whole list tagged with patientId, using the lazily built cbEventDaoUtils.
     */
    private fun saveMultCbEventList2LocalDb(cbEventList: List<CbEvent>, context: Context): Boolean {
        return cbEventDaoUtils.insertMultCbEvent(cbEventList, patientId)
    }

    /**
     * Cb events of this patient for the wear that started at wearStartTime; the wearStatus getter
     * only checks whether any exist.
     */
    private fun queryAllCbEventByPatientIdCurWear(
        context: Context,
        wearStartTime: String
    ): List<CbEvent> {
        return cbEventDaoUtils.queryAllCbEventByPatientIdCurWear(patientId, wearStartTime, "")
    }

    /**
     * The DAO is created on first use with the passed context and reused after that.
     */
    private fun saveMultQOEventList2LocalDb(
        qoEventList: List<QOEvent>,
        context: Context
    ): Boolean {
        if (qoEventDaoUtils == null) {
            qoEventDaoUtils = QOEventDaoUtils(context)
        }
        return qoEventDaoUtils!!.insertMultQOEvent(qoEventList, patientId)
    }

    private fun saveMultDLEventList2LocalDb(
        dlEventList: List<DLEvent>,
        context: Context
    ): Boolean {
        if (dlEventDaoUtils == null) {
            dlEventDaoUtils = DLEventDaoUtils(context)
        }
        return dlEventDaoUtils!!.insertMultDLEvent(dlEventList, patientId)
    }

    private fun saveMultYsrlEventList2LocalDb(
        ysrlEventList: List<YSRLEvent>,
        context: Context
    ): Boolean {
        if (ysrlEventDaoUtils == null) {
            ysrlEventDaoUtils = YSRLEventDaoUtils(context)
        }
        return ysrlEventDaoUtils!!.insertMultYSRLEvent(ysrlEventList, patientId)
    }

    /**
     * Bluetooth on: broadcasts status 3, refreshes the adapter and, if a wear is loaded, connects
     * by stored MAC or scans by name. Off: broadcasts 2 and drops the adapter, so other paths see
     * Bluetooth as off. Registered in onCreate and unregistered in onDestroy.
     */
    private fun registBluetoothOnOffBroadcast() {
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        bluetoothOnOffBroadcast.setListener(object : BluetoothOnOffBroadcast.BluetoothOnOffListener {
            override fun on(context: Context?, intent: Intent) {
                postBroadcast(3)
                mBtAdapter = BluetoothAdapter.getDefaultAdapter()
                if (lastWear != null) {
                    // A length of 17 fits a MAC written as six colon-separated hex pairs; any
                    // other value leads to a name scan.
                    if (lastWear!!.mac != null && lastWear!!.mac.length == 17) {
                        connDevice()
                    } else {
                        scanBle()
                    }
                }
            }

            override fun off(context: Context?, intent: Intent) {
                postBroadcast(2)
                mBtAdapter = null
            }
        })
        registerReceiver(bluetoothOnOffBroadcast, filter)
    }

    override fun networkConnecting() {
        super.networkConnecting()
    }

    override fun networkDisconnect() {
        super.networkDisconnect()
    }

    /**
     * Shows the continue-wear dialog only in the foreground, when no dialog is visible and the
     * guard flag is clear; otherwise the restart packet is ignored.
     */
    private fun checkShowContinueDialog() {
        if (isForeground) {
            if (customDialog != null && customDialog!!.isShowing) {

            } else if (!isShowContinueWearDlgFlag) {
                showContinueWearDialog()
            }
        }

    }

    /**
     * Chooses permissions by SDK level: Bluetooth scan and connect from Android 12, fine location
     * from Android 10, coarse location below that. If all are held, BLE opens at once. Otherwise a
     * request follows: any grant opens BLE, a permanent denial shows the settings dialog, and a
     * plain denial asks again.
     */
    private fun checkLocationPermission() {
        val locationPermission: List<String>;
        val tips: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            locationPermission = listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            tips = "连接附近设备"
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            locationPermission = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            tips = "定位"
        } else {
            locationPermission = listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            tips = "模糊定位"
        }
        if (locationPermission.all {
                ContextCompat.checkSelfPermission(
                    this,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }) {
            openBle()
        } else {
            PermissionUtils.permission(*locationPermission.toTypedArray())
                .callback { _, granted, deniedForever, denied ->
                    LogUtils.d(granted, deniedForever, denied)
                    when {
                        granted.isNotEmpty() -> {
                            openBle()

                        }
                        deniedForever.isNotEmpty() -> {
                            showSetPermissionDialog("使用蓝牙需要开启$tips" + "权限，请到设置中打开相关权限")
                        }
                        else -> {
                            // Re-requests after a plain denial; this repeats until the user grants
                            // or denies permanently.
                            checkLocationPermission()
                        }
                    }
                }.request()
        }
    }

    /**
     * READ_PHONE_STATE gates reading the device ID that becomes the JPush alias. Below Android 6,
     * or when the permission is already held, the ID is read at once.
     */
    private fun checkPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                    .callback { _, granted, deniedForever, denied ->
                        LogUtils.d(granted, deniedForever, denied)
                        when {
                            granted.isNotEmpty() -> {
                                getDeviceId_2()

                            }
                            deniedForever.isNotEmpty() -> {
                                showSetPermissionDialog("使用消息推送功能需要开启获取设备信息权限，请到设置中打开相关权限")
                            }
                            else -> {
                                checkPhoneStatePermission()
                            }
                        }
                    }.request()
            } else {
                getDeviceId_2()
            }
        } else {
            getDeviceId_2()
        }
    }

    /**
     * Settings prompt shared by both permission checks; only one is shown at a time.
     */
    var mSetPermissionDialog: CustomDialog? = null

    fun closeSetPermissionDialog() {
        if (mSetPermissionDialog != null) {
            if (mSetPermissionDialog!!.isShowing) {
                mSetPermissionDialog!!.dismiss()
            }
        }
        mSetPermissionDialog = null
    }

    /**
     * Returns early when the prompt is already visible, so repeated denials don't stack dialogs.
     */
    fun showSetPermissionDialog(content: String) {
        if (mSetPermissionDialog != null && mSetPermissionDialog!!.isShowing) {
            return
        }
        mSetPermissionDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        mSetPermissionDialog!!.show()
        mSetPermissionDialog!!.setCancelable(false)
        val ok = mSetPermissionDialog!!.findViewById<TextView>(R.id.ok2)
        ok.text = "去设置"
        val tv_info = mSetPermissionDialog!!.findViewById<TextView>(R.id.tv_info2)
        tv_info.text = content
        mSetPermissionDialog!!.setCanceledOnTouchOutside(false)
        ok.setOnClickListener {
            mSetPermissionDialog!!.dismiss()
            // Makes onResume re-run checkLocationPermission when the user comes back from
            // settings.
            isAgainCheckLocationPermission = true
            PermissionUtils.launchAppDetailsSettings()
        }
    }

    /**
     * From Android 6 on, requests the overlay permission when it isn't granted; the result is only
     * logged.
     */
    fun checkSystemAlertWindowPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!PermissionUtils.isGrantedDrawOverlays()) {
                LogUtils.d("请求浮窗权限....")
                requestDrawOverlays()
            }
        }
    }

    private fun requestDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    LogUtils.d("开启权限成功...")
                }

                override fun onDenied() {
                    LogUtils.d("开启权限失败...")
                }
            })
        }
    }

    /**
     * Hands the device ID to the handler, which sets it as the JPush alias with
     * BIND_JPUSH_ALIAS_SEQUEN as sequence.
     */
    private fun getDeviceId_2() {
        val deviceId = AppUtils.getDeviceId(this)
        mHandler.sendMessage(
            mHandler.obtainMessage(
                Constant.BIND_JPUSH_ALIAS_SEQUEN,
                deviceId
            )
        )
    }

    /**
     * Alive Service
     */
    private fun pullAliveService() {
        AliveJobService.start(this)
    }

    /**
     * Uses the user_id_g preference, 0 when absent, rather than patientId; the result arrives in
     * getUserPopupMesaageViewSuccess or getUserPopupMesaageViewFailed.
     */
    private fun getUserPopupMessage() {
        if (userPopupMessagePresenter == null) {
            userPopupMessagePresenter = UserPopupMessagePresenterImpl(this)
        }
        userPopupMessagePresenter!!.getUserPopupMessage(accessToken!!, SharePreferUtil.getInt("user_id_g", 0))
    }

    /**
     * Shown through supportFragmentManager under the tag popup-message.
     */
    private fun showPopupMessageDialog(popupMessage: UserPopupMessageItemEntity) {
        val dialog = HomeMsgDialogFragment.newInstance(popupMessage)
        dialog.show(supportFragmentManager, "popup-message")
    }

    override fun getUserPopupMesaageViewSuccess(result: UserPopupMessageEntity) {
        LogUtil.i(TAG, "【弹窗消息加载成功】")
        // This response counts as success on code 200, while the other responses handled here use
        // 0.
        if (result.code == 200 && result.data != null) {
            showPopupMessageDialog(result.data)
        }
    }

    override fun getUserPopupMesaageViewFailed(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            LogUtil.i(TAG, "【弹窗消息加载失败】, $message")
        } else {
            LogUtil.i(TAG, "【弹窗消息加载失败】")
        }
    }

    /**
     * Called on every resume; the result reaches the badges over EventBus through postUnReadMsg.
     */
    private fun getMessageCount() {
        LogUtil.i(TAG, "更新未读角标...")
        if (messageCountPresenter == null) {
            messageCountPresenter = MessageCountPresenterImpl(this)
        }
        messageCountPresenter!!.patientMessageCount(accessToken!!, patientId)
    }

    /**
     * 初始化角标
     */
    fun initBadge() {
        // Each badge is bound once; the null checks keep a second call from binding another view.
        if (mServiceBadge == null) {
            mServiceBadge = QBadgeView(this).bindTarget(findViewById<AutoRelativeLayout?>(R.id.rl_hp_four))
            mServiceBadge!!.setGravityOffset(15f, 0f, true)
            mServiceBadge!!.setBadgeTextSize(8f, true)
        }
        if (mMyBadge == null) {
            mMyBadge = QBadgeView(this).bindTarget(findViewById<AutoRelativeLayout?>(R.id.rl_hp_five))
            mMyBadge!!.setGravityOffset(15f, 0f, true)
            mMyBadge!!.setBadgeTextSize(8f, true)
        }

        // On Huawei ROMs the HMS token is fetched on a separate thread so the request doesn't
        // block the UI thread; the token is only logged.
        if (RomUtils.isHuawei()) {
            Thread {
                val appId = "YOUR_HMS_APP_ID"
                val token = HmsInstanceId.getInstance(this).getToken(appId, "HCM")
                LogUtil.e(TAG, "【华为 token 】$token")
            }.start()
        }
    }

    /**
     * 设置角标
     */
    fun setBadge(chatCount: Int, msgCount: Int, item: MsgItemCount? = null) {
        // With item null the counts are deltas added to the current badges. With item set they
        // replace them, because serviceCount stays 0 and mAllCount is 0. Negative totals are
        // clamped to 0. Example: badges 3 and 5 with deltas chat 2 and msg 1 become 5 and 8; with
        // item set, counts 2 and 3 give 2 and 5.
        var serviceCount = 0
        var mAllCount = 0
        if (item == null) {
            serviceCount = mServiceBadge!!.badgeNumber
            mAllCount = mMyBadge!!.badgeNumber
            LogUtil.i(TAG, "set badge, 变更前未读聊天数量 = $serviceCount , 变更前总未读消息数量 = $mAllCount , 新增未读聊天数量 = $chatCount , 新增未读消息数量 = $msgCount")
        } else {
            LogUtil.i(TAG, "set badge, 重置未读聊天数量")
            mAllCount = 0
        }

        val serviceTotal = serviceCount + chatCount
        if (serviceTotal < 0) {
            mServiceBadge!!.setBadgeNumber(0)
        } else {
            mServiceBadge!!.setBadgeNumber(serviceTotal)
        }

        val allTotal = chatCount + msgCount + mAllCount
        if (allTotal < 0) {
            mMyBadge!!.setBadgeNumber(0)
        } else {
            mMyBadge!!.setBadgeNumber(allTotal)
        }
    }

    /**
     * Maps userListMsgCount to the chat count, msgCenterCount to the message count and homeCount
     * into the item; posting with an item makes setBadge replace the badge numbers instead of
     * adding to them.
     */
    override fun messageCountViewSuccess(result: MessageCountEntity) {
        if (result.code == 0 && result.data != null) {
            val count = result.data.homeCount
            val msgCount = result.data.msgCenterCount
            val itemCount = result.data.userListMsgCount
            postUnReadMsg(itemCount, msgCount, count)
        } else {
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast(result.message)
            } else {
                ToastUtil.ShowToast("消息数量获取失败")
            }
        }
    }

    override fun messageCountViewFailed(message: String?) {
        if (TextUtils.isEmpty(message)) {
            LogUtil.i(TAG, "【消息数量获取失败】")
            ToastUtil.ShowToast("消息数量获取失败")
        } else {
            LogUtil.i(TAG, "【消息数量获取失败】, $message")
            ToastUtil.ShowToast(message!!)
        }
    }

    /**
     * Registered in onStart and unregistered only in onDestroy, so events still reach this
     * activity while it is stopped.
     */
    private fun registeMessageCountEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unRegisterMessageCountEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 更新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageCountEvent(msgCount: MessageCount) {
        LogUtil.i(
            TAG,
            "接收未读消息变化 => 聊天消息数量变化：${msgCount.chatCount}, 消息中心消息数量变化：${msgCount.msgCount}，无总数 : ${msgCount.item == null}"
        )
        // msgCount.item decides between delta and reset in setBadge.
        setBadge(msgCount.chatCount, msgCount.msgCount, msgCount.item)
    }

    /**
     * Subscribing here, before onResume, means the subscription is in place before the count
     * request started in onResume can reply.
     */
    override fun onStart() {
        super.onStart()
        registeMessageCountEvent()
    }

    private fun initAppIconUnReadService() {
        AppUtils.startBardgesService(this)
    }

    /**
     * Posts absolute counts by wrapping count in MsgItemCount; messageCountEvent then forwards
     * them to setBadge.
     */
    private fun postUnReadMsg(itemCount: Int, msgCount: Int, count: Int) {
        LogUtil.i(
            TAG,
            "广播 重置 聊天数量：未读聊天数量=$itemCount, 未读消息数量=$msgCount, 未读总数=$count"
        )
        EventBus.getDefault()
            .post(MessageCount(itemCount, msgCount, MsgItemCount(count)))
    }

    /**
     * 推送
     */
    private fun showPushPage() {
        // One-shot flag: the value show opens the message center once, and the key is then cleared
        // so it isn't opened again.
        val message_center = SharePreferUtil.getString("show_message_center", "").orEmpty()
        LogUtil.i(TAG, "是否显示消息中心：$message_center")
        if ("show".equals(message_center)) {
            AppUtils.openMessageCenterFlutterPage(this)
            SharePreferUtil.clearPreference("show_message_center")
        }
    }

    private fun showPushTabOne() {
        // Same one-shot pattern, checked on every resume, to jump to the monitor tab.
        val show_monitor = SharePreferUtil.getString("sp_show_main_one", "").orEmpty()
        LogUtil.i(TAG, "是否显示监测：$show_monitor")
        if ("show".equals(show_monitor)) {
            setTabSelection(1)
            SharePreferUtil.clearPreference("sp_show_main_one")
        }
    }

    /**
     * 结束佩戴
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun endWearMessageEvent(event: EndWearMessage) {
        LogUtil.i(TAG, "endWearMessageEvent().....")
        // Any posted EndWearMessage closes the continue-wear dialog.
        closeContinueWearDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fragViewMessageEvent(event: FragViewMessage) {
        LogUtil.i(TAG, "fragViewMessageEvent().....")
        // Any posted FragViewMessage switches to the monitor tab.
        setTabSelection(1)
    }

    override fun UpdateUserRegistIdSuccess(result: CommNoDataEntity) {
        LogUtil.e(TAG, "更新极光registId成功")
    }
    override fun UpdateUserRegistIdFailed(message: String?) {}

    /**
     * Checks in order: the adapter exists, location services are on from Android 6, Bluetooth is
     * enabled; then it connects by stored MAC or scans by name. A failed check shows its dialog
     * and stops. lastWear must be set. Example: with Bluetooth off the enable dialog appears, and
     * the on() callback continues once Bluetooth turns on.
     */
    private fun openBle() {

        LogUtil.e(TAG, "open ble...")
        mBtAdapter = BluetoothAdapter.getDefaultAdapter()

        if (mBtAdapter == null) {
            Toast.makeText(this, "设备不支持蓝牙功能！", Toast.LENGTH_LONG).show()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BleUtils.isLocationEnable(this)) {
                showOpenGpsDialog()
            } else {
                if (!mBtAdapter!!.isEnabled) {
                    showOpenBluetoothDialog()
                } else {
                    if (lastWear!!.mac != null && lastWear!!.mac.length == 17) {
                        connDevice()
                    } else {
                        scanBle()
                    }
                }
            }
        }

    }

    private fun scanBle() {
        LogUtil.i(TAG, "scan ble...")
        // takeIf only runs the call when the adapter is non-null; its result is ignored.
        mBtAdapter?.takeIf {
            it.startLeScan(mLeScanCallback)
            true
        }
        // 两分钟后停止扫描
        Handler().postDelayed({
            mBtAdapter?.takeIf {
                it.stopLeScan(mLeScanCallback)
                true
            }
        }, 2 * 60 * 1000)
    }

    /**
     * The positive button opens location settings; the negative button only closes the dialog, and
     * BLE is not retried from here.
     */
    private fun showOpenGpsDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_tip)
            .setMessage(R.string.open_gps_hint)
            .setNegativeButton(R.string.already_open, null)
            .setPositiveButton(R.string.confirm) { _, _ -> BleUtils.openGPS(this) }
            .setCancelable(false)
            .show()
    }

    /**
     * Asks the system to enable Bluetooth; the outcome comes back through the Bluetooth state
     * listener, not onActivityResult.
     */
    private fun showOpenBluetoothDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_tip)
            .setMessage(R.string.open_bluetooth_hint)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    1
                )
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Publishes the MAC to MyApplication, registers this activity for BLE status callbacks, and
     * binds the service only if it is not bound yet; the LE scan is stopped only in that branch.
     */
    private fun connDevice() {
        MyApplication.mac = lastWear!!.mac
        LogUtil.e(TAG, "获取最后一次未结束佩戴记录 mac：${MyApplication.mac}, sn = ${lastWear!!.sn}")
        MyApplication.setBleStatusChangeReceiveListener(this, true)
        if (MyApplication.mBleService == null) {
            MyApplication.bindBleService()
            LogUtil.d("绑定设备，停止搜索....")
            mBtAdapter?.takeIf {
                mBtAdapter?.stopLeScan(mLeScanCallback)
                true
            }
        }
    }

    /**
     * Builds a local Wear from the server record with UNKNOWN status and inserts it. With a server
     * sg it starts sg paging, sets openBleAfterSgSync so BLE waits for paging, seeds the bg cache
     * and fixTime from that sg, and sets sgStartTime to wearFlag. The final updateLocalWear
     * derives the status from lastSg and persists the wear.
     */
    private fun saveServerWearToLocal(lastServerWear: PatientWear, lastServerSg: Sg?) {

        lastWear = Wear(
            null,
            lastServerWear.patientId,
            lastServerWear.eachMark,
            lastServerWear.startTime,
            lastServerWear.endTime,
            lastServerWear.bluetoothMac,
            lastServerWear.deviceSn,
            Constant.wearStatus.UNKNOWN,
            0,
            -1f,
            0,
            0
        )
        saveWear2LocalDb(lastWear!!, this)
        if (lastServerSg != null) {
            if (TextUtils.isEmpty(localSgStartTime)) {
                localSgStartTime = lastWear!!.startTime
            }
            showProgressDialog("同步血糖数据...")
            // lastPatientSgViewSuccess reads this right after this method returns and then skips
            // its own checkLocationPermission.
            openBleAfterSgSync = true
            loadPatientSg(localSgStartTime!!)
            lastSg = lastServerSg

            LogUtil.e(TAG, "last sg (srv) 包号 = ${lastSg!!.sgPackageNum}")
            lastWear!!.sgStartTime = lastWear!!.wearFlag

            initBgCache(lastSg!!.bgValue, lastSg!!.bgNumber)
            calculationFixTime(lastWear!!, lastSg!!)
        }
        updateLocalWear()
    }

    /**
     * The expected time of the last packet is the wear start plus 3 minutes per package number.
     * How far the server time runs past it becomes fixTime, but only when positive and larger than
     * the current value. Example: start 08:00:00 and package 10 give 08:30:00; a server time of
     * 08:31:30 gives 90 s, which replaces a fixTime of 60 but not one of 120.
     */
    private fun calculationFixTime(wear: Wear, lastSg: Sg) {
        val onlineDateTime = lastSg.onlineDateTime
        val addDateSecond = DateUtils.addDateSecond(
            wear.startTime,
            lastSg.sgPackageNum * 3 * 60

        )
        val serverLastDate = sdf.parse(onlineDateTime)
        val localLastDate = sdf.parse(addDateSecond)
        val diffSeconds =
            (serverLastDate.time - localLastDate.time) / (1000)
        if (diffSeconds > 0 && diffSeconds - wear.fixTime > 0) {
            wear.fixTime = diffSeconds.toInt()
        }
    }

    /**
     * Status comes from the wearStatus getter, based on lastSg and the cb events.
     */
    private fun updateLocalWear() {
        updateLocalWear(wearStatus)
    }

    /**
     * Writes the status to both the wear row and the wearStatus preference, so readers of either
     * see the same value.
     */
    private fun updateLocalWear(wearStatus: Int) {
        LogUtil.e(TAG, "更新佩戴状态值：$wearStatus")
        lastWear!!.wearStatus = wearStatus
        SharePreferUtil.putInt(Constant.wearStatus.SP_KEY, lastWear!!.wearStatus)
        updateWear(lastWear!!, this)
    }

    /**
     * Reconciles the server's last unfinished wear with the local one. With no server wear, any
     * local wear is ended now and lastWear is not set. With matching wearFlag and eachMark the
     * local wear is kept, and sg is paged and the bg cache taken from the server only when the
     * server has a newer package or there is no local sg. Otherwise the server wear replaces it
     * through saveServerWearToLocal.
     */
    override fun lastPatientSgViewSuccess(result: LastPatientSgEntity) {
        dismissProgressDialog()
        if (result.code == 0) {
            if (result.data != null && result.data.wearingData != null) {
                LogUtil.i(TAG, "最后一次未结束佩戴mac是: ${result.data.wearingData.bluetoothMac}")
            }
            val lastServerWear: PatientWear?
            val lastServerSg: Sg?
            if (result.code == 0 && result.data != null) {
                lastServerWear = result.data.wearingData
                lastServerSg = result.data.sgData
            } else {
                lastServerWear = null
                lastServerSg = null
            }
            val localLastWear: Wear?
            val localLastSg: Sg?
            localLastWear = getLocalLastWear(this)

            if (localLastWear != null) {
                localLastSg = getLocalLastSg(this, localLastWear.wearFlag)
            } else {
                localLastSg = null
            }
            // Paging resumes after the last stored local sg when there is one.
            if (localLastSg != null) {
                localSgStartTime = localLastSg.onlineDateTime
            }

            if (lastServerWear == null) {
                if (localLastWear != null) {
                    localLastWear.endTime =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                    updateWear(localLastWear, this)
                }
            } else {
                if (localLastWear != null) {
                    if (localLastWear.wearFlag == lastServerWear.eachMark) {
                        lastWear = localLastWear
                        if (TextUtils.isEmpty(localSgStartTime)) {
                            localSgStartTime = lastWear!!.startTime
                        }
                        // True when the server holds a later package than the local table, or only
                        // the server has one; paging then fetches the gap.
                        if (localLastSg != null && lastServerSg != null && lastServerSg.sgPackageNum > localLastSg.sgPackageNum
                            || localLastSg == null && lastServerSg != null
                        ) {
                            lastSg = lastServerSg
                            loadPatientSg(localSgStartTime!!)
                            val lastData = lastSg!!.bgValue
                            initBgCache(lastData, lastSg!!.bgNumber)
                            calculationFixTime(lastWear!!, lastSg!!)
                        } else {
                            // Local data is current, so the preference cache is taken from values
                            // already on the wear.
                            lastSg = localLastSg
                            LogUtil.e(TAG, "lastSg = lastLocalSg")
                            initBGSpCache(lastWear!!.bgValue, lastWear!!.bgNumber)
                        }
                        updateLocalWear()
                    } else {
                        saveServerWearToLocal(lastServerWear, lastServerSg)
                    }
                } else {
                    saveServerWearToLocal(lastServerWear, lastServerSg)
                }
            }

            // Whichever branch ran, a set lastWear gets its events loaded and its sn stored.
            // sgStartTime is stored too, falling back to wearFlag when the wear's own value is 0.
            if (lastWear != null) {
                loadPatientEvent(lastWear!!.wearFlag.toString())
                SharePreferUtil.putString("device_sn", lastWear!!.sn)
                if (lastWear!!.sgStartTime == 0L) {
                    SharePreferUtil.putLong("sgStartTime", lastWear!!.wearFlag)
                } else {
                    SharePreferUtil.putLong("sgStartTime", lastWear!!.sgStartTime)
                }
                // BLE is opened here unless sg paging started for a wear copied from the server.
                // In that case checkLocationPermission is reached from patientSgSuccess once sg
                // paging ends.
                if (!openBleAfterSgSync) {
                    checkLocationPermission()
                }
            } else {
                // No unfinished wear: mark NO_WEAR and show the monitor tab; BLE setup is skipped.
                LogUtil.e(TAG, "未能获取最后一次未结束佩戴记录")
                SharePreferUtil.putInt(Constant.wearStatus.SP_KEY, Constant.wearStatus.NO_WEAR)
                setTabSelection(1)
            }
        } else {
            // Code 10002 clears the login preferences and returns to LoginActivity; the return
            // skips the toast below.
            if (10002==result.code) {
                SharePreferUtil.clearPreference("is_login")
                SharePreferUtil.clearPreference("last_login_time")
                ToastUtil.ShowToast("登录超时，请重新登录")
                finish()
                startActivity(Intent(this, LoginActivity::class.java))
                return
            }
            if (!TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast(result.message)
            } else {
                ToastUtil.ShowToast("同步数据失败，请重新登录")
            }
        }
    }

    /**
     * The internet-disconnected message only switches to the monitor tab; other messages are
     * toasted. BLE still starts from the local unfinished wear if one exists, so the sensor can
     * reconnect without the server.
     */
    override fun lastPatientSgViewFailed(message: String?) {
        dismissProgressDialog()
        if  ("似乎已断开与互联网的连接。" == message) {
            setTabSelection(1)
        } else if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("同步数据失败，请重新登录")
        } else {
            ToastUtil.ShowToast(message!!)
        }
        lastWear = getLocalLastWear(this)
        if (lastWear != null) {
            checkLocationPermission()
        }
    }

    /*** Sg DB ***/
    /**
     * 保存Sg数据到本地数据库
     */
    private fun saveSg2LocalDb(sg: Sg, context: Context): Boolean {
        // The record is marked before insert.
        sg.isSuccess = 1
        if (sgDaoUtils == null) {
            sgDaoUtils = SgDaoUtils(context)
        }
        return sgDaoUtils!!.insertSg(sg)
    }

    /**
     * 保存多个Sg对像
     */
    private fun saveMultSg2LocalDb(sgList: List<Sg>, context: Context): Boolean {
        if (sgDaoUtils == null) {
            sgDaoUtils = SgDaoUtils(context)
        }
        // Batch insert used for each page in patientSgSuccess.
        return sgDaoUtils!!.insertMultSg(sgList)
    }

    /**
     * 保存佩戴Wear到本地数据库
     */
    private fun saveWear2LocalDb(wear: Wear, context: Context): Boolean {
        return wearDaoUtils.insertWear(wear)
    }

    /**
     * 获取最后一次Sg
     */
    private fun getLocalLastSg(context: Context, wearFlag: Long): Sg? {
        if (sgDaoUtils == null) {
            sgDaoUtils = SgDaoUtils(context)
        }
        return sgDaoUtils!!.queryLastSgByPatientId(patientId, wearFlag)
    }

    /**
     * 获取最后一次Wear
     */
    private fun getLocalLastWear(context: Context): Wear? {
        // The patient's last wear that is not finished; on the failure path it is the only source
        // of lastWear.
        return wearDaoUtils.queryLastNotFinishWearByPatientId(patientId)
    }

    /**
     * 更新佩戴Wear
     */
    private fun updateWear(wear: Wear, context: Context): Boolean {
        return wearDaoUtils.updatewear(wear)
    }

    /**
     * Derived on each read. It is POLARIZATION with no sg or a package number below 8. From 8 on
     * it is BG_INPUT, or WEARING once any cb event exists for this wear. Example: package 12 with
     * no cb gives BG_INPUT; package 12 with one cb gives WEARING.
     */
    private val wearStatus: Int
        get() {
            var wearStatus = Constant.wearStatus.POLARIZATION
            val isInputCb = lastWear != null &&
                queryAllCbEventByPatientIdCurWear(this, lastWear!!.startTime).size > 0
            LogUtil.e(TAG, "isInputCb=$isInputCb")
            if (lastSg != null) {
                LogUtil.e(TAG, "last sg obj 包号 = ${lastSg!!.sgPackageNum}")
                if (lastSg!!.sgPackageNum < 8) {
                    wearStatus = Constant.wearStatus.POLARIZATION
                } else {
                    wearStatus = Constant.wearStatus.BG_INPUT
                    if (isInputCb) {
                        wearStatus = Constant.wearStatus.WEARING
                    }
                }
            }
            return wearStatus
        }

    /**
     * init bg cache
     */
    private fun initBgCache(bgValue: Float, bgNumber: Long) {
        // Sets both the wear fields and the preference; the wear fields reach the database only
        // when a later updateLocalWear calls updateWear.
        initBgDbCache(bgValue, bgNumber)
        initBGSpCache(bgValue, bgNumber)
    }

    private fun initBgDbCache(bgValue: Float, bgNumber: Long) {
        if (lastWear != null) {
            lastWear!!.bgValue = bgValue
            lastWear!!.bgNumber = bgNumber
        }
    }

    private fun initBGSpCache(bgValue: Float, bgNumber: Long) {
        // Only bgNumber is stored, under sp_name_bg_code.
        SharePreferUtil.putLong("sp_name_bg_code", bgNumber)
    }

    /**
     * Status 1 on connect and 0 on disconnect go out in action_update_ble_connect, alongside 3 and
     * 2 from the Bluetooth on and off callbacks.
     */
    override fun connected(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> MainActivity: connected()")
        postBroadcast(1)
    }

    override fun disconnected(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> MainActivity: disconnected()")
        postBroadcast(0)
    }

    override fun discovered(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> MainActivity: discovered()")
    }

    /**
     * Parses the raw EXTRA_DATA packet; only packets that pass analyze() are acted on, and only
     * command 6 has a handler here.
     */
    override fun available(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> MainActivity: available()")
        val rev1 = intent.getByteArrayExtra("EXTRA_DATA")
        val rsp = BleProtocolMessage(rev1)
        Log.e(TAG, "接收到的蓝牙数据(16进制字符串)：${StringUtil.hex2Str(rev1)}")
        if (rsp.analyze()) {
            val command = rsp.command
            Log.i(TAG, "接收到的报文命令：${StringUtil.hex2Str(byteArrayOf(command))}")
            when (command) {
                // 发射器重启
                6.toByte() -> {
                    checkShowContinueDialog()
                }
            }
        }
    }

    override fun notsupport(context: Context, intent: Intent) {
        LogUtil.e(TAG, "service broadcast -> MainActivity: notsupport()")
    }

    /**
     * Shared sender for the BLE status values; listeners read ble_connect_status.
     */
    private fun postBroadcast(status: Int) {
        val intent = Intent()
        intent.action = "action_update_ble_connect"
        intent.putExtra("ble_connect_status", status)
        sendBroadcast(intent)
    }

    /**
     * Registration ID
     */
    private fun registUpdateJgRegistrationIdBroadcast() {
        // Created and registered once; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        // onDestroy unregisters it when set.
        if (updateJgRegistrationIdBroadcast == null) {
            updateJgRegistrationIdBroadcast = UpdateJgRegistrationIdBroadcast()
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_update_jg_registrationid_pat")
            updateJgRegistrationIdBroadcast!!.setListener(this)
            ContextCompat.registerReceiver(
                this,
                updateJgRegistrationIdBroadcast!!,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * An empty or missing registration_id extra is ignored.
     */
    override fun onUpdateRegistration(context: Context, intent: Intent) {
        val registrationid = intent.getStringExtra("registration_id")
        if (!TextUtils.isEmpty(registrationid)) {
            updateUserRegistrationID(registrationid!!)
        }
    }


}
