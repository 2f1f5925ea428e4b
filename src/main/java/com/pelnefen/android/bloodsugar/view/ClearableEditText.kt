/*
 * EditText that shows a clear icon as its right drawable only while it has focus and text, and
 * empties itself when a touch ends over that icon. Text changes and focus changes both call
 * updateIcon, which keeps the left, top and bottom drawables as they are.
 */
package com.pelnefen.android.bloodsugar.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText

/**
 * 有内容且获得焦点时右侧显示清除图标，点击清空
 */
@SuppressLint("AppCompatCustomView")
class ClearableEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs), TextWatcher {
    /**
     * Uses a right drawable given in the layout if there is one, otherwise the platform's clear
     * icon.
     */
    private val clearIcon = compoundDrawables[2] ?: context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)!!

    init {
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        addTextChangedListener(this)
        // Setting another focus listener later replaces this one, and the icon then stops
        // following focus.
        setOnFocusChangeListener { _, _ -> updateIcon() }
        updateIcon()
    }

    private fun updateIcon() {
        val d = compoundDrawables
        setCompoundDrawables(d[0], d[1], if (hasFocus() && !text.isNullOrEmpty()) clearIcon else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null
            && event.x >= width - totalPaddingRight) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun afterTextChanged(s: Editable?) = updateIcon()
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
