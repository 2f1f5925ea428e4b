/*
 * Shows the record list for one event kind, chosen by the integer extra event_type. initData reads
 * that extra once and stores it in eventType. Three parallel branches then use it: the frag getter
 * picks the fragment hosted in framelayout, titleName picks the heading and the add button's
 * label, and onViewClicked picks which entry screen the add button opens. Values 1 to 4 select the
 * four kinds. Any other value, including the -1 default when the extra is absent, falls to each
 * branch's else case.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.fragment.EventRecordDetailBgMainFragment
import com.pelnefen.android.bloodsugar.fragment.EventRecordDetailDietMainFragment
import com.pelnefen.android.bloodsugar.fragment.EventRecordDetailMedicineFragment
import com.pelnefen.android.bloodsugar.fragment.EventRecordDetailMotionFragment
import com.pelnefen.android.bloodsugar.utils.ScreenManager

import kotlinx.android.synthetic.main.activity_event_record_detail.*

/**
 * 事件记录详情页
 */
class EventRecordDetailActivity : BaseActivity() {
    var eventType = -1 // 1是血糖，2是运动，3是用药，4是饮食
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_record_detail)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun initView() {
        // initData must run first because it sets eventType, and titleName reads eventType when
        // initTitle builds the heading.
        initData()
        initTitle()
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle(titleName)
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
    }

    private fun initData() {
        eventType = intent.getIntExtra("event_type", -1)
        btn_add.text = "添加$titleName"
        // Runs on every onCreate; a recreated activity keeps the restored fragment.
        if (supportFragmentManager.findFragmentById(R.id.framelayout) == null) {
            supportFragmentManager.beginTransaction().add(R.id.framelayout, frag).commit()
        }
    }

    // This is a computed getter, so every read builds a new fragment instance; initData reads it
    // once, and only when no fragment is already attached.
    private val frag: Fragment
        get() {
            return if (eventType == 1) {
                EventRecordDetailBgMainFragment()
            } else if (eventType == 2) {
                EventRecordDetailMotionFragment()
            } else if (eventType == 3) {
                EventRecordDetailMedicineFragment()
            } else if (eventType == 4) {
                EventRecordDetailDietMainFragment()
            } else {
                // Unknown types fall back to EventRecordDetailBgMainFragment, the same fragment
                // used for type 1, so the getter always returns a fragment.
                EventRecordDetailBgMainFragment()
            }
        }

    private val titleName: String
        private get() {
            return if (eventType == 1) {
                "参比录入"
            } else if (eventType == 2) {
                "运动录入"
            } else if (eventType == 3) {
                "用药记录"
            } else if (eventType == 4) {
                "饮食记录"
            } else {
                "??"
            }
        }

    // For example, event_type 3 labels the button 添加用药记录 and opens TakeMedicineRecordActivity on
    // tap; for a type outside 1 to 4 no branch matches and the tap does nothing.
    @OnClick(R.id.btn_add)
    fun onViewClicked(view: View) {
        if (view.id == R.id.btn_add) {
            if (eventType == 1) {
                startActivity(Intent(this, BgValueSettingActivity::class.java))
            } else if (eventType == 2) {
                startActivity(Intent(this, MotionRecordActivity::class.java))
            } else if (eventType == 3) {
                startActivity(Intent(this, TakeMedicineRecordActivity::class.java))
            } else if (eventType == 4) {
                startActivity(Intent(this, DietRecordActivity::class.java))
            }
        }
    }
}
