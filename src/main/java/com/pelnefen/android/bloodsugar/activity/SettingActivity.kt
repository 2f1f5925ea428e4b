/*
 * Runs the settings screen: it shows the patient's avatar and version label, and handles avatar
 * change, log upload, logout and account deletion. Avatar images and zipped logs both go through
 * one UploadPresenter and come back through the same uploadViewSuccess and uploadViewFailed. Those
 * callbacks tell the two apart by uploadType, which is set just before each request (1 for logs, 2
 * for avatar). A successful avatar upload is followed by updatePatientAvatar with the returned
 * URL, and a successful log upload by uploadDeviceLog with the returned file name. The session
 * values come from SharePreferUtil in initData, and both logout and unregister clear them before
 * opening LoginActivity.
 */
package com.pelnefen.android.bloodsugar.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ZipUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.huawei.hms.push.HmsMessaging
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.bean.LoadPatientEntity
import com.pelnefen.android.bloodsugar.bean.UploadEntity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.LogoutPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientInfoPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientInfoPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadDeviceLogPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadDeviceLogPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.sqlite.MySqHelper
import com.pelnefen.android.bloodsugar.mvp.view.LoadPatientView
import com.pelnefen.android.bloodsugar.mvp.view.LogoutView
import com.pelnefen.android.bloodsugar.mvp.view.UpdatePatientInfoView
import com.pelnefen.android.bloodsugar.mvp.view.UploadDeviceLogView
import com.pelnefen.android.bloodsugar.mvp.view.UploadView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.DateUtils
import com.pelnefen.android.bloodsugar.utils.FileUtil
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.LogcatHelper
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UtilImags
import com.pelnefen.android.bloodsugar.utils.toast
import com.pelnefen.android.bloodsugar.view.CustomDialog

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_setting.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SettingActivity : BaseActivity(), UploadView, UpdatePatientInfoView, LoadPatientView, UploadDeviceLogView, LogoutView {
    var mySqHelper: MySqHelper? = null
    var highBloodSugarAlarmValue = 13.9f
    var hypoglycemicAlarmValue = 3.9f
    var customDialog: CustomDialog? = null

    var patientId: Int? = null
    var accessToken: String? = null
    var avatarUrl: String? = null
    var pop: PopupWindow? = null
    /**
     * Request code for the camera path. It is used both for the permission request and for
     * startActivityForResult, so onRequestPermissionsResult, operation and onActivityResult all
     * branch on it.
     */
    val CAMERA = 500     //相机拍照
    /**
     * Request code for the album path. operation treats any code other than CAMERA as this one.
     */
    val ALBUM = 520     //相册选择图片
    /**
     * Local path of the image to upload. onActivityResult writes it from either the camera or the
     * album branch, and upload() force-unwraps it.
     */
    var avatar: String? = null
    /**
     * Root of the popup's content. It is animated when the popup opens, and every close path
     * clears that animation.
     */
    var ll_pop: LinearLayout? = null

    /**
     * Stays null until loadPatientViewSuccess arrives, so uploadViewSuccess can only redraw the
     * avatar from profile data after the profile has loaded.
     */
    var user: LoadPatientEntity? = null
    var uploadPresenter: UploadPresenter? = null
    var updatePatientInfoPresenter: UpdatePatientInfoPresenter? = null
    var loadPatientPresenter: LoadPatientPresenter? = null
    var uploadDevicelogPresenter: UploadDeviceLogPresenter? = null
    private val logoutPresenter by lazy { LogoutPresenterImpl(this) }
    /**
     * Holds the imageUrl from the last successful upload response of either kind. It is saved to
     * the "avatar" preference only in updateAvatarViewSuccess.
     */
    var remoteAvatarUrl = ""
    /**
     * Starts at 0 and is set to 1 by uploadLogFile and to 2 by upload(). The value it has when a
     * response arrives decides which branch of the upload callbacks runs; with 0 neither branch
     * runs.
     */
    private var uploadType = 0
    /**
     * Written on the log-zipping background thread and deleted in the log branch of
     * uploadViewSuccess once any response comes back.
     */
    private var zipFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        // getRecentVersion returns "" when the package lookup fails. TextUtils.isEmpty also treats
        // a null versionName as empty, so either case falls back to the fixed label.
        val recentVersion = getRecentVersion()
        if (!TextUtils.isEmpty(recentVersion)) {
            tv_version.text = "v$recentVersion"
        } else {
            tv_version.text = "v1.0.1"
        }
        // Initialises the utilcode library with the application context, which its helpers such as
        // CleanUtils, ZipUtils and RomUtils use later on this screen.
        Utils.init(application)
        initView()
    }

    override fun initView() {
        initTitle()
        initData()
    }

    private fun initData() {
        // Session values read from preferences. Missing keys give "" and 0, and accessToken and
        // patientId are later force-unwrapped when requests are built.
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
        avatarUrl = SharePreferUtil.getString("avatar", "")
        val age = SharePreferUtil.getString("age", "")
        val genderStr: Int = SharePreferUtil.getInt("gender", 0)
        val isPregnanted: Boolean = SharePreferUtil.getBoolean("isPregnant", false)
        // Draws an avatar at once from the cached preferences so the screen has a picture before
        // the profile request returns. The stored age must be a numeric string for toInt.
        setAvatar(age!!.toInt(), AppUtils.getGenderTxt(genderStr), isPregnanted)
        // This progress dialog is closed by loadPatientViewSuccess or loadPatientViewFailed.
        showProgressDialog("请稍候")
        // The presenter is created on first use and then reused, the same pattern as the other
        // presenters here.
        if (loadPatientPresenter == null) {
            loadPatientPresenter = LoadPatientPresenterImpl(this)
        }
        loadPatientPresenter!!.getPatientByPatientId(accessToken!!, patientId!!)
    }

    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        appTitle.setAppTitle("设置")
        appTitle.setOnLeftButtonClickListener { finish() }
    }

    /**
     * 点击某项按钮时会调用该方法
     *
     * @param view
     * 点击的按钮
     */
    @OnClick(R.id.bt_setting_loginout, R.id.layout_user_avatar, R.id.layout_user_info, R.id.ar_version, R.id.layout_upload_log, R.id.unregister, R.id.license)
    fun onViewClicked(view: View) {
        // If AppUtils.isDoubleClick(500) reports the click as too soon after the last one, the
        // click is dropped.
        if (AppUtils.isDoubleClick(500)) {
            return
        }
        when (view.id) {
            R.id.layout_user_info -> {
                val intent = Intent(this, SupplementUserinfoActivity::class.java)
                intent.putExtra("type", "change")
                startActivity(intent)
            }

            R.id.bt_setting_loginout -> {
                // Only asks for confirmation; the logout itself runs from the dialog's ok button.
                showDialog()
            }

            R.id.license ->{
                startActivity(Intent(this, UserAgreementActivity::class.java))
            }

            R.id.unregister ->{
                unregister()
            }

            R.id.layout_user_avatar -> {
                // showPopupWindow must run first, because it creates the pop and ll_pop that the
                // next two lines force-unwrap. A new popup is built on every tap.
                showPopupWindow()
                val animation = AnimationUtils.loadAnimation(this, R.anim.fade_ins)
                ll_pop!!.startAnimation(animation)
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }

            R.id.layout_upload_log -> {
                // This dialog stays up through the whole upload chain. It is closed by
                // uploadLogFile when there is no file, by the log failure paths of the upload
                // callbacks, or by the uploadDeviceLog callbacks.
                showProgressDialog("处理中")
                // Copying and zipping run off the main thread, so uploadLogFile and the presenter
                // call that follows are also made from this worker thread.
                thread {
                    val logDir = File(AppUtils.appCacheFile(this))
                    val up = File(logDir, "upLoadTemp")
                    // Empties the staging folder so the zip holds only this run's files, then
                    // recreates the folder if it is gone.
                    CleanUtils.cleanCustomDir(up.path)
                    if (!up.exists()) {
                        up.mkdirs()
                    }
                    // For each day DateUtils.lastThreeDay returns, the day's log file and its
                    // backup are copied if present; missing files are skipped without error.
                    val upLogTxts = DateUtils.lastThreeDay()
                    for (upDay in upLogTxts) {
                        // log文件
                        val logFileName = LogcatHelper.getLogFileName(upDay)
                        val logFile = File(logDir, logFileName)
                        if (logFile.exists()) {
                            FileUtil.nioTransferCopy(logFile, File(up, logFileName))
                        }
                        val logFileBakName = LogcatHelper.getLogBakFileName(upDay)
                        val logBakFile = File(logDir, logFileBakName)
                        if (logBakFile.exists()) {
                            FileUtil.nioTransferCopy(logBakFile, File(up, logFileBakName))
                        }
                    }
                    //把上传的log文件转换为zip
                    zipFile = File(logDir, "" + System.currentTimeMillis() + ".zip")
                    ZipUtils.zipFile(up, zipFile)
                    uploadLogFile(zipFile)
                }


            }

            R.id.ar_version -> {
                startActivity(Intent(this, SgDbActivity::class.java))
            }
        }
    }

    /**
     * 注销账号
     */
    private fun unregister() {
        // Only the positive button starts the request. Its result comes back in
        // unregisterViewSuccess or unregisterViewFailed, and both close the progress dialog shown
        // here.
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否注销账号?请注意，注销账号后，您的所有数据将会被清空，无法恢复。如果您不确定自己的数据是否还需要查看，建议您在您的医师指导下操作。")
                .setPositiveButton("注销账号"){dialog,button->
                    //调用接口
                    //显示dialog
                    showProgressDialog("正在注销")
                    logoutPresenter.unregister()
                    dialog.dismiss()
                }.setNegativeButton("取消"){dialog,button->
                    dialog.dismiss()
                }.show()
    }

    private fun uploadLogFile(fullFileName: File?) {
        // A null or missing zip sends nothing and only closes the progress dialog opened by the
        // click handler.
        if (fullFileName != null && fullFileName.exists()) {
            // Set before the request so the shared upload callbacks take the log branch.
            uploadType = 1
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            //file
            val fileBody: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), fullFileName)
            // The form carries two parts: the zip under "file" with its own name, and a "fuseScop"
            // field of "0". Only the parts list is handed to the presenter.
            builder.addFormDataPart("file", fullFileName.name, fileBody)
            //fuseScop
            builder.addFormDataPart("fuseScop", "0")
            val parts = builder.build().parts()
            if (uploadPresenter == null) {
                uploadPresenter = UploadPresenterImpl(this)
            }
            uploadPresenter!!.upload(accessToken!!, parts)
        } else {
            dismissProgressDialog()
        }
    }

    private fun imLogout() {
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() {
                LogUtil.i("onSuccess", "退出环信成功！")
            }

            override fun onProgress(progress: Int, status: String) {
                LogUtil.i("onProgress", "退出环信失败！$progress , $status")
            }

            override fun onError(code: Int, error: String) {
                LogUtil.i("onError", "退出环信失败！$code , $error")
            }
        })
    }

    /**
     * 显示Dialog
     */
    fun showDialog() {
        //1指定style样式
        customDialog = CustomDialog(this, R.style.customDialog, R.layout.dialog)
        //2显示自定义dialog
        customDialog!!.show()
        //3获取自定义dialog的控件
        val cancel = customDialog!!.findViewById<TextView>(R.id.cancel)
        // The views are looked up after show(), from the dialog's own layout.
        val ok = customDialog!!.findViewById<TextView>(R.id.ok)
        val tv_info = customDialog!!.findViewById<TextView>(R.id.tv_info)
        tv_info.text = "是否退出登录?"
        //4设置控件监听
        ok.setOnClickListener {
            // The user id is read before SharePreferUtil.clearAll below wipes it.
            // logoutViewSuccess and logoutViewFailed are empty, so the screen moves on without
            // waiting for the result.
            val user_id_g = SharePreferUtil.getInt("user_id_g", 0)
            logoutPresenter.logout(user_id_g)

            //退出App
            customDialog!!.dismiss()
            SharePreferUtil.clearAll()

            //退出登录，关闭服务
            if (MyApplication.mBleService != null) {
                val result = MyApplication.mBleService!!.isConnected
                LogUtil.i("tag", "蓝牙连接状态：$result")
                MyApplication.unBindBleService()
            }
            // Finishes every activity ScreenManager tracks, including this one (added in
            // onCreate), and then opens the login screen.
            ScreenManager.getScreenManager().finishAllActivity()
            startActivity(Intent(this, LoginActivity::class.java))
        }
        cancel.setOnClickListener { customDialog!!.dismiss() }
    }

    /**
     * Works when no dialog was ever shown, and always drops the reference afterwards.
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
     * 显示popupwindow
     */
    fun showPopupWindow() {
        //实例化popupwindow
        pop = PopupWindow(this)
        val view = layoutInflater.inflate(R.layout.updateavatar, null)
        ll_pop = view.findViewById(R.id.ll_pop)
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values, giving a full-width popup
        // as tall as its content.
        pop!!.width = -1
        pop!!.height = -2
        // The background drawable together with isFocusable and isOutsideTouchable lets a tap
        // outside the popup or the back key dismiss it.
        pop!!.setBackgroundDrawable(BitmapDrawable())
        pop!!.isFocusable = true
        pop!!.isOutsideTouchable = true
        pop!!.contentView = view
        val parent = view.findViewById<RelativeLayout>(R.id.rl_parent)
        val phoneBtn = view.findViewById<Button>(R.id.item_popupwindows_phone)
        val titleBtn = view.findViewById<Button>(R.id.item_popupwindows_title)
        val cancelBtn = view.findViewById<Button>(R.id.item_popupwindows_cancel1)
        phoneBtn.setTextColor(-0xe16f01)
        titleBtn.setTextColor(-0xe16f01)
        phoneBtn.text = "拍照"
        titleBtn.text = "从手机相册选择"
        phoneBtn.setOnClickListener {
            // The camera path needs the CAMERA permission and the album path needs
            // WRITE_EXTERNAL_STORAGE. The request code also picks the action later in operation.
            requestPermission(Manifest.permission.CAMERA, CAMERA)
        }
        titleBtn.setOnClickListener {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, ALBUM)
        }
        // Tapping the area around the buttons closes the popup the same way the cancel button
        // does.
        parent.setOnClickListener {

            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }
        cancelBtn.setOnClickListener {
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }
    }


    /**
     * 6.0进行运行时权限申请
     */
    private fun requestPermission(permission_str: String, requestCode: Int) {
        // Below API 23 permissions are granted at install time, so the action runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            //判断是否已经赋予权限
            if (ContextCompat.checkSelfPermission(this, permission_str) == PackageManager.PERMISSION_GRANTED) {
                operation(requestCode)
            } else {
                // The user's answer comes back in onRequestPermissionsResult with the same request
                // code.
                ActivityCompat.requestPermissions(this, arrayOf(permission_str), requestCode)
            }

        } else {
            operation(requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Continues only if the single requested permission was granted. A denial, or an empty
        // result when the request is interrupted, does nothing.
        if ((requestCode == CAMERA || requestCode == ALBUM) && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            operation(requestCode)
        }
    }

    private fun operation(requestCode: Int) {
        if (requestCode == CAMERA) {
            // No output URI is given, so the camera app returns only a small thumbnail Bitmap in
            // the "data" extra that onActivityResult reads.
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            startActivityForResult(intent, CAMERA)
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        } else {
            val intent1 = Intent(
                    "android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent1, ALBUM)
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A camera result is used only if external storage is mounted; otherwise it is dropped
        // without a message.
        if (requestCode == CAMERA && resultCode == RESULT_OK && null!=data){
            val state = Environment.getExternalStorageState()
            if (state != Environment.MEDIA_MOUNTED) {
                return
            }
            DateFormat()
            // The file name is built from the current time with the pattern yyyyMMdd_hhmmss plus
            // ".jpg".
            val name = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString() + ".jpg"
            val extras = data.extras
            val bitmap = extras!!.get("data") as Bitmap
            var outputStream: FileOutputStream? = null
            try {
                // If this throws IOException, avatar keeps whatever value it had before.
                avatar = UtilImags.SHOWFILEURL(this) + "/" + name
            } catch (e: IOException) {
            }

            try {
                // The thumbnail is written as JPEG at quality 100 and then uploaded. A
                // FileNotFoundException is printed and skips the upload, and the finally block
                // closes the stream either way.
                outputStream = FileOutputStream(avatar)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                upload()

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                try {
                    outputStream?.flush()
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        if (requestCode == ALBUM && resultCode == RESULT_OK && null!=data){
            try {
                val uri = data.data
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column. use closes the cursor even if reading throws.
                val cursor = this.contentResolver.query(uri!!, filePathColumn, null, null, null)
                cursor!!.use {
                    cursor.moveToFirst()
                    //获取照片路径
                    val columnIndex = cursor
                            .getColumnIndex(filePathColumn[0])
                    avatar = cursor.getString(columnIndex)
                }
                // The path UtilImags.getSmallBitmap returns replaces the original, and that file
                // is what gets uploaded. Any exception in this block, such as a null URI or
                // cursor, is printed and nothing is uploaded.
                avatar = UtilImags.getSmallBitmap(this, avatar)
                upload()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun upload() {
        // Setting uploadType to 2 routes the shared callbacks to the avatar branch. No progress
        // dialog is shown for this request.
        uploadType = 2
        val file = File(avatar!!)

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        //file
        val fileBody = RequestBody.create(MediaType.parse("image/png"), file)
        builder.addFormDataPart("file", file.name, fileBody)
        //fuseScop
        builder.addFormDataPart("fuseScop", "0")
        val parts = builder.build().parts()
        if (uploadPresenter == null) {
            uploadPresenter = UploadPresenterImpl(this)
        }
        uploadPresenter!!.upload(accessToken!!, parts)
    }

    /**
     * 清空数据库
     */
    private fun emptyTable() {
        mySqHelper = MySqHelper(this, 4)
        val db = mySqHelper!!.writableDatabase
        db.execSQL("delete from sg")
        Log.i("TAG", "数据库已清空")
    }

    /**
     * Both branches count a response as successful only if code is "000000" or "200", data is
     * non-null and imageUrl is non-empty. For example, code "200" with an empty imageUrl takes the
     * failure toast.
     */
    override fun uploadViewSuccess(result: UploadEntity) {
        if (uploadType == 2){
            if ((result.code == "000000" || result.code == "200") && null != result.getData()&& !TextUtils.isEmpty(result.getData().getImageUrl())){
                remoteAvatarUrl = result.getData().getImageUrl()!!
                if (user!=null) {
                    // The avatar is redrawn from the new URL before the server record changes. The
                    // progress dialog shown next is closed by the updateAvatarView callbacks.
                    setAvatar(user!!, result.getData().getImageUrl()!!)
                }
                showProgressDialog("处理中")
                if (updatePatientInfoPresenter == null) {
                    updatePatientInfoPresenter = UpdatePatientInfoPresenterImpl(this)
                }
                updatePatientInfoPresenter!!.updatePatientAvatar(accessToken!!, patientId!!, result.getData().getImageUrl()!!)
            }else{
                if (!TextUtils.isEmpty(result.message)) {
                    ToastUtil.ShowToast(result.message!!)
                } else {
                    ToastUtil.ShowToast("上传头像失败!")
                }
            }
        } else if (uploadType == 1){
            // The zip is deleted as soon as any response arrives, before its code is checked, so a
            // failed log upload must re-zip from the source logs.
            zipFile?.let {
                if (it.exists()){
                    it.delete()
                }
            }
            if ((result.code == "000000" || result.code == "200") && null != result.getData()&& !TextUtils.isEmpty(result.getData().getImageUrl())){
                remoteAvatarUrl = result.getData().getImageUrl()!!
                if (uploadDevicelogPresenter == null) {
                    uploadDevicelogPresenter = UploadDeviceLogPresenterImpl(this)
                }
                val patientIds=patientId.toString()
                val patientNames=SharePreferUtil.getString("fullName", "")!!
                val mobileNumbers=SharePreferUtil.getString("mobileNumber", "")!!
                // The returned imageUrl is passed on as the stored log file's name, together with
                // the patient id, name and mobile number read from preferences.
                val filenames=result.getData().getImageUrl()!!
                uploadDevicelogPresenter!!.uploadDeviceLog(accessToken!!,patientIds,patientNames,mobileNumbers,filenames)
            }else{
                dismissProgressDialog()
                if (!TextUtils.isEmpty(result.message)) {
                    ToastUtil.ShowToast(result.message!!)
                } else {
                    ToastUtil.ShowToast("上传日志失败!")
                }
            }
        }
    }

    /**
     * The progress dialog is closed only for log uploads, since only those opened one. If the
     * message is empty and uploadType is 0, nothing is shown.
     */
    override fun uploadViewFailed(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            if (uploadType == 1) {
                dismissProgressDialog()
            }
            ToastUtil.ShowToast(message!!)
        } else {
            if (uploadType == 2){
                ToastUtil.ShowToast("上传头像失败")
            } else if (uploadType == 1){
                dismissProgressDialog()
                ToastUtil.ShowToast("上传日志文件失败")
            }

        }
    }

    override fun updateBloodSugarWarnViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateBloodSugarWarnViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    override fun updateBloodCbRemindViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateBloodCbRemindViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    /**
     * This check uses numeric codes 0 or 200, unlike the string codes of the upload response. Only
     * on success is the new URL saved, so initData draws it next time; on failure the image
     * already drawn stays in place but the preference does not change.
     */
    override fun updateAvatarViewSuccess(result: CommNoDataEntity) {
        dismissProgressDialog()
        if (result.code == 0 || result.code == 200) {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作成功")
            } else {
                ToastUtil.ShowToast(result.message)
            }
            SharePreferUtil.putString("avatar", remoteAvatarUrl)
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作失败!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    override fun updateAvatarViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(if (TextUtils.isEmpty(message)) "操作失败!请重试！" else message!!)
    }

    override fun updateDietRemindViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateDietRemindViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    override fun updateEmergencyContactViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateEmergencyContactViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    override fun updateLifetimeRemindViewSuccess(result: CommNoDataEntity) {
        TODO("Not yet implemented")
    }

    override fun updateLifetimeRemindViewFailed(message: String?) {
        TODO("Not yet implemented")
    }

    override fun loadPatientViewSuccess(result: LoadPatientEntity) {
        dismissProgressDialog()
        // Kept so a later avatar upload can redraw from the profile's age, gender and pregnancy
        // flag.
        user = result
        setAvatar(result, result.data.userInfoVo.avatar)
    }

    private fun setAvatar(loadPatientEntity: LoadPatientEntity, avatar: String?) {
        // Gender 1 maps to the female label and any other value to the male label. The given URL
        // becomes avatarUrl before the overload below loads it.
        val genderStr = if (loadPatientEntity.data.userInfoVo.gender == 1) "女" else "男"
        avatarUrl = avatar
        setAvatar(loadPatientEntity.data.age, genderStr, loadPatientEntity.data.isPregnant)
    }

    private fun setAvatar(age:Int, gender:String, isPregnanted:Boolean){
        // On a failed load, the error image is a default that AppUtils.getSrc picks from age,
        // gender and pregnancy.
        val options = RequestOptions()
                .error(AppUtils.getSrc(age, gender, isPregnanted))
        Glide
                .with(this@SettingActivity)
                .load(avatarUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(options)
                .into(ci_my)
    }

    override fun loadPatientViewFailed(message: String?) {
        dismissProgressDialog()
        if (TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast("网络不好，请再试一次！")
        } else {
            ToastUtil.ShowToast(message!!)
        }
    }

    /**
     * Returns the installed versionName, or "" when the package lookup throws.
     */
    fun getRecentVersion(): String? {
        val packageManager = packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            return packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    override fun uploadDeviceLogSuccess(result: CommNoDataEntity) {
        // Final step of the log upload chain; it closes the dialog opened by the click handler.
        dismissProgressDialog()
        if (result.code == 0 || result.code == 200) {
            ToastUtil.ShowToast("操作成功")
        } else {
            if (TextUtils.isEmpty(result.message)) {
                ToastUtil.ShowToast("操作失败!请重试！")
            } else {
                ToastUtil.ShowToast(result.message)
            }
        }
    }

    override fun uploadDeviceLogFailed(message: String?) {
        dismissProgressDialog()
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.ShowToast(message!!)
        } else {
            ToastUtil.ShowToast("上传日志文件失败")
        }
    }

    override fun unregisterViewSuccess() {
        dismissProgressDialog()
        ToastUtil.ShowToast("注销成功")
        //注销成功处理
        //移除推送
        if (RomUtils.isHuawei()) {
            HmsMessaging.getInstance(this).setAutoInitEnabled(false)
        }
        //清空数据
        SharePreferUtil.clearAll()
        //退出
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so the login screen becomes
        // its only activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun unregisterViewFailed(message: String) {
        dismissProgressDialog()
        toast(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the logout dialog if it is still showing, so its window does not outlive the
        // activity.
        closeDialog()
    }

    /**
     * Logout results are ignored; showDialog has already moved to the login screen by the time
     * they arrive.
     */
    override fun logoutViewSuccess(result: CommNoDataEntity) {}

    override fun logoutViewFailed(message: String?) {}
}
