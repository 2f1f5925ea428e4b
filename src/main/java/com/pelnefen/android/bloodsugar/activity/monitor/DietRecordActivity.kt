/*
 * Adds a new diet record or edits an existing one for the patient's open wear. A record holds the
 * meal type, the meal time, the food name, the amount with its unit, and photos. Setup reads the
 * token, patient id and open wear, builds the meal-type picker and the photo grid, and fills the
 * form when the intent carries "event_item". submit validates the form and splits the photos into
 * remote URLs and local files; local files are uploaded through UploadPresenter, and
 * uploadViewSuccess saves once every photo has a remote URL. addRecord asks before overwriting a
 * record with the same time, and updateRecord writes the changes.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import butterknife.ButterKnife
import butterknife.OnClick

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.giftedcat.easylib.selector.MultiImageSelector
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.UploadEntity
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.YSRLEventDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.ImageUrl
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.UploadView
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.PointLengthFilter
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UtilImags
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.selectphoto.NineGridAdapter

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_diet_record.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 添加饮食记录
 */
class DietRecordActivity : BaseActivity(), UploadView {

    private val TAG = "DietRecordActivity"
    /**
     * Includes seconds, so it can only parse the picker's minute-level text after submit appends
     * ":00".
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private var ysrlEventDaoUtils: YSRLEventDaoUtils? = null
    var wearDaoUtils: WearDaoUtils? = null
    var localWear: Wear? = null

    var customDialog: CustomDialog? = null

    var accessToken: String? = null

    var patientId: Int? = null

    var uploadPresenter: UploadPresenter? = null
    /**
     * Set by submit from the weight field, or from the event when editing; addRecord unwraps it
     * with !!, so it must be set before a save.
     */
    var dietAmount: Float? = null

    //餐别
    var dietTypeOptions: OptionsPickerView<String>? = null
    /**
     * The picker returns an index into this list, and the chosen label is written to tv_diet_type.
     */
    val dietTypeValueOptionsList: List<String> = listOf("早餐", "午餐", "晚餐", "加餐")

    /**
     * Request code for the image selector, matched in onActivityResult.
     */
    private val REQUEST_IMAGE = 2

    /**
     * Photo paths shown by the grid adapter; replaced by the selector result and passed back to
     * the selector as its origin.
     */
    var mSelect: MutableList<String>? = null
    /**
     * Non-empty photo entries of the current submit; uploadViewSuccess compares its size with
     * mRemoteUrlList to decide when to save.
     */
    var mLocalUrls: MutableList<String> = ArrayList()
    /**
     * Remote URLs collected for the current submit, first from http(s) entries and then from each
     * upload response; submit clears it.
     */
    var mRemoteUrlList: MutableList<ImageUrl> = ArrayList()

    var adapter: NineGridAdapter? = null

    /**
     * Non-null means edit mode, and every save path then updates this event instead of inserting a
     * new one.
     */
    var ysrlEvent: YSRLEvent? = null

    var mSetPermissionDialog: CustomDialog? = null

