/*
 * Lets the user record a medication intake (a time, a description and up to a set number of
 * photos) and stores it as a QOEvent in the local database. onCreate builds the screen, loads the
 * token, patient id and last open wear period from preferences and the database, and loads an
 * existing event when one is passed in the intent. On submit, the input is checked, local photos
 * are compressed and uploaded one by one through UploadPresenter, and the returned URLs are
 * collected in mRemoteUrlList. Once every image has a remote URL, the record is inserted or
 * updated. Insert first asks before overwriting a record that has the same time.
 */
package com.pelnefen.android.bloodsugar.activity.monitor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.giftedcat.easylib.selector.MultiImageSelector
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.UploadEntity
import com.pelnefen.android.bloodsugar.db.QOEventDaoUtils
import com.pelnefen.android.bloodsugar.db.WearDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.ImageUrl
import com.pelnefen.android.bloodsugar.db.bean.QOEvent
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.UploadView
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UtilImags
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.selectphoto.NineGridAdapter
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * 用药记录，可附带上传图片
 */
class TakeMedicineRecordActivity : BaseActivity(), UploadView {

    /**
     * Full-second pattern used to compare the chosen intake time with the wear start and end times
     * in submit.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Request code that onActivityResult matches to recognise the result from the image selector.
     */
    private val REQUEST_IMAGE = 2
    var adapter: NineGridAdapter? = null

    /**
     * For the current submit, every non-empty image entry, local paths and remote URLs alike; its
     * size is the target count that uploadViewSuccess waits for.
     */
    var mLocalUrls:MutableList<String> = mutableListOf()
    /**
     * Collects remote URLs: existing ones are added first in submit, then one per successful
     * upload.
     */
    var mRemoteUrlList:MutableList<ImageUrl> = mutableListOf()
    /**
     * Non-null only when an existing event was loaded from the intent; this switches submit from
     * adding to updating.
     */
    var qoEvent: QOEvent? = null

    /**
     * Created lazily by whichever DAO helper runs first, then shared by all of them.
     */
    private var qoEventDaoUtils: QOEventDaoUtils? = null

    var uploadPresenter: UploadPresenter? = null
    var accessToken: String? = null
    var patientId: Int? = null
    /**
     * List of images shown by the grid adapter, replaced by the selector's result.
     */
    var mSelect: MutableList<String>? = null
    var customDialog: CustomDialog? = null
    var mSetPermissionDialog: CustomDialog? = null

    var wearDaoUtils: WearDaoUtils? = null
    var localWear: Wear? = null

    /**
     * Calls initView last, after ButterKnife has bound the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_medicine_record)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
    }

    /**
     * Dismisses both dialogs so none stays attached to the destroyed window.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
        closeSetPermissionDialog()
    }

    /**
     * initData must run before initUpload and submit, because they rely on patientId, accessToken
     * and localWear.
     */
    override fun initView() {
        initTitle()
        initData()
        initUpload()
        setEditTextHintTxtSize()
    }

    private fun initTitle() {
        findViewById<AppTitle>(R.id.appTitle).initViewsVisible(true, true, false, false)
        findViewById<AppTitle>(R.id.appTitle).setAppTitle("用药记录")
        findViewById<AppTitle>(R.id.appTitle).setOnLeftButtonClickListener { finish() }
    }

    private fun setEditTextHintTxtSize() {
        // Hint text shown in the description field, sized separately from the typed text.
        val ss = SpannableString("请描述您的药品及胰岛素")//定义hint的值
        val ass = AbsoluteSizeSpan(12, true)//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<EditText>(R.id.et_medicine_desc).hint = ss
    }


