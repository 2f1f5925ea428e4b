/*
 * A two-tab monitoring screen (online and detail) swaps child fragments inside layout_frame
 * through its child FragmentManager. Each swap hides every existing child, then adds or shows one.
 * Tab 1 picks a wearing view or a not-wearing view from an int wear status stored under
 * Constant.wearStatus.SP_KEY. Two sources push the screen back to tab 1, which re-reads that
 * status: a broadcast receiver registered in initData and an EventBus subscriber registered in
 * onCreateView. Both are released in onDestroy.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.bean.EndWearMessage
import com.pelnefen.android.bloodsugar.utils.ChangeFragmentBroadcast
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

import kotlinx.android.synthetic.main.fragment_monitor.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 监测中心
 */
class MonitorFragment : BaseFragment(), ChangeFragmentBroadcast.ChangeListener {

    private val TAG: String = "MonitorFragment"
    /**
     * Assigned from childFragmentManager in initData; until then it is null and setTabSelection
     * would throw on its !! dereference.
     */
    var fm: FragmentManager? = null
    /**
     * Each child fragment is created lazily on first selection and then kept, so later selections
     * only show or hide it.
     */
    var homePagerNoWearFragment: HomePagerNoWearFragment? = null
    var monitorWearFragment: H5MonitorWearFragment? = null
    var monitorDetailFragment: H5MonitorDetailFragment? = null

    val changeBroadcast = ChangeFragmentBroadcast() //广播状态改变

    /**
     * Lets onDestroy call unregisterReceiver only after registBroadcast has actually run.
     */
    var isRegisterBroad = false//状态改变的广播是否注册

