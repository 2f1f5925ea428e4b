/*
 * Collects a blood-fat record made of photos, picked into a three-column grid, and a free-text
 * remark, then uploads each photo and submits the record once all uploads have reported back.
 * Submitting copies the grid's non-empty paths into mLocalUrls and starts a background thread that
 * calls uploadLocalUrl for each path. Each upload success appends a remote URL to mRemoteUrlList,
 * and when the two counts match, addRecord sends that list. Picking photos goes through
 * requestPermission, which asks for storage write access on API 23+ before pickImage.
 * onActivityResult then refills mSelect, the list the grid adapter shows.
 */
package com.pelnefen.android.bloodsugar.activity.record

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.bigkoo.pickerview.view.OptionsPickerView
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
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.pelnefen.android.bloodsugar.view.selectphoto.NineGridAdapter
import java.io.File
import kotlinx.android.synthetic.main.activity_record_blood_fat.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * @description：血脂
 */
class RecordBloodFatActivity : BaseActivity(), AddRecordDataView, UploadView {
    var addRecordDataPresenter: AddRecordDataPresenter? = null
    var valueOptionsList: List<String> = ArrayList()
    var unitOptionsList: List<String> = ArrayList()
    var options: OptionsPickerView<String>? = null
    var adapter: NineGridAdapter? = null
    var mSetPermissionDialog: CustomDialog? = null
    var uploadPresenter: UploadPresenter? = null

    var accessToken: String? = null
    var patientId: Int? = null
    /**
     * This same list instance is handed to NineGridAdapter and passed to the selector as the
     * preselection, so it is cleared and refilled in place rather than replaced.
     */
    var mSelect: MutableList<String>? = null

    /**
     * onActivityResult matches this code to recognise the image selector's result.
     */
    private val REQUEST_IMAGE = 0x02

