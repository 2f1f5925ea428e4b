/*
 * Lists one patient's events of one meal type for the latest wear. initData reads the access token
 * and patient id from preferences, takes the type from the "bg_jclb_type" argument and binds an
 * adapter to list. Every onResume calls loadData, which finds the last wear once, then refills
 * that same list from the database and notifies the adapter. loadData dereferences the adapter
 * with !!, so initData must have run first.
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
import com.pelnefen.android.bloodsugar.adapter.YsrlEventRecordDetailListAdapter
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.YSRLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil

class EventRecordDetailDietSubFragment : BaseFragment() {
    private val TAG = "EventRecordDetailDietSubFragment"

    /**
     * The adapter holds this exact instance, so refreshes change its contents rather than
     * reassigning it.
     */
    var list: ArrayList<YSRLEvent>? =ArrayList()

    var ysrlEventAdapter: YsrlEventRecordDetailListAdapter? = null
    private var wearDaoUtils: WearDaoUtils? = null
    private var ysrlEventDaoUtils: YSRLEventDaoUtils? = null
    var accessToken: String? = null
    /**
     * Defaults to 0 when not stored; both queries use it with !!.
     */
    var patientId: Int? = null
    /**
     * Cached after the first successful lookup; later resumes reuse it, while a null result is
     * retried on each resume.
     */
    var lastWear: Wear? = null
    /**
     * The meal type passed in by the parent; stays empty if the argument is missing.
     */
    var jclb : String = ""

   override fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        val bundle = arguments
        if (bundle != null) {
            jclb = bundle.getString("bg_jclb_type") ?: ""
            LogUtil.i(TAG, "frag 接收到的类型是：$jclb")
        }
        ysrlEventAdapter = YsrlEventRecordDetailListAdapter(
            list!!, activity!!
        )
        val listView = requireView().findViewById<ListView>(R.id.listView);
        listView.adapter = ysrlEventAdapter
   }
    override fun onResume() {
        super.onResume()
        loadData()
    }
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v=inflater.inflate(R.layout.fragment_event_record_bg_sub, container, false)
        ButterKnife.bind(this, v as View)
        return v
    }

   /**
    * If no wear is found, a toast is shown and the list is left as it was.
    */
   private fun loadData() {
             activity!!.runOnUiThread {
                if (lastWear == null) {
                    lastWear = getLocalLastWear(activity!!)
                }
                if (lastWear != null) {
                    // Clearing first means an empty result still leaves an empty list once the
                    // adapter is notified.
                    list!!.clear()
                    val ysrlEventList = queryAllYSRLEventByPatientIdCurWear(
                        activity!!,lastWear!!.startTime,jclb
                    )
                    if (ysrlEventList != null) {
                        if (!ysrlEventList.isEmpty()) {
                            list!!.addAll(ysrlEventList)
                        }
                    }
                    // The adapter is notified even when nothing was added, so old rows disappear.
                    ysrlEventAdapter!!.notifyDataSetChanged()
                } else {
                    ToastUtil.ShowToast("error,无佩戴记录！")
                }
            }
    }

    /**
     * The DAO helper is created on first use and then reused; returns null when the patient has no
     * wear.
     */
    private fun getLocalLastWear(context: Context): Wear? {
        if (wearDaoUtils == null) {
            wearDaoUtils = WearDaoUtils(context)
        }
        LogUtil.i(TAG, "wearDaoUtils == null " + (wearDaoUtils == null).toString())
        return wearDaoUtils?.queryLastWearByPatientId(patientId!!)
    }


     /**
      * Filters by patient id, the wear start time and the type string, creating the DAO helper
      * lazily.
      */
     private fun queryAllYSRLEventByPatientIdCurWear(context: Context, wearStartTime: String,type:String): List<YSRLEvent> {
        if (ysrlEventDaoUtils == null) {
            ysrlEventDaoUtils =YSRLEventDaoUtils(context)
        }        
        return ysrlEventDaoUtils!!.queryAllYSRLEventByPatientIdCurWear(
            patientId!!, wearStartTime,type
        )
    }

}
