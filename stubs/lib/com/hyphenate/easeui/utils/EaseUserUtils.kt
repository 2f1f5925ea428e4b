// Stand-in for the EaseUI chat UI module (chat service that can't be had here): user names and avatars go nowhere.
package com.hyphenate.easeui.utils

object EaseUserUtils {
    @JvmStatic
    fun setLocalUserNickName(userName: String?, nickName: String?) {}

    @JvmStatic
    fun setLocalUserAvatarUrl(userName: String?, avatarUrl: String?) {}
}
