/*
 * Holds one page of courseware items together with its pagination details.
 */
package com.pelnefen.android.bloodsugar.bean

import java.util.ArrayList

data class CoursewareEntity(
    val pagination: Pagination,
    val coursewares: ArrayList<Courseware>
)
