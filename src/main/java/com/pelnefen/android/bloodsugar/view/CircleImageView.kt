/*
 * Clips the image to a circle centered in the view, with the shorter side as its diameter. The
 * path is rebuilt on every draw so size changes are followed. Save and restore keep the clip from
 * affecting later drawing.
 */
package com.pelnefen.android.bloodsugar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 圆形显示的 ImageView（头像）
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
