/*
 * Reads and writes booleans in the preference file named "config" through SharePreferUtil, kept
 * apart from the default file.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.Context

/**
 * 与登录信息分开保存的应用配置(如是否首次打开)，退出登录时不被清除
 */
object PreUtils {
    private const val NAME = "config"

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean {
        return SharePreferUtil.getBoolean(NAME, key, defValue)
    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        SharePreferUtil.putBoolean(NAME, key, value)
    }
}
