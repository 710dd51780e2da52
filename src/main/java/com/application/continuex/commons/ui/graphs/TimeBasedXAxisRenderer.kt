package com.application.continuex.commons.ui.graphs

import com.application.continuex.features.trend.models.XAxisRange
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import java.util.Calendar

/**
 * Puts the x ticks on whole local times (minutes, hours or midnights), reading x the way
 * XAxisValueFormatter does: an offset from baseTime (seconds) in minutes, or in days for DAY.
 * At most about labelCount ticks; only inside xAxisRange (seconds) when given. Section
 * highlights, when given, are the ticks themselves; START_END ticks the two ends.
 */
class TimeBasedXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val baseTime: Long,
    private val timeInterval: XAxisValueFormatter.GraphTimeInterval = XAxisValueFormatter.GraphTimeInterval.MINUTE,
    private val xAxisRange: XAxisRange? = null,
    private val sectionHighlights: Set<Float>? = null
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    companion object {
        // Tick steps in minutes
        private val MINUTE_STEPS = listOf(1, 5, 10, 15, 30, 60, 120, 180, 360, 720, 1440)
        private val HOUR_STEPS = listOf(60, 120, 180, 360, 720, 1440)
        private val DAY_STEPS = listOf(1, 2, 3, 7, 14, 30).map { it * 1440 }
    }

    override fun computeAxisValues(min: Float, max: Float) {
        val ticks = when {
            !min.isFinite() || !max.isFinite() || max < min -> emptyList()
            sectionHighlights != null -> sectionHighlights.filter { it in min..max }.sorted()
            timeInterval == XAxisValueFormatter.GraphTimeInterval.START_END -> listOf(min, max).distinct()
            else -> alignedTicks(min, max)
        }
        mXAxis.mEntries = ticks.toFloatArray()
        mXAxis.mEntryCount = ticks.size
        mXAxis.mDecimals = 0
        computeSize()
    }

    private fun alignedTicks(min: Float, max: Float): List<Float> {
        val unit = if (timeInterval == XAxisValueFormatter.GraphTimeInterval.DAY) 86400L else 60L
        var start = baseTime + (min * unit).toLong()
        var end = baseTime + (max * unit).toLong()
        xAxisRange?.min?.let { start = maxOf(start, it.toLong()) }
        xAxisRange?.max?.let { end = minOf(end, it.toLong()) }
        val steps = when (timeInterval) {
            XAxisValueFormatter.GraphTimeInterval.DAY -> DAY_STEPS
            XAxisValueFormatter.GraphTimeInterval.HOUR -> HOUR_STEPS
            else -> MINUTE_STEPS
        }
        val labelCount = mXAxis.labelCount.coerceAtLeast(2)
        val step = steps.firstOrNull { (end - start) / 60 / it < labelCount } ?: steps.last()

        // Whole steps of the local day (whole days from the first midnight) from start on
        val cal = Calendar.getInstance().apply {
            timeInMillis = start * 1000
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            val minuteOfDay = if (step >= 1440) 0 else (get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)) / step * step
            set(Calendar.HOUR_OF_DAY, minuteOfDay / 60)
            set(Calendar.MINUTE, minuteOfDay % 60)
        }
        val ticks = mutableListOf<Float>()
        while (cal.timeInMillis / 1000 <= end) {
            val t = cal.timeInMillis / 1000
            if (t >= start) ticks.add((t - baseTime).toFloat() / unit)
            if (step < 1440) cal.add(Calendar.MINUTE, step) else cal.add(Calendar.DAY_OF_YEAR, if (t >= start) step / 1440 else 1)
        }
        return ticks
    }
}
