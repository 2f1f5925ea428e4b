/*
 * WebView from com.tencent.smtt.sdk that turns on JavaScript and DOM storage. It exposes a
 * GluJaveScriptInterface, built with this view, to page scripts.
 */
package com.pelnefen.android.bloodsugar.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.pelnefen.android.bloodsugar.jsInterface.GluJaveScriptInterface
import com.tencent.smtt.sdk.WebView

/**
 * 加载本地 H5 页面的 WebView：开启 JS，并以 AndroidJSBridge 提供 GluJaveScriptInterface
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class X5WebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(GluJaveScriptInterface(context, this), "AndroidJSBridge")
    }
}