    /**
     * Missing preferences fall back to an empty token and patient id 0.
     */
    private fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)

        // This may be null when the patient has no unfinished wear; submit then refuses with the
        // wear-period message.
        localWear = getLocalLastWear(this)

    }

    /**
     * The picker shows minutes only, so the text it writes has no seconds; submit appends ":00"
     * before comparing.
     */
    private fun showDatePicker() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        //选中时间的日历
        val selectedCalendar = Calendar.getInstance()
        //开始日期
        val startCalendar = Calendar.getInstance()
        //设置控件上可选择的最小日期, 月从 0 开始, 0：一月 1：二月 2：三月 ...
        startCalendar.set(2020, 1, 1)

        //结束日期
        val endCalendar = Calendar.getInstance()
        // Calendar months start at zero, so each bound falls one month later than the number
        // passed.
        endCalendar.set(2050, 2, 28)
        // Starts the picker at the current time; if the formatted time fails to parse, the picker
        // keeps the default Calendar instance.
        try {
            val dateTime = sdf.parse(DateUtils.getTimeByMillis(System.currentTimeMillis()))
            selectedCalendar.time = dateTime
        } catch (e: Exception) {

        }

        val pvTime = TimePickerBuilder(this) { date, v ->
            val dateTime = sdf.format(date)
            val startDate = date.time
            findViewById<TextView>(R.id.tv_medicine_date).text = dateTime
        }
            .setDate(selectedCalendar)//默认选中当前时间
            .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
            .setType(booleanArrayOf(true, true, true, true, true, false))//显示年月日时分
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .setDividerColor(-0x333333)
            .isCyclic(false)
            .setTitleText("服药时间")
            .build()

        pvTime.show()
    }


    /**
     * Sets up a three-column photo grid, then, in edit mode, fills the time, description and
     * images from the stored event.
     */
    private fun initUpload() {
        mSelect = ArrayList()
        findViewById<RecyclerView>(R.id.rv_images).layoutManager =
            GridLayoutManager(this, 3)
        adapter = NineGridAdapter(this, mSelect, findViewById(R.id.rv_images))
        adapter!!.setMaxSize(Constant.UPLOAD_PHOTO_MAX_NUM)
        findViewById<RecyclerView>(R.id.rv_images).adapter = adapter
        adapter!!.setOnAddPicturesListener { requestPermission() }

        // Only the _id of the passed event is used; the full record is read again from the
        // database.
        val item = intent.getSerializableExtra("event_item")
        if(null != item){
            qoEvent = getQo(this, (item as QOEvent)._id)
        }
        if(qoEvent != null){
            findViewById<TextView>(R.id.tv_medicine_date).text = qoEvent!!.dataDate
            findViewById<EditText>(R.id.et_medicine_desc).setText(qoEvent!!.qo)
            val list = qoEvent!!.imgList
            if(list != null && list.size > 0){
                val imgList:MutableList<String>  = ArrayList()
                for(item in list) {
                    imgList.add(item.imgUrl)
                }

                // With fewer than three stored images, an empty entry is appended; submit skips
                // empty strings, so it is never uploaded.
                if(imgList.size < 3) {
                    imgList.add("")
                }
                adapter!!.datas.clear()
                mSelect!!.addAll(imgList)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opens the multi-image selector with the current picks preselected; onActivityResult receives
     * the result under REQUEST_IMAGE.
     */
    private fun pickImage() {
        MultiImageSelector.create(this)
            .showCamera(true)
            .count(Constant.UPLOAD_PHOTO_MAX_NUM)
            .multi() // 多选
            .origin(mSelect) // 默认选择
            .start(this, REQUEST_IMAGE)
    }

    /**
     * Date field opens the picker, add button runs submit.
     */
    @OnClick(R.id.tv_medicine_date, R.id.btn_add)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_medicine_date -> showDatePicker()

            R.id.btn_add -> submit()
        }
    }

    /**
     * Checks run in order (time present, inside the wear period, description present) and the
     * first failure shows a toast and stops.
     */
    private fun submit() {
        //验证输入是否有问题
        if(TextUtils.isEmpty(findViewById<TextView>(R.id.tv_medicine_date).text.toString())) {
            ToastUtil.ShowToast("服药时间不能为空")
            return
        }

        //时间判断
        val checkTime = findViewById<TextView>(R.id.tv_medicine_date).text.toString() + ":00"
        // Without an open wear period there is nothing to compare against, so the time is rejected
        // as out of range.
        if (localWear == null) {
            ToastUtil.ShowToast("所选时间超出佩戴周期")
            return
        }
        // The period runs from startTime to fifteen days later; both ends count as valid, because
        // the comparisons are strict.
        val wearEndTime = DateUtils.addDateDay(localWear!!.startTime, 15) //佩戴结束时间
        if (sdf.parse(checkTime).time < sdf.parse(localWear!!.startTime).time ||
            sdf.parse(checkTime).time > sdf.parse(wearEndTime).time){
            ToastUtil.ShowToast("所选时间超出佩戴周期")
            return
        }

        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_medicine_desc).text.toString())){
            ToastUtil.ShowToast("描述不能为空")
            return
        }

        //需要上传的图片
        val list = adapter!!.datas
        // Both lists are cleared so a repeated submit does not carry URLs from a failed earlier
        // attempt.
        mLocalUrls.clear()
        mRemoteUrlList.clear()
        for(item in list) {
            if(!TextUtils.isEmpty(item)){
                mLocalUrls.add(item)
            }
        }
        if(mLocalUrls.size > 0) {
            showProgressDialog("处理中")
            //判断是本地图还是网络的
            for(item in mLocalUrls) {
                // Entries containing an http or https scheme are already uploaded and go straight
                // into the remote list.
                if(item.contains("http://") || item.contains("https://")) {
                    val url = ImageUrl()
                    url.imgUrl = item
                    mRemoteUrlList.add(url)
                }
            }
            //没有需要上传的本地图片
            if(!isContainsLocalUrl()) {
                dismissProgressDialog()
                if(qoEvent == null) {
                    addRecord(mRemoteUrlList)
                } else {
                    updateRecord(qoEvent!!, mRemoteUrlList)
                }
                return
            }
            // Copy taken so the background loop is not affected by later changes to mLocalUrls.
            val localImages = ArrayList<String>(mLocalUrls)
            // Uploads run off the main thread; each success arrives in uploadViewSuccess, which
            // saves the record once every upload has finished.
            Thread(Runnable {
                for(item in localImages) {
                    if(!(item.contains("http://") || item.contains("https://"))) {
                        //上传
                        uploadLocalUrl(item)
                    }
                }
            }).start()
        } else {
            // No images at all, so the record is saved with a null image list.
            if(qoEvent == null) {
                addRecord(null)
            } else {
                updateRecord(qoEvent!!, null)
            }
        }
    }

    /**
     * 判断图片中是否包含本地的
     */
    private fun isContainsLocalUrl() : Boolean {
        var isContainLocalUrl = false
        for(item in mLocalUrls) {
            if(!item.contains("http://") && !item.contains("https://")) {
                isContainLocalUrl = true
            }
        }
        return isContainLocalUrl
    }

    /**
     * 压缩本地图片后构建表单请求体并上传
     */
    private fun uploadLocalUrl(url: String) {
        //1.先压缩图片
        val scpath = UtilImags.getSmallBitmap(this, url)
        val file = File(scpath)
        //创建表单请求体
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        val requestFile = RequestBody.create(MediaType.parse("image/png"), file)
        //添加一个节点对象
        builder.addFormDataPart("file", file.name, requestFile)
        // Extra form field sent with every upload next to the file part.
        builder.addFormDataPart("fuseScop", "0")
        val parts = builder.build().parts()

        // Presenter is created on first use and reused for later uploads.
        if(uploadPresenter == null) {
            uploadPresenter = UploadPresenterImpl(this)
        }
        uploadPresenter!!.upload(accessToken!!, parts)
    }

    /**
     * Takes the "select_result" list as the new set of chosen images; with no data it clears the
     * grid.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Cleared because the list is rebuilt on the next submit.
            mLocalUrls.clear()
            val list = data?.getStringArrayListExtra("select_result") ?: ArrayList()
            mSelect!!.clear()
            mSelect!!.addAll(list)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Each success adds one URL. With one remote and two local images, the list starts at 1 and
     * reaches 3, which equals mLocalUrls.size, after the second upload; only then is the record
     * saved.
     */
    override fun uploadViewSuccess(result: UploadEntity) {
        val url = ImageUrl()
        url.imgUrl = result.data!!.imageUrl!!
        mRemoteUrlList.add(url)

        //上传完毕执行添加任务
        if(mRemoteUrlList.size == mLocalUrls.size) {
            dismissProgressDialog()
            if(qoEvent == null) {
                addRecord(mRemoteUrlList)
            } else {
                updateRecord(qoEvent!!, mRemoteUrlList)
            }
        }
    }

    /**
     * One failed upload hides the progress dialog and stops the save; the URLs that did arrive
     * stay in the list until the next submit clears them.
     */
    override fun uploadViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    /**
     * 本地添加
     */
    private fun addRecord(imgList: List<ImageUrl>?) {
        val time = findViewById<TextView>(R.id.tv_medicine_date).text.toString()
        //查询本地数据库中时间
        val event = getQOEventByDate(this, time, patientId!!)
        if(null != event) {
            showDialog(event, imgList)
        } else {
            val currentTime = System.currentTimeMillis()
            val desc = findViewById<EditText>(R.id.et_medicine_desc).text.toString()
            // New records get the current clock time and the entered time and description; the
            // other constructor values are fixed.
            val qoEvent = QOEvent(null, currentTime, desc, time, null, 1, patientId!!, 0, 0, 0, imgList, "", -1.0F)
            if (insert(qoEvent, this)) {
                ToastUtil.ShowToast("操作成功")
                finish()
            } else {
                ToastUtil.ShowToast("操作失败!请重试！")
            }
        }
    }

    /**
     * 关闭当前Dialog对话框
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
     * 显示dialog
     */
    fun showDialog(qoEvent: QOEvent, imgList: List<ImageUrl>?) {
        customDialog =
            CustomDialog(this, R.style.customDialog, R.layout.dialog)
        customDialog!!.show()
        val cancel = customDialog!!.findViewById<View>(R.id.cancel) as TextView
        val ok = customDialog!!.findViewById<View>(R.id.ok) as TextView
        (customDialog!!.findViewById<View>(R.id.tv_info) as TextView).text = "相同时间的记录已存在，请确认是否覆盖?"
        //确认后以数据库中已有的记录为准去更新
        ok.setOnClickListener {
            customDialog!!.dismiss()
            updateRecord(qoEvent, imgList)
        }
        cancel.setOnClickListener {
            customDialog!!.dismiss()
        }
    }

    /**
     * Writes the current time, description and image list into the given event before saving.
     */
    private fun updateRecord(
        qoEvent: QOEvent,
        imgList: List<ImageUrl>?
    ) {
        qoEvent.dataDate = findViewById<TextView>(R.id.tv_medicine_date).text.toString()
        qoEvent.qo = findViewById<EditText>(R.id.et_medicine_desc).text.toString()
        qoEvent.imgList = imgList
        // A record whose isSuccess is 1 is reset to 0 and flagged with isEdit = 1; records with
        // any other isSuccess value keep their flags.
        if(qoEvent.isSuccess == 1) {
            qoEvent.isSuccess = 0
            qoEvent.isEdit = 1
        }
        if (update(qoEvent, this)) {
            ToastUtil.ShowToast("操作成功")
            finish()
        } else {
            ToastUtil.ShowToast("操作失败!请重试！")
        }
    }

    /**
     * 本地添加记录
     */
    private fun insert(qoEvent: QOEvent, context: Context) : Boolean{
        if (qoEventDaoUtils == null) {
            qoEventDaoUtils = QOEventDaoUtils(context)
        }
        return qoEventDaoUtils!!.insertQOEvent(qoEvent)
    }

    /**
     * Matches on patient id and the exact time text written by the picker or loaded from the
     * event.
     */
    private fun getQOEventByDate(context: Context, date:String,
                                 patientId:Int) : QOEvent? {
        if (qoEventDaoUtils == null) {
            qoEventDaoUtils = QOEventDaoUtils(context)
        }
        return qoEventDaoUtils!!.queryQOEventByDate(patientId, date)
    }

    private fun getQo(context: Context, id:Long) : QOEvent {
        if (qoEventDaoUtils == null) {
            qoEventDaoUtils = QOEventDaoUtils(context)
        }
        return qoEventDaoUtils!!.queryQOEventById(id)
    }

    private fun update(qoEvent: QOEvent, context: Context) : Boolean{
        if (qoEventDaoUtils == null) {
            qoEventDaoUtils = QOEventDaoUtils(context)
        }
        return qoEventDaoUtils!!.updateQOEvent(qoEvent)
    }

    /**
     * Returns the patient's latest wear period that is not finished, or null when there is none.
     */
    private fun getLocalLastWear(context: Context):Wear? {
        if (wearDaoUtils == null) {
            wearDaoUtils = WearDaoUtils(this)
        }
        LogUtil.i(TAG, "wearDaoUtils == null ${wearDaoUtils == null}")
        if(wearDaoUtils != null) {
            return wearDaoUtils!!.queryLastNotFinishWearByPatientId(patientId!!)
        }
        return null
    }

    /**
     * Set with the other properties at construction, so it is ready before onCreate reaches
     * getLocalLastWear.
     */
    private val TAG = "TakeMedicineRecordActivity"

    /**
     * 动态权限申请--写入sd卡权限
     */
    private fun requestPermission() {
        // 版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                //检测是否有读写的权限
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback { isAllGranted, granted, deniedForever, denied ->
                        LogUtils.d(granted, deniedForever, denied)
                        // Granted opens the selector; denied forever points the user to settings;
                        // a plain denial does nothing, so the next tap asks again.
                        if (granted.isNotEmpty()) {
                            pickImage()
                        } else if (deniedForever.isNotEmpty()) {
                            showSetPermissionDialog("使用相册需要开启文件读写权限，请到设置中打开相关权限")
                        }
                    }
                    .request()
            } else {
                pickImage()
            }
        } else {
            pickImage()
        }
    }

    /**
     * 关闭当前Dialog对话框
     */
    fun closeSetPermissionDialog() {
        if (mSetPermissionDialog != null) {
            if (mSetPermissionDialog!!.isShowing) {
                mSetPermissionDialog!!.dismiss()
            }
        }
        mSetPermissionDialog = null
    }

    /**
     * Does nothing while a prompt is already showing, so repeated denials do not stack dialogs.
     */
    fun showSetPermissionDialog(content: String) {
        if (mSetPermissionDialog != null && mSetPermissionDialog!!.isShowing) {
            return
        }
        mSetPermissionDialog =
            CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        mSetPermissionDialog!!.show()
        // Cannot be dismissed by back or outside taps; the only way out is the button, which opens
        // the app's system settings page.
        mSetPermissionDialog!!.setCancelable(false)
        val ok = mSetPermissionDialog!!.findViewById<View>(R.id.ok2) as TextView
        ok.text = "去设置"
        (mSetPermissionDialog!!.findViewById<View>(R.id.tv_info2) as TextView).text = content
        mSetPermissionDialog!!.setCanceledOnTouchOutside(false)
        ok.setOnClickListener {
            mSetPermissionDialog!!.dismiss()
            PermissionUtils.launchAppDetailsSettings()
        }
    }
}
