/*
 * Start screen that registers itself with ScreenManager and opens ScanDeviceActivity when the
 * start-wear button is pressed. The back key is intercepted for a two-press exit: a press more
 * than 2000 ms after the last counted press shows a toast and records the time, while a second
 * press within that window calls MyApplication.exitClient.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.OnClick

import com.pelnefen.android.bloodsugar.component.MyApplication
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.ScreenManager

class HomePagerActivity : BaseActivity() {
    /**
     * Time of the last back press that showed the prompt. Starting at 0 makes the first press take
     * the prompt branch.
     */
    private var mExitTime: Long = 0
    var isExit = false
    var mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                isExit = false
            }
        }
    }

    override fun initView() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_pager)
        val screenManager = ScreenManager.getScreenManager()
        screenManager.addActivity(this)
        ButterKnife.bind(this)
    }
    @OnClick(R.id.bt_startWear)
    fun onViewClicked(view: View) {
        when(view.id){
            R.id.bt_startWear->{
                val intent = Intent(this, ScanDeviceActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 键盘返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a second press 1500 ms after the prompt exits the app, while one 2500 ms
            // after shows the prompt again and moves mExitTime forward.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show()
                mExitTime = System.currentTimeMillis()
            } else {
                MyApplication.exitClient(this)
            }
            // Returning true consumes the back key, so the default handling that would finish the
            // activity never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
