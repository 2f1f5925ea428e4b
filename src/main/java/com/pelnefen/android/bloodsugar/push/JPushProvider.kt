/*
 * Starts JPush and, when JPush already has a registration ID, saves it in shared preferences under
 * "JG_registrationID" for later use.
 */
package com.pelnefen.android.bloodsugar.push

import android.content.Context
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

/**
 * 推送服务：MainActivity 通过路由 "/push/service" 取得它，ARouter 首次取得时调用 init 初始化极光推送
 */
@Route(path = "/push/service")
class JPushProvider : IProvider {

    override fun init(context: Context) {
        JPushInterface.setDebugMode(true)
        JPushInterface.init(context)
        val currentID = JPushInterface.getRegistrationID(context)
        LogUtil.i("JPushProvider", "RegistrationID = $currentID")
        // The ID read right after init may be empty; only a non-empty one is written, so a
        // previously saved ID is kept.
        if (!TextUtils.isEmpty(currentID)) {
            SharePreferUtil.putString("JG_registrationID", currentID)
        }
    }
}
