/*
 * Keeps a process-wide stack of activities so they can all be finished at once. The stack lives in
 * the companion, so every ScreenManager instance shares it, and getScreenManager lazily creates
 * one reused instance. addActivity prunes finishing activities before adding the new one, and
 * finishAllActivity finishes each tracked activity and then empties the stack.
 */
package com.pelnefen.android.bloodsugar.utils

import android.app.Activity
import java.util.Stack

/**
 * activity管理类：用于Activity管理和应用程序退出
 */
class ScreenManager {
    companion object {

        private var instance: ScreenManager? = null

        /**
         * 堆栈
         */
        var activityStack: Stack<Activity>? = null

        fun getScreenManager(): ScreenManager {
            if (instance == null) {
                instance = ScreenManager()
            }
            return instance as ScreenManager
        }
    }

    /**
     * 添加Activity
     */
    fun addActivity(activity: Activity) {
        // The stack is created on the first add.
        if (activityStack == null) {
            activityStack = Stack()
        }
        // Dropping activities that are already finishing keeps the stack from holding closed
        // screens.
        activityStack!!.removeAll { it.isFinishing }
        activityStack!!.add(activity)
    }

    /**
     * 结束所有Activity
     */
    @Throws(Exception::class)
    fun finishAllActivity() {
        if (activityStack == null) {
            // Nothing has been added yet, so there is nothing to finish.
            return
        }
        val size = activityStack!!.size
        for (i in 0 until size) {
            if (null != activityStack!![i]) {
                activityStack!![i].finish()
            }
        }
        // Clearing after finishing leaves the stack empty for later adds.
        activityStack!!.clear()
    }
}
