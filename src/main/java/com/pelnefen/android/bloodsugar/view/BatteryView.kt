/*
 * Draws a battery icon: a gray outlined body, a filled gray tip in the rightmost tenth of the
 * width, and an inner bar whose length follows the power level. setPower and setPaint2ColorRed
 * change state and then call invalidate to request a redraw.
 */
package com.pelnefen.android.bloodsugar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 发射器电量：电池外框加按电量填充的内部
 */
class BatteryView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var power = 100
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 2f }
    // 电量填充
    private val paint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN }

    fun setPower(power: Int) {
        // Values are clamped, so 120 draws as full and -5 as empty.
        this.power = power.coerceIn(0, 100)
        invalidate()
    }

    fun setPaint2ColorRed(red: Boolean) {
        paint2.color = if (red) Color.RED else Color.GREEN
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val head = width / 10f
        val body = width - head
        val s = paint.strokeWidth
        paint.style = Paint.Style.STROKE
        canvas.drawRect(s, s, body - s, height - s, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(body, height / 3f, width.toFloat(), height * 2 / 3f, paint)
        // The bar is inset by twice the stroke. With width 100, stroke 2 and power 50, the body
        // ends at 90 and the bar runs from x 4 to 4 + 82 * 0.5 = 45.
        canvas.drawRect(s * 2, s * 2, s * 2 + (body - s * 4) * power / 100f, height - s * 2, paint2)
    }
}
