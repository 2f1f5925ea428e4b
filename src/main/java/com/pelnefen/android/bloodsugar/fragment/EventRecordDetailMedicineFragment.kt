/*
 * Shows a list of this patient's QOEvent records for their latest wear. initData reads the patient
 * id from SharePreferUtil and gives the adapter the fragment's list. Each onResume then runs
 * loadData. loadData looks up the last Wear, keeps it, queries QOEvents from that wear's start
 * time, refills the list and notifies the adapter. Both DAO helpers are created on first use and
 * then reused.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.QOEventRecordDetailListAdapter
import com.pelnefen.android.bloodsugar.db.QOEventDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.QOEvent
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil

import kotlinx.android.synthetic.main.fragment_event_record_bg_sub.*

class EventRecordDetailMedicineFragment : BaseFragment() {
    // The adapter receives this list in initData. loadData clears and refills this same instance
    // and never reassigns it.
    var list = ArrayList<QOEvent>()
    private val TAG = "EventRecordDetailMedicineFragment"

    private var qoEventDaoUtils: QOEventDaoUtils? = null
    // Defaults to 0 when no id is stored. The DAO queries use !! on it, so they throw if initData
    // has not set it first.
    var patientId: Int? = null
    var accessToken: String? = null
    var qoAdapter: QOEventRecordDetailListAdapter? = null

    private var wearDaoUtils: WearDaoUtils? = null

    // This class assigns it only while it is null. Once a wear is found, later resumes keep
    // querying against that same wear.
    var lastWear : Wear? = null

    override fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        qoAdapter =
            QOEventRecordDetailListAdapter(list, activity!!)
        listView.setAdapter(qoAdapter)

    }

    @Override
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_event_record_bg_sub, container, false)
        ButterKnife.bind(this, v!!)
        return v
    }

    private fun loadData() {

        // Called from onResume on the main thread, so the block runs at once and the database
        // queries run on the main thread too.
        activity!!.runOnUiThread {
            if (lastWear == null) {
                lastWear = getLocalLastWear(activity!!)
            }
            if (lastWear != null) {
                list.clear()
                val qoEventList = queryAllQOEventByPatientIdCurWear(
                    activity!! as Context,
                    lastWear!!.startTime
                )
                // On an empty result the list stays cleared, and the adapter is still notified.
                // The view then shows no rows rather than the events loaded on an earlier resume.
                if (qoEventList != null && !qoEventList.isEmpty()) {
                    list.addAll(qoEventList)
                }
                qoAdapter!!.notifyDataSetChanged()
            } else {
                // Shown when no wear is found. The list and adapter keep whatever they held
                // before.
                ToastUtil.ShowToast("error,无佩戴记录！")
            }
        }
    }


    // Builds WearDaoUtils on first call and asks it for the last wear of patientId. A null return
    // makes loadData show the toast and retry on the next resume.
    private fun getLocalLastWear(context: Context): Wear? {
        if (wearDaoUtils == null) {
            wearDaoUtils = WearDaoUtils(context)
        }
        LogUtil.i(TAG, "wearDaoUtils == null " + (wearDaoUtils == null))
        var wear: Wear? = null
        if (wearDaoUtils != null) {
            wear = wearDaoUtils!!.queryLastWearByPatientId(patientId!!)
        }
        return wear
    }

    // Passes the wear's start time string to the DAO unchanged, together with patientId, to select
    // the events of that wear.
    private fun queryAllQOEventByPatientIdCurWear(context: Context,wearStartTime: String): List<QOEvent>{
        if (qoEventDaoUtils == null) {
            qoEventDaoUtils = QOEventDaoUtils(context)
        }
        return qoEventDaoUtils!!.queryAllQOEventByPatientIdCurWear(patientId!!,wearStartTime)
    }
}
