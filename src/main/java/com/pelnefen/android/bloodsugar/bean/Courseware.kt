package com.pelnefen.android.bloodsugar.bean

/**
 * @Desc : 课件
 */
data class Courseware(
    val coursewareId: Int,
    val coursewareTitle: String,
    val coursewareType: Int,
    val sourcesAddress: String,
    val contentBrief: String,
    val browse: Int,
    val isActive: Boolean,
    val isDeleted: Boolean,
    val createdTime: String,
    val titleImage: String,
    val sortId: Int,
    val coursewareContent: CoursewareContent
)