    var amountUnit = 1//1:克   2:两

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_record)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    /**
     * Dismisses both dialogs so that neither stays attached once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
        closeSetPermissionDialog()
    }

    /**
     * initData runs inside this sequence, before the picker and the photo grid are built.
     */
    override fun initView() {
        initTitle()
        initData()
        initOptionsPicker()
        initUpload()
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("饮食记录")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    private fun initData() {
        // patientId must be read before getLocalLastWear, which unwraps it with !!.
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        localWear = getLocalLastWear(this@DietRecordActivity)

        // The unit is read from group.checkedRadioButtonId; any id other than the two buttons
        // leaves amountUnit unchanged.
        rg_amount_unit.setOnCheckedChangeListener { group, checkedId ->
            when (group.checkedRadioButtonId) {
                R.id.rb_ke -> amountUnit = 1
                R.id.rb_liang -> amountUnit = 2
                else -> {
                }
            }
        }
        // setFilters replaces every filter on et_weight, so this PointLengthFilter(1) becomes its
        // only filter.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = PointLengthFilter(1)
        et_weight.setFilters(filters)
    }

    private fun initOptionsPicker() {
        // Only the first column is filled (setNPicker gets nulls for the others), so only options1
        // matters; the change listener does nothing.
        dietTypeOptions = OptionsPickerBuilder(this@DietRecordActivity, OnOptionsSelectListener { options1, option2, options3, v ->
            tv_diet_type.setText(dietTypeValueOptionsList.get(options1))
        }).setOptionsSelectChangeListener { options1, options2, options3 ->

        }.setItemVisibleCount(5).build<String>()
        dietTypeOptions?.setNPicker(dietTypeValueOptionsList, null, null)
        // Preselects index 0 of dietTypeValueOptionsList.
        dietTypeOptions?.setSelectOptions(0, 0, 0)
    }

    @OnClick(R.id.tv_diet_date, R.id.tv_diet_type, R.id.btn_add)
    fun onViewClicked(view: View) {
        // ButterKnife routes clicks on the three ids in the annotation here.
        when (view.id) {
            R.id.tv_diet_type -> {
                dietTypeOptions?.show()

            }
            R.id.tv_diet_date -> {
                showDatePicker()
            }
            R.id.btn_add -> {
                submit()
            }
        }
    }

    /**
     * Opens a year-to-minute picker and writes the choice to tv_diet_date as "yyyy-MM-dd HH:mm".
     */
    private fun showDatePicker() {
        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the range runs from February 1, 2020 to March 28,
        // 2050.
        startDate.set(2020, 1, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2050, 2, 28)
        // If the parse fails, selectedDate keeps the current time from Calendar.getInstance(), so
        // the preselection is the same in both cases.
        try {
            // preselect the current time
            val date = sdf1.parse(DateUtils.getTimeByMillis(System.currentTimeMillis()))
            selectedDate.time = date
        } catch (e: Exception) {
        }
        val pvTime = TimePickerBuilder(this@DietRecordActivity, OnTimeSelectListener { date, v ->
            val bdRemore = sdf1.format(date)
            val timestamp = date.time
            tv_diet_date.text = bdRemore
        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .setDividerColor(-3355443)
            .isCyclic(false)
            .setTitleText("饮食时间")
            .build()
        // The seconds column is hidden by setType, which is why submit adds ":00" to the chosen
        // text.
        pvTime.show()
    }

    private fun initUpload() {
        mSelect = ArrayList<String>()
        // Three-column photo grid backed by mSelect and capped at Constant.UPLOAD_PHOTO_MAX_NUM.
        // Tapping "add" goes through requestPermission first.
        rv_images.layoutManager = GridLayoutManager(this@DietRecordActivity, 3)
        adapter = NineGridAdapter(
            this,
            mSelect,
            rv_images
        )
        adapter?.setMaxSize(Constant.UPLOAD_PHOTO_MAX_NUM)
        rv_images.adapter = adapter

        adapter?.setOnAddPicturesListener(object : NineGridAdapter.OnAddPicturesListener {
            override fun onAddPictures() {
                //点击添加图片
                requestPermission()
            }

        })
        // Only the _id of the serialized event is used, and the record is reloaded from the
        // database, so the stored copy is the one that gets updated.
        val tmpYsrlEvent = intent?.getSerializableExtra("event_item")
        tmpYsrlEvent?.let {
            val id = (tmpYsrlEvent as YSRLEvent)._id
            ysrlEvent = getYSRLEvent(id, this)
        }

        // Inside run, dietAmount resolves to the event's property, so the activity's field is
        // assigned with this@DietRecordActivity.
        ysrlEvent?.run {
            tv_diet_date.text = dataDate
            tv_diet_type.text = jclb
            et_food_name.setText(ysrl)
            et_weight.setText("" + dietAmount)

            this@DietRecordActivity.dietAmount = this.dietAmount
            amountUnit = this.dietAmountUnit

            LogUtil.e(TAG, "amountUnit == 1" + (amountUnit == 1) + ", amountUnit == 2" + (amountUnit == 2) + " , amountUnit === 1" + (amountUnit === 1) + " ,amountUnit === 2" + (amountUnit === 2))
            // Setting isChecked fires the group listener, which sets the same unit again; any unit
            // other than 1 or 2 leaves both buttons as they are.
            if (amountUnit == 1) {
                rb_ke.isChecked = true
                rb_liang.isChecked = false
            } else if (amountUnit == 2) {
                rb_ke.isChecked = false
                rb_liang.isChecked = true
            }

            if (this.imgList != null && this.imgList.size > 0) {
                val list = ArrayList<String>()
                for (item in this.imgList) {
                    list.add(item.imgUrl)
                }
                // An empty entry is appended when there are fewer than 3 photos; submit skips
                // empty entries, so it is never treated as a photo.
                if (list.size < 3) {
                    list.add("")
                }
                adapter!!.datas.clear()
                mSelect!!.addAll(list)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Passes mSelect as the origin and the upload maximum as the count; the result returns to
     * onActivityResult under REQUEST_IMAGE.
     */
    private fun pickImage() {
        val selector = MultiImageSelector.create(this)
        selector.showCamera(true)
        selector.count(Constant.UPLOAD_PHOTO_MAX_NUM)
        selector.multi()
        selector.origin(mSelect)
        selector.start(this, REQUEST_IMAGE)
    }


    /**
     * Checks run in this order: time, open wear, wear window, meal type, food name, weight
     * presence, weight format. The first check that fails shows a toast and stops.
     */
    private fun submit() {
        var dietType = tv_diet_type.text.toString()
        var dietTime = tv_diet_date.text.toString()
        var foodName = et_food_name.text.toString()
        var weight = et_weight.text.toString()
        if (TextUtils.isEmpty(dietTime)) {
            ToastUtil.ShowToast("用餐时间不能为空")
            return
        }
        // The picker text has no seconds, but sdf needs them; appending ":00" turns "yyyy-MM-dd
        // HH:mm" into a value sdf can parse.
        val curntTime = tv_diet_date.text.toString() + ":00"

        if (localWear == null) {
            ToastUtil.ShowToast("暂无未结束的佩戴记录")
            return
        }

        // The end of the window comes from DateUtils.addDateDay applied to the wear's startTime
        // with 15.
        val endTime = DateUtils.addDateDay(localWear!!.startTime, 15)

        // The selected time must fall between the open wear's start and
        // DateUtils.addDateDay(startTime, 15), both ends inclusive. localWear is null when there
        // is no unfinished wear, which is reported above. The time is checked before the type,
        // name and weight.
        if ((sdf.parse(curntTime).time < sdf.parse(localWear!!.startTime).time) || (sdf.parse(curntTime).time > sdf.parse(
                endTime
            ).time)
        ) {
            ToastUtil.ShowToast("所选时间超出佩戴周期")
            return
        }

        if (TextUtils.isEmpty(dietType)) {
            ToastUtil.ShowToast("用餐类型不能为空")
            return
        }
        if (TextUtils.isEmpty(foodName)) {
            ToastUtil.ShowToast("食物名称不能为空")
            return
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtil.ShowToast("食物分量不能为空")
            return
        }
        // Text that is not a number is reported and the submit stops.
        val parsedAmount = weight.toFloatOrNull()
        if (parsedAmount == null) {
            ToastUtil.ShowToast("食物分量格式不正确")
            return
        }
        dietAmount = parsedAmount

        mLocalUrls.clear()
        mRemoteUrlList.clear()
        // Takes a snapshot of the adapter's entries; empty entries are dropped below.
        val datas = ArrayList<String>(adapter!!.datas)
        for (item in datas) {
            if (!TextUtils.isEmpty(item)) {
                mLocalUrls.add(item)
            }
        }

        if (mLocalUrls.size > 0) {
            showProgressDialog("处理中")

            for (image in mLocalUrls) {
                if (image.contains("http://") || image.contains("https://")) {
                    val url = ImageUrl()
                    url.imgUrl = image
                    mRemoteUrlList.add(url)
                }
            }
            //转换  有本地地址 所以要等上传图片了 所以异步  没有本地地址可以直接
            if(!isContainsLocalUrl()){
                // Every photo is already remote, so the record is saved at once and nothing is
                // uploaded.
                dismissProgressDialog()
                if (ysrlEvent == null) {
                    addRecord(mRemoteUrlList)
                } else {
                    updateRecord(ysrlEvent!!, mRemoteUrlList)
                }
                return
            }
            // The thread walks a copy, so clearing mLocalUrls elsewhere (onActivityResult, the
            // next submit) does not change the list being walked. Each local entry starts one
            // upload, and the replies arrive in uploadViewSuccess or uploadViewFailed.
            val localImages = ArrayList<String>(mLocalUrls)
            Thread {
                for (image in localImages) {
                    if (!(image.contains("http://") || image.contains("https://"))) {
                        uploadLocalUrl(image)
                    }
                }
            }.start()

        } else {
            // With no photos, the record is saved with a null image list.
            if (ysrlEvent == null) {
                addRecord(null)
            } else {
                updateRecord(ysrlEvent!!, null)
            }
        }

    }

    private fun isContainsLocalUrl() : Boolean{
        var containsLocalUrl = false
        for (image in mLocalUrls) {
            if (image.contains("http://") || image.contains("https://")) {
            } else {
                containsLocalUrl = true
            }
        }
        return containsLocalUrl
    }

    /**
     * Compresses the image through UtilImags.getSmallBitmap and builds a multipart form with a
     * "file" part typed image/png and a "fuseScop" field. Only the built parts go to the
     * presenter, which is created once and reused.
     */
    private fun uploadLocalUrl(url: String) {
        var compressedImgPath = UtilImags.getSmallBitmap(this@DietRecordActivity, url)
        var file = File(compressedImgPath)

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val imageBody: RequestBody = RequestBody.create(MediaType.parse("image/png"), file)

        builder.addFormDataPart("file", file.getName(), imageBody)
        builder.addFormDataPart("fuseScop", "0")

        val parts = builder.build().parts()

        if (uploadPresenter == null) {
            uploadPresenter = UploadPresenterImpl(this@DietRecordActivity)
        }
        uploadPresenter?.upload(accessToken!!, parts)
    }

    /**
     * A null selection is treated as an empty list, so the grid is cleared; mLocalUrls is also
     * reset, and the next submit rebuilds it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                mLocalUrls.clear()
                var tmp = data?.getStringArrayListExtra("select_result")
                if (tmp == null) {
                    tmp = ArrayList<String>()
                }
                mSelect!!.clear()
                mSelect!!.addAll(tmp)
                adapter!!.notifyDataSetChanged()
            }
        }
    }



    /**
     * Each successful upload adds one URL, in the order the replies arrive, not the order of
     * selection.
     */
    override fun uploadViewSuccess(result: UploadEntity) {
        val url = ImageUrl()
        // A response without data or without imageUrl throws here.
        url.imgUrl = result.data!!.imageUrl!!

        mRemoteUrlList.add(url)
        val remoteUrlSize = mRemoteUrlList.size
        val localUlrSize = mLocalUrls.size
        // The record is saved once every entry in mLocalUrls has a remote URL. For example, with 1
        // http image and 2 local images, submit adds 1 and the two uploads add 2, so 3 == 3 and
        // the record is saved.
        if (remoteUrlSize == localUlrSize) {
            dismissProgressDialog()
            if (ysrlEvent == null) {
                addRecord(mRemoteUrlList)
            } else {
                updateRecord(ysrlEvent!!, mRemoteUrlList)
            }
        }
    }

    /**
     * Looks for a record with the same time text for this patient; if one exists, the user is
     * asked whether to overwrite it instead of inserting a new record.
     */
    private fun addRecord(imgList: List<ImageUrl>?) {
        val dateStr = tv_diet_date.text.toString()
        val dbYsrlEvent = getYSRLEventByDate(this, dateStr, patientId!!)
        if (dbYsrlEvent != null) {
            showDialog(dbYsrlEvent, imgList)
        } else {

            // The stored timestamp is the moment of saving; the chosen meal time is stored only as
            // the dateStrShow text.
            val dateStamp = System.currentTimeMillis()
            val dateStrShow = tv_diet_date.text.toString()
            val jcType = tv_diet_type.text.toString()
            val foodName = et_food_name.text.toString()

            val ysrlEvent = YSRLEvent(
                null,
                dateStamp,
                dateStrShow,
                jcType,
                foodName,
                null,
                1,
                patientId!!,
                0,
                0,
                dietAmount!!, amountUnit, 0, imgList, "", -1f
            )
            // Success closes the activity; failure shows a toast and keeps the form open for a
            // retry.
            val isSuccess = insert(ysrlEvent, this)
            if (isSuccess) {
                ToastUtil.ShowToast("操作成功")
                finish()
            } else {
                ToastUtil.ShowToast("操作失败!请重试！")
            }
        }
    }

    /**
     * Dismisses the dialog only if it is showing, then drops the reference either way.
     */
    fun closeDialog() {
        if (customDialog != null) {
            if (customDialog?.isShowing!!) {
                customDialog?.dismiss()
            }
        }
        customDialog = null
    }

    /**
     * OK overwrites the existing record through updateRecord with the new form values and images.
     * Cancel only closes the dialog, so nothing is saved and the form stays open.
     */
    fun showDialog(ysrlEvent: YSRLEvent, imgList: List<ImageUrl>?) {
        customDialog = CustomDialog(this@DietRecordActivity, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()

        val cancel = customDialog!!.findViewById<TextView>(R.id.cancel)
        val ok = customDialog!!.findViewById<TextView>(R.id.ok)
        val dialogMsg = customDialog!!.findViewById<TextView>(R.id.tv_info)
        dialogMsg.text = "相同时间的记录已存在，请确认是否覆盖?"

        ok.setOnClickListener {
            customDialog!!.dismiss()
            updateRecord(ysrlEvent, imgList)
        }
        cancel.setOnClickListener { customDialog!!.dismiss() }
    }

    private fun updateRecord(ysrlEvent: YSRLEvent, imgList: List<ImageUrl>?) {

        ysrlEvent.dataDate = tv_diet_date.text.toString()
        ysrlEvent.jclb = tv_diet_type.text.toString()
        ysrlEvent.ysrl = et_food_name.text.toString()
        // The weight is parsed again from the field; submit has already checked it with
        // toFloatOrNull.
        ysrlEvent.dietAmount = et_weight.text.toString().toFloat()
        ysrlEvent.dietAmountUnit = amountUnit
        ysrlEvent.imgList = imgList
        // An event whose isSuccess is 1 is switched to isSuccess 0 and isEdit 1; other values are
        // left as they are.
        if (ysrlEvent.isSuccess == 1) {
            ysrlEvent.isSuccess = 0
            ysrlEvent.isEdit = 1
        }

        var isSuccess = update(ysrlEvent, this)

        if (isSuccess) {
            ToastUtil.ShowToast("操作成功")
            finish()
        } else {
            ToastUtil.ShowToast("操作失败!请重试！")
        }
    }

    /**
     * Partial URLs stay in mRemoteUrlList until the next submit clears them; a null message throws
     * on the !!.
     */
    override fun uploadViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    /**
     * This and the three DAO helpers below create one YSRLEventDaoUtils on first use and share it
     * through the field.
     */
    private fun insert(ysrlEvent: YSRLEvent, context: Context): Boolean {
        if (ysrlEventDaoUtils == null) {
            ysrlEventDaoUtils = YSRLEventDaoUtils(context)
        }
        return ysrlEventDaoUtils!!.insertYSRLEvent(ysrlEvent)
    }

    private fun getYSRLEventByDate(context: Context, date: String, patientId: Int): YSRLEvent? {
        if (ysrlEventDaoUtils == null) {
            ysrlEventDaoUtils = YSRLEventDaoUtils(context)
        }
        return ysrlEventDaoUtils!!.queryYSRLEventByDate(patientId, date)
    }

    private fun update(ysrlEvent: YSRLEvent, context: Context): Boolean {
        if (null == ysrlEventDaoUtils) {
            ysrlEventDaoUtils = YSRLEventDaoUtils(context)
        }
        return ysrlEventDaoUtils!!.updateYSRLEvent(ysrlEvent)
    }

    private fun getYSRLEvent(id: Long, context: Context): YSRLEvent {
        if (null == ysrlEventDaoUtils) {
            ysrlEventDaoUtils = YSRLEventDaoUtils(context)
        }
        return ysrlEventDaoUtils!!.queryYSRLEventById(id)
    }

    /**
     * Returns the patient's last unfinished wear, or null; submit refuses to save without it.
     */
    private fun getLocalLastWear(context: Context): Wear? {
        if (wearDaoUtils == null) {
            wearDaoUtils = WearDaoUtils(this)
        }
        LogUtil.i(TAG, "wearDaoUtils == null " + (wearDaoUtils == null))
        return wearDaoUtils?.queryLastNotFinishWearByPatientId(patientId!!)
    }


    /**
     * From API 23, storage permission is checked first. A grant opens the picker, and a permanent
     * denial opens the settings dialog; an ordinary denial does nothing. Below API 23, the picker
     * opens directly.
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            val i: Int =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (i != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback { isAllGranted, granted, deniedForever, denied ->
                        LogUtils.d(granted, deniedForever, denied)
                        if (granted.isNotEmpty()) {
                            pickImage()
                        } else if (deniedForever.isNotEmpty()) {
                            showSetPermissionDialog("使用相册需要开启文件读写权限，请到设置中打开相关权限")

                        }
                    }
                    .request()
            } else {
                //如果权限已允许，则继续执行要做的事
                pickImage()
            }
        } else {
            pickImage()
        }
    }

    /**
     * Used from onDestroy; dismisses the dialog only if it is showing, then clears the field.
     */
    fun closeSetPermissionDialog() {
        if (mSetPermissionDialog != null) {
            if (mSetPermissionDialog?.isShowing!!) {
                mSetPermissionDialog?.dismiss()
            }
        }
        mSetPermissionDialog = null
    }

    /**
     * Returns early while a dialog is already showing, so repeated denials do not stack dialogs.
     * The dialog cannot be cancelled by back or an outside touch, and its button opens the app's
     * settings page.
     */
    fun showSetPermissionDialog(content: String) {
        if (mSetPermissionDialog != null) {
            if (mSetPermissionDialog?.isShowing!!) {
                return
            }
        }
        mSetPermissionDialog =
            CustomDialog(this@DietRecordActivity, R.style.customDialog, R.layout.dialog2)
        mSetPermissionDialog!!.show()
        mSetPermissionDialog!!.setCancelable(false)

        val ok2 = mSetPermissionDialog!!.findViewById<TextView>(R.id.ok2)
        ok2.setText("去设置")
        val tv_info2 = mSetPermissionDialog!!.findViewById<TextView>(R.id.tv_info2)
        tv_info2.setText(content)
        mSetPermissionDialog!!.setCanceledOnTouchOutside(false)

        ok2.setOnClickListener {
            mSetPermissionDialog!!.dismiss()
            PermissionUtils.launchAppDetailsSettings()
        }
    }

}
