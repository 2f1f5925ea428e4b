// Stand-in for the EaseUI chat UI module (chat service that can't be had here): init always succeeds.
package com.hyphenate.easeui

import android.content.Context
import com.hyphenate.chat.EMOptions

class EaseUI private constructor() {
    fun init(context: Context, options: EMOptions?): Boolean = true

    companion object {
        private val instance = EaseUI()

        @JvmStatic
        fun getInstance() = instance
    }
}
