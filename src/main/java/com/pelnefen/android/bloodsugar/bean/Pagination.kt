package com.pelnefen.android.bloodsugar.bean

//分页信息
class Pagination
