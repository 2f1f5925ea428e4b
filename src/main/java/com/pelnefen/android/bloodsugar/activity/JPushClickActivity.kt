/*
 * Pass-through page: it hands the androidUrl extra, which may be null, to AppUtils.jumpPage and
 * finishes at once, without setting a layout.
 */
package com.pelnefen.android.bloodsugar.activity

import android.app.Activity
import android.os.Bundle
import com.pelnefen.android.bloodsugar.utils.AppUtils

/**
 * 点击通知栏消息打开的中转页：按 androidUrl 跳转后关闭
 */
class JPushClickActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.jumpPage(this, intent.getStringExtra("androidUrl"))
        finish()
    }
}
