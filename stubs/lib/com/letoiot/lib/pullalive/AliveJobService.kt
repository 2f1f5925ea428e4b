// Stand-in for the letoiot keep-alive library (vendor keep-alive that can't be had here): starting it does nothing.
package com.letoiot.lib.pullalive

import android.content.Context

object AliveJobService {
    @JvmStatic
    fun start(context: Context) {}
}
