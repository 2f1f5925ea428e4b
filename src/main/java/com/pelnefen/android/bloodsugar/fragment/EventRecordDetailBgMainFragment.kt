/*
 * Hosts four blood-glucose input-type tabs, each backed by an EventRecordDetailBgSubFragment that
 * is created lazily in layout_frame_data, and keeps the tab header styling in step with the
 * visible child. initData highlights tab 0 and shows its child. After that, each header click
 * calls setTitleStyle and setTabSelection with the same index. Children live in the child fragment
 * manager and are hidden rather than removed, so a revisited tab shows the instance created on its
 * first visit. fm must be assigned in initData before setTabSelection runs, because
 * setTabSelection dereferences it with !!.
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

class EventRecordDetailBgMainFragment  : BaseFragment() {
    /**
     * Child for tab 0 stays null until that tab is first selected and is then reused on every
     * later selection. The other three fields follow the same rule for tabs 1 to 3.
     */
    var bgSubTypeZeroFragment: EventRecordDetailBgSubFragment? = null
    var bgSubTypeOneFragment: EventRecordDetailBgSubFragment? = null
    var bgSubTypeTwoFragment: EventRecordDetailBgSubFragment? = null
    var bgSubTypeThreeFragment: EventRecordDetailBgSubFragment? = null
    /**
     * Child fragment manager captured in initData; setTabSelection throws a NullPointerException
     * if it is called before this is set.
     */
    var fm: FragmentManager? = null

    override fun initData() {
        // Styling comes first, and setTitleStyle calls requireView, so this step depends on the
        // fragment's view already existing when initData runs.
        setTitleStyle(0)
        fm = childFragmentManager
        setTabSelection(0)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_event_record_bg_main, container, false)
        // Binding connects the @OnClick handler below to the four header layouts inside this
        // inflated view.
        ButterKnife.bind(this, v!!)
        return v
    }

    /**
     * Highlights the header at index: its label gets size 15 and color_3 and its indicator block
     * becomes visible, while the other three get size 13, c2 and INVISIBLE, which keeps their
     * layout space. For index 2, labels 0, 1 and 3 shrink and only view_bg_input_type2 shows. An
     * index outside 0 to 3 leaves all four unselected. The views are looked up again on every call
     * rather than cached.
     */
    fun setTitleStyle(index: Int) {
        val view = requireView()
        val tvTitleIv = mapOf(
            0 to view.findViewById<TextView>(R.id.tv_bg_input_type0),
            1 to view.findViewById<TextView>(R.id.tv_bg_input_type1),
            2 to view.findViewById<TextView>(R.id.tv_bg_input_type2),
            3 to view.findViewById<TextView>(R.id.tv_bg_input_type3),
        )
        val tvTitleBlockIv = mapOf(
            0 to view.findViewById<View>(R.id.view_bg_input_type0),
            1 to view.findViewById<View>(R.id.view_bg_input_type1),
            2 to view.findViewById<View>(R.id.view_bg_input_type2),
            3 to view.findViewById<View>(R.id.view_bg_input_type3),
        )

        for ((i, tv) in tvTitleIv) {
            if (i == index) {
                tv.textSize = 15f
                tv.setTextColor(resources.getColor(R.color.color_3))
            } else {
                tv.textSize = 13f
                tv.setTextColor(resources.getColor(R.color.c2))
            }
        }

        for ((i, view) in tvTitleBlockIv) {
            if (i == index) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }

    @OnClick(
        R.id.layout_bg_input_type0, R.id.layout_bg_input_type1, R.id.layout_bg_input_type2,
        R.id.layout_bg_input_type3
    )
    /**
     * Each header layout maps to one index used for both styling and child selection, so header
     * order and child order stay aligned.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_bg_input_type0 -> {
                setTitleStyle(0)
                setTabSelection(0)
            }
            R.id.layout_bg_input_type1 -> {
                setTitleStyle(1)
                setTabSelection(1)
            }
            R.id.layout_bg_input_type2 -> {
                setTitleStyle(2)
                setTabSelection(2)
            }
            R.id.layout_bg_input_type3 -> {
                setTitleStyle(3)
                setTabSelection(3)
            }
        }
    }


    /**
     * Hides every child created so far, then adds the child for index on its first selection or
     * shows the existing one, all within one transaction. Tab 0's child gets an empty Bundle and
     * so receives no bg_input_type, while tabs 1 to 3 pass "1", "2" and "3" as strings. An index
     * outside 0 to 3 hides everything and adds nothing, which leaves the container empty.
     */
    fun setTabSelection(index: Int) {
        // 开启一个Fragment事务
        val transaction = fm!!.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        when (index) {
            0 -> {
                if (bgSubTypeZeroFragment == null) {
                    bgSubTypeZeroFragment = EventRecordDetailBgSubFragment()
                    val args = Bundle()
                    bgSubTypeZeroFragment!!.arguments = args
                    transaction.add(R.id.layout_frame_data, bgSubTypeZeroFragment!!)
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(bgSubTypeZeroFragment!!)
                }
            }

            1 -> {

                if (bgSubTypeOneFragment == null) {
                    bgSubTypeOneFragment = EventRecordDetailBgSubFragment()
                    val args = Bundle()
                    args.putString("bg_input_type", "1");
                    bgSubTypeOneFragment!!.arguments = args
                    transaction.add(R.id.layout_frame_data, bgSubTypeOneFragment!!)
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(bgSubTypeOneFragment!!)
                }
            }
            2 -> {

                if (bgSubTypeTwoFragment == null) {
                    bgSubTypeTwoFragment = EventRecordDetailBgSubFragment()
                    val args = Bundle()
                    args.putString("bg_input_type", "2");
                    bgSubTypeTwoFragment!!.arguments = args
                    transaction.add(R.id.layout_frame_data, bgSubTypeTwoFragment!!)
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(bgSubTypeTwoFragment!!)
                }
            }
            3 -> {

                if (bgSubTypeThreeFragment == null) {
                    bgSubTypeThreeFragment = EventRecordDetailBgSubFragment()
                    val args = Bundle()
                    args.putString("bg_input_type", "3");
                    bgSubTypeThreeFragment!!.arguments = args
                    transaction.add(R.id.layout_frame_data, bgSubTypeThreeFragment!!)
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(bgSubTypeThreeFragment!!)
                }
            }

        }
        // commitAllowingStateLoss does not throw if the host state has already been saved, but the
        // change may then be lost when that state is restored.
        transaction.commitAllowingStateLoss()

    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        // The null checks skip tabs that were never visited, since only children that have been
        // created are attached to the manager.
        if (bgSubTypeZeroFragment != null) {
            transaction.hide(bgSubTypeZeroFragment!!)
        }
        if (bgSubTypeOneFragment != null) {
            transaction.hide(bgSubTypeOneFragment!!)
        }
        if (bgSubTypeTwoFragment != null) {
            transaction.hide(bgSubTypeTwoFragment!!)
        }
        if (bgSubTypeThreeFragment != null) {
            transaction.hide(bgSubTypeThreeFragment!!)
        }
    }

}