    var mLocalUrls: MutableList<String> = ArrayList() //上传时，存储本地图片路径的集合
    /**
     * uploadViewSuccess detects completion by comparing this list's size with mLocalUrls, so
     * submit clears both together.
     */
    var mRemoteUrlList: MutableList<ImageUrlBean> = ArrayList() //上传后成功返回的图片集合

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_blood_fat)
        ButterKnife.bind(this)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
        initUpload()
    }

    override fun initView() {
        // When nothing is stored, these default to an empty token and patient id 0.
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        initTitle()
        setEditTextHintTxtSize()
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("血脂录入")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    /**
     * 设置输入框提示的字体大小
     */
    private fun setEditTextHintTxtSize() {
        val spannableString = SpannableString("请描述您的血脂情况")
        // The size is 12 with dip set to true, so it is in density-independent pixels; the span
        // covers the whole hint and leaves typed text at the normal size.
        val textSize = AbsoluteSizeSpan(12, true)
        spannableString.setSpan(textSize, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_remark.hint = spannableString
    }

    @OnClick(R.id.btn_submit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                submit()
            }
        }
    }

    /**
     * 添加记录成功回调
     */
    override fun AddRecordDataSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        // A code of 0 means success; the server message is shown when present, otherwise a default
        // text. Only success closes the screen, so the user can retry after a failure.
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
     * 添加记录失败回调
     */
    override fun AddRecordDataFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    // 提交
    private fun submit() {
        // Resetting both lists keeps counts from an earlier attempt from throwing off the size
        // check in uploadViewSuccess.
        mLocalUrls.clear()
        mRemoteUrlList.clear()
        // Only non-empty paths from the adapter's data are uploaded.
        for (picurl in adapter!!.datas) {
            if (!TextUtils.isEmpty(picurl)) {
                mLocalUrls.add(picurl)
            }
        }
        if (mLocalUrls != null && mLocalUrls.size > 0) {
            showProgressDialog("处理中")
            // The thread iterates this snapshot, so onActivityResult clearing mLocalUrls on the
            // main thread cannot change the loop mid-way.
            val urls = ArrayList<String>(mLocalUrls)
            // Uploads are issued one after another from this thread, so image downscaling in
            // uploadLocalUrl runs off the main thread.
            Thread(Runnable {
                for (s in urls) {
                    uploadLocalUrl(s)
                }
            }).start()
        } else {
            // A record is not submitted without at least one photo.
            ToastUtil.ShowToast("请添加照片")
        }
    }


    private fun initUpload() {
        mSelect = ArrayList<String>()
        rv_images.layoutManager = GridLayoutManager(this, 3)
        adapter = NineGridAdapter(this, mSelect, rv_images)
        // The grid and the selector in pickImage share the same cap,
        // Constant.UPLOAD_PHOTO_MAX_NUM.
        adapter!!.setMaxSize(Constant.UPLOAD_PHOTO_MAX_NUM)
        rv_images.adapter = adapter
        adapter!!.setOnAddPicturesListener { requestPermission() }
    }


    private fun pickImage() {
        val selector: MultiImageSelector = MultiImageSelector.create(this)
        selector.showCamera(true)
        selector.count(Constant.UPLOAD_PHOTO_MAX_NUM)
        selector.multi()
        // Preselecting the current photos makes the selector return the full new selection, which
        // onActivityResult uses to replace mSelect.
        selector.origin(mSelect)
        selector.start(this, REQUEST_IMAGE)
    }

    /**
     * 上传图片
     */
    private fun uploadLocalUrl(url: String) {
        // UtilImags.getSmallBitmap returns a path to a downscaled copy, and that file is sent as
        // form part "file" along with "fuseScop" set to "0".
        val file = File(UtilImags.getSmallBitmap(this, url))
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
        builder.addFormDataPart("file", file.name, requestBody)
        builder.addFormDataPart("fuseScop", "0")
        val parts = builder.build().parts()
        // The presenter is created lazily on the first call and then reused for every photo; these
        // calls run on the upload thread.
        if (uploadPresenter == null) {
            uploadPresenter = UploadPresenterImpl(this)
        }
        uploadPresenter!!.upload(accessToken!!, parts)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selection leaves the grid unchanged. A missing result extra yields an empty
        // list, which clears the grid.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mLocalUrls.clear()
            val list = data?.getStringArrayListExtra("select_result") ?: ArrayList()
            mSelect!!.clear()
            mSelect!!.addAll(list)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 上传图片成功回调
     */
    override fun uploadViewSuccess(result: UploadEntity) {
        mRemoteUrlList.add(ImageUrlBean(result.data!!.imageUrl!!))
        // For example, with 3 photos, the third success makes the sizes 3 and 3, and addRecord
        // runs. If any upload fails, the counts never match and no record is added until the user
        // submits again, which re-uploads every photo.
        if (mRemoteUrlList.size == mLocalUrls.size) {
            dismissProgressDialog()
            addRecord(mRemoteUrlList)
        }
        // This runs after every success, and uploadViewFailed does the same.
        UtilImags.deleteImageDir()
    }

    /**
     * 上传图片失败回调
     */
    override fun uploadViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
        UtilImags.deleteImageDir()
    }


    /**
     * The progress dialog shown here is dismissed by AddRecordDataSuccess or AddRecordDataFailed.
     * The record is sent with type BLOOD_FAT, the uploaded image URLs and the trimmed remark.
     */
    private fun addRecord(imgList: List<ImageUrlBean>) {
        showProgressDialog("处理中")
        addRecordDataPresenter = AddRecordDataPresenterImpl(this)
        addRecordDataPresenter!!.addRecordData(
            accessToken!!,
            patientId!!.toInt(),
            Constant.recordType.BLOOD_FAT,
            "",
            "",
            imgList,
            et_remark.text.toString().trim(),
            null,
            null
        )
    }

    private fun requestPermission() {
        // Below API 23, the permission is granted at install time, so the selector opens directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) { //判断系统版本是否大于等于6.0
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { //判断是否拥有权限
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(PermissionUtils.SingleCallback { isAllGranted, granted, deniedForever, denied ->
                        LogUtils.d(granted, deniedForever, denied)
                        // Only a grant or a permanent denial is handled; after a plain denial
                        // nothing happens, so tapping add again asks again.
                        if (granted.isNotEmpty()) {
                            pickImage()
                        } else if (deniedForever.isNotEmpty()) {
                            showSetPermissionDialog("使用相册需要开启文件读写权限，请到设置中打开相关权限")
                        }
                    }).request()
                return
            } else { //拥有权限直接选择图片
                pickImage()
            }
        } else { //系统版本小于6.0直接选择图片
            pickImage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The settings dialog is dismissed so it is not left attached to a destroyed activity.
        closeSetPermissionDialog()
    }

    fun closeSetPermissionDialog() {
        if (mSetPermissionDialog != null) {
            if (mSetPermissionDialog!!.isShowing) {
                mSetPermissionDialog!!.dismiss()
            }
        }
        mSetPermissionDialog = null
    }

    fun showSetPermissionDialog(content: String) {
        // The method returns early while a dialog is already showing, so repeated permanent
        // denials do not stack dialogs.
        if (mSetPermissionDialog != null) {
            if (mSetPermissionDialog!!.isShowing) {
                return
            }
        }
        mSetPermissionDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog2)
        mSetPermissionDialog!!.show()
        mSetPermissionDialog!!.setCancelable(false)
        val ok = mSetPermissionDialog!!.findViewById<View>(R.id.ok2) as TextView
        ok.text = "去设置"
        val tv_info = mSetPermissionDialog!!.findViewById<View>(R.id.tv_info2) as TextView
        tv_info.text = content
        // With back-press cancel and outside-touch dismissal both off, only the button closes the
        // dialog, and it then opens this app's system settings page.
        mSetPermissionDialog!!.setCanceledOnTouchOutside(false)
        ok.setOnClickListener {
            mSetPermissionDialog!!.dismiss()
            PermissionUtils.launchAppDetailsSettings()
        }
    }
}
