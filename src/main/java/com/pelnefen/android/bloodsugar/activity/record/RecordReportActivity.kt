/*
 * Lets the user attach photos of a medical report, upload each one and then submit a report record
 * with the returned image URLs and a remark. On creation, the access token and patient id come
 * from shared preferences, and the report type comes from the launching intent; the type chooses
 * the title, the remark label and the hint. Adding pictures checks the storage permission, opens
 * the multi-image selector and shows the result in the nine-grid adapter. Submitting uploads every
 * chosen path on a background thread. Each upload success adds one remote URL, and once the count
 * equals the number of local paths the record is sent through the add-record presenter.
 */
package com.pelnefen.android.bloodsugar.activity.record

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.giftedcat.easylib.selector.MultiImageSelector
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.ImageUrlBean
import com.pelnefen.android.bloodsugar.bean.UploadEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddRecordDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AddRecordDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddRecordDataView
import com.pelnefen.android.bloodsugar.mvp.view.UploadView
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UtilImags
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.ForbidEmojiEditText
import com.pelnefen.android.bloodsugar.view.selectphoto.NineGridAdapter

import kotlinx.android.synthetic.main.activity_recort_report.*

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RecordReportActivity : BaseActivity(), AddRecordDataView, UploadView {
    private val TAG = "RecordReportActivity"
    /**
     * Read from the intent in initView and compared with the two report-type constants to pick the
     * title and hint; it is also passed to addRecordData.
     */
    var recordType: String? = null
    var accessToken: String? = null
    var patientId: Int? = null
    /**
     * Request code for the image selector; onActivityResult reacts only to this code with
     * RESULT_OK.
     */
    private val REQUEST_IMAGE = 0x02
    /**
     * Non-empty local paths of the current submission; its size is the number of upload successes
     * needed before the record is sent.
     */
    var mLocalUrls: MutableList<String> = ArrayList()
    /**
     * Remote URLs collected from upload successes in arrival order, cleared at the start of each
     * submission.
     */
    var mRemoteUrlList: MutableList<ImageUrlBean> = ArrayList()
    /**
     * Selected paths shown by the grid: the same list is handed to the adapter and to the selector
     * as its preselection.
     */
    var mSelect: MutableList<String>? = null
    var adapter: NineGridAdapter? = null
    var mSetPermissionDialog: CustomDialog? = null
    var uploadPresenter: UploadPresenter? = null
    var addRecordDataPresenter: AddRecordDataPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recort_report)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()

    }

    override fun initView() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        recordType = intent.getStringExtra(Constant.recordType.SP_RECORD_TYPE)
        initUpload()
        initTitle()
        setEditTextHintTxtSize()

    }

    /**
     * Hint text is wrapped in a 12dp AbsoluteSizeSpan so only the hint is drawn small, not the
     * typed text.
     */
    private fun setEditTextHintTxtSize() {
        var hint: String? = null
        if (recordType == Constant.recordType.TESTS_REPORT) {
            tv_remark_txt.text = "备注(请提供医院检验报告单如血糖、糖化血红蛋白、肝肾功能等)"
            hint = "请描述您的检验报告"
        } else if (recordType == Constant.recordType.HEALTH_CHECKS_REPORT) {
            tv_remark_txt.text = "备注(请提供报告单包含心电图、腹部彩超等)"
            hint = "请描述您的体检报告"
        }
        val ss = SpannableString(hint)
        ss.setSpan(AbsoluteSizeSpan(12, true), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_remark.hint = ss
    }

    private fun initUpload() {
        mSelect = ArrayList()
        // Three columns, so the grid shows photos as rows of three.
        rv_images.layoutManager = GridLayoutManager(this, 3)
        adapter = NineGridAdapter(this, mSelect!!, rv_images)
        adapter!!.setMaxSize(Constant.UPLOAD_PHOTO_MAX_NUM)
        rv_images.adapter = adapter
        // The adapter's add-picture cell starts the permission check, and the selector opens only
        // after that check allows it.
        adapter!!.setOnAddPicturesListener {
            requestPermission()
        }
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        var title: String? = null
        if (recordType == Constant.recordType.TESTS_REPORT) {
            title = "检验报告"
        } else if (recordType == Constant.recordType.HEALTH_CHECKS_REPORT) {
            title = "体检报告"
        }
        appTitle.setAppTitle(title)
        appTitle.setOnLeftButtonClickListener {
            finish()
        }
    }

    private fun pickImage() {
        val selector = MultiImageSelector.create(this)
        selector.showCamera(true)
        selector.count(Constant.UPLOAD_PHOTO_MAX_NUM)
        selector.multi()
        // Passing the current selection lets the selector open with those images already chosen,
        // and its result replaces the whole list.
        selector.origin(mSelect)
        selector.start(this, REQUEST_IMAGE)
    }

    private fun uploadLocalUrl(url: String) {
        SharePreferUtil.getString("userName", "")
        // The image is first reduced by UtilImags.getSmallBitmap, and the returned path is what
        // gets uploaded, not the original file.
        val fileString = UtilImags.getSmallBitmap(this, url)
        val file = File(fileString)
        val fileBody = MultipartBody.Builder().setType(MultipartBody.FORM) //表单类型
        val imageBody = RequestBody
                .create(MediaType.parse("image/png"), file)
        // The form carries the file under the field "file" with the image/png type, plus a fixed
        // "fuseScop" field of "0".
        fileBody.addFormDataPart("file", file.name, imageBody)
        fileBody.addFormDataPart("fuseScop", "0")
        val parts = fileBody.build().parts()
        // The presenter is created lazily on the first upload and reused for later uploads in the
        // same loop.
        if (uploadPresenter == null) {
            uploadPresenter = UploadPresenterImpl(this)
        }
        uploadPresenter!!.upload(accessToken!!, parts)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The selector returns the full selection under "select_result", so the grid list is
            // cleared and refilled instead of appended to; a missing extra leaves it empty.
            mLocalUrls.clear()
            var imagePathList = data?.getStringArrayListExtra("select_result")
            if (imagePathList == null) {
                imagePathList = ArrayList()
            }
            mSelect!!.clear()
            mSelect!!.addAll(imagePathList)
            adapter!!.notifyDataSetChanged()
        }
    }

    @OnClick(R.id.btn_submit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Empty entries in the adapter data are skipped, so only real paths count toward
                // the expected upload total.
                val uploadPhotoList = adapter!!.datas
                mLocalUrls.clear()
                mRemoteUrlList.clear()
                for (item: String? in uploadPhotoList) {
                    if (!TextUtils.isEmpty(item)) {
                        mLocalUrls.add(item!!)
                    }
                }
                if (mLocalUrls.size > 0) {
                    showProgressDialog("处理中")
                    // The worker thread iterates a copy, so later changes to mLocalUrls do not
                    // affect the loop; the uploads run one after another on that thread.
                    val urls = ArrayList<String>(mLocalUrls)
                    val thread = Thread {
                        for (item in urls) {
                            uploadLocalUrl(item)
                        }
                    }
                    thread.start()
                } else {
                    // With no photos, nothing is uploaded and no progress dialog is shown.
                    ToastUtil.ShowToast("请添加需要上传的照片")
                }
            }
        }
    }

    override fun AddRecordDataSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // Code 0 means the record was saved: the server message, or a default text, is shown and
        // the screen closes. Any other code keeps the screen open so the user can retry.
        if (result.code == 0) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("添加成功")
            } else {
                ToastUtil.ShowToast(result.message)
            }
            finish()
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("添加失败!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    /**
     * The progress dialog opened on submit is closed here or in AddRecordDataSuccess, which are
     * the final steps of a successful upload round.
     */
    override fun AddRecordDataFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    override fun uploadViewSuccess(result: UploadEntity) {
        val imageUrl = result.data!!.imageUrl!!
        mRemoteUrlList.add(ImageUrlBean(imageUrl))
        val size = mRemoteUrlList.size
        // Example: with three local paths, the first two successes only store URLs, and the third
        // makes the sizes equal at 3 and triggers addRecordData with all three URLs and the
        // trimmed remark.
        if (size == mLocalUrls.size) {
            //全部上传成功调用 提交报告addRecordData接口
            addRecordDataPresenter = AddRecordDataPresenterImpl(this)
            addRecordDataPresenter!!.addRecordData(accessToken!!,
                    patientId!!, recordType!!, null, null, mRemoteUrlList, et_remark.text.toString().trim(), null, null)
        }
        // The image directory is deleted after every upload success, not only after the last one.
        UtilImags.deleteImageDir()
    }

    /**
     * On failure the progress dialog closes, but URLs already collected stay in mRemoteUrlList
     * until the next submit clears it.
     */
    override fun uploadViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
        UtilImags.deleteImageDir()
    }

    private fun requestPermission() {
        // Runtime permission checks apply only from API 23 (M) onward; on older versions the
        // selector opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 先判断是否有权限。
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback { isAllGranted, granted, deniedForever, denied ->
                            LogUtils.d(granted, deniedForever, denied)
                            // The selector opens when the permission is granted. A permanent
                            // denial shows the dialog that leads to settings, and an ordinary
                            // denial does nothing, so the user can tap add again.
                            if (granted.isNotEmpty()) {
                                pickImage()
                            } else if (deniedForever.isNotEmpty()) {
                                // 一直拒绝 引导用户去设置-打开相应权限
                                showSetPermissionDialog("使用相册需要开启文件读写权限，请到设置中打开相关权限")
                            }
                        }.request()
            } else {
                pickImage()
            }
        } else {
            pickImage()
        }
    }

    /**
     * The settings dialog is closed here so it does not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeSetPermissionDialog()
    }

    /*
  关闭权限设置提示框
   */
    fun closeSetPermissionDialog() {
        // The reference is cleared even if the dialog was not showing, so the next
        // showSetPermissionDialog call builds a new one.
        if (mSetPermissionDialog != null) {
            if (mSetPermissionDialog!!.isShowing()) {
                mSetPermissionDialog!!.dismiss()
            }
        }
        mSetPermissionDialog = null
    }

    /*
    去设置 提示框
     */
    fun showSetPermissionDialog(content: String) {
        // Returns early while a dialog is already visible, so repeated permanent denials do not
        // stack dialogs.
        if (mSetPermissionDialog != null) {
            if (mSetPermissionDialog!!.isShowing()) {
                return
            }
        }
        mSetPermissionDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        mSetPermissionDialog!!.show()
        // Neither the back key nor an outside touch closes the dialog, so its button is the only
        // way out.
        mSetPermissionDialog!!.setCancelable(false)
        val ok2 = mSetPermissionDialog!!.findViewById(R.id.ok2) as TextView
        ok2.text = "去设置"
        (mSetPermissionDialog!!.findViewById(R.id.tv_info2) as TextView).text = content
        mSetPermissionDialog!!.setCanceledOnTouchOutside(false)
        ok2.setOnClickListener(View.OnClickListener {
            // The button closes the dialog and then opens this app's system settings page, where
            // the user can grant the storage permission.
            mSetPermissionDialog!!.dismiss()
            PermissionUtils.launchAppDetailsSettings()
        })

    }
}
