package com.application.continuex.features.main.timeline.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The timeline sheet's drag nudge: a chevron that points up while the sheet is collapsed (rate 1),
 * flattens halfway and points down once expanded (rate 0).
 */
class TimelineBottomSheetHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.WHITE
    }
    private val path = Path()
    private var startHeightRate = 0f

    fun setStartHeightRate(rate: Float) {
        startHeightRate = rate.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.strokeWidth = height / 4f
        val inset = paint.strokeWidth / 2
        val top = inset
        val span = height - 2 * inset
        // The ends sit at the rate's share of the height and the middle at the rest of it.
        path.reset()
        path.moveTo(inset, top + span * startHeightRate)
        path.lineTo(width / 2f, top + span * (1 - startHeightRate))
        path.lineTo(width - inset, top + span * startHeightRate)
        canvas.drawPath(path, paint)
    }
}
