/*
 * Department id and name. Both have defaults, so Kotlin also generates a no-argument constructor.
 */
package com.pelnefen.android.bloodsugar.bean

data class DepartmentEntity(val departmentId: Int = 0, val departmentName: String = "")
