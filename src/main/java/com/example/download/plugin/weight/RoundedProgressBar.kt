/*
 * onDraw paints two rounded rectangles: first a light grey track over the whole view, then the
 * fill in the chosen colour, at the same height. Both setters store their value and call
 * invalidate, so the next draw shows it. Progress outside 0 to 100 is clamped.
 */
package com.example.download.plugin.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A rounded bar filled from the left to [setProgress] percent (0–100) in [setProgressColor]. */
class RoundedProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var progress = 0f
    private var progressColor = Color.GRAY

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = Color.LTGRAY
        canvas.drawRoundRect(rect, r, r, paint)
        // The fill ends at the progress share of the width. For example, 40 on a 200 px view ends
        // at 80 px. The corner radius is half the height.
        rect.right = width * progress / 100f
        paint.color = progressColor
        canvas.drawRoundRect(rect, r, r, paint)
    }
}
