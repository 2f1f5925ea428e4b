/*
 * Timer task that moves to the UI thread to show elapsed time on HomePagerFragment: it formats the
 * current time, passes it with the stored "time_polarizationStart" to getTime, and writes the
 * result to runtime and tv_homepager_time.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.widget.TextView

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

import java.util.Date
import java.util.TimerTask

class ShowOrHiddenTask(private val fragment: HomePagerFragment) : TimerTask() {

    override fun run() {
        val activity = fragment.activity
        // A null activity means the fragment is detached, so this tick is skipped.
        if (activity != null) {
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    //update UI
                    val curDate = Date(System.currentTimeMillis())
                    val time = fragment.formatter.format(curDate)
                    val string = SharePreferUtil.getString("time_polarizationStart", "")
                    fragment.runtime = fragment.getTime(string!!, time)
                    val textView = fragment.view!!.findViewById<TextView>(R.id.tv_homepager_time)
                    textView?.text = fragment.runtime

                }
            })
        }
    }
}
