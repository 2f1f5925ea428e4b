/*
 * Lets the user enter a new exercise record or edit an existing one, with the time, type and
 * duration held in three text views. The date picker and two single-column option pickers fill
 * those views. submit() checks that the time falls inside the current wear period and that no
 * field is empty. In edit mode it updates the record straight away; otherwise it looks for a
 * record at the same time and asks before overwriting it, or inserts a new one. All database
 * access goes through one lazily created DLEventDaoUtils shared by the helper methods at the end.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.content.Context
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
import com.pelnefen.android.bloodsugar.db.DLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.DLEvent
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.CustomDialog
import kotlinx.android.synthetic.main.activity_motion_record.*
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 运动记录录入
 */
class MotionRecordActivity : BaseActivity() {
    /**
     * Built once in initOptionsPicker(), which runs from onCreate, so the non-null assertions in
     * onViewClicked hold for any later click.
     */
    var motionTypeOptions: OptionsPickerView<String>? = null
    var motionDurationOptions: OptionsPickerView<String>? = null

    /**
     * Matches the "yyyy-MM-dd HH:mm" text from the date view once submit() appends ":00", and is
     * also used to parse the wear start time.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * The picker callbacks index these lists with the first column index only, so each list must
     * stay in the same order as the wheel it feeds.
     */
    val motionTypeValueOptionsList = listOf("坐式运动", "轻微运动", "中等强度健身", "高强度健身")
    val motionDurationValueOptionsList = listOf(
        "0.5小时",
        "1小时",
        "1.5小时",
        "2小时",
        "2.5小时",
        "3小时",
        "3.5小时",
        "4小时",
        "4.5小时",
        "5小时",
        "5.5小时",
        "6小时"
    )

    /**
     * Holds the overwrite confirmation; closeDialog() dismisses it and drops the reference.
     */
    var customDialog: CustomDialog? = null

    private var dlEventDaoUtils: DLEventDaoUtils? = null
    /**
     * 本地保存的当前佩戴信息
     */
    var localWear: Wear? = null

    var accessToken: String? = null
    var patientId: Int? = null

