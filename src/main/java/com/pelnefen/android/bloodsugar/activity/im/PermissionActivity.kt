/*
 * Base page with two static permission helpers: one requests only the permissions not yet granted,
 * the other checks a permission result.
 */
package com.pelnefen.android.bloodsugar.activity.im

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelnefen.android.bloodsugar.activity.BaseActivity

/**
 * 需要运行时权限的页面基类(聊天页拍照、选图)
 */
abstract class PermissionActivity : BaseActivity() {

    companion object {
        /**
         * 申请尚未授予的权限，返回申请的个数；0 表示都已授予
         */
        fun requestPermission(activity: Activity, permissionList: Array<String>?, reqCode: Int): Int {
            // A null list is treated as empty and returns 0 without a request. If one permission
            // is already granted and another is denied, only the denied one is requested and 1 is
            // returned.
            val denied = permissionList.orEmpty().filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (denied.isNotEmpty()) {
                ActivityCompat.requestPermissions(activity, denied.toTypedArray(), reqCode)
            }
            return denied.size
        }

        fun isPermissionsResultOk(permissions: Array<out String>, grantResults: IntArray): Boolean {
            // An empty permissions array counts as not granted, which is what Android delivers
            // when a request is interrupted.
            return permissions.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        }
    }
}
