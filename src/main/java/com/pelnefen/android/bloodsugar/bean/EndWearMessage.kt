package com.pelnefen.android.bloodsugar.bean

/**
 * 结束佩戴事件
 */
class EndWearMessage
