/*
 * Lists the CbEvent records for the current patient's latest wear, filtered by the input type
 * passed in the fragment's arguments, and reloads them each time the fragment resumes. initData
 * reads the patient id and the type and attaches the adapter. loadData then looks up the last Wear
 * once, queries events from that wear's start time, and refreshes the list in place. initData has
 * to run before the first loadData, because patientId and cbEventAdapter are dereferenced with !!.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.CbEventRecordDetailListAdapter
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil

class EventRecordDetailBgSubFragment : BaseFragment() {
    private val TAG = "EventRecordDetailBgSubFragment"
    var accessToken: String? = null
    /**
     * Read from preferences in initData, falling back to 0 when the key is absent.
     */
    var patientId: Int? = null
    /**
     * Filter taken from bg_input_type. It stays null when that argument is missing, as it is for
     * the tab 0 child, and is then passed to the query as null.
     */
    var bloodCbStatus: String? = null

    /**
     * Cached after the first successful lookup, so later reloads keep using the same wear's start
     * time.
     */
    var lastWear: Wear? = null
    var list: ArrayList<CbEvent>? = ArrayList<CbEvent>()
    var cbEventAdapter: CbEventRecordDetailListAdapter? = null
    private var cbEventDaoUtils: CbEventDaoUtils? = null
    private var wearDaoUtils: WearDaoUtils? = null

    override fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)

        val localBundle = arguments
        if (localBundle != null) {
            bloodCbStatus = localBundle.getString("bg_input_type")
            LogUtil.i(TAG, "frag 接收到的类型是：${bloodCbStatus}")
        }

        cbEventAdapter = CbEventRecordDetailListAdapter(list!!, activity!!)
        requireView().findViewById<ListView>(R.id.listView).run {
            adapter = cbEventAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_event_record_bg_sub, container, false)
        ButterKnife.bind(this, v!!)
        return v
    }

    private fun loadData() {
        activity!!.runOnUiThread {
            // A failed lookup leaves lastWear null, so the next resume tries the lookup again.
            if (lastWear == null) {
                lastWear = getLocalLastWear(activity!!)
            }
            if (lastWear != null) {
                // The list is cleared before querying, so an empty result still empties the
                // displayed list once the adapter is notified.
                list!!.clear()
                val cbEvents = queryAllCbEventByPatientIdCurWear(
                    activity!!,
                    lastWear!!.startTime,
                    bloodCbStatus
                )
                if (cbEvents != null) {
                    if (cbEvents.isNotEmpty()) {
                        list!!.addAll(cbEvents)
                    }
                }
                cbEventAdapter!!.notifyDataSetChanged()
            } else {
                // With no wear record, the list keeps its previous contents and only a toast is
                // shown.
                ToastUtil.ShowToast("error,无佩戴记录！")
            }
        }
    }


    private fun queryAllCbEventByPatientIdCurWear(
        context: Context, wearStartTime: String, bloodCbStatus: String?
    ): List<CbEvent> {
        // The DAO helper is created on first use and kept in the field for later queries;
        // getLocalLastWear handles wearDaoUtils the same way.
        if (cbEventDaoUtils == null) {
            cbEventDaoUtils = CbEventDaoUtils(context)
        }
        return cbEventDaoUtils!!.queryAllCbEventByPatientIdCurWear(
            patientId!!, wearStartTime, bloodCbStatus
        )
    }


    private fun getLocalLastWear(context: Context): Wear? {
        if (wearDaoUtils == null) {
            wearDaoUtils = WearDaoUtils(context)
        }
        LogUtil.i(TAG, "wearDaoUtils == null ${wearDaoUtils == null}")
        return if (wearDaoUtils != null) {
            wearDaoUtils!!.queryLastWearByPatientId(patientId!!)
        } else {
            null
        }
    }
}
