package com.application.continuex.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.application.continuex.R
import com.application.continuex.extensions.dpToPx

/**
 * Progress shown as totalSteps equal segments side by side; segments up to and including
 * currentStep (0-based) are filled.
 */
class DiscreteProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var totalSteps = 0
    private var currentStep = 0
    private val gap = 4.dpToPx(context).toFloat()
    private val rect = RectF()
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.base_white) }
    private val todoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.base_white_alpha_20) }

    fun setTotalSteps(steps: Int) {
        totalSteps = steps.coerceAtLeast(0)
        invalidate()
    }

    fun setCurrentStep(step: Int) {
        currentStep = step
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (totalSteps == 0) return
        val h = (height - paddingTop - paddingBottom).toFloat()
        val segment = (width - paddingLeft - paddingRight - gap * (totalSteps - 1)) / totalSteps
        for (i in 0 until totalSteps) {
            val left = paddingLeft + i * (segment + gap)
            rect.set(left, paddingTop.toFloat(), left + segment, paddingTop + h)
            canvas.drawRoundRect(rect, h / 2, h / 2, if (i <= currentStep) donePaint else todoPaint)
        }
    }
}
