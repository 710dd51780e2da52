/*
 * Binds one home-feed card item to a RecyclerView row: a header, four metric tiles and either a
 * line chart or a candle chart. bind picks each metric out of the item's list by its type key and
 * fills a tile with setupMetric. It then takes today's value as a dashed reference line and splits
 * the graph points at empty values with splitDataPoints. Next it sets up and fills whichever chart
 * the graph type selects, and hides the other. Each chart is set up before its data is set,
 * because setup adds the reference line that the data step's y-axis bounds are padded around.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.application.continuex.R
import com.application.continuex.commons.ui.focusOverlay.FocusContainer
import com.application.continuex.commons.ui.graphs.PillCandleRendererPixel
import com.application.continuex.databinding.LayoutMetricValueBinding
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.invisible
import com.application.continuex.extensions.isNotNull
import com.application.continuex.extensions.setImageOrHide
import com.application.continuex.extensions.setTextOrInvisible
import com.application.continuex.extensions.show
import com.application.continuex.extensions.toDoubleSafe
import com.application.continuex.extensions.toSafeColorInt
import com.application.continuex.features.main.home.rv.items.GraphMetricCardItem
import com.application.continuex.features.main.home.rv.items.LevelData
import com.application.continuex.features.main.home.rv.items.MetricData
import com.application.continuex.features.trend.models.DataPoint
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Holds the views of one card row; views are found by id on itemView, and binding is used only for
 * its root view and context. onClick receives the item's deeplink, and timeProvider supplies "now"
 * for time-since labels.
 */
