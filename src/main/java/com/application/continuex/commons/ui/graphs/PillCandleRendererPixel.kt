/*
 * Draws each visible candle entry as a vertical pill. Each pill runs from the entry's high value
 * to its low value in pixel space. Its on-screen width is fixed by barWidthPixels, whatever the
 * zoom. It is filled with the data set's increasing color.
 */
package com.application.continuex.commons.ui.graphs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class PillCandleRendererPixel(
    chart: CandleDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val barWidthPixels: Float = 20f // width in screen pixels
) : CandleStickChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Replaces the parent's per-entry drawing; only each entry's x, high and low are read, so
     * open, close and shadow values play no part here.
     */
    override fun drawDataSet(c: Canvas, dataSet: ICandleDataSet) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val phaseY = mAnimator.phaseY

        mXBounds.set(mChart, dataSet)

        // mXBounds holds the first visible index and the count beyond it, so this range includes
        // both ends.
        for (j in mXBounds.min..(mXBounds.range + mXBounds.min)) {
            val e = dataSet.getEntryForIndex(j) ?: continue

            val xPos = e.x
            // phaseY scales high and low toward zero while the chart's Y animation runs, so pills
            // grow into place.
            val high = e.high * phaseY
            val low = e.low * phaseY

            // Compute top/bottom in pixel space
            val bodyBuffers = floatArrayOf(
                xPos - 0.5f, high,
                xPos + 0.5f, low
            )
            // Converts x ± 0.5 and both values to pixels in place; only the centre of the two x
            // results is used below.
            trans.pointValuesToPixel(bodyBuffers)

            val centerX = (bodyBuffers[0] + bodyBuffers[2]) / 2f
            // The width ignores zoom: with barWidthPixels 20 and a centre at 100, the pill spans
            // 90 to 110.
            val left = centerX - barWidthPixels / 2
            val right = centerX + barWidthPixels / 2
            val top = bodyBuffers[1]
            val bottom = bodyBuffers[3]

            // Fixed pixel width centered on the entry, fully rounded ends
            val containedRect = RectF(left, top, right, bottom)
            // A corner radius of half the width makes both short ends semicircles.
            val radius = barWidthPixels / 2

            mRenderPaint.color = dataSet.increasingColor
            mRenderPaint.style = Paint.Style.FILL
            c.drawRoundRect(containedRect, radius, radius, mRenderPaint)
        }
    }
}
