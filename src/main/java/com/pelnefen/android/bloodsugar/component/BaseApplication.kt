/*
 * Application base class, left open for subclasses. It initialises ARouter once at process start,
 * after super.onCreate.
 */
package com.pelnefen.android.bloodsugar.component

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 应用基类：初始化路由(MainActivity 通过 ARouter 启动推送服务)
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
    }
}
