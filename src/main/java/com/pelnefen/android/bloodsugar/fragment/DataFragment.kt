/*
 * A two-tab screen that switches between in-progress and history-data child fragments inside
 * layout_frame_data. initData highlights tab 1 and sets fm to the child fragment manager before
 * showing tab 1, because setTabSelection needs fm. Tapping a tab header calls setTitleStyle and
 * setTabSelection with the same index. Each child fragment is created on its first selection and
 * is afterwards only hidden or shown, so it keeps its state between switches.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R

class DataFragment : BaseFragment() {

    /**
     * This is set in initData, and setTabSelection dereferences it, so tab selection must not run
     * before initData.
     */
    var fm: FragmentManager? = null
    // 进行中数据界面Fragment
    var dataInProgressFragment: H5DataInProgressFragment? = null
    // 历史数据界面Fragment
    var dataHistoryDataFragment: H5DataHistoryDataFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_data, container, false)
        ButterKnife.bind(this, v!!)
        return v
    }

    override fun initData() {
        setTitleStyle(1)
            fm = childFragmentManager
            setTabSelection(1)
    }

    /**
     * Index 1 enlarges the in-progress title to 18sp in color_3 and shows its underline. It also
     * shrinks the history title to 16sp in c2 and makes its underline INVISIBLE, which keeps the
     * layout space. Index 2 does the reverse, and any other value changes nothing.
     */
    fun setTitleStyle(index: Int) {
        when (index) {
            1 -> {
                findViewByIdCached<TextView>(this, R.id.tv_in_progress).setTextSize(18f)
                findViewByIdCached<TextView>(this, R.id.tv_in_progress).setTextColor(resources.getColor(R.color.color_3))
                findViewByIdCached<View>(this, R.id.view_in_progress).setVisibility(View.VISIBLE)

                findViewByIdCached<TextView>(this, R.id.tv_history_data).setTextSize(16f)
                findViewByIdCached<TextView>(this, R.id.tv_history_data).setTextColor(resources.getColor(R.color.c2))
                findViewByIdCached<View>(this, R.id.view_history_data).setVisibility(View.INVISIBLE)
            }
            2 -> {
                findViewByIdCached<TextView>(this, R.id.tv_history_data).setTextSize(18f)
                findViewByIdCached<TextView>(this, R.id.tv_history_data).setTextColor(resources.getColor(R.color.color_3))
                findViewByIdCached<View>(this, R.id.view_history_data).setVisibility(View.VISIBLE)

                findViewByIdCached<TextView>(this, R.id.tv_in_progress).setTextSize(16f)
                findViewByIdCached<TextView>(this, R.id.tv_in_progress).setTextColor(resources.getColor(R.color.c2))
                findViewByIdCached<View>(this, R.id.view_in_progress).setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * ButterKnife binds this to both tab header layouts, and each branch passes one index to both
     * calls so the header styling and the shown fragment stay in step.
     */
    @OnClick(R.id.layout_in_progress, R.id.layout_history_data)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_in_progress -> {
                setTitleStyle(1)
                setTabSelection(1)
            }
            R.id.layout_history_data -> {
                setTitleStyle(2)
                setTabSelection(2)
            }
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。1表示进行中，2表示历史数据。
     */
    fun setTabSelection(index: Int) {
        // 开启一个Fragment事务
        val transaction = fm!!.beginTransaction()

        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction)
        // For example, selecting 2 for the first time hides the in-progress fragment if it exists
        // and adds a new history fragment. Selecting 1 afterwards hides the history fragment and
        // shows the existing in-progress one without recreating it.
        when (index) {
            1 ->
                if (dataInProgressFragment == null) {
                    // 如果dataInProgressFragment为空，则创建一个并添加到界面上
                    dataInProgressFragment = H5DataInProgressFragment()
                    transaction.add(R.id.layout_frame_data, dataInProgressFragment!!)
                } else {
                    // 如果dataInProgressFragment不为空，则直接将它显示出来
                    transaction.show(dataInProgressFragment!!)
                }
            2 ->
                if (dataHistoryDataFragment == null) {
                    // 如果dataHistoryDataFragment为空，则创建一个并添加到界面上
                    dataHistoryDataFragment = H5DataHistoryDataFragment()
                    transaction.add(R.id.layout_frame_data, dataHistoryDataFragment!!)
                } else {
                    // 如果dataHistoryDataFragment不为空，则直接将它显示出来
                    transaction.show(dataHistoryDataFragment!!)
                }
        }
        // commitAllowingStateLoss commits even after the fragment state has been saved, accepting
        // that this change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     * 用于对Fragment执行操作的事务
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        // Fragments that have not been created yet are skipped. Hiding, unlike removing, keeps
        // them added to the manager.
        if (dataInProgressFragment != null) {
            transaction.hide(dataInProgressFragment!!)
        }
        if (dataHistoryDataFragment != null) {
            transaction.hide(dataHistoryDataFragment!!)

        }
    }
}
