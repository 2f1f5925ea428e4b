/*
 * Receives WeChat SDK callbacks for this app, handles a login or mini-program result, then closes
 * itself. onCreate creates the SDK handle with the app id and passes the launching intent, so the
 * SDK calls back into onResp. A successful login sends its auth code to the app's own server
 * through getLoginInfo. The server reply picks the next screen: phone binding when the account is
 * unbound, profile completion when registPercentage is 0, otherwise the main screen after the user
 * is saved locally. Session fields go to SharePreferUtil on every successful reply before the next
 * activity starts.
 */
package com.pelnefen.android.bloodsugar.wxapi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.SendMessageActivity
import com.pelnefen.android.bloodsugar.activity.SupplementUserinfoActivity
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.bean.WxLoginDto
import com.pelnefen.android.bloodsugar.db.UserDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.User
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.api.RetrofitService
import com.pelnefen.android.bloodsugar.utils.Constant
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * lateinit, so it holds a value only once onCreate has run.
     */
    private lateinit var iwxapi: IWXAPI

    /**
     * Compared with the response type to choose the login branch. Other types, except the
     * mini-program launch, are only logged before finishing.
     */
    var WX_LOGIN = 1   //微信登录
    private var userDaoUtils: UserDaoUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("WXEntryActivity", "--------------onCreate")
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        iwxapi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, false)
        iwxapi.handleIntent(intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        Log.i("WXEntryActivity", "--------------onResp, ${baseResp.errCode}")

        if (baseResp.type == WX_LOGIN) {
            val resp = baseResp as SendAuth.Resp
            // Only errCode 0 continues. Any other code closes the screen without a message.
            if (resp.errCode == 0) {
                val code = resp.code.toString()
                Log.i("WXEntryActivity", "--------------onResp, auth code received")

                // The auth code goes straight to the app server along with the app id and its
                // paired constant. It is not first exchanged through getAccessToken.
                getLoginInfo(code, Constant.WX_APP_ID, Constant.WX_APP_SERECET)
            }
        } else if (baseResp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val launchMiniProResp = baseResp as WXLaunchMiniProgram.Resp
            // The text shown in the long toast comes from the mini program's openId, extMsg and
            // errStr.
            val extraData = launchMiniProResp.extMsg // 对应JsApi navigateBackApplication中的extraData字段数据
            val msg = String.format(
                "openid=%s\nextMsg=%s\nerrStr=%s",
                launchMiniProResp.openId,
                extraData,
                launchMiniProResp.errStr
            )
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }

        // Reached for every response type and error code. The login request is asynchronous, so
        // its subscriber runs after finish() has been called and still starts the next screen from
        // this activity.
        finish()

    }


    override fun onReq(req: BaseReq?) {
        Log.i("WXEntryActivity", "--------------onReq")
    }

    /**
     * Exchanges the code at WeChat's OAuth endpoint using the "authorization_code" grant. The
     * request runs on the IO scheduler and its result is delivered on the main thread.
     */
    private fun getAccessToken(code: String) {
        val observable =
            RetrofitUtils.getService("https://api.weixin.qq.com/sns/oauth2/", RetrofitService::class.java)
                .getWxAccessToken(Constant.WX_APP_ID, Constant.WX_APP_SERECET, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ t ->
            Log.e("WXEntryActivity", "==" + t)
            if (t != null) {
                // The token reply is only checked for null. The original auth code, not the token,
                // is then passed to the server login.
                getLoginInfo(code, Constant.WX_APP_ID, Constant.WX_APP_SERECET)

            }

        }, { throwable ->
            Log.e("WXEntryActivity", "==" + throwable.message)
        })

    }

    /**
     * Posts code, appid and secret as a WxLoginDto. Code 200 counts as success. Any other code
     * shows the server's msg, or a default failure toast when msg is empty.
     */
    private fun getLoginInfo(code: String, appid: String, secret: String) {
        val observable =
            RetrofitUtils.getRetrofitService().loginByWx(WxLoginDto(code, appid, secret))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ entity ->
            if (entity.code == 200) {
                Log.e(
                    "WXEntryActivity", "get login info ==" + entity + ", isBinding = " + entity.data.isBinding
                            + " , registPercentage = " + entity.data.registPercentage + ", openid = " + entity.data.openid
                )
                var intent: Intent? = null
                // Example: isBinding false goes to SendMessageActivity whatever registPercentage
                // is. isBinding true with registPercentage 0 goes to SupplementUserinfoActivity.
                // Any other percentage goes to MainActivity.
                if (!entity.data.isBinding) {
                    intent = Intent(this, SendMessageActivity::class.java)
                } else {
                    intent = if (entity.data.registPercentage == 0) {
                        Intent(this@WXEntryActivity, SupplementUserinfoActivity::class.java)
                    } else {
                        //存入本地
                        saveUser2LocalDb(entity.data, this)
                        SharePreferUtil.putLong("last_login_time", System.currentTimeMillis())
                        SharePreferUtil.putBoolean("is_login", true)
                        Intent(this@WXEntryActivity, MainActivity::class.java)
                    }
                }
                // These keys are written for all three destinations, so unbound and incomplete
                // accounts also have patientId and accessToken stored.
                SharePreferUtil.putInt("patientId", entity.data.patientId)
                SharePreferUtil.putString("accessToken", entity.data.accessToken)
                SharePreferUtil.putString("openid", entity.data.openid)
                SharePreferUtil.putString("fullName", entity.data.fullName)
                SharePreferUtil.putInt("gender", entity.data.gender)
                SharePreferUtil.putInt("registPercentage", entity.data.registPercentage)
                // Optional fields are written only when non-empty. An empty value from the server
                // therefore leaves any earlier value under the same key in place.
                if (!TextUtils.isEmpty(entity.data.age)) {
                    SharePreferUtil.putString("age", entity.data.age!!)
                }
                SharePreferUtil.putString("mobileNumber", entity.data.mobileNumber)
                if (!TextUtils.isEmpty(entity.data.avatar)) {
                    SharePreferUtil.putString("avatar", entity.data.avatar)
                }
                SharePreferUtil.putBoolean("isPregnant", entity.data.isPregnant)
                SharePreferUtil.putInt("user_id_g", entity.data.userId)
                if (TextUtils.isEmpty(entity.data.registrationId).not()) {
                    SharePreferUtil.putString("SERVER_registrationID", entity.data.registrationId)
                }
                if (TextUtils.isEmpty(entity.data.hxAccount).not()) {
                    SharePreferUtil.putString("hx_account", entity.data.hxAccount)
                }
                startActivity(intent)
            } else {
                if (!TextUtils.isEmpty(entity.msg)) {
                    ToastUtil.ShowToast(entity.msg)
                } else {
                    ToastUtil.ShowToast("微信登录失败!!")
                }
            }

        }, { throwable ->
            Log.e("WXEntryActivity", "get login info ==" + throwable.message)
            // NoNetworkException shows the localized no-network string. Other errors show their
            // own message, or the default failure text when there is none.
            if (throwable is NoNetworkException) {
                ToastUtil.ShowToast(getString(R.string.noNetwork2))
            } else {
                if (!TextUtils.isEmpty(throwable.message)) {
                    ToastUtil.ShowToast(throwable.message!!)
                } else {
                    ToastUtil.ShowToast("微信登录失败!!")
                }
            }
        })
    }

    /**
     * Inserts or updates the user keyed by patientId, storing the whole entity as JSON. An
     * existing row's _id is copied over so updateUser targets that row; otherwise a new row is
     * inserted. A null entity returns false.
     */
    private fun saveUser2LocalDb(entity: UserEntity?, context: Context): Boolean {
        return entity?.let {
            val user = User(null, it.patientId, Gson().toJson(it))
            // The DAO is created on the first save and reused after that.
            if (userDaoUtils == null) {
                userDaoUtils = UserDaoUtils(context)
            }
            val userResp = userDaoUtils!!.queryUserByPatientId(user.patientId)
            if (userResp == null) {
                //新增
                return@let userDaoUtils!!.insertUser(user)
            } else {
                //修改
                user._id = userResp._id
                return@let userDaoUtils!!.updateUser(user)
            }
        } ?: false
    }
}
