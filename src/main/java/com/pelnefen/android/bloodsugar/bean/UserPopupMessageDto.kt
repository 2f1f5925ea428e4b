/*
 * Request body for a user's popup message, keyed by user id.
 */
package com.pelnefen.android.bloodsugar.bean

data class UserPopupMessageDto(var userId: Int)
