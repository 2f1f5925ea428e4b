/*
 * Runs the diet part of an event record screen as five tabs, each pairing a title and indicator
 * with a child list fragment that sits in one frame. A tab click sends the same index to
 * setTitleStyle, which restyles the titles and indicators, and to setTabSelection, which swaps the
 * visible child. Each child is created on first selection with its meal type under the
 * "bg_jclb_type" argument, then only hidden and shown, so it keeps its state. initData must run
 * before any tab click, because setTabSelection dereferences fm with !!.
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

class EventRecordDetailDietMainFragment : BaseFragment() {
    /**
     * Child fragment manager, assigned in initData; until then setTabSelection would throw.
     */
    var fm: FragmentManager?=null
    /**
     * The five tab fields start null and are filled on a tab's first selection; later selections
     * reuse the same instance.
     */
    var mAllFragment: EventRecordDetailDietSubFragment? = null
    var mMorningFragment: EventRecordDetailDietSubFragment? = null
    var mNoonFragment: EventRecordDetailDietSubFragment? = null
    var mNightFragment: EventRecordDetailDietSubFragment? = null
    var mExtraFragment: EventRecordDetailDietSubFragment? = null
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        v=inflater.inflate(R.layout.fragment_event_record_diet_main, container, false)
        ButterKnife.bind(this, v as View)
        return v
    }

   /**
    * fm is assigned before setTabSelection(1) because that call needs it; tab 1 is the initial
    * selection.
    */
   override fun initData() {
        setTitleStyle(1)
        fm =childFragmentManager
        setTabSelection(1)
    }

    /**
     * Indexes 1 to 5 match the all, morning, noon, night and extra tabs; any other value dims
     * every title and hides every indicator. For example, index 3 gives the noon title 17f text in
     * color_3 and makes its indicator visible, while the other four get 15f text in c2 and
     * invisible indicators.
     */
    fun setTitleStyle(index: Int) {
        // Both maps are rebuilt from requireView on every call, so this throws if the fragment has
        // no view yet.
        val tvList: Map<Int, TextView> = mapOf(
            1 to requireView().findViewById(R.id.tv_diet_all),
            2 to requireView().findViewById(R.id.tv_diet_morning),
            3 to requireView().findViewById(R.id.tv_diet_noon),
            4 to requireView().findViewById(R.id.tv_diet_night),
            5 to requireView().findViewById(R.id.tv_diet_extra)
        )

        val viewList: Map<Int, View> = mapOf(
            1 to requireView().findViewById(R.id.view_diet_all),
            2 to requireView().findViewById(R.id.view_diet_morning),
            3 to requireView().findViewById(R.id.view_diet_noon),
            4 to requireView().findViewById(R.id.view_diet_night),
            5 to requireView().findViewById(R.id.view_diet_extra)
        )
        // Highlight the selected tab title, dim the others
        for ((key,value) in tvList){
            if(key==index){
                value.textSize = 17f
                value.setTextColor(resources.getColor(R.color.color_3))
            }else{
                value.textSize = 15f
                value.setTextColor(resources.getColor(R.color.c2))
            }
        }
        // Show the indicator only under the selected tab
        for ((key,value) in viewList){
            if(key==index){
                value.visibility = View.VISIBLE
            }else{
                value.visibility = View.INVISIBLE
            }
        }
    }
   @OnClick(
        R.id.layout_diet_all,
        R.id.layout_diet_morning,
        R.id.layout_diet_noon,
        R.id.layout_diet_night,
        R.id.layout_diet_extra
    )
    /**
     * Each branch passes one index to both calls, which keeps the highlighted title and the shown
     * child in step.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_diet_all -> {
                setTitleStyle(1)
                setTabSelection(1)
            }
            R.id.layout_diet_morning -> {
                setTitleStyle(2)
                setTabSelection(2)
            }
            R.id.layout_diet_noon -> {
                setTitleStyle(3)
                setTabSelection(3)
            }
            R.id.layout_diet_night -> {
                setTitleStyle(4)
                setTabSelection(4)
            }
            R.id.layout_diet_extra -> {
                setTitleStyle(5)
                setTabSelection(5)
            }
            else -> {}
        }      
    }
    /**
     * One transaction hides every child created so far, then adds or shows the chosen one, and all
     * of it is committed together. For example, tapping morning while all is shown hides all and
     * adds a new morning child; tapping all again hides morning and shows the existing all child.
     * An index outside 1 to 5 just hides everything.
     */
    fun setTabSelection(index: Int) {
        val ft = fm!!.beginTransaction()
        hideFragments(ft)
        when (index) {
            1 ->                 //点击全部
                if (mAllFragment == null) {
                    // The argument bundle is set before the add, so the child can read its type
                    // when it initialises.
                    mAllFragment = EventRecordDetailDietSubFragment()
                    val bundle = Bundle()
                    // The all tab passes an empty type string.
                    bundle.putString("bg_jclb_type", "")
                    mAllFragment!!.arguments = bundle
                    ft.add(R.id.layout_frame_data, mAllFragment!!)
                } else {
                    ft.show(mAllFragment!!)
                }
            2 ->                 //早餐
                if (mMorningFragment == null) {
                    mMorningFragment = EventRecordDetailDietSubFragment()
                    val bundle = Bundle()
                    bundle.putString("bg_jclb_type", "早餐")
                    mMorningFragment!!.arguments = bundle
                    ft.add(R.id.layout_frame_data, mMorningFragment!!)
                } else {
                    ft.show(mMorningFragment!!)
                }
            3 ->                 //午餐
                if (mNoonFragment == null) {
                    mNoonFragment = EventRecordDetailDietSubFragment()
                    val bundle = Bundle()
                    bundle.putString("bg_jclb_type", "午餐")
                    mNoonFragment!!.arguments = bundle
                    ft.add(R.id.layout_frame_data, mNoonFragment!!)
                } else {
                    ft.show(mNoonFragment!!)
                }
            4 ->                 //晚餐
                if (mNightFragment == null) {
                    mNightFragment = EventRecordDetailDietSubFragment()
                    val bundle = Bundle()
                    bundle.putString("bg_jclb_type", "晚餐")
                    mNightFragment!!.arguments = bundle
                    ft.add(R.id.layout_frame_data, mNightFragment!!)
                } else {
                    ft.show(mNightFragment!!)
                }
            5 ->                 //加餐
                if (mExtraFragment == null) {
                    mExtraFragment = EventRecordDetailDietSubFragment()
                    val bundle = Bundle()
                    bundle.putString("bg_jclb_type", "加餐")
                    mExtraFragment!!.arguments = bundle
                    ft.add(R.id.layout_frame_data,mExtraFragment!!)
                } else {
                    ft.show(mExtraFragment!!)
                }
            else -> {}
        }
        // This commits even if the state has already been saved, so the change can be lost if the
        // fragment is later restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * Only children that already exist are hidden; null fields are skipped.
     */
    private fun hideFragments(ft: FragmentTransaction) {
        if (mAllFragment != null) {
            ft.hide(mAllFragment!!)
        }
        if (mMorningFragment != null) {
            ft.hide(mMorningFragment!!)
        }
        if (mNightFragment != null) {
            ft.hide(mNightFragment!!)
        }
        if (mNoonFragment != null) {
            ft.hide(mNoonFragment!!)
        }
        if (mExtraFragment != null) {
            ft.hide(mExtraFragment!!)
        }
    }

}
