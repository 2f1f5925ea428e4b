/*
 * Six single-digit EditTexts of equal width in one row. Typing a digit moves focus to the next
 * box, and when all six hold a digit the listener gets them joined in order. Delete in an empty
 * box clears the box before it and moves focus back there.
 */
package com.pelnefen.android.bloodsugar.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout

/**
 * 验证码输入：每格一位数字，输满后回调完整验证码
 */
class VerificationCodeInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun interface Listener {
        fun onComplete(content: String)
    }

    private val boxes = List(BOX_COUNT) { EditText(context) }
    private var listener: Listener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        boxes.forEachIndexed { i, box ->
            box.gravity = Gravity.CENTER
            box.inputType = InputType.TYPE_CLASS_NUMBER
            // One character per box, so a further digit typed into a full box is dropped and focus
            // stays.
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            box.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Only non-empty text calls onInput, so a box cleared by the delete handler
                    // does not move focus forward.
                    if (s.isNotEmpty()) onInput(i)
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // 删除键：当前格为空时回到上一格并清空
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isEmpty() && i > 0) {
                    boxes[i - 1].setText("")
                    boxes[i - 1].requestFocus()
                    true
                } else false
            }
            // Zero width with weight 1 splits the row equally among the six boxes.
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnCompleteListener(listener: Listener) {
        this.listener = listener
    }

    private fun onInput(index: Int) {
        // Completion is checked before moving focus, so filling the last empty box fires
        // onComplete wherever it sits. Boxes holding "12345" plus a final "6" give "123456". Any
        // later edit that leaves all six filled fires it again.
        if (boxes.all { it.text.isNotEmpty() }) {
            listener?.onComplete(boxes.joinToString("") { it.text })
        } else if (index < BOX_COUNT - 1) {
            boxes[index + 1].requestFocus()
        }
    }

    companion object {
        private const val BOX_COUNT = 6
    }
}
