/*
 * Callbacks a permission request reports to: all permissions granted, the granted subset, or the
 * denied subset.
 */
package com.pelnefen.android.bloodsugar.activity

/**
 * 运行时权限申请的结果回调
 */
interface PermissionListener {
    fun onGranted()
    fun onGranted(grantedList: List<String>)
    fun onDenied(deniedList: List<String>)
}
