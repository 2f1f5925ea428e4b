/*
 * Handles the draw-over-other-apps permission result: granting does nothing, while denial shows a
 * toast saying SOS cannot work.
 */
package com.pelnefen.android.bloodsugar.activity

import com.blankj.utilcode.util.PermissionUtils
import com.pelnefen.android.bloodsugar.utils.ToastUtil

class DrawOverlaysCallback:PermissionUtils.SimpleCallback {

    override fun onGranted() {

    }

    override fun onDenied() {
        ToastUtil.ShowToast("悬浮窗口权限未开启，无法使用SOS功能")
    }

}
