// Stand-in for the FloatWindow library's listeners: window state and overlay-permission result.
package com.yhao.floatwindow

interface ViewStateListener {
    fun onPositionUpdate(x: Int, y: Int)
    fun onShow()
    fun onHide()
    fun onDismiss()
    fun onMoveAnimStart()
    fun onMoveAnimEnd()
    fun onBackToDesktop()
}

interface PermissionListener {
    fun onSuccess()
    fun onFail()
}

/** Which screen side a size or position is a fraction of. */
object Screen {
    const val width = 0
    const val height = 1
}
