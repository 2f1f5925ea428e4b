package com.pelnefen.android.bloodsugar.bean

/**
 * 切换到监测页事件
 */
class FragViewMessage
