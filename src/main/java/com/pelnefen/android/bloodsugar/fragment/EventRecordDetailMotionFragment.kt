/*
 * Shows a list of this patient's DLEvent records for their latest wear. It follows the same flow
 * as the medicine tab: initData reads the patient id and binds an adapter to the fragment's list.
 * Every onResume calls loadData, which finds and keeps the last Wear and fetches DLEvents from
 * that wear's start time. It then refills the list and notifies the adapter. The DAO helpers are
 * built lazily and reused for the fragment's lifetime.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.DlEventRecordDetailListAdapter
import com.pelnefen.android.bloodsugar.db.DLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.DLEvent
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil

import kotlinx.android.synthetic.main.fragment_event_record_bg_sub.*

class EventRecordDetailMotionFragment : BaseFragment() {

    // Handed to the adapter in initData. loadData only clears and refills this instance, so it
    // must not be replaced with a new list.
    var list = ArrayList<DLEvent>()
    private val TAG = "EventRecordDetailMotionFragment"

    private var dlEventDaoUtils: DLEventDaoUtils? = null
    // Read with a default of 0. Both DAO calls use !! on it, so it must be set by initData before
    // loadData runs a query.
    var patientId: Int? = null
    var accessToken: String? = null
    var dlEventAdapter: DlEventRecordDetailListAdapter? = null

    private var wearDaoUtils: WearDaoUtils? = null

    // Looked up only while null. After the first hit, every resume reuses this wear's start time.
    var lastWear : Wear? = null

    override fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        dlEventAdapter =
            DlEventRecordDetailListAdapter(list, activity!!)
        listView.setAdapter(dlEventAdapter)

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

        // The block runs immediately because onResume is already on the main thread, so the
        // queries block that thread while they run.
        activity!!.runOnUiThread {
            if (lastWear == null) {
                lastWear = getLocalLastWear(activity!!)
            }
            if (lastWear != null) {
                list.clear()
                val dlEventList = queryAllDlEventByPatientIdCurWear(
                    activity!! as Context,
                    lastWear!!.startTime
                )
                // If nothing is returned, the list stays empty after the clear. The adapter is
                // notified either way, so old rows disappear.
                if (dlEventList != null && !dlEventList.isEmpty()) {
                    list.addAll(dlEventList)
                }
                dlEventAdapter!!.notifyDataSetChanged()
            } else {
                // Reached when the patient has no wear. Nothing in the list changes, and the next
                // resume tries the lookup again.
                ToastUtil.ShowToast("error,无佩戴记录！")
            }
        }
    }


    // Creates WearDaoUtils on the first call and returns the DAO's last wear for patientId.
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

    // Filters DLEvents by patientId and by the wear start time string as stored on the Wear.
    private fun queryAllDlEventByPatientIdCurWear(context: Context,wearStartTime:String): List<DLEvent>{
        if (dlEventDaoUtils == null) {
            dlEventDaoUtils = DLEventDaoUtils(context)
        }
        return dlEventDaoUtils!!.queryAllDLEventByPatientIdCurWear(patientId!!,wearStartTime)
    }




}
