/*
 * EditText whose added filter strips surrogate characters and characters in one fixed range from
 * each input. The filter is appended, so filters set in XML stay in place.
 */
package com.pelnefen.android.bloodsugar.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText

/**
 * 禁止输入表情符号的输入框
 */
@SuppressLint("AppCompatCustomView")
class ForbidEmojiEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {
    init {
        filters = filters + InputFilter { source, start, end, _, _, _ ->
            // 代理对（补充平面字符）与杂项符号、装饰符号视为表情，去掉
            val s = source.subSequence(start, end)
            val kept = s.filterNot { Character.isSurrogate(it) || it in '\u2600'..'\u27BF' }
            // Returning null keeps the input as typed; otherwise the shortened text replaces it.
            if (kept.length == s.length) null else kept
        }
    }
}
