/*
 * Shows the contrast page of the web app bundled in the assets in a WebView, keyed by the user's
 * encrypted mobile number. initData calls initWebView. initWebView builds the file URL with the
 * hash route and query, tries to allow universal access from file URLs, and then loads the page.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

import java.lang.reflect.InvocationTargetException

import kotlinx.android.synthetic.main.fragment_data_history.*

class H5DataHistoryDataFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_data_history, container, false)
        ButterKnife.bind(this, v!!)

        return v
    }

    override fun initData() {
        initWebView()
    }

    private fun initWebView() {
        // The number is read with an empty default and passed through AppUtils.getMobileEncrypt
        // before being placed in the route's mobile parameter.
        val mobile = AppUtils.getMobileEncrypt(SharePreferUtil.getString("mobileNumber", ""))
        val url = "file:///android_asset/dist/index.html#/contrast?mobile=$mobile"
        LogUtil.d(" url = $url")

        // The setter is looked up and called through reflection. Each listed exception is only
        // printed, so the page still loads if the lookup or the call fails.
        try {
            // Attempted only on JELLY_BEAN or later. Earlier releases go straight to loadUrl.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                val setAllowUniversalAccessFromFileURLs = webview.settings.javaClass.getMethod(
                    "setAllowUniversalAccessFromFileURLs",
                    java.lang.Boolean.TYPE
                )
                if (setAllowUniversalAccessFromFileURLs != null) {
                    setAllowUniversalAccessFromFileURLs.invoke(webview.settings, true)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }


        webview!!.loadUrl(url)
    }


}
