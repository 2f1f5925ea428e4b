/*
 * Kotlin property delegate for "var x by SharePreference(key, default)". Every read and write goes
 * straight to SharePreferUtil, so the delegate caches nothing.
 */
package com.pelnefen.android.bloodsugar.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 属性委托：读写 SharePreferUtil 默认文件中的布尔值
 */
class SharePreference(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = SharePreferUtil.getBoolean(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = SharePreferUtil.putBoolean(key, value)
}
