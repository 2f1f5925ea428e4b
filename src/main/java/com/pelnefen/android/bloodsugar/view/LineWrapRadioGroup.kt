/*
 * RadioGroup laid out as a wrapping flow: children go left to right, and a child starts a new row
 * when it would pass the available width. onMeasure and onLayout both go through flow, the first
 * only for sizes and the second to place children, so both use the same row breaks.
 */
package com.pelnefen.android.bloodsugar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * 子项按行排列、一行放不下时自动换行的 RadioGroup
 */
class LineWrapRadioGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first because flow reads their measured sizes.
        for (i in 0 until childCount) measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0)
        // An unspecified width allows unlimited width, so every child stays on one row.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val (w, h) = flow(maxWidth, false)
        setMeasuredDimension(resolveSize(w + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(h + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight, true)
    }

    /* 逐个排列子项，返回占用的宽高；layout 为 true 时同时摆放 */
    private fun flow(maxWidth: Int, layout: Boolean): Pair<Int, Int> {
        var x = 0
        var y = 0
        var lineHeight = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Children need MarginLayoutParams; RadioGroup's own LayoutParams qualify.
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The x > 0 check keeps a child wider than the row from leaving an empty row before
            // it. With a width of 300 and three children 120 wide, the third starts at x 240, 360
            // > 300, so it moves to x 0 below the taller of the first two.
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            if (layout) {
                val left = paddingLeft + x + lp.leftMargin
                val top = paddingTop + y + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
            x += w
            lineHeight = maxOf(lineHeight, h)
            width = maxOf(width, x)
        }
        // The height adds the last row, which is never closed inside the loop; the width is that
        // of the widest row.
        return Pair(width, y + lineHeight)
    }
}
