/*
 * Shows a short, centred toast from any thread by posting the work to the context's main looper.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.widget.Toast

import com.pelnefen.android.bloodsugar.component.MyApplication

object ToastUtil {


    private var mToast: Toast? = null

    fun ShowToast(argText: String) {
        ShowToast(MyApplication.getInstan().getAppContext()!!, argText)
    }

    fun ShowToast(argContext: Context, argText: String) {
        val mainHandler = Handler(argContext.getMainLooper())
        mainHandler.post(Runnable {
            // Cancelling the previous toast first makes rapid calls replace each other instead of
            // queuing one after another.
            if (mToast != null) {
                mToast!!.cancel()
                mToast = null
            }
            mToast = Toast.makeText(argContext, argText, Toast.LENGTH_SHORT)
            mToast!!.setGravity(Gravity.CENTER, 0, 0)
            mToast!!.show()
        })
    }

}