    /**
     * Starts at 1 so initData opens the online tab; onViewClicked compares against it to decide
     * whether an H5 refresh is needed.
     */
    var mCurrentTabIndex = 1 // 在线1 详情2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        v = inflater.inflate(R.layout.fragment_monitor, container, false)
        ButterKnife.bind(this, v!!)
        // registerEvent checks isRegistered first, so a recreated view does not register the
        // subscriber twice.
        registerEvent()
        return v
    }

    override fun initData() {
        setTitleStyle(1)
        registBroadcast()
        // Must precede setTabSelection, which begins its transaction on fm.
        fm = childFragmentManager
        setTabSelection(mCurrentTabIndex)
    }

    /**
     * Index 1 makes the online label 18sp in color_3 with its underline visible and the detail
     * label 16sp in c2 with its underline invisible; 2 mirrors this; any other value leaves both
     * unchanged.
     */
    fun setTitleStyle(index: Int) {
        when (index) {
            1 -> {
                tv_monitor_online.textSize = 18f
                tv_monitor_online.setTextColor(resources.getColor(R.color.color_3))
                view_monitor_online.visibility = View.VISIBLE

                tv_monitor_detail.textSize = 16f
                tv_monitor_detail.setTextColor(resources.getColor(R.color.c2))
                view_monitor_detail.visibility = View.INVISIBLE
            }
            2 -> {
                tv_monitor_detail.textSize = 18f
                tv_monitor_detail.setTextColor(resources.getColor(R.color.color_3))
                view_monitor_detail.visibility = View.VISIBLE

                tv_monitor_online.textSize = 16f
                tv_monitor_online.setTextColor(resources.getColor(R.color.c2))
                view_monitor_online.visibility = View.INVISIBLE
            }
        }

    }

    @OnClick(R.id.layout_monitor_online, R.id.layout_monitor_detail)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_monitor_online -> {
                setTitleStyle(1)
                setTabSelection(1)
                // Example: from the detail tab (index 2) a tap on online sets index 1 and posts an
                // H5 refresh with true; a tap while already on tab 1 reselects the tab but posts
                // nothing.
                if (mCurrentTabIndex != 1) {
                    mCurrentTabIndex = 1
                    MainActivity.postH5RefreshBroadcast(context!!, true)
                }
            }
            R.id.layout_monitor_detail -> {
                // Switching to detail updates the index without any refresh broadcast.
                mCurrentTabIndex = 2
                setTitleStyle(2)
                setTabSelection(2)
            }
            else -> {

            }
        }

    }

    fun setTabSelection(index: Int) {
        // After commit, exactly one child is visible for index 1 or 2; any other index leaves all
        // children hidden.
        val transaction = fm!!.beginTransaction()
        hideFragments(transaction)
        when (index) {
            1 -> {
                setlected(true, false, false, false, false, true, false, false, false, false)
                // Read fresh on every call, so a changed status takes effect on the next
                // selection; any value other than WEARING, including the default 0 when the key is
                // absent, shows the not-wearing view.
                val status = SharePreferUtil.getInt(Constant.wearStatus.SP_KEY, 0)
                LogUtil.e(TAG, "佩戴状态是：${status}")
                if (status == Constant.wearStatus.WEARING) {
                    if (monitorWearFragment == null) {
                        monitorWearFragment = H5MonitorWearFragment()

                        val bundle = Bundle()
                        monitorWearFragment!!.arguments = bundle
                        transaction.add(R.id.layout_frame, monitorWearFragment!!)
                    } else {
                        transaction.show(monitorWearFragment!!)
                    }

                    // The not-wearing fragment was already hidden by hideFragments; uninit is
                    // additionally called on it whenever the wearing view is chosen.
                    if (homePagerNoWearFragment != null) {
                        homePagerNoWearFragment!!.uninit()
                    }
                } else {
                    if (homePagerNoWearFragment == null) {
                        homePagerNoWearFragment = HomePagerNoWearFragment()
                        transaction.add(R.id.layout_frame, homePagerNoWearFragment!!)
                    } else {
                        transaction.show(homePagerNoWearFragment!!)
                    }
                }
            }
            2 -> {
                setlected(false, true, false, false, false, false, true, false, false, false)
                if (monitorDetailFragment == null) {
                    monitorDetailFragment = H5MonitorDetailFragment()
                    transaction.add(R.id.layout_frame, monitorDetailFragment!!)
                } else {
                    transaction.show(monitorDetailFragment!!)
                }
            }

        }
        // Allows the commit even after the fragment state is saved, for example when a broadcast
        // or event arrives in the background; the change may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Children that were never created are skipped.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (monitorWearFragment != null) {
            transaction.hide(monitorWearFragment!!)
        }
        if (homePagerNoWearFragment != null) {
            transaction.hide(homePagerNoWearFragment!!)
        }
        if (monitorDetailFragment != null) {
            transaction.hide(monitorDetailFragment!!)
        }
    }

    fun setlected(
        i1: Boolean,
        i2: Boolean,
        i3: Boolean,
        i4: Boolean,
        i5: Boolean,
        t1: Boolean,
        t2: Boolean,
        t3: Boolean,
        t4: Boolean,
        t5: Boolean
    ) {
    }


    /**
     * 注册广播
     */
    private fun registBroadcast() {
        val filter = IntentFilter()
        filter.addAction("action_update_monitor_page")
        filter.addAction("action_change_wear_status")
        changeBroadcast.setListener(this)
        // Registered on the host activity, so it is unregistered through the activity in
        // onDestroy.
        activity!!.registerReceiver(changeBroadcast, filter)
        isRegisterBroad = true
    }


    /**
     * The two actions differ only in the logged message; the handling after the branch is the
     * same.
     */
    override fun change(context: Context, intent: Intent) {
        LogUtil.i(TAG, "change() 接收状态变化广播")
        if ("action_update_monitor_page".equals(intent.action)) {
            LogUtil.i(TAG, "接收结束佩戴状态变化广播.")
        } else if ("action_change_wear_status".equals(intent.action)) {
            LogUtil.i(TAG, "接收佩戴状态变化广播.")
        }
        // Either action reselects tab 1 and rereads the wear status; mCurrentTabIndex and the
        // title style follow tab 1.
        mCurrentTabIndex = 1
        setTitleStyle(1)
        setTabSelection(1)

    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (isRegisterBroad) {
            activity!!.unregisterReceiver(changeBroadcast) //注销注册状态改变广播
        }
        unRegisterEvent()
    }

    private fun registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN thread mode makes the title and fragment changes run on the main thread whatever thread
     * posts EndWearMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun endWearMessageEvent(event: EndWearMessage) {
        LogUtil.i(TAG, "endWearMessageEvent().....")
        mCurrentTabIndex = 1
        setTitleStyle(1)
        setTabSelection(1)
    }


}