    /**
     * Filled only when the intent carries "event_item"; submit() then takes the update path and
     * skips the same-time lookup.
     */
    var dlEvent: DLEvent? =
        null   //区分是新增记录还是修改记录
    private val TAG = "MotionRecordActivity"
    var wearDaoUtils: WearDaoUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_motion_record)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing, so its window does not outlive the activity.
        closeDialog()
    }

    override fun initView() {
        initTitle()
        initData()
        initOptionsPicker()
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("运动录入")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    private fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        // getLocalLastWear() queries by patientId with a non-null assertion, so patientId must be
        // read first.
        localWear =
            getLocalLastWear(this) //每次进录入页面都重新查询一次
        val obj = intent.getSerializableExtra("event_item")
        if (obj != null) {
            // Reloads the record by its _id instead of using the passed copy, so the update runs
            // on the current database row.
            dlEvent = getDLEvent((obj as DLEvent)._id, this)
        }
        if (dlEvent != null) {
            // Keeps the first 16 characters, e.g. "2021-03-05 14:30:00" becomes "2021-03-05
            // 14:30", the same form the date picker writes.
            tv_motion_date.text = dlEvent!!.dataDate.substring(0, 16)
            tv_motion_type.text = dlEvent!!.dlType
            tv_motion_duration.text = dlEvent!!.dlTimeLength
        }
    }


    private fun initOptionsPicker() {

        //事件类型
        motionTypeOptions =
            OptionsPickerBuilder(
                this
            ) { optionsIndex1: Int, optionsIndex2: Int, optionsIndex3: Int, view: View? ->
                tv_motion_type.text = motionTypeValueOptionsList[optionsIndex1]
            }.setOptionsSelectChangeListener { optionsIndex1: Int, optionsIndex2: Int, optionsIndex3: Int -> }
                .setItemVisibleCount(5)
                .build()
        // Only the first column gets data, so the picker shows a single wheel and the callback
        // reads only optionsIndex1.
        motionTypeOptions!!.setNPicker(motionTypeValueOptionsList, null, null)
        // Preselects the first entry on the wheel only; the text view stays empty until the user
        // confirms a choice.
        motionTypeOptions!!.setSelectOptions(0, 0, 0)

        //事件时长
        motionDurationOptions =
            OptionsPickerBuilder(
                this
            ) { optionsIndex1: Int, optionsIndex2: Int, optionsIndex3: Int, view: View? ->
                tv_motion_duration.text = motionDurationValueOptionsList[optionsIndex1]
            }.setOptionsSelectChangeListener { optionsIndex1: Int, optionsIndex2: Int, optionsIndex3: Int -> }
                .setItemVisibleCount(5)
                .build()
        motionDurationOptions!!.setNPicker(motionDurationValueOptionsList, null, null)
        motionDurationOptions!!.setSelectOptions(0, 0, 0)
    }

    /**
     * 新增或修改录入
     */
    private fun submit() {

        var motionDuration = tv_motion_duration.text.toString()
        var motionType = tv_motion_type.text.toString()
        // Appends seconds so the text fits the "yyyy-MM-dd HH:mm:ss" pattern, e.g. "2021-03-05
        // 14:30" becomes "2021-03-05 14:30:00".
        var motionDate = tv_motion_date.text.toString() + ":00"

        // Tests the raw view text, because motionDate is never empty once ":00" has been added.
        if (TextUtils.isEmpty((tv_motion_date.text).toString())) {
            ToastUtil.ShowToast("运动时间不能为空")
            return
        }

        /**
         * 佩戴周期中选择时间
         */
        if (localWear == null) {
            ToastUtil.ShowToast("所选时间超出佩戴周期")
            return
        }
        // Upper bound of the window, computed from the wear start time by DateUtils.addDateDay.
        val dateMax = DateUtils.addDateDay(localWear!!.startTime, 15)

        /**
         * 如果选择时间超出佩戴周期，则提示
         */
        if (sdf.parse(motionDate).time < sdf.parse(localWear!!.startTime).time || sdf.parse(
                motionDate
            ).time > sdf.parse(dateMax).time
        ) {
            // The window runs from localWear.startTime to 15 days later, and both ends are
            // allowed. A wear started on day D at 08:00:00 accepts entries up to day D+15 at
            // 08:00:00. Without a loaded wear record there is no window, so submit() stops
            // earlier with the same message.
            ToastUtil.ShowToast("所选时间超出佩戴周期")
            return
        }

        if (TextUtils.isEmpty(motionType)) {
            ToastUtil.ShowToast("运动类型不能为空")
            return
        }

        if (TextUtils.isEmpty(motionDuration)) {
            ToastUtil.ShowToast("运动时长不能为空")
            return
        }

        // Edit mode overwrites the loaded record without looking for another record at the same
        // time.
        if (dlEvent != null) {
            update(dlEvent!!, motionDate, motionDuration, motionType)
            return
        }

        val currentTime = System.currentTimeMillis()

        //查看该时间是否存在记录
        val oldDLEvent = getDLEventByDate(this, patientId!!, motionDate)

        if (oldDLEvent != null) {
            showDialog(oldDLEvent, motionDate, motionDuration, motionType)
        } else {
            motionDuration = tv_motion_duration.text.toString()
            motionType = tv_motion_type.text.toString()
            if (insertDLEvent(
                    DLEvent(
                        null,
                        currentTime,
                        motionDate,
                        true,
                        motionDuration,
                        motionType,
                        1,
                        patientId!!,
                        0,
                        0L,
                        0,
                        "",
                        -1.0f
                    ), this
                )
            ) {
                ToastUtil.ShowToast("操作成功")
                finish()
            } else {
                ToastUtil.ShowToast("操作失败!请重试！")
            }
        }
    }

    /**
     * 关闭设置弹出框
     */
    fun closeDialog() {
        if (customDialog != null && customDialog!!.isShowing) {
            customDialog!!.dismiss()
        }
        customDialog = null
    }

    /**
     * 显示修改dialog
     *
     * @param dlEvent
     * @param date
     * @param duration
     * @param type
     */
    fun showDialog(
        dlEvent: DLEvent,
        date: String,
        duration: String,
        type: String
    ) {
        // A new dialog is created on each call; closeDialog() releases it.
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        val cancel = customDialog!!.findViewById<View>(R.id.cancel) as TextView
        val ok = customDialog!!.findViewById<View>(R.id.ok) as TextView
        val tvInfo = customDialog!!.findViewById<View>(R.id.tv_info) as TextView
        tvInfo.text = "相同时间的记录已存在，请确认是否覆盖?"
        // On confirm, the existing same-time record takes the new duration and type, so no second
        // record is added at that time.
        ok.setOnClickListener {
            customDialog!!.dismiss()
            update(dlEvent, date, duration, type)
        }
        cancel.setOnClickListener { customDialog!!.dismiss() }
    }

    private fun update(
        dlEvent: DLEvent,
        date: String,
        duration: String,
        type: String
    ) {
        // Changes the passed object in place, then saves it with updateDLEvent.
        dlEvent.dataDate = date
        dlEvent.dlTimeLength = duration
        dlEvent.dlType = type

        // Only a record whose isSuccess is 1 gets isSuccess set to 0 and isEdit set to 1; records
        // with any other isSuccess value keep both flags as they are.
        if (dlEvent.isSuccess == 1) {
            dlEvent.isSuccess = 0
            dlEvent.isEdit = 1
        }
        if (updateDLEvent(dlEvent, this)) {
            ToastUtil.ShowToast("操作成功")
            finish()
        } else {
            ToastUtil.ShowToast("操作失败!请重试！")
        }

    }


    /**
     * 日期选择器
     */
    private fun showDatePicker() {
        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm")

        // Starts at the current moment; if parsing the current time string fails, the empty catch
        // leaves it at that default.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months count from 0, so this sets 1 February 2020; only year, month and day
        // change, and the time of day stays current.
        startDate[2020, 1] = 1
        val endDate = Calendar.getInstance()
        // Month index 2 means March, so the range ends on 28 March 2050.
        endDate[2050, 2] = 28
        try {
            val sysDate =
                sdf1.parse(
                    DateUtils.getTimeByMillis(
                        System.currentTimeMillis()
                    )
                )
            selectedDate.time = sysDate
        } catch (e: Exception) {
        }
        val pvTime =
            TimePickerBuilder(this
            ) { date, v ->
                val tempTime = sdf1.format(date)
                val selectTime = date.time
                // sdf1 already gives "yyyy-MM-dd HH:mm", which is exactly 16 characters, so the
                // substring keeps the whole value.
                tv_motion_date.text = tempTime.substring(0, 16)
            }.setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setLabel(
                    "年",
                    "月",
                    "日",
                    "时",
                    "分",
                    "秒"
                )
                .isCenterLabel(false)
                .setDividerColor(-0x333333)
                .isCyclic(false)
                .setTitleText("运动时间")
                .build()
        pvTime.show()
    }

    @OnClick(R.id.tv_motion_date, R.id.tv_motion_type, R.id.tv_motion_duration, R.id.btn_add)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_motion_date -> showDatePicker()
            R.id.tv_motion_type -> motionTypeOptions!!.show()
            R.id.tv_motion_duration -> motionDurationOptions!!.show()
            R.id.btn_add -> submit()
        }
    }

    /**
     * 添加一条数据
     *
     * @param dlEvent
     * @param context
     */
    private fun insertDLEvent(
        dlEvent: DLEvent,
        context: Context
    ): Boolean {
        // The DAO helper is created on first use and then reused by the insert, query and update
        // methods.
        if (dlEventDaoUtils == null) dlEventDaoUtils =
            DLEventDaoUtils(context)
        return dlEventDaoUtils!!.insertDLEvent(dlEvent)
    }

    /**
     * 根据时间查询事件
     *
     * @param context
     */
    private fun getDLEventByDate(
        context: Context,
        patientId: Int,
        date: String
    ): DLEvent? {
        var dlEvent: DLEvent? = null
        if (dlEventDaoUtils == null) dlEventDaoUtils =
            DLEventDaoUtils(context)
        // The lookup matches the full time string, seconds included, as built in submit().
        dlEvent = dlEventDaoUtils!!.queryDLEventByDate(
            patientId,
            date
        )
        return dlEvent
    }

    /**
     * 修改一条数据
     *
     * @param dlEvent
     * @param context
     */
    private fun updateDLEvent(
        dlEvent: DLEvent,
        context: Context
    ): Boolean {
        if (dlEventDaoUtils == null) dlEventDaoUtils =
            DLEventDaoUtils(context)
        // Returns the DAO's result, which update() uses to choose between the success and failure
        // messages.
        return dlEventDaoUtils!!.updateDLEvent(dlEvent)
    }

    /**
     * 根据id查询事件
     *
     * @param context
     */
    private fun getDLEvent(id: Long, context: Context): DLEvent {
        var dlEvent: DLEvent? = null
        if (dlEventDaoUtils == null) dlEventDaoUtils =
            DLEventDaoUtils(context)
        // Used only from initData() with the _id of the passed record.
        dlEvent = dlEventDaoUtils!!.queryDLEventById(id)
        return dlEvent
    }

    /**
     * 获取最新未结束的佩戴记录
     */
    private fun getLocalLastWear(context: Context): Wear? {
        var wear: Wear? = null
        // Built with the activity itself rather than the context parameter.
        if (wearDaoUtils == null) wearDaoUtils =
            WearDaoUtils(this)
        LogUtil.i(TAG, "wearDaoUtils == null " + (wearDaoUtils == null))
        if (wearDaoUtils != null) {
            // A null result leaves localWear null, and submit() then rejects every entry as
            // outside the wear period.
            wear = wearDaoUtils!!.queryLastNotFinishWearByPatientId(
                patientId!!
            )
        }
        return wear
    }
}
