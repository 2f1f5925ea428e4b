/*
 * Records a reference blood glucose reading for the patient's current unfinished wear, either as a
 * new event stamped with the current time or as an edit of an existing event passed in the
 * launching intent. Setup runs title, then data, then pickers: the stored patient id and open wear
 * are loaded, and if an event was passed it is re-read from the database and shown. The pickers
 * fill text views, and submit reads the value, status and date back from that text, not from
 * picker indices. Saves go through lazily created DAO helpers. An edit that changes the value or
 * time starts RecalculationService, while a new entry marks the wear as wearing and sends a status
 * broadcast.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.ble.RecalculationService
import com.pelnefen.android.bloodsugar.db.CbEventDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.CbEvent
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.zhy.autolayout.AutoLinearLayout
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 录入参比血糖
 */
class BgValueSettingActivity : BaseActivity() {
    private val TAG = "BgValueSettingActivity"
    var accessToken: String? = null
    var patientId: Int? = null
    var localWear: Wear? = null
    var cbEvent: CbEvent? = null
    var flag: Int? = null
    var sgOptions: OptionsPickerView<String>? = null
    var sgStatusOptions: OptionsPickerView<String>? = null
    var highValueOptionsList: MutableList<String> = mutableListOf()
    var lowValueOptionsList: MutableList<String> = mutableListOf()
    var unitValueOptionsList: MutableList<String> = mutableListOf()
    var sgStatusValueOptionsList: MutableList<String> = mutableListOf()
    /**
     * Keys are the status codes stored on CbEvent.bloodCbStatus, and values are the labels shown
     * on screen; submit maps a label back to its key by scanning this map.
     */
    val statusMap = mapOf("1" to "空腹(早餐前)", "2" to "空腹(餐后4小时)", "3" to "其他")

