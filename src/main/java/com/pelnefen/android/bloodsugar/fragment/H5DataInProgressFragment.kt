/*
 * Shows the online page of the bundled web app in a WebView and refreshes it by calling the page's
 * refreshOnlinePage script. A refresh runs on each onResume. A refresh also runs ten seconds after
 * each "action_refresh_h5page" broadcast. That broadcast is received by a RefreshH5PageBroadcast,
 * which is registered in onCreateView and unregistered in onDestroy. A message with what equal to
 * TIMER sent to mHandler also triggers a refresh.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.GluTimeTask
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.RefreshH5PageBroadcast
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_data_in_progress.*

class H5DataInProgressFragment : BaseFragment() {
    // Message code that handleMessage turns into a page refresh. Messages with any other what
    // value are ignored.
    private val TIMER = 999
    var task: GluTimeTask? = null
    var refreshH5PageBroadcast: RefreshH5PageBroadcast?= null
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == TIMER) {
                onRefreshPage()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_data_in_progress, container, false)
        ButterKnife.bind(this, v!!)
        // Paired with the unregister in onDestroy. The null check inside keeps a repeated
        // onCreateView from adding a second receiver.
        registRefreshH5PageBroadcast()
        return v
    }

    override fun onResume() {
        super.onResume()
        onRefreshPage()
    }

    override fun initData() {
        initWebView()
    }

    private fun initWebView() {
        val mobile = AppUtils.getMobileEncrypt(SharePreferUtil.getString("mobileNumber", ""))
        // Same asset app as the history tab, but on the online route, with the encrypted mobile
        // number as its parameter.
        val url = "file:///android_asset/dist/index.html#/online?mobile=$mobile"
        LogUtil.d(" url = $url")

        webview!!.loadUrl(url)
    }

    // Does nothing while the WebView reference is null. The empty callback discards whatever value
    // the script returns.
    fun onRefreshPage() {
        if (webview != null) {
            webview!!.evaluateJavascript("javascript:refreshOnlinePage()") { }
        }
    }

    private fun setTimer() {
        task = GluTimeTask(180000, object : TimerTask() {
            override fun run() {
                mHandler.sendEmptyMessage(TIMER)
            }
        })
        task!!.start()
    }

    private fun stopTimer() {
        if (task != null) {
            task!!.stop()
        }
    }

    // Unregisters through the same activity used to register, and only if a receiver was created.
    override fun onDestroy() {
        super.onDestroy()
        if (refreshH5PageBroadcast != null) {
            activity!!.unregisterReceiver(refreshH5PageBroadcast)
        }
    }

    // Each call posts its own delayed refresh, so three broadcasts in a row lead to three
    // refreshes, each 10000 ms after its broadcast.
    fun delayRefreshPage(){
        val handler = Handler()
        handler.postDelayed(Runnable {
            onRefreshPage()
        }, 10000)
    }

    private fun registRefreshH5PageBroadcast() {
        if (refreshH5PageBroadcast == null) {
            refreshH5PageBroadcast = RefreshH5PageBroadcast()
            //为广播接收者注册intent过滤器，在过滤器中注册希望接收的intent类型
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_refresh_h5page")
            // The listener ignores the intent's contents and only schedules the delayed refresh.
            refreshH5PageBroadcast!!.setListener(object :RefreshH5PageBroadcast.RefreshH5PageListener{
                override fun onRefreshH5Page(context: Context, intent: Intent) {
                    delayRefreshPage()
                }

            })
            activity!!.registerReceiver(refreshH5PageBroadcast, intentFilter)
        }
    }



}
