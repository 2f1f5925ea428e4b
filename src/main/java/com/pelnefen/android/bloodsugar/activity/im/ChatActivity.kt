/*
 * Hosts a one-to-one chat between the patient and a doctor on the Hyphenate EMClient IM service.
 * On start it reads the doctor from the intent and the user's own account from preferences. It
 * then asks the server, through a presenter, to take the IM user offline, and after either outcome
 * logs in with EMClient and attaches an EaseChatFragment that reports back through the
 * IParentActivity callbacks. Leaving is gated by confirmQuit: unless the last message was the
 * user's own, it first sends a doChat request with isSend 0 and closes only once that request
 * answers, coordinating through the isExiting, isLastMessageMyself and exitType fields. A
 * broadcast receiver registered for the activity's lifetime turns each background-message
 * broadcast into a system notification.
 */
package com.pelnefen.android.bloodsugar.activity.im

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent

import butterknife.ButterKnife

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.ui.EaseChatFragment
import com.hyphenate.easeui.utils.EaseUserUtils
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.JPushClickActivity
import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.mvp.presenter.DoChatPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.DoChatPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.HxDisconnectPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.HxDisconnectPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.DoChatView
import com.pelnefen.android.bloodsugar.mvp.view.HxDisconnectView
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.OSUtils
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class ChatActivity : PermissionActivity(), DoChatView, HxDisconnectView, EaseChatFragment.IParentActivity {

    var doChatPresenter: DoChatPresenter? = null
    var hxDisconnectPresenter: HxDisconnectPresenter? = null

    /**
     * Same value as Activity.RESULT_OK; onDestroy passes it to setResult.
     */
    val RESP_CODE_SUCCESS = -1
    val ET_FINISH = 0              // 退出类型: finish()
    val ET_DESTROY = 1              // 退出类型: onDestroy

    /**
     * Read by both disconnect callbacks: false leads to loginHx, true to logoutHx.
     */
    var isLogout: Boolean = false

    var doctorId: Int? = null
    var patientId: Int? = null

    var doctorAvatar: String? = null
    var doctorFullName: String? = null
    var doctorHxAccount: String? = null
    var hxAccount: String? = null      // 环信ID
    var accessToken: String? = null

    /**
     * Set by a sent message or a successful exit doChat, and cleared by incoming messages; while
     * it is true, confirmQuit lets the window close without another request.
     */
    private var isLastMessageMyself = false   // 最后1条消息是否我发送
    private var isHxLogin = false             // 是否成功登录到环信服务器

    /**
     * Pre-incremented for each broadcast, so successive notifications get ids 1, 2, 3 and so on.
     */
    private var mBackMsgReceiveNotifyId: Int = 0 //收到消息提示id

    private var mBackMsgReceiver: BroadcastReceiver? = null

    private var mRegBroFlag = false              // 是否已经注册广播接收
    /**
     * Lazy, so it is built on first use by startChat or a permission result; the activity passes
     * itself as the callback parent.
     */
    private val mChatFragment : EaseChatFragment by lazy {
        EaseChatFragment(this)
    }                            // 聊天对话框UI
    /**
     * Remembers whether to resume finish() or onDestroy once the pending doChat request succeeds.
     */
    private var exitType = ET_FINISH      // 如需退出，退出类型
    val TAG = "ChatActivity"
    private val job: CompletableJob = Job()   // 页面销毁时取消

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        ScreenManager.getScreenManager().addActivity(this)
        ButterKnife.bind(this)
        initView()
    }

    override fun isNeedLoadStatusBar(): Boolean {
        return false
    }

    /**
     * doctorId and patientId fall back to 0 when missing, so they are non-null afterwards; the
     * string values may still be null. With no IM account only an error dialog is shown and no
     * login happens, but the receiver is registered either way.
     */
    override fun initView() {
        val intent = intent
        doctorHxAccount = intent.getStringExtra("userId")
        doctorFullName = intent.getStringExtra("bind_doctor_fullname")
        doctorAvatar = intent.getStringExtra("bind_avatar")
        doctorId = intent.getIntExtra("bind_doctorId",0)

        hxAccount = SharePreferUtil.getString("hx_account", "")
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)

        if (TextUtils.isEmpty(hxAccount)) {
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage("聊天启动失败，请稍后再试")
                    .setNegativeButton("确定", null)
                    .setCancelable(true)
                    .show()
        } else {
            // The login itself follows from the disconnect callbacks.
            disconnectHx()
        }
        registerBroadcastReceiver()
    }

    private fun registerBroadcastReceiver() {
        mBackMsgReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                LogUtil.i(TAG, "receive broadcast, need show NotifyMsg...")
                val appName = context.getString(R.string.app_name)
                val mContext = MyApplication.mContext
                // Tapping the notification targets JPushClickActivity; the ++ runs before the
                // call, so the first id used is 1.
                OSUtils.showNotifyMessage(mContext, JPushClickActivity::class.java, "您有一条新消息", "", ++mBackMsgReceiveNotifyId,
                        appName, R.mipmap.ic_launcher_identy, "com.pelnefen.android.bloodsugar.channel1")
            }
        }
        // The guard keeps the receiver from being registered twice; onDestroy clears it after
        // unregistering.
        if (!mRegBroFlag) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.glu.gludoctor.action.receive_im_msg_back")
            registerReceiver(mBackMsgReceiver, intentFilter)
            mRegBroFlag = true
        }
    }


    /**
     * isSend is 1 after the user sent a message and 0 for the exit check. The presenter is created
     * once and reused; every argument is force-unwrapped, so initView must have set all five
     * values first.
     */
    private fun requestDoChat(isSend: Int) {                                    // 医生和病人是否有聊天记录
        if (doChatPresenter == null) {
            doChatPresenter = DoChatPresenterImpl(this)
        }
        doChatPresenter!!.dochat(accessToken!!, doctorId!!, hxAccount!!, isSend, patientId!!, doctorHxAccount!!)
    }

    override fun doChatViewSuccess(result: CommNoDataEntity) {      // 请求医生和病人是否有聊天记录成功
        // Acts only when an exit is pending; a doChat sent after a message just returns here with
        // no effect.
        checkIfContinueExit()
    }

    override fun doChatViewFailed(message: String?) {               // 请求医生和病人是否有聊天记录失败
        LogUtil.i(TAG, "doChat请求失败")
        // Clears the pending exit so a later close attempt starts over; the window closes here
        // only if IM login never succeeded.
        isExiting = false
        if (!isHxLogin) {
            finish()
        }
    }

    private fun disconnectHx() {                                    // 环信下线
        if (hxDisconnectPresenter == null) {
            hxDisconnectPresenter = HxDisconnectPresenterImpl(this)
        }
        hxDisconnectPresenter!!.disconnectIMUser(accessToken!!, hxAccount!!)
    }


    override fun hxDisconnectViewSuccess(result: CommNoDataEntity) {             // 环信下线成功
        LogUtil.i(TAG, "环信下线成功")
        // Success and failure take the same path, so a failed disconnect still proceeds to login.
        if (!isLogout) {
            loginHx()
        } else {
            logoutHx()
        }
    }

    override fun hxDisconnectViewFailed(message: String?) {                        // 环信下线失败
        LogUtil.i(TAG, "环信下线失败")
        if (!isLogout) {
            loginHx()
        } else {
            logoutHx()
        }
    }
    /**
     * Order matters: logout comes first, then confirmQuit may start a pending doChat, then the
     * receiver is removed, and the framework destroy runs whether or not that request is still
     * pending.
     */
    override fun onDestroy() {
        job.cancel()
        setResult(RESP_CODE_SUCCESS)
        logoutHx()
        confirmQuit(ET_DESTROY)
        if (mRegBroFlag && mBackMsgReceiver != null) {
            unregisterReceiver(mBackMsgReceiver)
            mRegBroFlag = false
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 10 and 20 retry the fragment's camera or album action once the permission is
        // granted; denied results are ignored.
        when (requestCode) {
            10 -> {   // 拍照
                if (PermissionActivity.isPermissionsResultOk(permissions, grantResults)) {
                    mChatFragment.selectPicFromCamera()
                }
            }
            20 -> {   // 从相册选图
                if (PermissionActivity.isPermissionsResultOk(permissions, grantResults)) {
                    mChatFragment.selectPicFromLocal()
                }
            }

        }
    }


    private fun loginHx() {                                         // 登陆到环信服务器
        showProgressDialog("请等待...")
        Log.i(TAG, "loginHx: id=$hxAccount")
        // The IM account string serves as both user name and password. Callbacks arrive off the
        // main thread, hence runOnUiThread before touching the fragment.
        EMClient.getInstance().login(hxAccount, hxAccount, object : EMCallBack {
            override fun onSuccess() {
                Log.i(TAG, "HX login success!")
                isHxLogin = true
                runOnUiThread { startChat() }
            }

            override fun onError(i: Int, s: String) {
                // The progress dialog shown above is closed here on failure, and by onViewCreated
                // on success.
                dismissProgressDialog()
                Log.i(TAG, "login ERROR! code=$i,$s, force open chat window!!!")
                ToastUtil.ShowToast("请求失败 $s")
            }

            override fun onProgress(i: Int, s: String) {
                Log.i(TAG, "login onProgress! code=$i,$s")
            }
        })
    }

    private fun logoutHx() {                                        // 登出环信服务器
        // Returns early unless logged in. The flag is cleared before the asynchronous logout, so a
        // second call, such as the one from onDestroy, does nothing.
        if (!isHxLogin) return
        isHxLogin = false
        EMClient.getInstance().logout(false, object : EMCallBack {
            override fun onSuccess() {
                Log.i(TAG, "logoutHx success!")
            }

            override fun onError(i: Int, s: String) {
                Log.i(TAG, "logoutHx ERROR! code=$i,$s")
            }

            override fun onProgress(i: Int, s: String) {
                Log.i(TAG, "logoutHx onProgress! code=$i,$s")
            }
        })
    }

    private fun startChat() {                                       // 启动聊天界面

        Log.i(TAG, "startChat: otherId=" + doctorHxAccount)
        val args = Bundle()
        args.putString("userId", doctorHxAccount)
        args.putString("displayName", doctorFullName)
        args.putInt("chatType", 1)
        var nickName = SharePreferUtil.getString("nickName", "")
        if ((nickName ?: "").length == 0) {
            nickName = SharePreferUtil.getString("fullName", "")
        }

        // Registers names and avatars for both sides so the fragment can display them; the user's
        // own name comes from fullName.
        EaseUserUtils.setLocalUserNickName(hxAccount, SharePreferUtil.getString("fullName", ""))
        EaseUserUtils.setLocalUserAvatarUrl(hxAccount, SharePreferUtil.getString("avatar", ""))

        EaseUserUtils.setLocalUserNickName(doctorHxAccount, doctorFullName)
        EaseUserUtils.setLocalUserAvatarUrl(doctorHxAccount, doctorAvatar)

        // The fragment goes into flChatFrame, and its onViewCreated callback later closes the
        // progress dialog.
        mChatFragment.arguments = args
        supportFragmentManager.beginTransaction()
                .add(R.id.flChatFrame, mChatFragment)
                .commit()
    }

    override fun onBackPressed() {
        if (confirmQuit(ET_FINISH)) {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {           // 拦截HOME/BACK按键
        // BACK goes through the same exit check as onBackPressed and is always consumed; HOME and
        // MENU are swallowed.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (confirmQuit(ET_FINISH)) {
                    finish()
                }
                return true
            }
            KeyEvent.KEYCODE_HOME -> {
                return true
            }
            KeyEvent.KEYCODE_MENU -> {
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    private var isExiting = false
    /**
     * Example: the doctor sent the last message and BACK is pressed, so isExiting becomes true,
     * doChat(0) is sent and false is returned; the window stays open until doChatViewSuccess. A
     * second BACK meanwhile returns false at once. If the user's own message was last, it returns
     * true and closing proceeds with no request.
     */
    private fun confirmQuit(exType: Int): Boolean {                 // 确认是否可以退出
        if (isExiting) {
            Log.i(TAG, "confirmQuit, isExiting")
            return false
        }
        return if (!isLastMessageMyself) {
            Log.i(TAG, "confirmQuit, first doChat")
            isExiting = true
            if (exType == ET_FINISH) {
                requestDoChat(0)
            } else {
                requestDoChat(0)
            }
            // Both exit types send the same request; only exitType differs, and it decides what
            // checkIfContinueExit does.
            exitType = exType
            false
        } else {
            Log.i(TAG, "confirmQuit, ok")
            true
        }
    }

    private fun checkIfContinueExit() {
        if (isExiting) {
            // Marking the last message as the user's own makes the next confirmQuit return true
            // immediately.
            isLastMessageMyself = true
            isExiting = false

            if (exitType == ET_DESTROY) {
                Log.i(TAG, "checkIfContinueExit, continue onDestroy()")
                // On the destroy path, the framework destroy runs only if the activity is not
                // already destroyed.
                if (!isDestroyed) super.onDestroy()
            } else {
                Log.i(TAG, "checkIfContinueExit, continue finish()")
                finish()
            }
        }
    }

    override fun requestPermission(permissionList: Array<String>?, reqCode: Int): Boolean {
        // Returns true only when the helper returns 0.
        return PermissionActivity.requestPermission(this, permissionList, reqCode) == 0
    }

    override fun onMessageReceive(msgCnt: Int) {
        // A zero count leaves the flag unchanged.
        if (msgCnt > 0) {
            isLastMessageMyself = false
        }
    }

    override fun onReqCloseWindow() {
        if (confirmQuit(ET_FINISH)) {
            finish()
        }
    }

    override fun onMessageSentOk() {
        isLastMessageMyself = true
        // Posted to the UI thread. isSend 1 reports a sent message, and since isExiting is
        // normally false here, its success does not close the window.
        runOnUiThread { requestDoChat(1) }
    }

    override fun onViewCreated() {
        dismissProgressDialog()
    }

    override fun onDisconnected(errmsg: String?) {
        // errmsg is force-unwrapped, so a null message throws.
        runOnUiThread { showDisconnectDialog(errmsg!!) }
    }

    private fun showDisconnectDialog(errmsg: String) {
        // Not cancelable, so the only way out is the OK button, which finishes the activity.
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(errmsg)
                .setPositiveButton("确定") { _, _ -> finish() }
                .setCancelable(false)
                .show()
    }
}
