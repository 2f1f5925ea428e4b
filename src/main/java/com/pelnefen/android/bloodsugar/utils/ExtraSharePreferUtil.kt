/*
 * Singleton object whose one function, loginUserinfo, takes no arguments and has an empty body.
 */
package com.pelnefen.android.bloodsugar.utils

object ExtraSharePreferUtil {

    fun loginUserinfo() {
    }
}
