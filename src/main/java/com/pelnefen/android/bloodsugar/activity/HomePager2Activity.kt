/*
 * Hosts the app's five-tab home screen: one frame layout holds a fragment per tab, and each tab
 * switch hides every fragment created so far and then adds or shows only the chosen one. A
 * broadcast with the "CHANGE" action switches the first tab to its no-wear variant. At start the
 * activity reads a device ID, after asking for phone-state permission where needed, and posts it
 * to a handler that registers it as the push alias. On every resume it compares the installed
 * version name with the server's latest one and may show an optional or a forced update dialog. A
 * shared static listener is told when the screen resumes or pauses.
 */
package com.pelnefen.android.bloodsugar.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.telephony.TelephonyManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import butterknife.ButterKnife
import butterknife.OnClick

import cn.jpush.android.api.JPushInterface

import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.fragment.CommonSenseOfPatientsFragment
import com.pelnefen.android.bloodsugar.fragment.tmp.HistoricalRecordsFragment
import com.pelnefen.android.bloodsugar.fragment.HomePagerFragment
import com.pelnefen.android.bloodsugar.fragment.HomePagerNoWearFragment
import com.pelnefen.android.bloodsugar.fragment.MyFragment
import com.pelnefen.android.bloodsugar.fragment.ReferenceMarkRecordFragment
import com.pelnefen.android.bloodsugar.mvp.api.RetrofitService
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.ChangeFragmentBroadcast
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.zhy.autolayout.AutoRelativeLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HomePager2Activity : BaseActivity(), ChangeFragmentBroadcast.ChangeListener {


    /**
     * Assigned in initView and dereferenced with !! in setTabSelection, so initView must run
     * before any tab is selected.
     */
    var fm: FragmentManager? = null
    /**
     * Each fragment field stays null until its tab is first shown or the fragment is recovered in
     * initView; hideFragments and setTabSelection use null to mean "not yet added to the
     * container".
     */
    var homePagerFragment: HomePagerFragment? = null
    var homePagerNoWearFragment: HomePagerNoWearFragment? = null
    var historicalRecordsFragment: HistoricalRecordsFragment? = null
    var referenceMarkRecordFragment: ReferenceMarkRecordFragment? = null
    var commonSenseOfPatientsFragment: CommonSenseOfPatientsFragment? = null
    var myFragment: MyFragment? = null
    /**
     * Only mHandler writes this, resetting it to false on message 0; the back-key exit logic uses
     * mExitTime instead.
     */
    var isExit = false

    /**
     * Both come from the launching intent in initView and are handed to HomePagerFragment only
     * when that fragment is first created.
     */
    var whichPager: Int? = null
    var newSg: String? = null

    /**
     * Chooses which fragment tab 1 shows; the true start value is replaced in initView by the
     * intent extra, which defaults to false.
     */
    var wearYorN: Boolean? = true

    /**
     * Lets onDestroy unregister the receiver only after registBroadcast has run, because
     * unregistering a receiver that was never registered throws.
     */
    var isRegisterBroad: Boolean = false
    var ACTION = "CHANGE"
    val changeBroadcast = ChangeFragmentBroadcast()


    /**
     * Called by the receiver for a "CHANGE" broadcast: tab 1 is rebuilt in its no-wear form, which
     * hides HomePagerFragment and adds or shows HomePagerNoWearFragment.
     */
    override fun change(context: Context, intent: Intent) {
        wearYorN = false
        setTabSelection(1)
    }

    /**
     * The listener is set before registration so that any delivered broadcast already has change()
     * to call.
     */
    private fun registBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION)
        changeBroadcast.setListener(this)
        registerReceiver(changeBroadcast, intentFilter)
        isRegisterBroad = true
    }

    /**
     * From API 23 up, a granted permission reads the ID at once, while a missing one starts a
     * request with code 1 that onRequestPermissionsResult finishes. Below API 23 the permission
     * comes with installation, so the ID is read directly. Tablets use AppUtils.getDeviceId
     * instead of the telephony service.
     */
    fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
            if (hasReadPhoneStatePermission == PackageManager.PERMISSION_GRANTED) {
                var deviceID: String
                deviceID = if (!AppUtils.isTablet(this)) {
                    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    readDeviceId(tm) // 获取设备唯一标示码，可换成IMEI
                } else {
                    AppUtils.getDeviceId(this) //获取pad设备的DeviceId
                }
                // The ID travels as the message's obj, and hanler turns it into the push alias on
                // the thread the handler belongs to.
                hanler.sendMessage(hanler.obtainMessage(Constant.BIND_JPUSH_ALIAS_SEQUEN, deviceID))
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(
                        Manifest.permission.READ_PHONE_STATE), 1)
            }
        } else {
            val deviceID: String
            if (!AppUtils.isTablet(this)) {
                val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                deviceID = readDeviceId(tm) // 获取设备唯一标示码，可换成IMEI
            } else {
                deviceID = AppUtils.getDeviceId(this) //获取pad设备的DeviceId
            }
            hanler.sendMessage(hanler.obtainMessage(Constant.BIND_JPUSH_ALIAS_SEQUEN, deviceID))
        }
    }

    /**
     * ButterKnife must bind before any tab click can arrive, and initView must build the first tab
     * before the permission flow may open a system dialog above it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_pager2)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
        requestPermission()
    }

    override fun initView() {
        registBroadcast()
        fm = supportFragmentManager
        // After recreation the fragment manager restores fragments that were already added.
        // Picking them up here stops setTabSelection from adding duplicates into the same
        // container and lets hideFragments hide them.
        for (f in fm!!.fragments) {
            when (f) {
                is HomePagerFragment -> homePagerFragment = f
                is HomePagerNoWearFragment -> homePagerNoWearFragment = f
                is HistoricalRecordsFragment -> historicalRecordsFragment = f
                is ReferenceMarkRecordFragment -> referenceMarkRecordFragment = f
                is CommonSenseOfPatientsFragment -> commonSenseOfPatientsFragment = f
                is MyFragment -> myFragment = f
            }
        }
        val intent = intent
        whichPager = intent.getIntExtra("whichPager", 0)
        newSg = intent.getStringExtra("newSg")
        // With no "wearYorN" extra the result is false, so tab 1 opens as HomePagerNoWearFragment.
        wearYorN = intent.getBooleanExtra("wearYorN", false)
        setTabSelection(1)
    }

    /**
     * Maps the five bottom tab layouts to tab indices 1 to 5.
     */
    @OnClick(R.id.rl_hp_one, R.id.rl_hp_two, R.id.rl_hp_three, R.id.rl_hp_four, R.id.rl_hp_five)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.rl_hp_one -> setTabSelection(1)
            R.id.rl_hp_two -> setTabSelection(2)
            R.id.rl_hp_three -> setTabSelection(3)
            R.id.rl_hp_four -> setTabSelection(4)
            R.id.rl_hp_five -> setTabSelection(5)
        }
    }

    /**
     * Each call hides every non-null fragment, then creates and adds or shows the chosen one in
     * one transaction. An index outside 1 to 5 leaves everything hidden. commitAllowingStateLoss
     * lets a switch, such as one caused by a broadcast, commit after the state is saved, at the
     * cost of that switch possibly not surviving a restore.
     */
    fun setTabSelection(index: Int) {
        val transaction = fm!!.beginTransaction()
        hideFragments(transaction)
        when (index) {
            1 -> {
                findViewById<AutoRelativeLayout>(R.id.ar_home_title).visibility = View.GONE
                setlected(true, false, false, false, false, true, false, false, false, false)
                // Every write to wearYorN in this class assigns a non-null Boolean, so the !!
                // holds.
                if (wearYorN!!) {
                    if (homePagerFragment == null) {
                        homePagerFragment = HomePagerFragment()
                        val bundle = Bundle()
                        // Arguments are set only at creation, so later values of whichPager or
                        // newSg never reach an existing HomePagerFragment.
                        bundle.putInt("whichPager", whichPager!!)
                        bundle.putString("newSg", newSg)
                        homePagerFragment!!.arguments = bundle
                        transaction.add(R.id.framelayout, homePagerFragment!!)
                    } else {
                        transaction.show(homePagerFragment!!)
                    }
                } else {
                    if (homePagerNoWearFragment == null) {
                        homePagerNoWearFragment = HomePagerNoWearFragment()
                        transaction.add(R.id.framelayout, homePagerNoWearFragment!!)
                    } else {
                        transaction.show(homePagerNoWearFragment!!)
                    }
                }

            }
            2 -> {
                findViewById<AutoRelativeLayout>(R.id.ar_home_title).visibility = View.GONE
                setlected(false, true, false, false, false, false, true, false, false, false)
                if (historicalRecordsFragment == null) {
                    historicalRecordsFragment = HistoricalRecordsFragment()
                    transaction.add(R.id.framelayout, historicalRecordsFragment!!)
                } else {
                    transaction.show(historicalRecordsFragment!!)
                }
            }
            // Tabs 3 and 4 show the title bar with their own caption; tabs 1, 2 and 5 hide it.
            3 -> {
                (findViewById<TextView>(R.id.tv_home_title) ).setText("事件记录")
                (findViewById<AutoRelativeLayout>(R.id.ar_home_title)).setVisibility(View.VISIBLE)
                setlected(false, false, true, false, false, false, false, true, false, false)
                if (referenceMarkRecordFragment == null) {
                    referenceMarkRecordFragment = ReferenceMarkRecordFragment()
                    transaction.add(R.id.framelayout, referenceMarkRecordFragment!!)
                } else {
                    transaction.show(referenceMarkRecordFragment!!)
                }
            }
            4 -> {
                (findViewById<TextView>(R.id.tv_home_title) ).setText("患者常识")
                (findViewById<AutoRelativeLayout> (R.id.ar_home_title)).setVisibility(View.VISIBLE)
                setlected(false, false, false, true, false, false, false, false, true, false)
                if (commonSenseOfPatientsFragment == null) {
                    commonSenseOfPatientsFragment = CommonSenseOfPatientsFragment()
                    transaction.add(R.id.framelayout, commonSenseOfPatientsFragment!!)
                } else {
                    transaction.show(commonSenseOfPatientsFragment!!)
                }
            }
            5 -> {
                (findViewById<AutoRelativeLayout>(R.id.ar_home_title)).setVisibility(View.GONE)
                setlected(false, false, false, false, true, false, false, false, false, true)
                if (myFragment == null) {
                    myFragment = MyFragment()
                    transaction.add(R.id.framelayout, myFragment!!)
                } else {
                    transaction.show(myFragment!!)
                }
            }
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Only request code 1 is handled. A cancelled request gives empty results and falls to the
     * toast, as does a denial. A grant posts the ID the same way requestPermission does.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0] == Manifest.permission.READ_PHONE_STATE) {
                if (!AppUtils.isTablet(this)) {
                    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val imeiStrOrigin: String = readDeviceId(tm) // 获取设备唯一标示码，可换成IMEI
                    hanler.sendMessage(hanler.obtainMessage(Constant.BIND_JPUSH_ALIAS_SEQUEN, imeiStrOrigin))
                } else {
                    val deviceId: String = AppUtils.getDeviceId(this) //获取pad设备的DeviceId
                    hanler.sendMessage(hanler.obtainMessage(Constant.BIND_JPUSH_ALIAS_SEQUEN, deviceId))
                }
            } else {
                Toast.makeText(this, "读取电话状态权限被拒绝，请到设置中打开相关权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. An alias message needs an obj whose toString is the alias, and a tag message needs
     * an obj that is a Set of strings. The message constant doubles as the push sequence number.
     */
    var hanler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                Constant.BIND_JPUSH_ALIAS_SEQUEN -> JPushInterface.setAlias(this@HomePager2Activity.applicationContext, Constant.BIND_JPUSH_ALIAS_SEQUEN, msg.obj.toString())
                Constant.BIND_JPUSH_TAG_SEQUEN -> JPushInterface.setTags(this@HomePager2Activity.applicationContext, Constant.BIND_JPUSH_TAG_SEQUEN, msg.obj as Set<String>)
                else -> Log.e("error", "Unhandled msg-" + msg.what)
            }
        }
    }

    /**
     * Marks only the label of the active tab as selected; every call from setTabSelection passes
     * exactly one true among t1 to t5.
     */
    fun setlected(i1: Boolean, i2: Boolean, i3: Boolean, i4: Boolean, i5: Boolean, t1: Boolean,
                           t2: Boolean, t3: Boolean, t4: Boolean, t5: Boolean) {
        (findViewById<TextView>(R.id.tv_hp_one)).setSelected(t1)
        (findViewById<TextView>(R.id.tv_hp_two)).setSelected(t2)
        (findViewById<TextView>(R.id.tv_hp_three)).setSelected(t3)
        (findViewById<TextView>(R.id.tv_hp_four)).setSelected(t4)
        (findViewById<TextView>(R.id.tv_hp_five)).setSelected(t5)
    }

    /**
     * Hides only fragments that exist, which are exactly the ones added through setTabSelection or
     * recovered in initView.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (homePagerFragment != null) {
            transaction.hide(homePagerFragment!!)
        }
        if (homePagerNoWearFragment != null) {
            transaction.hide(homePagerNoWearFragment!!)
        }
        if (historicalRecordsFragment != null) {
            transaction.hide(historicalRecordsFragment!!)
        }
        if (referenceMarkRecordFragment != null) {
            transaction.hide(referenceMarkRecordFragment!!)
        }
        if (commonSenseOfPatientsFragment != null) {
            transaction.hide(commonSenseOfPatientsFragment!!)
        }
        if (myFragment != null) {
            transaction.hide(myFragment!!)
        }
    }

    /**
     * Resets isExit when it receives message 0.
     */
    var mHandler: Handler = object : Handler() {
        // 创建消息处理器对象
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 在这里可以进行UI操作
            if (msg.what == 0) {
                isExit = false
            }
        }
    }


    /**
     * Time of the last back press that showed the exit prompt; zero means none yet.
     */
    private var mExitTime: Long = 0

    /**
     * Example: the first press at 10000 ms is more than 2000 ms after 0, so it shows the prompt
     * and stores 10000. A press at 11500 (1500 ms later) exits through MyApplication.exitClient,
     * while one at 12500 would prompt again. Returning true consumes the key, so a single press
     * never finishes the activity.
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

    /**
     * Falls back to AppUtils.getDeviceId when the telephony ID is null or the call throws
     * SecurityException, so the method always returns a value.
     */
    private fun readDeviceId(tm: TelephonyManager): String {
        return try {
            tm.deviceId ?: AppUtils.getDeviceId(this)
        } catch (e: SecurityException) {
            AppUtils.getDeviceId(this)
        }
    }

    /**
     * Holds the version-check subscription; onDestroy clears it so its callbacks stop after the
     * activity is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * The dialog is dismissed so no window outlives the activity, and the receiver is unregistered
     * only when registBroadcast actually ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        if (null != customDialog) {
            customDialog!!.dismiss()
            customDialog = null
        }
        if (isRegisterBroad) {
            unregisterReceiver(changeBroadcast)
        }
    }


//检查版本


    var isNeedUpdate = false
    /**
     * These lateinit fields throw if read before assignment. getRecentVersion sets oldVersionName,
     * and only a successful server reply sets newVersionName and updateUrl.
     */
    lateinit var newVersionName: String
    lateinit var oldVersionName: String
    /**
     * Server flag that selects the forced dialog over the optional one.
     */
    var isQiangzhi = false
    lateinit var updateUrl: String


    /**
     * The update check runs again on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        checkUpdate()
        // callBackListener lives in the companion object, so whichever object registered it gets
        // true here and false in onPause, whatever instance of this activity is running.
        if (callBackListener != null) {
            callBackListener!!.showOrHidden(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (callBackListener != null) {
            callBackListener!!.showOrHidden(false)
        }
    }

    /**
     * The local version is stored first, so that it is already set when the asynchronous server
     * reply is compared with it.
     */
    fun checkUpdate() {
        getRecentVersion()
        getNetVersion()
    }


    /**
     * Saves the installed versionName both in the field and under "oldVersionName" in shared
     * preferences.
     */
    fun getRecentVersion() {
        // 1:获取packageManager
        val pm = packageManager
        try {
            //2:得到packageInfo
            val packageInfo = pm.getPackageInfo(packageName, 0)
            //3:得到versionName
            oldVersionName = packageInfo.versionName
            SharePreferUtil.putString("oldVersionName", oldVersionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Requests the latest version with argument 1 on the IO scheduler and handles the reply on the
     * main thread; errors are only logged. If a dialog already exists it is shown again rather
     * than rebuilt, so it keeps the optional or forced form it was first created with.
     */
    private fun getNetVersion() {
        val call = RetrofitUtils.getService(Constant.REQUEST_BASE_URL,
                RetrofitService::class.java).LoadLatestVersion(1)
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    if (null != result) {
                        // Only a message containing "OK" counts as success; any other reply
                        // changes nothing.
                        if (result.message!!.contains("OK")) {
                            newVersionName = result.data!!.versionNumber
                            isQiangzhi = result.data!!.isIsForcedUpdate
                            SharePreferUtil.putString("newVersionName", newVersionName)

                            updateUrl = result.data!!.versionUrl
                            isVersionEqual()
                            if (isNeedUpdate) {
                                if (null == customDialog) {
                                    if (isQiangzhi) {
                                        showDialogQ()
                                    } else {
                                        showDialog()
                                    }
                                } else {
                                    customDialog!!.show()
                                }
                            }
                        }
                    }
                }, Consumer { throwable -> Log.e("update", "==" + throwable.message) }))
    }

    //更新提示对话框
    var customDialog: CustomDialog? = null


    /**
     * Returns early while a dialog is showing; otherwise it builds a new optional dialog whose OK
     * button opens the update URL and whose cancel button dismisses it.
     */
    fun showDialog() {
        if (null != customDialog) {
            if (customDialog!!.isShowing) {
                return
            }
        }
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        val tvCancel = customDialog!!.findViewById<View>(R.id.cancel) as TextView
        val tvOk = customDialog!!.findViewById<View>(R.id.ok) as TextView
        val tvInfo = customDialog!!.findViewById<View>(R.id.tv_info) as TextView
        tvInfo.text = "已有新版本是否更新?"
        tvOk.setOnClickListener(View.OnClickListener {
            //打开浏览器的形式进行下载apk
            startWebsite()
        })
        tvCancel.setOnClickListener(View.OnClickListener { customDialog!!.dismiss() })
    }

    /**
     * The forced dialog has no cancel button, and setCanceledOnTouchOutside(false) stops outside
     * taps from closing it.
     */
    fun showDialogQ() {
        if (null != customDialog) {
            if (customDialog!!.isShowing) {
                return
            }
        }
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        customDialog!!.show()

        val tvOk = customDialog!!.findViewById<View>(R.id.ok2) as TextView
        val tvInfo = customDialog!!.findViewById<View>(R.id.tv_info2) as TextView
        tvInfo.text = "前去更新最新版本"
        customDialog!!.setCanceledOnTouchOutside(false)
        tvOk.setOnClickListener(View.OnClickListener {
            //打开浏览器的形式进行下载apk
            startWebsite()
        })
    }

    /**
     * Sends an ACTION_VIEW intent for updateUrl, leaving it to the system to choose the app that
     * opens the link.
     */
    private fun startWebsite() {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(updateUrl)
        intent.data = contentUrl
        startActivity(intent)
    }

    /**
     * Identical version strings clear the stored "isNeedUpdate" flag and dismiss any open dialog;
     * different strings go to versionParser for a numeric comparison.
     */
    private fun isVersionEqual() {
        val ss1 = isQiangzhi
        val ss2 = newVersionName
        val ss3 = oldVersionName
        val ss4 = updateUrl

        if (ss2 != null && ss3 != null && ss4 != null) {
            if (newVersionName == oldVersionName) {
                Log.e("aaa", "版本一致，无事发生")
                SharePreferUtil.putBoolean("isNeedUpdate", false)
                if (null != customDialog) {
                    customDialog!!.dismiss()
                }
                return
            }
            versionParser()
            return
        }
        Log.e("aaa", "网络错误,拿不到更新")
        SharePreferUtil.putBoolean("isNeedUpdate", false)
    }

    private fun versionParser() {
        // The versions are compared part by part as numbers, with missing parts taken as zero:
        // "1.2.3" is newer than "1.2", and "1.10" newer than "1.9.5". Both names must hold only
        // digits and dots.
        isNeedUpdate = compareVersions(newVersionName, oldVersionName) > 0
        // The result is kept in shared preferences as well as in the field read by getNetVersion.
        SharePreferUtil.putBoolean("isNeedUpdate", isNeedUpdate)
    }

    /**
     * Returns a negative value, zero or a positive value as a is older than, equal to or newer
     * than b. Example: "2.0" against "2.0.0" compares 2=2, then 0=0, then 0 (padded) against 0,
     * and returns 0, so no update is needed. A part that is not a number makes toInt throw
     * NumberFormatException.
     */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = if (i < pa.size) pa[i].toInt() else 0
            val y = if (i < pb.size) pb[i].toInt() else 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }


    /**
     * The listener is static, so it is shared by every instance and keeps its reference until
     * setJJCallBackListener replaces it, for example with null.
     */
    companion object {
        var callBackListener: CallBackListener? = null

        fun setJJCallBackListener(backListener: CallBackListener?) {
            this.callBackListener = backListener
        }
    }

    /**
     * Callback that is told whether this screen is showing (true on resume) or hidden (false on
     * pause).
     */
    interface CallBackListener {
        fun showOrHidden(isShow: Boolean)
    }


}
