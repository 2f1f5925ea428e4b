package com.pelnefen.android.bloodsugar.bean

//异常日历图片
class OfflinedatedataImgVoOfflinedatedataImgVo
