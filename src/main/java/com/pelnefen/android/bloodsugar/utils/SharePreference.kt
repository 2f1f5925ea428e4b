package com.pelnefen.android.bloodsugar.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 属性委托：读写 SharePreferUtil 默认文件中的 key
 */
class SharePreference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> SharePreferUtil.getBoolean(key, default)
        else -> SharePreferUtil.getString(key, default.toString())
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = when (value) {
        is Boolean -> SharePreferUtil.putBoolean(key, value)
        else -> SharePreferUtil.putString(key, value.toString())
    }
}