class GraphMetricCardViewHolder(
    private val binding: ViewBinding,
    private val onClick: ((String) -> Unit)? = null,
    private val timeProvider: TimeProvider
) : RecyclerView.ViewHolder(binding.root) {
    private val focusContainer: FocusContainer = itemView.findViewById(R.id.focusContainer)
    private val tvHeader = itemView.findViewById<TextView>(R.id.tv_header)

    private val ivRightIcon = itemView.findViewById<ImageView>(R.id.iv_right_icon)
    private val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
    private val lineChart = itemView.findViewById<LineChart>(R.id.line_chart)
    private val candleChart = itemView.findViewById<CandleStickChart>(R.id.candle_chart)
    private val tvStartTime = itemView.findViewById<TextView>(R.id.tvStartTime)
    private val tvEndTime = itemView.findViewById<TextView>(R.id.tvEndTime)
    /**
     * Four tiles share one layout; bind decides which metric fills which, with metric1 left and
     * metric4 right in gravity.
     */
    private val metric1 = LayoutMetricValueBinding.bind(itemView.findViewById(R.id.metric_1))
    private val metric2 = LayoutMetricValueBinding.bind(itemView.findViewById(R.id.metric_2))
    private val metric3 = LayoutMetricValueBinding.bind(itemView.findViewById(R.id.metric_3))
    private val metric4 = LayoutMetricValueBinding.bind(itemView.findViewById(R.id.metric_4))

    /**
     * Runs on every (re)bind of a reused holder, so each step resets or overwrites what an earlier
     * item set. The order is header, tiles, chart, time labels, then the click listener.
     */
    fun bind(data: GraphMetricCardItem) {

        val metricsData = data.metricsData

        // find returns the first metric with a matching type; a missing type gives null, which
        // setupMetric shows as "--".
        val avgMetricData = metricsData?.find { it.type == KEY_15_AVG }
        val currentMetricData = metricsData?.find { it.type == KEY_CURRENT }
        val todayMetricData = metricsData?.find { it.type == KEY_TODAY }
        val yesterdayMetricData = metricsData?.find { it.type == KEY_YESTERDAY }
        val dataPoints = data.graph?.graph?.dataPoints ?: emptyList()
        val graphType = data.graph?.graph?.type
        focusContainer.setContentID(data.searchId.toString())
        setupHeader(data)

        // On small screens the average and today tiles align START and END instead of CENTER.
        setupMetric(
            data = avgMetricData,
            gravity = if (data.isSmallScreenDevice) Gravity.START else Gravity.CENTER,
            binding = metric3,
            levels = data.levelData
        )
        setupMetric(
            data = todayMetricData,
            gravity = if (data.isSmallScreenDevice) Gravity.END else Gravity.CENTER,
            binding = metric2,
            levels = data.levelData
        )
        setupMetric(
            data = yesterdayMetricData,
            gravity = Gravity.START,
            binding = metric1,
            levels = data.levelData
        )
        // Only this tile gets isLive and timestamp, so only its footer can switch to the live
        // label or a time-since label.
        setupMetric(
            data = currentMetricData,
            gravity = Gravity.END,
            binding = metric4,
            comparisonData = null,
            levels = data.levelData,
            isLive = data.isLive,
            timeStamp = data.timestamp
        )

        // Falls back to -1 when today's value is missing or not a number. The reference line is
        // then drawn at -1, and the y-axis floor is pulled to at most -6.
        val avgTodayLine = todayMetricData?.value?.toFloatOrNull() ?: -1F

        // Any graph type other than "candle_chart", including null, renders as a line chart.
        if (graphType == "candle_chart") {
            initializeCandleChart(candleChart, avgLine = avgTodayLine)
            val datagroups = splitDataPoints(dataPoints)
            setCandleChartData(
                candleChart, datagroups, data.baseTime, avgData = avgTodayLine
            )
            candleChart.visibility = View.VISIBLE;lineChart.visibility = View.GONE
        } else {
            initializeLineChart(lineChart, avgLine = avgTodayLine)
            val datagroups = splitDataPoints(dataPoints)
            setLineChartData(
                lineChart, datagroups, data.baseTime, avgData = avgTodayLine, context = binding.root.context
            )
            candleChart.visibility = View.GONE;lineChart.visibility = View.VISIBLE
        }


        // Start and end time labels show only when the graph has points, whichever chart is used.
        tvStartTime.isVisible = dataPoints.isNotEmpty()
        tvEndTime.isVisible = dataPoints.isNotEmpty()
        // With a null onClick the listener is still set but does nothing.
        binding.root.setOnClickListener { onClick?.invoke(data.deeplink) }
    }


    /**
     * Fills one metric tile. The value falls back to "--" when null or blank. A level label shows
     * only when requested and matched, a growth arrow only when comparison data is given, and the
     * live state only when isLive is non-null.
     */
    private fun setupMetric(
        data: MetricData?,
        gravity: Int,
        binding: LayoutMetricValueBinding,
        levels: List<LevelData>?,
        comparisonData: MetricData? = null,
        isLive: Boolean? = null,
        timeStamp: Long? = null
    ) {
        binding.root.gravity = gravity
        binding.tvValue.text = data?.value?.takeIf { it.isNotBlank() } ?: "--"
        binding.tvFooter.text = data?.subtitle
        setTextOrInvisible(binding.tvFooter2, data?.footer)

        // A missing numericalValue counts as 0.0, which also disables the level label below.
        val value = data?.numericalValue ?: 0.0

        if (data?.showLevel == true && value != 0.0 && levels.isNotNull()) {
            binding.tvHeader.show()
            // Picks the first level whose inclusive range holds the value; a null bound counts as
            // 0.0. Example: with levels [0..10, 10..20], a value of 10 matches the first and 12.5
            // the second. With no match, the label is empty and the colour comes from an empty
            // string.
            val level = levels?.firstOrNull { (it.min ?: 0.0) <= value && value <= (it.max ?: 0.0) }
            binding.tvHeader.text = level?.label ?: ""
            binding.tvHeader.setTextColor((level?.color ?: "").toSafeColorInt())
        } else {
            binding.tvHeader.invisible()
        }

        if (comparisonData != null && data?.numericalValue != null) {
            val metricValue = data?.numericalValue ?: 0.0
            val comparisonValue = comparisonData.numericalValue ?: 0.0

            // Tilts the arrow -25 degrees when the metric is above the comparison, 25 when below
            // and 0 when equal; a null comparison value counts as 0.0.
            val growthRotation = when {
                metricValue > comparisonValue -> -25f
                metricValue < comparisonValue -> 25f
                else -> 0f
            }
            binding.ivGrowth.show()
            binding.ivGrowth.rotation = growthRotation

        } else {
            binding.ivGrowth.hide()
        }


        // true shows and animates the live icon and replaces the footer with the live label. false
        // replaces the footer with a label built from timeStamp and the current trusted time, and
        // hides the icon. null leaves the subtitle and the icon as they were.
        if (isLive == true) {
            binding.ivLive.show()
            binding.ivLive.startAnimation()
            binding.tvFooter.text = binding.root.context.getString(R.string.lbl_live)
        } else if (isLive != null) {
            binding.tvFooter.text = DateUtils.getTimeLabels(timeStamp, timeProvider.getTimeMilli())
            binding.ivLive.stopAnimation()
            binding.ivLive.hide()
        }

    }

    private fun setupHeader(data: GraphMetricCardItem) {
        tvHeader.text = data.title

        ivRightIcon.setImageOrHide(data.rightIcon)
        // A null icon URL is passed as an empty string.
        ivIcon.setImageResource(getIconResFromUrl(data.icon ?: ""))
    }

    /**
     * Applies static styling to the line chart and adds the dashed reference line at avgLine;
     * touch, zoom, legend and x-axis are all off.
     */
    private fun initializeLineChart(lineChart: LineChart, avgLine: Float) {
        lineChart.apply {
            setTouchEnabled(false)
            isClickable = false
            xAxis.isEnabled = false
            axisRight.isEnabled = false
            // The left axis stays enabled but is drawn in transparent colours. It carries the
            // limit line and the y bounds set later without showing a grid, axis line or labels.
            axisLeft.isEnabled = true
            axisLeft.setGridColor(Color.TRANSPARENT)
            axisLeft.setAxisLineColor(Color.TRANSPARENT)
            axisLeft.setTextColor(Color.TRANSPARENT)
            setScaleYEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            setHighlightPerTapEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setExtraTopOffset(10f)
            setExtraBottomOffset(5f)
            setBackgroundColor(Color.TRANSPARENT)
            // Clears limit lines from an earlier bind first; otherwise each rebind of a reused
            // holder would stack another reference line.
            axisLeft.removeAllLimitLines()
            val font = ResourcesCompat.getFont(context, R.font.general_medium)
            setNoDataTextColor("#FF9B9EA0".toSafeColorInt())
            setNoDataTextTypeface(font)
            val line = LimitLine(avgLine).apply {
                lineColor = ContextCompat.getColor(context, R.color.base_charcoal_700)
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                enableDashedLine(10f, 5f, 0f)
            }
            axisLeft.addLimitLine(line)
        }
    }

    /**
     * Builds one LineDataSet per group from splitDataPoints, so the line breaks at gaps instead of
     * joining across them. An empty list clears the chart instead.
     */
    private fun setLineChartData(
        lineChart: LineChart,
        dataPoints: List<List<DataPoint>>,
        baseTime: Long,
        avgData: Float,
        context: Context,
        strokeWidth: Float = 2f,
        graphColor: String = "#FF9B9EA0"
    ) {
        try {
            if (dataPoints.isEmpty()) {
                lineChart.clear()
                return
            }
            // Tracks the lowest and highest y across all groups for the padded y-axis bounds. max
            // starts at Float.MIN_VALUE, the smallest positive float, so it is updated only by
            // values above that.
            var min = Float.MAX_VALUE
            var max = Float.MIN_VALUE
            val dataSets = dataPoints.map { group ->
                val entries = group.mapIndexed { _, point ->
                    val value = point.value.toDoubleSafe().toFloat()
                    if (value < min) min = value
                    if (value > max) max = value
                    // x is the offset from the base time in 5-minute steps
                    Entry(
                        ((point.time ?: 0L) - baseTime).toFloat() / DateUtils.FIVE_MINUTE_IN_MILLIS,
                        point.value.toDoubleSafe().toFloat()
                    )
                }
                LineDataSet(entries, "").apply {
                    setDrawCircles(false)
                    setDrawCircleHole(false)
                    setColor(graphColor.toSafeColorInt())
                    setLineWidth(strokeWidth)
                    setMode(LineDataSet.Mode.CUBIC_BEZIER)
                    setCubicIntensity(0.3f)
                    setDrawValues(false)
                    setHighlightEnabled(false)
                }
            }

            // Mark the latest point of the last segment with an icon
            val lastDataSet = dataSets.lastOrNull()
            // The icon is added only to the final entry of the last group, and only when its y is
            // not negative.
            if (lastDataSet != null && lastDataSet.entryCount > 0) {
                val lastEntry = lastDataSet.getEntryForIndex(lastDataSet.entryCount - 1)
                if (lastEntry.y >= 0f) {
                    lastEntry.icon = ContextCompat.getDrawable(context, R.drawable.graph_icon)
                }
            }

            lineChart.data = LineData(dataSets)
            lineChart.xAxis.axisMinimum = 0f
            // The x-axis is fixed to 0..24 units from baseTime, so points outside that range fall
            // off the visible chart.
            lineChart.xAxis.axisMaximum = 24f
            if (min != Float.MAX_VALUE) {
                // The y-axis spans both the data and the reference line plus 5 on each side.
                // Example: data 40..80 with an average of 55 gives -5..85 only if the average lies
                // outside. Here it gives 35..85, and an average of -1 gives -6..85.
                lineChart.axisLeft.axisMinimum = minOf(avgData, min) - 5
            }
            if (max != Float.MIN_VALUE) {
                lineChart.axisLeft.axisMaximum = maxOf(avgData, max) + 5
            }
            lineChart.notifyDataSetChanged()
            lineChart.invalidate()
        } catch (e: Exception) {
            Log.e("ChartInitializer", "Error setting line chart data", e)
        }
    }

    /**
     * Same styling as the line chart, plus a custom renderer built with barWidth; touch, drag and
     * zoom are off.
     */
    private fun initializeCandleChart(candleChart: CandleStickChart, avgLine: Float, barWidth: Float = 16f) {
        candleChart.apply {
            setTouchEnabled(false)
            renderer = PillCandleRendererPixel(this, animator, viewPortHandler, barWidth)
            xAxis.isEnabled = false
            axisRight.isEnabled = false
            axisLeft.isEnabled = true
            axisLeft.setGridColor(Color.TRANSPARENT)
            axisLeft.setAxisLineColor(Color.TRANSPARENT)
            axisLeft.setTextColor(Color.TRANSPARENT)
            setScaleYEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            setHighlightPerTapEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setNoDataTextColor("#FF9B9EA0".toSafeColorInt())
            setBackgroundColor(Color.TRANSPARENT)
            setTouchEnabled(false)
            setDragEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            setVisibleXRangeMaximum(Float.MAX_VALUE)
            setBackgroundColor(Color.TRANSPARENT)
            // Removes the previous reference line for the same reason as in initializeLineChart.
            axisLeft.removeAllLimitLines()
            val line = LimitLine(avgLine).apply {
                lineColor = ContextCompat.getColor(context, R.color.base_charcoal_700)
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                enableDashedLine(10f, 5f, 0f)
            }
            axisLeft.addLimitLine(line)
        }
    }

    /**
     * Builds one CandleDataSet per group. Each candle spans low to high, with open and close both
     * set to the point's value, so the body has no height.
     */
    private fun setCandleChartData(
        candleChart: CandleStickChart,
        dataPoints: List<List<DataPoint>>,
        baseTime: Long,
        avgData: Float
    ) {
        try {
            if (dataPoints.isEmpty()) {
                candleChart.clear()
                return
            }
            var min = Float.MAX_VALUE
            var max = Float.MIN_VALUE
            val dataSets = dataPoints.map { group ->
                val entries = group.mapIndexedNotNull { _, point ->
                    try {
                        val open = point.value.toDoubleSafe().toFloat()
                        val low = point.low.toDoubleSafe().toFloat()
                        val high = point.high.toDoubleSafe().toFloat()
                        // Points with a missing or non-positive value, low or high are skipped
                        if (open <= 0f || low <= 0f || high <= 0f ||
                            point.value.isNullOrBlank() || point.low.isNullOrBlank() || point.high.isNullOrBlank()
                        ) {
                            null
                        } else {
                            // Only low and high feed the bounds, because candles span that range
                            // rather than the value.
                            if (low < min) min = low
                            if (high > max) max = high
                            val x = ((point.time ?: 0L) - baseTime).toFloat() / DateUtils.FIVE_MINUTE_IN_MILLIS
                            CandleEntry(x, high, low, open, open)
                        }
                    } catch (e: Exception) {
                        Log.w("ChartInitializer", "Failed to parse data point: ${point.value}")
                        null
                    }
                }
                CandleDataSet(entries, "").apply {
                    setDrawValues(false)
                    setShadowWidth(0f)
                    setIncreasingColor("#FF9B9EA0".toSafeColorInt())
                    setIncreasingPaintStyle(Paint.Style.FILL)
                    setDecreasingPaintStyle(Paint.Style.FILL)
                }
            }

            candleChart.data = CandleData(dataSets)
            // fitScreen resets any zoom or offset left on the reused chart before the axis ranges
            // are set.
            candleChart.fitScreen()
            candleChart.xAxis.axisMinimum = 0f
            // The candle x-axis runs to 25, one unit more than the line chart's 24.
            candleChart.xAxis.axisMaximum = 25f
            if (min != Float.MAX_VALUE) {
                candleChart.axisLeft.axisMinimum = minOf(avgData, min) - 5
            }
            if (max != Float.MIN_VALUE) {
                candleChart.axisLeft.axisMaximum = maxOf(avgData, max) + 5
            }
            candleChart.notifyDataSetChanged()
            candleChart.invalidate()
        } catch (e: Exception) {
            Log.e("ChartInitializer", "Error setting candle chart data", e)
        }
    }

    /**
     * Type keys that bind matches against each metric's type.
     */
    companion object {
        const val KEY_15_AVG = "avg_15"
        const val KEY_TODAY = "avg_today"
        const val KEY_YESTERDAY = "avg_yesterday"
        const val KEY_CURRENT = "current"
    }


}

// Splits the points into consecutive groups separated by empty values
fun splitDataPoints(dataPoints: List<DataPoint>): List<List<DataPoint>> {
    // Example: points [a, empty, empty, b, c, empty] give [[a], [b, c]]. Leading, trailing or
    // repeated empty points never produce an empty group.
    if (dataPoints.isEmpty()) return emptyList()
    val result = mutableListOf<List<DataPoint>>()
    val currentGroup = mutableListOf<DataPoint>()
    for (dataPoint in dataPoints) {
        if (dataPoint.isEmptyValue) {
            if (currentGroup.isNotEmpty()) {
                // The group is copied with toList because the mutable list is cleared and reused
                // for the next group.
                result.add(currentGroup.toList())
                currentGroup.clear()
            }
            continue
        }
        currentGroup.add(dataPoint)
    }
    // Adds the final group, which has no trailing empty point to close it.
    if (currentGroup.isNotEmpty()) {
        result.add(currentGroup.toList())
    }
    return result
}
