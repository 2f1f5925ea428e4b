/*
 * Landing screen that starts the wear flow by opening ScanDeviceActivity, and exits the whole app
 * on a double back press. It registers itself with ScreenManager when created, and the second back
 * press calls MyApplication.exitClient.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.activity.ScanDeviceActivity
import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.utils.ScreenManager

class HomePagerActivity : BaseActivity() {
    var isExit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_pager)
        ScreenManager.getScreenManager().addActivity(this)
        // Binding wires the @OnClick handler below to its button.
        ButterKnife.bind(this)
    }

    @OnClick(R.id.bt_startWear)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.bt_startWear -> startActivity(Intent(this@HomePagerActivity, ScanDeviceActivity::class.java))
        }
    }

    override fun initView() {

    }

    /**
     * Time of the last first back press; because it starts at 0, the first press always takes the
     * toast branch.
     */
    private var mExitTime: Long = 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //a second back press within 2 seconds exits the app
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                mExitTime = System.currentTimeMillis()
            } else {
                MyApplication.exitClient(this)
            }
            // Returning true consumes the back key, so the default finish does not run on either
            // branch.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                isExit = false
            }
        }
    }
}