    var wearDaoUtils: WearDaoUtils? = null
    private var cbEventDaoUtils: CbEventDaoUtils? = null
    var customDialog: CustomDialog? = null
    var bloodCbValue: Float? = null
    var bloodCbStatus: String? = null
    var dataDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bg_value_setting)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    /**
     * The order matters: initData must set patientId before getLocalLastWear dereferences it, and
     * it fills the edit fields that the pickers later overwrite.
     */
    override fun initView() {
        initTitle()
        initData()
        initOptionsPicker()
    }

    private fun initTitle() {
        findViewById<AppTitle>(R.id.appTitle).initViewsVisible(true, true, false, false)
        findViewById<AppTitle>(R.id.appTitle).setAppTitle("输入参比血糖")
        findViewById<AppTitle>(R.id.appTitle).setOnLeftButtonClickListener{
            finish()
        }
    }

    private fun initData() {
        // A missing patientId falls back to 0, so the wear and event queries then run for patient
        // 0 rather than failing.
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        localWear = getLocalLastWear(this@BgValueSettingActivity)
        val intent = intent
        val item = intent.getSerializableExtra("event_item")
        item?.let {
            // Only the _id of the serialized extra is used; the event is fetched fresh so edits
            // apply to the current database row.
            cbEvent = getCbEvent(this@BgValueSettingActivity, (item as CbEvent)._id)
        }
        // -1 is both the default and a value a caller can pass, so add later treats -1 as "do not
        // open MainActivity".
        flag = intent.getIntExtra("bg_add_flag",-1)
        cbEvent?.let {
            // The "mmol/L" suffix must stay exactly six characters, because submit and
            // saveBgStatus strip the last six characters before parsing the number.
            findViewById<TextView>(R.id.tv_bg_value).text = cbEvent!!.bloodCbValue.toString() + "mmol/L"
            // Stored dates carry seconds, and the first 16 characters give the "yyyy-MM-dd HH:mm"
            // form that submit parses and then extends with ":00".
            findViewById<TextView>(R.id.tv_bg_date).text = cbEvent!!.dataDate.substring(0, 16)
            for ((key, value) in statusMap) {
                if (key == cbEvent!!.bloodCbStatus) {
                    findViewById<TextView>(R.id.tv_bg_state).text = value
                }
            }
            // The date row is made visible only in edit mode, so its picker and the date checks in
            // submit belong to editing.
            findViewById<AutoLinearLayout>(R.id.layout_bg_date).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_bg_desc1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_bg_desc2).visibility = View.GONE
        }

    }

    /**
     * Builds a three-column value picker with whole part 1..40, decimal .0...9 and the fixed unit.
     * On confirm the columns are joined, for example indices (5, 5, 0) give "6" + ".5" + "mmol/L"
     * = "6.5mmol/L".
     */
    private fun initOptionsPicker() {
        for (i in 1 until 41) {
            highValueOptionsList.add("" + i)
        }
        for (i in 0 until 10) {
            lowValueOptionsList.add("." + i)
        }
        unitValueOptionsList.add("mmol/L")

        sgOptions = OptionsPickerBuilder(
            this@BgValueSettingActivity
        ) { options1, options2, options3, v ->
            findViewById<TextView>(R.id.tv_bg_value).text =
                highValueOptionsList[options1] + lowValueOptionsList[options2] + unitValueOptionsList[options3]
        }.setOptionsSelectChangeListener { options1, options2, options3 ->

        }.setItemVisibleCount(5).build<String>()

        sgOptions!!.setNPicker(highValueOptionsList, lowValueOptionsList, unitValueOptionsList)
        // This only sets the wheel position to 6.5; the text view stays empty until the user
        // confirms, so submit still rejects an untouched value.
        sgOptions!!.setSelectOptions(5, 5, 0)


        // The label list follows the map's iteration order, which for mapOf is insertion order, so
        // index 0 is the first status.
        for ((key, value) in statusMap) {
            sgStatusValueOptionsList.add(value)
        }

        sgStatusOptions = OptionsPickerBuilder(
            this@BgValueSettingActivity
        ) { options1, options2, options3, v ->
            findViewById<TextView>(R.id.tv_bg_state).text = sgStatusValueOptionsList[options1]
        }.setOptionsSelectChangeListener { options1, options2, options3 ->

        }.setItemVisibleCount(3).build<String>()
        sgStatusOptions!!.setNPicker(sgStatusValueOptionsList, null, null)
        sgStatusOptions!!.setSelectOptions(0, 0)
    }

    @OnClick(
        R.id.layout_bg_value,
        R.id.layout_bg_state,
        R.id.layout_bg_date,
        R.id.btn_add
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layout_bg_value -> {
                sgOptions!!.show()
            }
            R.id.layout_bg_state -> {
                sgStatusOptions!!.show()
            }
            R.id.layout_bg_date -> {
                showDatePicker()
            }
            R.id.btn_add -> {
                submit()
            }
        }
    }

    /**
     * Validates the two text fields, then branches: with a loaded cbEvent it edits that event at
     * the chosen time, and otherwise it adds a new event at the current time. An existing record
     * at the target time always goes through the overwrite dialog.
     */
    private fun submit() {
        val bgStr = findViewById<TextView>(R.id.tv_bg_value).text.toString()
        if (TextUtils.isEmpty(bgStr)) {
            ToastUtil.ShowToast("请选择您的血糖数值")
            return
        }
        val statusString = findViewById<TextView>(R.id.tv_bg_state).text.toString()
        if (TextUtils.isEmpty(statusString)) {
            ToastUtil.ShowToast("请选择您的测量状态")
            return
        }
        // Drops the six-character "mmol/L" suffix, for example "12.3mmol/L" becomes "12.3".
        val bgFloatStr = bgStr.substring(0, bgStr.length - 6)
        val bgValue = bgFloatStr.toFloat()
        LogUtil.i(TAG, "选择是血糖数值是：$bgValue")
        // If no label matches, the code stays an empty string and is saved as such.
        var statusCode = ""
        for ((key, value) in statusMap) {
            if (value == statusString) {
                statusCode = key
            }
        }
        if (cbEvent != null) {//修改时间
            if (localWear == null) {
                ToastUtil.ShowToast("所选时间超出佩戴周期")
                return
            }
            val datetimeStr = findViewById<TextView>(R.id.tv_bg_date).text.toString()
            val datetime: String
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // The upper limit comes from DateUtils.addDateDay applied to the wear start time with
            // 15, compared at minute precision.
            datetime = DateUtils.addDateDay(localWear!!.startTime, 15)
            if (sdf.parse(datetimeStr).time > sdf.parse(datetime)
                    .time
            ) {
                ToastUtil.ShowToast("所选时间超出佩戴周期")
                return
            }
            // 24 * 60 * 1000 ms is 1,440,000 ms, which is 24 minutes, matching the 24 passed to
            // addDateMinut in the message. For example, a start of 08:00 rejects any time before
            // 08:24.
            if (sdf.parse(datetimeStr).time < sdf.parse(localWear!!.startTime)
                    .time + 24 * 60 * 1000
            ) {
                ToastUtil.ShowToast(
                    "录入时间不能早于[" + DateUtils.addDateMinut(
                        localWear!!.startTime,
                        24
                    ) + "]"
                )
                return
            }
            // Stored dates have seconds, so ":00" is appended before looking up an event at the
            // same minute.
            val newCbEvent: CbEvent? = getCbEventByDate(this@BgValueSettingActivity, "$datetimeStr:00")

            if (newCbEvent != null) {
                // If the only match is the event being edited, the dialog still asks for
                // confirmation but deletes nothing; a different event at that time is deleted
                // before the update.
                if (newCbEvent._id == cbEvent!!._id) {
                    showDialog(cbEvent!!, bgValue, statusCode, "$datetimeStr:00", null)
                } else {
                    showDialog(cbEvent!!, bgValue, statusCode, "$datetimeStr:00", newCbEvent)
                }
            } else {
                update(cbEvent!!, bgValue, statusCode, "$datetimeStr:00")
            }
        } else {//录入参比
            val timeMillis = System.currentTimeMillis()
            val datetime = DateUtils.getTimeByMillis(timeMillis)
            val newCbEvent: CbEvent? = getCbEventByDate(this@BgValueSettingActivity, datetime)
            // When an event already exists at this exact time, confirming the dialog updates that
            // event in place. No new row is inserted, and the add path's wear update, preference
            // write and broadcast are skipped.
            if (newCbEvent != null) {
                showDialog(newCbEvent, bgValue, statusCode, datetime, null)
            } else {
                val newEvent =
                    CbEvent(
                        null,
                        timeMillis,
                        statusCode,
                        bgValue,
                        datetime,
                        patientId!!,
                        0,
                        0,
                        0,
                        0,
                        "",
                        -1f
                    )
                // The same timeMillis is passed to the constructor and stored as the wear's
                // bgNumber, so both carry the same number.
                add(newEvent, timeMillis)
            }
        }
    }

    /**
     * Overwrites value, status and date on the given event object and saves it. An event whose
     * isSuccess was 1 is reset to 0 with isEdit set to 1. The recalculation service starts only
     * when the date or value actually changed, and it receives both the old and new datetimes.
     */
    private fun update(cbEvent: CbEvent, bg: Float, status: String, time: String) {
        var before = cbEvent.dataDate
        var beforebg: Float = cbEvent.bloodCbValue
        cbEvent.bloodCbValue = bg
        cbEvent.bloodCbStatus = status
        cbEvent.dataDate = "$time"
        if (cbEvent.isSuccess == 1) {
            cbEvent.isSuccess = 0
            cbEvent.isEdit = 1 //状态变为待提交
        }
        if (updateCbEvent(cbEvent, this@BgValueSettingActivity)) {
            ToastUtil.ShowToast("操作成功")
            // Comparing the status alone would not trigger recalculation, so a status-only edit is
            // saved without starting the service.
            if (before != cbEvent.dataDate || beforebg != cbEvent.bloodCbValue) {
                val service =
                    Intent(this@BgValueSettingActivity, RecalculationService::class.java)
                LogUtil.i(
                    TAG,
                    "参比修改前时间：" + before + ", 参比修改后时间：" + cbEvent.dataDate
                )
                service.putExtra("update_bg_value_before_datetime", before)
                service.putExtra("update_bg_value_after_datetime", cbEvent.dataDate)
                service.putExtra("update_bg_value", cbEvent.bloodCbValue)
                startService(service)
            }
            finish()
        } else {
            ToastUtil.ShowToast("操作失败!请重试！")
        }
    }

    /**
     * On a successful insert this records bgNumber in preferences and on the open wear, then saves
     * the wear through saveBgStatus. It opens MainActivity only when the caller passed a flag
     * other than -1, and it finishes before sending the wear-status broadcast.
     */
    private fun add(cb: CbEvent, bgNumber: Long) {
        if (saveCbEventList2LocalDb(cb, this@BgValueSettingActivity)) {
            ToastUtil.ShowToast("操作成功")
            SharePreferUtil.putLong("sp_name_bg_code", bgNumber)
            localWear!!.bgNumber = bgNumber
            saveBgStatus()
            if (flag == null || flag != -1) {
                startActivity(
                    Intent(
                        this@BgValueSettingActivity,
                        MainActivity::class.java
                    )
                )
            }
            finish()
            postBroadcast()

        } else {
            ToastUtil.ShowToast("操作失败!请重试！")
        }
    }

    /**
     * Called from onDestroy so that a dialog still showing is dismissed before the activity's
     * window goes away.
     */
    fun closeDialog() {
        if (customDialog != null) {
            if (customDialog!!.isShowing) {
                customDialog!!.dismiss()
            }
        }
        customDialog = null
    }

    /**
     * Here, haveEvent is the other record occupying the target time. It is deleted only when OK is
     * pressed, and right before cbEvent is updated. Cancel just dismisses the dialog and leaves
     * both records untouched.
     */
    fun showDialog(cbEvent: CbEvent, bg: Float, status: String, time: String, haveEvent: CbEvent?) {
        customDialog = CustomDialog(this@BgValueSettingActivity, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        val cancel = customDialog!!.findViewById<View>(R.id.cancel) as TextView
        val ok = customDialog!!.findViewById<View>(R.id.ok) as TextView
        val info = customDialog!!.findViewById<View>(R.id.tv_info) as TextView
        info.text = "相同时间的记录已存在，请确认是否覆盖?"
        ok.setOnClickListener {
            customDialog!!.dismiss()
            if (haveEvent != null) {
                delCbEvent(haveEvent, this@BgValueSettingActivity)
            }
            update(cbEvent, bg, status, time)
        }
        cancel.setOnClickListener { customDialog!!.dismiss() }
    }

    /**
     * Calendar months are zero-based, so the range runs from 1 February 2020 to 28 March 2050. The
     * picker opens at the current time, and the choice is written into the date text view as
     * "yyyy-MM-dd HH:mm".
     */
    private fun showDatePicker() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate[2020, 1] = 1
        val endDate = Calendar.getInstance()
        endDate[2050, 2] = 28

        val selectDateStr = DateUtils.getTimeByMillis(System.currentTimeMillis())
        // If the formatted current time fails to parse, selectedDate keeps its
        // Calendar.getInstance() value, which is also now.
        try {
            val dateStr = format.parse(selectDateStr)
            selectedDate.time = dateStr
        } catch (e: Exception) {

        }
        val timePickerView =
            TimePickerBuilder(this@BgValueSettingActivity) { date, v ->
                val selectTimeStr = format.format(date)
                var currentLongSelectTime = date.time
                findViewById<TextView>(R.id.tv_bg_date).text =
                    selectTimeStr.substring(0, 16)
            }.setDate(selectedDate).setRangDate(startDate, endDate)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                .setDividerColor(-0x333333).isCyclic(false)
                .setTitleText("录入时间").build()
        timePickerView.show()
    }

    /**
     * Parses the value again from the text view, using the same suffix stripping as submit, and
     * stores it on the wear. The wear status is set to WEARING in both preferences and the
     * database.
     */
    private fun saveBgStatus() {
        val bgStr = findViewById<TextView>(R.id.tv_bg_value).text.toString()
        val bgFloatStr = bgStr.substring(0, bgStr.length - 6)
        val bgValue = bgFloatStr.toFloat()
        SharePreferUtil.putInt(Constant.wearStatus.SP_KEY, Constant.wearStatus.WEARING)
        localWear!!.wearStatus = Constant.wearStatus.WEARING
        localWear!!.bgValue = bgValue
        updateWear(localWear!!, this@BgValueSettingActivity)
    }

    /**
     * Returns the patient's most recent unfinished wear, or null. A null result blocks editing in
     * submit, while add and saveBgStatus dereference it directly.
     */
    private fun getLocalLastWear(context: Context): Wear? {
        if (wearDaoUtils == null) wearDaoUtils = WearDaoUtils(this)
        LogUtil.i(
            TAG,
            "wearDaoUtils == null " + (wearDaoUtils == null)
        )
        return wearDaoUtils?.queryLastNotFinishWearByPatientId(patientId!!)
    }

    private fun updateWear(wear: Wear, context: Context): Boolean {
        if (wearDaoUtils == null) wearDaoUtils = WearDaoUtils(this)
        return wearDaoUtils!!.updatewear(wear)
    }

    /**
     * Each DAO helper below creates its CbEventDaoUtils on first use and reuses it for every later
     * call in this activity.
     */
    private fun saveCbEventList2LocalDb(cb: CbEvent, context: Context): Boolean {
        if (cbEventDaoUtils == null) cbEventDaoUtils = CbEventDaoUtils(context)
        return cbEventDaoUtils!!.insertCbEvent(cb)
    }

    private fun getCbEvent(context: Context, id: Long): CbEvent {
        if (cbEventDaoUtils == null) cbEventDaoUtils = CbEventDaoUtils(context)
        return cbEventDaoUtils!!.queryCbEventById(id)
    }

    private fun getCbEventByDate(context: Context, date: String): CbEvent? {
        if (cbEventDaoUtils == null) cbEventDaoUtils = CbEventDaoUtils(context)
        return cbEventDaoUtils!!.queryCbEventByDate(
            patientId!!,
            date
        )
    }

    private fun updateCbEvent(cb: CbEvent, context: Context): Boolean {
        if (cbEventDaoUtils == null) cbEventDaoUtils = CbEventDaoUtils(context)
        return cbEventDaoUtils!!.updateCbEvent(cb)
    }

    private fun delCbEvent(cb: CbEvent, context: Context): Boolean {
        if (cbEventDaoUtils == null) cbEventDaoUtils = CbEventDaoUtils(context)
        return cbEventDaoUtils!!.deleteCbEvent(cb)
    }


    /**
     * The broadcast has only an action and no extras, so receivers must reload the wear status
     * from storage.
     */
    private fun postBroadcast() {
        LogUtil.i(
            TAG,
            "录入参比后，发送状态变化广播"
        )
        var intent = Intent()
        intent.setAction("action_change_wear_status")
        sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
    }

    override fun onResume() {
        setShow(false)

        super.onResume()
    }

}
