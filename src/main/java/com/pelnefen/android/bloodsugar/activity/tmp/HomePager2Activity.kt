/*
 * Hosts a five-tab home screen that swaps fragments inside one container, binds the device's push
 * alias, and checks for app updates. onCreate calls initView, which registers the change
 * broadcast, picks up fragments the FragmentManager already holds and opens tab 1.
 * requestPermission then reads a device id and hands it to a Handler that sets the JPush alias.
 * Every tab switch goes through setTabSelection, which hides all cached fragments before adding or
 * showing one. Each onResume compares the installed version with one fetched over Retrofit and may
 * show an update dialog, and onDestroy releases the receiver, subscriptions and dialog.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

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

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.fragment.CommonSenseOfPatientsFragment
import com.pelnefen.android.bloodsugar.fragment.HomePagerNoWearFragment
import com.pelnefen.android.bloodsugar.fragment.tmp.HistoricalRecordsFragment
import com.pelnefen.android.bloodsugar.fragment.tmp.HomePagerFragment
import com.pelnefen.android.bloodsugar.fragment.tmp.MyFragment
import com.pelnefen.android.bloodsugar.fragment.tmp.ReferenceMarkRecordFragment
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
import io.reactivex.schedulers.Schedulers

class HomePager2Activity : BaseActivity(), ChangeFragmentBroadcast.ChangeListener {
    /**
     * Called by ChangeFragmentBroadcast when an intent with ACTION arrives. Clearing wearYorN
     * makes tab 1 use HomePagerNoWearFragment instead of HomePagerFragment, and setTabSelection
     * hides whichever fragment was shown before.
     */
    override fun change(context: Context, intent: Intent) {
        wearYorN = false;
        setTabSelection(1)
    }

    /**
     * Cached tab fragments: each stays null until its tab is first opened or initView finds it
     * already in the FragmentManager, and hideFragments hides every non-null one.
     */
    var homePagerFragment: HomePagerFragment? = null
    var historicalRecordsFragment: HistoricalRecordsFragment? = null
    var referenceMarkRecordFragment: ReferenceMarkRecordFragment? = null
    var commonSenseOfPatientsFragment: CommonSenseOfPatientsFragment? = null
    var myFragment: MyFragment? = null
    var fm: FragmentManager? = null
    var isExit: Boolean = false//是否退出程序界面
    /**
     * Read from the launching intent (0 if absent) and passed to HomePagerFragment only when that
     * fragment is first created, so later values don't reach an existing instance.
     */
    var whichPager: Int? = null
    var newSg: String? = null
    /**
     * Chooses which tab-1 fragment is used; the default true is replaced in initView by the intent
     * extra, which itself defaults to false.
     */
    var wearYorN: Boolean? = true
    /**
     * Intent action the change receiver is registered for in registBroadcast.
     */
    var ACTION: String = "CHANGE"
    val changeBroadcast = ChangeFragmentBroadcast()
    /**
     * Set once the receiver is registered, so onDestroy unregisters only then; unregisterReceiver
     * throws IllegalArgumentException for a receiver that isn't registered.
     */
    var isRegisterBroad = false
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_pager2)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
        requestPermission()
    }
    private fun registBroadcast() {
        val filter = IntentFilter()
        filter.addAction(ACTION)
        // The listener is attached before registration so that a broadcast delivered right away
        // already reaches change.
        changeBroadcast.setListener(this)
        registerReceiver(changeBroadcast, filter)
        isRegisterBroad = true
    }

    override fun initView() {
        registBroadcast()
        // After recreation the FragmentManager restores the fragments it held; capturing them here
        // keeps setTabSelection from adding a second copy and lets hideFragments hide them.
        fm = getSupportFragmentManager()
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
        val intent = getIntent()
        whichPager = intent.getIntExtra("whichPager", 0)
        newSg = intent.getStringExtra("newSg")


        // Must be set before setTabSelection(1) below, which dereferences wearYorN with !! to
        // choose the tab-1 fragment.
        wearYorN = intent.getBooleanExtra("wearYorN", false)
        setTabSelection(1)
    }

    @OnClick(R.id.rl_hp_one, R.id.rl_hp_two, R.id.rl_hp_three, R.id.rl_hp_four, R.id.rl_hp_five)
    fun onViewClicked(view: View) {
        // Each of the five tab containers maps to the index setTabSelection expects, 1 through 5.
        when (view.getId()) {
            R.id.rl_hp_one -> setTabSelection(1)
            R.id.rl_hp_two -> setTabSelection(2)
            R.id.rl_hp_three -> setTabSelection(3)
            R.id.rl_hp_four -> setTabSelection(4)
            R.id.rl_hp_five -> setTabSelection(5)
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     */
    fun setTabSelection(index: Int) {
        // Hiding all cached fragments first leaves only the chosen one visible once the
        // transaction commits; an index outside 1 to 5 therefore hides everything and shows
        // nothing.
        val transaction = fm!!.beginTransaction()
        hideFragments(transaction)
        // Tabs 1, 2 and 5 hide the shared title bar, while tabs 3 and 4 show it with their own
        // title text.
        when (index) {
            1 -> {
                run {
                    findViewById<AutoRelativeLayout>(R.id.ar_home_title).setVisibility(View.GONE)
                    // The last five flags mark the tab label, so tab 1 passes selectedOne true and
                    // the rest false.
                    setlected(true, false, false, false,
                            false, true, false, false, false, false)
                    if (wearYorN!!) {
                        if (homePagerFragment == null) {
                            homePagerFragment = HomePagerFragment()
                            val bundle = Bundle()
                            // whichPager is assigned in initView before the first call, so the !!
                            // holds here.
                            bundle.putInt("whichPager", whichPager!!)
                            bundle.putString("newSg", newSg)
                            homePagerFragment!!.setArguments(bundle)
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
            }
            2 -> {
                findViewById<AutoRelativeLayout>(R.id.ar_home_title).setVisibility(View.GONE)
                setlected(false, true, false, false, false,
                        false, true, false, false, false)
                if (historicalRecordsFragment == null) {
                    historicalRecordsFragment = HistoricalRecordsFragment()
                    transaction.add(R.id.framelayout, historicalRecordsFragment!!)
                } else {
                    transaction.show(historicalRecordsFragment!!)
                }
            }
            3 -> {
                findViewById<AutoRelativeLayout>(R.id.ar_home_title).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_home_title).setText("事件记录")
                setlected(false, false, true, false, false,
                        false, false, true, false, false)
                if (referenceMarkRecordFragment == null) {
                    referenceMarkRecordFragment = ReferenceMarkRecordFragment()
                    transaction.add(R.id.framelayout, referenceMarkRecordFragment!!)
                } else {
                    transaction.show(referenceMarkRecordFragment!!)
                }
            }
            4 -> {
                findViewById<AutoRelativeLayout>(R.id.ar_home_title).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_home_title).setText("患者常识")
                setlected(false, false, false, true, false,
                        false, false, false, true, false)
                if (commonSenseOfPatientsFragment == null) {
                    commonSenseOfPatientsFragment = CommonSenseOfPatientsFragment()
                    transaction.add(R.id.framelayout, commonSenseOfPatientsFragment!!)
                } else {
                    transaction.show(commonSenseOfPatientsFragment!!)
                }
            }
            5 -> {
                findViewById<AutoRelativeLayout>(R.id.ar_home_title).setVisibility(View.GONE)
                setlected(false, false, false, false, true,
                        false, false, false, false, true)
                if (myFragment == null) {
                    myFragment = MyFragment()
                    transaction.add(R.id.framelayout, myFragment!!)
                } else {
                    transaction.show(myFragment!!)
                }
            }
        }
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, for
        // example from the receiver while the activity is stopped, at the cost that this
        // transaction may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    fun requestPermission() {
        // From API 23 READ_PHONE_STATE is a runtime permission; below that it is granted at
        // install, so the id is read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                var imei: String
                // Phones read the telephony device id, while devices AppUtils.isTablet reports as
                // tablets use AppUtils.getDeviceId instead.
                if (!AppUtils.isTablet(this)) {
                    var telephonyManager: TelephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                    imei = readDeviceId(telephonyManager)
                } else {
                    imei = AppUtils.getDeviceId(this)
                }
                // The id is posted to hanler rather than bound here, so setAlias runs on the
                // handler's looper after this call returns.
                hanler.sendMessage(hanler.obtainMessage(Constant.BIND_JPUSH_ALIAS_SEQUEN, imei))
            } else {
                // Request code 1 is the one onRequestPermissionsResult checks; the alias is bound
                // there once the user grants it.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), 1)
            }
        } else {
            var imei: String
            if (!AppUtils.isTablet(this)) {
                var telephonyManager: TelephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                imei = telephonyManager.deviceId
            } else {
                imei = AppUtils.getDeviceId(this)
            }
            hanler.sendMessage(hanler.obtainMessage(Constant.BIND_JPUSH_ALIAS_SEQUEN, imei))
        }
    }

    private fun readDeviceId(telephonyManager: TelephonyManager): String {
        // Falls back to AppUtils.getDeviceId when the telephony id is null or reading it throws
        // SecurityException.
        return try {
            telephonyManager.deviceId ?: AppUtils.getDeviceId(this)
        } catch (e: SecurityException) {
            AppUtils.getDeviceId(this)
        }
    }

    /**
     * Tab-1 alternative to homePagerFragment, cached the same way and hidden by hideFragments as
     * well.
     */
    var homePagerNoWearFragment: HomePagerNoWearFragment? = null
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Clears isExit when it receives a message whose what is 0.
            if (msg.what == 0) {
                isExit = false
            }
        }
    }
    var hanler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // The what code doubles as the JPush sequence number passed to setAlias or
                // setTags, and obj carries either the alias string or a tag set.
                Constant.BIND_JPUSH_ALIAS_SEQUEN -> {
                    JPushInterface.setAlias(applicationContext, Constant.BIND_JPUSH_ALIAS_SEQUEN, msg.obj.toString())
                }
                Constant.BIND_JPUSH_TAG_SEQUEN -> {
                    JPushInterface.setTags(applicationContext, Constant.BIND_JPUSH_TAG_SEQUEN, msg.obj as Set<String>)
                }
                else -> Log.e("error", "Unhandled msg-${msg.what}")
            }
        }
    }

    /**
     * 权限回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Matches the request code used in requestPermission.
        if (requestCode == 1) {
            // grantResults is empty when the request is interrupted, so the size check comes
            // before index 0 is read.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0] == Manifest.permission.READ_PHONE_STATE) {
                var imei: String
                if (!AppUtils.isTablet(this)) {
                    var telephonyManager: TelephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                    imei = readDeviceId(telephonyManager)
                } else {
                    imei = AppUtils.getDeviceId(this)
                }
                hanler.sendMessage(hanler.obtainMessage(Constant.BIND_JPUSH_ALIAS_SEQUEN, imei))
            } else {
                Toast.makeText(this, "读取电话状态权限被拒绝，请到设置中打开相关权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun setlected(tabOne: Boolean, tabTwo: Boolean, tabThree: Boolean, tabFour: Boolean,
                  tabFive: Boolean, selectedOne: Boolean, selectedTwo: Boolean,
                  selectedThree: Boolean, selectedFour: Boolean, selectedFive: Boolean
    ) {
        // Only selectedOne to selectedFive are applied here, each setting the selected state of
        // one tab label in order.
        findViewById<TextView>(R.id.tv_hp_one).setSelected(selectedOne)
        findViewById<TextView>(R.id.tv_hp_two).setSelected(selectedTwo)
        findViewById<TextView>(R.id.tv_hp_three).setSelected(selectedThree)
        findViewById<TextView>(R.id.tv_hp_four).setSelected(selectedFour)
        findViewById<TextView>(R.id.tv_hp_five).setSelected(selectedFive)
    }

    private fun hideFragments(transaction: FragmentTransaction) {
        // Null fragments were never added, so they are skipped; hiding rather than removing keeps
        // each fragment's views and state for the next show.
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
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private var mExitTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit: a press at 10000 ms shows the toast and stores
            // 10000, and a press at 11500 ms gives 1500, not above 2000, so
            // MyApplication.exitClient runs.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                mExitTime = System.currentTimeMillis()
            } else {
                MyApplication.exitClient(this)
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Current update dialog; it is kept after a dismiss so a later check can show it again, and
     * only closeDialog clears it.
     */
    var customDialog: CustomDialog? = null
    lateinit var oldVersionName: String//当前的版本号
    lateinit var newVersionName: String//最新的版本号
    /**
     * Forced-update flag from the server, choosing showDialogQ over showDialog.
     */
    var isQiangzhi: Boolean = false
    lateinit var updateUrl: String
    var isNeedUpdate: Boolean = false
    /**
     * Holds the version-request subscription; onDestroy clears it so a late response does not
     * reach a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Dismissing here keeps the dialog's window from outliving the activity.
        closeDialog()
        if (isRegisterBroad) {
            unregisterReceiver(changeBroadcast)
        }
    }

    fun closeDialog() {
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                customDialog!!.dismiss()
            }
        }
        // Nulling the reference makes the next update check build a new dialog.
        customDialog = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the update page checks the version again.
        checkUpdate()
        // The listener lives in the companion object and is shared by all instances; onPause
        // reports false to it.
        callBackListener?.showOrHidden(true)
    }

    override fun onPause() {
        super.onPause()
        callBackListener?.showOrHidden(false)
    }

    fun checkUpdate() {
        // getRecentVersion must run first, because the response handler reads oldVersionName, and
        // reading that lateinit property before it is set throws.
        getRecentVersion()
        getNetVersion()
    }

    /**
     * 得到当前的版本号
     */
    fun getRecentVersion() {
        val manager = packageManager
        try {
            val info = manager.getPackageInfo(packageName, 0)
            oldVersionName = info.versionName
            SharePreferUtil.putString("oldVersionName", oldVersionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun getNetVersion() {
        // LoadLatestVersion(1) runs on the io scheduler and its result is handled on the main
        // thread, where dialogs can be shown.
        disposables.add(RetrofitUtils.getService(Constant.REQUEST_BASE_URL, RetrofitService::class.java).LoadLatestVersion(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entity ->
                    if (entity != null) {
                        // Only a message containing "OK" updates the version fields; any other
                        // response is ignored and errors are only logged.
                        if (entity.message.contains("OK")) {
                            newVersionName = entity.data.versionNumber
                            isQiangzhi = entity.data.isIsForcedUpdate
                            SharePreferUtil.putString("newVersionName", newVersionName)
                            updateUrl = entity.data.versionUrl
                            isVersionEqual()
                            // isVersionEqual sets isNeedUpdate through versionParser; an existing
                            // dialog, such as one closed with cancel, is shown again instead of a
                            // new one being built.
                            if (isNeedUpdate) {
                                if (customDialog == null) {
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
                }, { e ->
                    Log.e("gjj", "==" + e.message)
                }))
    }

    // 普通更新
    fun showDialog() {
        // Returning while a dialog is showing stops repeated resumes from stacking dialogs.
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                return
            }
        }
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        var cancel = customDialog!!.findViewById<TextView>(R.id.cancel)
        var ok = customDialog!!.findViewById<TextView>(R.id.ok)
        var update_info = customDialog!!.findViewById<TextView>(R.id.tv_info)
        update_info.setText("已有新版本是否更新?")
        ok.setOnClickListener {
            startWebsite()
        }
        cancel.setOnClickListener {
            // Cancel only dismisses and keeps the reference, so the next resume that still finds a
            // newer version shows this same dialog again.
            customDialog!!.dismiss()
        }
    }

    // 强制更新
    fun showDialogQ() {
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                return
            }
        }
        // The forced layout has only an ok button, and touches outside the dialog do not cancel
        // it.
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        customDialog!!.show()
        var ok = customDialog!!.findViewById<TextView>(R.id.ok2)
        var update_info = customDialog!!.findViewById<TextView>(R.id.tv_info2)
        update_info.setText("前去更新最新版本")
        customDialog!!.setCanceledOnTouchOutside(false)
        ok.setOnClickListener {
            startWebsite()
        }
    }

    private fun startWebsite() {
        var intent = Intent()
        // ACTION_VIEW on updateUrl lets the system pick an app for the link; if none can handle
        // it, startActivity throws ActivityNotFoundException.
        intent.action = "android.intent.action.VIEW"
        var content_url = Uri.parse(updateUrl)
        intent.data = content_url
        startActivity(intent)
    }

    private fun isVersionEqual() {
        if (newVersionName != null && oldVersionName != null && updateUrl != null) {
            // Equal strings skip the numeric comparison and dismiss any open dialog. Strings that
            // differ but compare equal, such as "1.2.0" and "1.2", go to versionParser, where
            // compareVersions returns 0 and isNeedUpdate becomes false.
            if (newVersionName.equals(oldVersionName)) {
                Log.e("aaa","版本一致，无事发生")
                SharePreferUtil.putBoolean("isNeedUpdate", false)
                if (customDialog != null) {
                    customDialog!!.dismiss()
                }
            } else {
                versionParser()
            }
        } else {
            Log.e("aaa","网络错误,拿不到更新")
            SharePreferUtil.putBoolean("isNeedUpdate", false)
        }
    }

    /**
     * Compares versions part by part as numbers, treating missing parts as zero.
     * For example, "2.1" against "1.9.5" compares 2 with 1, so isNeedUpdate is set.
     */
    private fun versionParser() {
        isNeedUpdate = compareVersions(newVersionName, oldVersionName) > 0
        SharePreferUtil.putBoolean("isNeedUpdate", isNeedUpdate)
    }

    /**
     * Returns a positive, zero or negative Int like compareTo. "1.10" against "1.9" splits into
     * [1, 10] and [1, 9], ties at index 0 and returns positive at index 1 since 10 > 9. A part
     * that isn't an integer makes toInt throw NumberFormatException.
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
     * Receives the activity's visibility: onResume passes true and onPause passes false.
     */
    interface CallBackListener {
        /**
         * 显示或者隐藏，true为显示，false为隐藏
         *
         * @param isShow 是否显示
         */
        fun showOrHidden(isShow: Boolean)
    }

    companion object {
        /**
         * One listener per process: the last one set receives the callbacks of whichever instance
         * resumes or pauses, and null turns the callbacks off.
         */
        var callBackListener: CallBackListener? = null
        fun setJJCallBackListener(backListener: CallBackListener?) {
            callBackListener = backListener
        }
    }
}
