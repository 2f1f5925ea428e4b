/*
 * Links comment text to a courseware, whose own content field points back here.
 */
package com.pelnefen.android.bloodsugar.bean

data class CoursewareContent(
    val coursewareContentId: Int,
    val coursewareId: Int,
    val commentsContent: String,
    val courseware: Courseware
)
