/*
 * Draws trend graphs for two metric groups, each with a line chart and a bar chart at daily,
 * weekly and monthly aggregation, showing one chart per group and hiding the rest. Construction
 * registers both groups in a string-keyed registry and styles every chart. renderGraph reads the
 * aggregation level from the view model, splits the series into gap-free segments, turns activity
 * logs into clipped start-end pairs and passes everything to setupChart. setupChart converts times
 * in seconds into x offsets from the first point, installs a new axis formatter, renderer, data
 * set and marker, and then shows the chart in its container. Two maps keyed by group and level
 * keep state between renders: one limits zoom and repeated styling to the first render, and the
 * other decides when the shared no-data screen replaces all charts.
 */
package com.application.continuex.features.trend

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.application.continuex.R
import com.application.continuex.commons.ui.graphs.CustomMarkerView
import com.application.continuex.commons.ui.graphs.TimeBasedXAxisRenderer
import com.application.continuex.commons.ui.graphs.XAxisValueFormatter
import com.application.continuex.databinding.ActivityTrendBinding
import com.application.continuex.extensions.toDoubleSafe
import com.application.continuex.extensions.toSafeColorInt
import com.application.continuex.features.main.home.repository.ActivityLog
import com.application.continuex.features.trend.models.DataPoint
import com.application.continuex.features.trend.models.GraphData
import com.application.continuex.features.trend.models.XAxisRange
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Manages chart rendering for different time intervals (daily, weekly, monthly)
 * Uses chart registry to handle all chart combinations
 */
class ChartManager(
    private val binding: ActivityTrendBinding,
    private val viewModel: TrendViewModel,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) {

    companion object {
        /**
         * Only a graph type equal to this string selects the bar chart; any other value, including
         * a missing graph or type, falls back to the line chart.
         */
        private const val BAR_CHART_TYPE = "bar_graph"
    }

    // Chart configurations shared across all groups
    private val chartConfigs = mapOf(
        AggregationLevel.DAILY to mapOf(
            ChartType.LINE to ChartConfig(
                aggregationLevel = AggregationLevel.DAILY,
                chartType = ChartType.LINE,
                timeInterval = XAxisValueFormatter.GraphTimeInterval.HOUR,
                visibleXRangeMinimum = 24f * 5,
                zoomLevel = 8f
            ),
            ChartType.BAR to ChartConfig(
                aggregationLevel = AggregationLevel.DAILY,
                chartType = ChartType.BAR,
                timeInterval = XAxisValueFormatter.GraphTimeInterval.HOUR,
                barWidth = 20f,
                visibleXRangeMinimum = 180f,
                zoomLevel = 8f
            )
        ),
        AggregationLevel.WEEKLY to mapOf(
            ChartType.LINE to ChartConfig(
                aggregationLevel = AggregationLevel.WEEKLY,
                chartType = ChartType.LINE,
                timeInterval = XAxisValueFormatter.GraphTimeInterval.DAY,
                visibleXRangeMinimum = 2f,
                zoomLevel = 2f
            ),
            ChartType.BAR to ChartConfig(
                aggregationLevel = AggregationLevel.WEEKLY,
                chartType = ChartType.BAR,
                timeInterval = XAxisValueFormatter.GraphTimeInterval.DAY,
                barWidth = 0.8f,
                visibleXRangeMinimum = 2f,
                zoomLevel = 2f
            )
        ),
        AggregationLevel.MONTHLY to mapOf(
            ChartType.LINE to ChartConfig(
                aggregationLevel = AggregationLevel.MONTHLY,
                chartType = ChartType.LINE,
                timeInterval = XAxisValueFormatter.GraphTimeInterval.DAY,
                visibleXRangeMinimum = 6f,
                zoomLevel = 1f
            ),
            ChartType.BAR to ChartConfig(
                aggregationLevel = AggregationLevel.MONTHLY,
                chartType = ChartType.BAR,
                timeInterval = XAxisValueFormatter.GraphTimeInterval.DAY,
                barWidth = 0.8f,
                visibleXRangeMinimum = 6f,
                zoomLevel = 1f
            )
        )
    )

    // Group configurations - map group index to their charts
    private val groupConfigs = mutableMapOf<Int, GroupConfig>()

    // Chart registry: chartId -> ChartContext
    private val chartRegistry = mutableMapOf<String, ChartContext>()

    // Tracking flags keyed by group and aggregation level
    private val isDataSetOnce = mutableMapOf<String, Boolean>()
    /**
     * Holds true once a group has rendered data at a level and false once it rendered nothing; a
     * key that was never written is read as "no data" by the no-data check.
     */
    private val groupDataStatus = mutableMapOf<String, Boolean>() // group+level -> hasData

    /**
     * Runs after every property above has its value, since Kotlin initializes properties and init
     * blocks in declaration order. Registration must come before initializeAllCharts, which only
     * styles charts already in the registry; swapping the calls would leave every chart unstyled
     * and without a gesture listener.
     */
    init {
        registerPrimaryGroup()
        registerSecondaryGroup()
        initializeAllCharts()
    }

    // Group setup helpers
    private fun registerGroup(
        groupIndex: Int,
        charts: Map<Pair<AggregationLevel, ChartType>, Chart<*>>,
        containers: Map<AggregationLevel, View>,
        unitProvider: () -> String
    ) {
        // Store group config
        groupConfigs[groupIndex] = GroupConfig(charts, containers, unitProvider)

        // Register in chart registry
        AggregationLevel.entries.forEach { level ->
            ChartType.entries.forEach { chartType ->
                val config = chartConfigs[level]?.get(chartType)
                // Keys are level and type pairs, so a group that omits a combination leaves no
                // registry entry for it and getChartContext later returns null.
                val chart = charts[level to chartType]

                if (config != null && chart != null) {
                    // Produces ids such as "group1_weekly_bar"; getChartContext builds the same
                    // string, so both formats must change together or every lookup fails.
                    val chartId = "group${groupIndex}_${level.name.lowercase()}_${chartType.name.lowercase()}"
                    chartRegistry[chartId] = ChartContext(
                        chart = chart,
                        config = config,
                        groupIndex = groupIndex,
                        chartId = chartId
                    )
                }
            }
        }
    }

    /**
     * Group 0 pairs the primary bindings with the primary metric unit, which the lambda reads on
     * each render rather than once here.
     */
    private fun registerPrimaryGroup() {
        registerGroup(
            groupIndex = 0,
            charts = mapOf(
                (AggregationLevel.DAILY to ChartType.LINE) to binding.lineChart,
                (AggregationLevel.DAILY to ChartType.BAR) to binding.barChart,
                (AggregationLevel.WEEKLY to ChartType.LINE) to binding.weeklyLineChart,
                (AggregationLevel.WEEKLY to ChartType.BAR) to binding.weeklyBarChart,
                (AggregationLevel.MONTHLY to ChartType.LINE) to binding.monthlyLineChart,
                (AggregationLevel.MONTHLY to ChartType.BAR) to binding.monthlyBarChart
            ),
            containers = mapOf(
                AggregationLevel.DAILY to binding.lineChartContainer,
                AggregationLevel.WEEKLY to binding.weeklyChartContainer,
                AggregationLevel.MONTHLY to binding.monthlyChartContainer
            ),
            unitProvider = { viewModel.metricUnit }
        )
    }

    /**
     * Group 1 mirrors the primary group with the second set of bindings and the second metric
     * unit; these two indexes are the only groups the no-data check iterates.
     */
    private fun registerSecondaryGroup() {
        registerGroup(
            groupIndex = 1,
            charts = mapOf(
                (AggregationLevel.DAILY to ChartType.LINE) to binding.lineChartSecond,
                (AggregationLevel.DAILY to ChartType.BAR) to binding.barChartSecond,
                (AggregationLevel.WEEKLY to ChartType.LINE) to binding.weeklyLineChartSecond,
                (AggregationLevel.WEEKLY to ChartType.BAR) to binding.weeklyBarChartSecond,
                (AggregationLevel.MONTHLY to ChartType.LINE) to binding.monthlyLineChartSecond,
                (AggregationLevel.MONTHLY to ChartType.BAR) to binding.monthlyBarChartSecond
            ),
            containers = mapOf(
                AggregationLevel.DAILY to binding.lineChartContainerSecond,
                AggregationLevel.WEEKLY to binding.weeklyChartContainerSecond,
                AggregationLevel.MONTHLY to binding.monthlyChartContainerSecond
            ),
            unitProvider = { viewModel.metricSecondUnit }
        )
    }

    /**
     * Unified chart rendering method
     */
    fun renderGraph(groupIndex: Int = 0, trendResponse: GraphData, avgValue: Float? = null, activityLogs: List<ActivityLog>? = null) {
        // The level is read from the view model at call time rather than from the response; the
        // response only supplies chart type, points and ranges.
        val aggregationLevel = viewModel.getAggregationLevel()

        val chartType = when (trendResponse.graph?.type) {
            BAR_CHART_TYPE -> ChartType.BAR
            else -> ChartType.LINE
        }

        val dataPoints = trendResponse.graph?.dataPoints ?: emptyList()
        // An empty or missing data list skips rendering entirely and hides the group's charts.
        if (dataPoints.isEmpty()) {
            hideAllChartsInGroup(groupIndex)
            // Marking must happen before the check, which reads this entry: if group 0 is empty
            // while group 1 has weekly data, group 1 stays on screen, while two empty groups bring
            // up the shared no-data screen.
            markGroupAsEmpty(groupIndex, aggregationLevel)
            checkAndShowNoDataState(aggregationLevel) // Only check once after marking
            return
        }

        // The group is marked as having data before drawing, so a later exception inside
        // setupChart still counts it as non-empty for the no-data check.
        markGroupAsHasData(groupIndex, aggregationLevel)
        // Empty-value points split the series into separate lists; each list becomes its own data
        // set, so no line is drawn across a gap.
        val pairedDataPoints = splitDataPoints(dataPoints)

        // Activity logs are clipped to the response's x range first; with no logs the highlight
        // list is empty rather than null.
        setupChart(
            groupIndex = groupIndex,
            aggregationLevel = aggregationLevel,
            chartType = chartType,
            dataPoints = pairedDataPoints,
            avgValue = avgValue,
            xAxisRange = trendResponse.graph?.xAxisRange,
            type = trendResponse.graph?.type ?: "",
            sectionHighlights = splitActivityLogs(activityLogs ?: emptyList(), trendResponse.graph?.xAxisRange)
        )
    }

    /**
     * Unknown group indexes are ignored. Containers and charts are all set to GONE, so showChart
     * must later reopen the container as well as the chart.
     */
    private fun hideAllChartsInGroup(groupIndex: Int) {
        val group = groupConfigs[groupIndex] ?: return

        // Hide all containers
        group.containers.values.forEach { it.visibility = View.GONE }

        // Hide all charts
        group.charts.values.forEach { it.visibility = View.GONE }
    }


    /**
     * Sets up and displays the chart for the given parameters
     */
    private fun setupChart(groupIndex: Int, aggregationLevel: AggregationLevel, chartType: ChartType, dataPoints: List<List<DataPoint>>, avgValue: Float?, xAxisRange: XAxisRange?, type: String, sectionHighlights: List<List<DataPoint>>? = null) {
        // Hide all existing charts
        hideAllChartsInGroup(groupIndex)

        // Get chart from registry
        val chartContext = getChartContext(groupIndex, aggregationLevel, chartType) ?: return
        val chart = chartContext.chart
        val config = chartContext.config

        // Initialize chart if needed
        if (!isChartInitialized(groupIndex, aggregationLevel)) {
            // The first render for a group and level styles the chart again and replaces its
            // gesture listener, on top of the styling done at construction. The flag is per level,
            // not per chart type, so after a weekly line render the weekly bar chart skips this
            // step.
            initializeChart(chart, config)
        }

        try {
            // This happens when the response held only empty-value points, which splitDataPoints
            // drops; the group's charts stay hidden and the message only goes to the log.
            if (dataPoints.isEmpty()) {
                showErrorState("No data available")
                return
            }

            // Calculate time parameters
            val baseTime = dataPoints.firstOrNull()?.firstOrNull()?.time ?: 0L
            // X values are time offsets from baseTime divided by this scale. Times are in seconds
            // (log times are divided by 1000 and the range minimum is multiplied by 1000
            // elsewhere), so daily charts count minutes and weekly or monthly charts count days: a
            // point 3600 s after baseTime sits at x = 60 on a daily chart.
            val timeScale = getTimeScale(config.timeInterval)
            var sectionMiddle: MutableSet<Float> = mutableSetOf()

            // Each section is a two-point start-end list from splitActivityLogs, and its midpoint
            // becomes an x value for the daily axis renderer. Example: start 1000, end 4600 and
            // baseTime 1000 give 5600 / 2 - 1000 = 1800 s, which is 30 on the minute scale. The
            // sum and the halving use Long arithmetic, so an odd sum loses half a second.
            sectionHighlights?.forEach { section ->
                val firstTime = section[0].time ?: 0L
                val secondTime = section[1].time ?: 0L

                val middle = (firstTime + secondTime) / 2 - baseTime
                sectionMiddle.add(middle / timeScale)
            }

            // Setup axis formatter
            setupAxisFormatter(chart, baseTime, config, xAxisRange, if(sectionMiddle.isEmpty()) null else sectionMiddle)

            // Clear any existing highlights
            chart.highlightValue(null)

            // Get unit for specific group
            val unit = getUnitForGroup(groupIndex)

            // Set chart data based on type
            when (config.chartType) {
                // The casts rely on the registry pairing LINE configs with LineChart views and BAR
                // configs with BarChart views; a mismatch throws ClassCastException, which the
                // catch below turns into a log entry.
                ChartType.LINE -> setLineChartData(
                    chart as LineChart,
                    dataPoints,
                    xAxisRange,
                    config,
                    baseTime,
                    sectionHighlights,
                    avgValue,
                    unit,
                    groupIndex
                )
                // Bar charts receive neither section highlights nor the average value; only line
                // charts draw those.
                ChartType.BAR -> setBarChartData(
                    chart as BarChart,
                    dataPoints,
                    xAxisRange,
                    config,
                    baseTime,
                    unit,
                    groupIndex

                )
            }
        } catch (e: Exception) {
            // After a failure the group's charts stay hidden, because they were hidden at the
            // start and showChart is the last step. showErrorState only writes to the log.
            Log.e("ChartManager", "Error setting chart data for group $groupIndex, ${config.aggregationLevel}", e)
            showErrorState("Failed to load graph data")
        }
    }

    // Chart helper functions
    private fun getChartContext(
        groupIndex: Int,
        aggregationLevel: AggregationLevel,
        chartType: ChartType
    ): ChartContext? {
        // Must match the id format used in registerGroup; a null result makes setupChart return
        // quietly with the group's charts still hidden.
        val chartId = "group${groupIndex}_${aggregationLevel.name.lowercase()}_${chartType.name.lowercase()}"
        return chartRegistry[chartId]
    }

    /**
     * A group without a registered config falls back to the primary metric unit.
     */
    private fun getUnitForGroup(groupIndex: Int): String {
        val group = groupConfigs[groupIndex]
        return group?.unitProvider?.invoke() ?: viewModel.metricUnit
    }

    /**
     * The key covers group and level only, so the line chart and the bar chart of the same level
     * share one flag.
     */
    private fun isChartInitialized(groupIndex: Int, aggregationLevel: AggregationLevel): Boolean {
        val key = "group${groupIndex}_${aggregationLevel.name.lowercase()}"
        return isDataSetOnce[key] == true
    }

    private fun markChartAsInitialized(groupIndex: Int, aggregationLevel: AggregationLevel) {
        val key = "group${groupIndex}_${aggregationLevel.name.lowercase()}"
        isDataSetOnce[key] = true
    }

    private fun markGroupAsEmpty(groupIndex: Int, aggregationLevel: AggregationLevel) {
        val key = "group${groupIndex}_${aggregationLevel.name.lowercase()}"
        groupDataStatus[key] = false
    }

    private fun markGroupAsHasData(groupIndex: Int, aggregationLevel: AggregationLevel) {
        val key = "group${groupIndex}_${aggregationLevel.name.lowercase()}"
        groupDataStatus[key] = true
    }

    private fun checkAndShowNoDataState(aggregationLevel: AggregationLevel) {
        // Check if ALL groups have no data for this specific aggregation level
        val allGroupsEmpty = groupConfigs.keys.all { groupIndex ->
            val key = "group${groupIndex}_${aggregationLevel.name.lowercase()}"
            // A group that has never rendered this level has no entry and counts as empty, so the
            // first empty response can show the no-data screen before the other group has
            // reported.
            groupDataStatus[key] != true
        }

        if (allGroupsEmpty) {
            showNoDataState()
        }
    }

    /**
     * Opens the level's container, hides both chart types of that level and then shows only the
     * requested one. Containers of other levels stay as hideAllChartsInGroup left them, and a
     * missing group or container returns without showing anything.
     */
    private fun showChart(groupIndex: Int, aggregationLevel: AggregationLevel, chartType: ChartType) {
        val group = groupConfigs[groupIndex] ?: return
        val container = group.containers[aggregationLevel] ?: return
        val charts = group.charts

        container.visibility = View.VISIBLE

        charts.forEach {
            if(it.key.first == aggregationLevel) {
                it.value.visibility = View.GONE
            }
        }

        charts[aggregationLevel to chartType]?.visibility = View.VISIBLE
    }

    /**
     * Resolves a color resource against the context passed to the constructor.
     */
    fun getColor(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    // ==================== CHART INITIALIZATION ====================

    fun initializeAllCharts() {
        // Styles every registered chart and attaches its gesture listener; calling it again
        // reapplies the styling and replaces the listeners.
        chartRegistry.values.forEach { chartContext ->
            initializeChart(chartContext.chart, chartContext.config)
        }
    }

    /**
     * The gesture-listener cast expects every registered chart to extend BarLineChartBase, which
     * LineChart and BarChart both do.
     */
    private fun initializeChart(chart: Chart<*>, config: ChartConfig) {
        applyCommonChartStyling(chart)
        when (config.chartType) {
            ChartType.LINE -> applyLineChartSpecificStyling(chart as LineChart)
            ChartType.BAR -> applyBarChartSpecificStyling(chart as BarChart)
        }
        (chart as BarLineChartBase<*>).onChartGestureListener = createGestureListener(chart)
    }

    /**
     * Clears the selected point on every registered chart across both groups and all levels,
     * whether visible or not.
     */
    fun clearHighlights() {
        chartRegistry.values.forEach { chartContext ->
            chartContext.chart.highlightValue(null)
        }
    }

    private fun applyCommonChartStyling(chart: Chart<*>) {
        // Charts that are neither line nor bar charts get no common styling.
        if (chart is LineChart || chart is BarChart) {
            chart as BarLineChartBase<*>
            with(chart) {
                xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
                xAxis.textColor = ContextCompat.getColor(context, R.color.text_secondary)
                axisLeft.textColor = ContextCompat.getColor(context, R.color.text_secondary)
                xAxis.setDrawAxisLine(false)
                axisLeft.setDrawAxisLine(false)
                // With the right axis disabled it is not drawn, so the grid color set on it below
                // has no visible effect.
                axisRight.isEnabled = false

                // Grid lines
                axisLeft.gridColor = ContextCompat.getColor(context, R.color.bg_white_alpha_20)
                xAxis.gridColor = ContextCompat.getColor(context, R.color.bg_white_alpha_20)
                axisRight.gridColor = ContextCompat.getColor(context, R.color.bg_tertiary)

                // General settings
                setScaleYEnabled(false)
                description.isEnabled = false
                legend.isEnabled = false
                setHighlightPerTapEnabled(true)
                // Taps select a point for the marker, double tap does not zoom and vertical
                // scaling is off, so gestures only pan or scale along x.
                setDoubleTapToZoomEnabled(false)
                // Adds extra space above the plot area; MPAndroidChart reads this value in dp.
                extraTopOffset = 30f

                // Typography
                val generalMediumFont = ResourcesCompat.getFont(context, R.font.general_medium)
                setNoDataTextColor("#FF9B9EA0".toSafeColorInt())
                setNoDataTextTypeface(generalMediumFont)
                xAxis.typeface = generalMediumFont
                axisLeft.typeface = generalMediumFont
            }
        }
    }

    private fun applyLineChartSpecificStyling(chart: LineChart) {
        with(chart) {
            // Only a starting value: every render sets the minimum visible range again from the
            // chart config once data is present.
            setVisibleXRangeMinimum(6f * 10)

            // Standard line chart settings
            animateY(500, Easing.EaseInOutQuad)
        }
    }

    private fun applyBarChartSpecificStyling(chart: BarChart) {
        with(chart) {
            setDrawBarShadow(false)
            setDrawValueAboveBar(false)
            setPinchZoom(false)
            setDrawGridBackground(false)
            // Fitting bars pads the x range so the outermost bars are not cut off at the edges.
            setFitBars(true)
            animateY(500, Easing.EaseInOutQuad)
        }
    }

    // ==================== GESTURE HANDLING ====================

    private fun createGestureListener(chart: Chart<*>) = object : OnChartGestureListener {
        override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}

        // After a drag the highlight stays for two seconds and then clears. The coroutine runs in
        // the lifecycle scope, so it is cancelled when the owner is destroyed, and each drag
        // starts its own delay. A single tap keeps the highlight, and any other gesture clears it
        // at once.
        override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
            when (lastPerformedGesture) {
                ChartTouchListener.ChartGesture.DRAG -> {
                    // Keep the highlight visible briefly after a drag, then clear it
                    lifecycleOwner.lifecycleScope.launch {
                        delay(2000)
                        chart.highlightValue(null)
                    }
                }
                ChartTouchListener.ChartGesture.SINGLE_TAP -> {}
                else -> chart.highlightValue(null)
            }
        }

        override fun onChartLongPressed(me: MotionEvent) {}
        override fun onChartDoubleTapped(me: MotionEvent) {}
        override fun onChartSingleTapped(me: MotionEvent) {}
        override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
        override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
        override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
    }

    // ==================== AXIS FORMATTING ====================

    private fun setupAxisFormatter(
        chart: Chart<*>,
        baseTime: Long,
        config: ChartConfig,
        xAxisRange: XAxisRange? = null,
        sectionHighlights: Set<Float>? = null
    ) {
        // A new formatter is built on each render so it carries the current baseTime and interval.
        val xAxisFormatter = XAxisValueFormatter(
            baseTimeSeconds = baseTime,
            graphTimeInterval = config.timeInterval
        )

        val xAxis = chart.xAxis
        xAxis.valueFormatter = xAxisFormatter

        if (chart is LineChart || chart is BarChart) {
            chart as BarLineChartBase<*>
            val viewPortHandler = chart.viewPortHandler
            val leftTransformer = chart.getTransformer(YAxis.AxisDependency.LEFT)

            // The renderer follows the config interval. DAY, used by weekly and monthly charts,
            // passes the response range. The other intervals, which cover the daily charts through
            // HOUR, are drawn as HOUR with the section midpoints and no range. MINUTE uses the
            // renderer's defaults.
            val timeBasedRenderer = when (config.timeInterval) {
                XAxisValueFormatter.GraphTimeInterval.MINUTE -> {
                    TimeBasedXAxisRenderer(
                        viewPortHandler,
                        xAxis,
                        leftTransformer,
                        baseTime = baseTime
                    )
                }

                XAxisValueFormatter.GraphTimeInterval.DAY -> {
                    TimeBasedXAxisRenderer(
                        viewPortHandler,
                        xAxis,
                        leftTransformer,
                        baseTime = baseTime,
                        timeInterval = config.timeInterval,
                        xAxisRange = xAxisRange
                    )
                }

                else -> {
                    TimeBasedXAxisRenderer(
                        viewPortHandler,
                        xAxis,
                        leftTransformer,
                        baseTime = baseTime,
                        timeInterval = XAxisValueFormatter.GraphTimeInterval.HOUR,
                        xAxisRange = null,
                        sectionHighlights = sectionHighlights
                    )
                }
            }

            // The renderer is replaced on every render so it uses the transformer and base time of
            // the current data.
            when (chart) {
                is LineChart -> chart.setXAxisRenderer(timeBasedRenderer)
                is BarChart -> chart.setXAxisRenderer(timeBasedRenderer)
            }
        }
    }

    // ==================== DATA SETTING ====================

    private fun setLineChartData(
        lineChart: LineChart,
        dataPoints: List<List<DataPoint>>,
        xAxisRange: XAxisRange?,
        config: ChartConfig,
        baseTime: Long,
        sectionHighlights: List<List<DataPoint>>? = null,
        avgValue: Float?,
        unit: String,
        groupIndex: Int
    ) {
        val timeScale = getTimeScale(config.timeInterval)

        var minX = Float.MAX_VALUE
        var maxX = Float.MIN_VALUE
        var minY = Float.MAX_VALUE
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. When every y
        // is zero or negative, maxY keeps this value and the axis-maximum step below leaves the
        // left axis maximum unchanged.
        var maxY = Float.MIN_VALUE

        // Each segment becomes a separate data set, while minX, maxX, minY and maxY are tracked
        // across all of them.
        val dataSets = dataPoints.map { dataPointList ->
            val entries = dataPointList.map { dataPoint ->
                minX = minOf(minX, ((dataPoint.time ?: 0L) - baseTime) / timeScale)
                maxX = maxOf(maxX, ((dataPoint.time ?: 0L) - baseTime) / timeScale)
                maxY = maxOf(maxY, dataPoint.value.toDoubleSafe().toFloat())
                minY = minOf(minY, dataPoint.value.toDoubleSafe().toFloat())

                Entry(
                    ((dataPoint.time ?: 0L) - baseTime) / timeScale,
                    dataPoint.value.toDoubleSafe().toFloat()
                )
            }
            LineDataSet(entries, "").apply {
                applyLineDataSetStyling(this, config)
            }
        }

        // Section bands are built only when highlights exist; otherwise the empty list tells the
        // code below to use the plain data sets.
        val dataSetWithSection: List<LineDataSet> = if(sectionHighlights?.isNotEmpty() == true) {
            val reversedList = sectionHighlights.reversed()
            val sectionBoundaries = reversedList.map { section ->
                val firstTime = section[0].time ?: 0L
                val secondTime = section[1].time ?: 0L
                firstTime to secondTime
            }
            // Compares each section with the next one in reversed order. If any next start is at
            // or before the current end, the colors alternate by index between the two section
            // colors; otherwise every band uses the second color. Example: reversed pairs (5000,
            // 6000) then (4000, 5500) count as overlapping because 4000 <= 6000.
            val hasOverlap = sectionBoundaries.zipWithNext().any { (curr, next) ->
                next.first <= curr.second
            }
            val dataSetSectionHighlights = reversedList.mapIndexed { index, section ->
                val entries: List<Entry> = section.map { dataPoint ->
                    val x = ((dataPoint.time ?: 0L) - baseTime) / timeScale
                    // Bands sit 5% above the highest value, so maxY 200 gives y 210. That matches
                    // the left axis maximum set below, so each band runs along the top edge of the
                    // plot.
                    val y = maxY + maxY * 0.05f
                    Entry(x, y)
                }
                val selectDrawable = if (hasOverlap) {
                    if (index % 2 == 0) {
                        R.color.bg_graph_section
                    } else {
                        R.color.bg_graph_section_2
                    }
                } else {
                    R.color.bg_graph_section_2
                }

                LineDataSet(entries, "").apply {
                    setDrawValues(false)
                    setDrawCircles(false)
                    isHighlightEnabled = false
                    // One gradient drawable is tinted to the band color; an alpha of 75 out of 255
                    // keeps the fill translucent.
                    fillDrawable = ContextCompat.getDrawable(context, R.drawable.background_home_toolbar_footer_gradient)?.apply {
                        setTint(ContextCompat.getColor(context, selectDrawable))
                        alpha = 75
                    }
                    setDrawFilled(true)
                    color = ContextCompat.getColor(context, selectDrawable)
                    lineWidth = 4f
                }
            }

            // The bands come first in the list so MPAndroidChart draws them before, and under, the
            // data lines.
            dataSetSectionHighlights + dataSets
        } else {
            emptyList()
        }

        // The earlier limit line is removed only when a new average is supplied; with a null
        // average the previous line stays on the axis.
        avgValue?.let {
            lineChart.axisLeft.removeAllLimitLines() // clear previous lines
            val limitLine = LimitLine(it).apply {
                lineColor = ContextCompat.getColor(lineChart.context, R.color.base_charcoal_700)
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                enableDashedLine(10f, 5f, 0f)
            }
            lineChart.axisLeft.addLimitLine(limitLine)
        }
        lineChart.data = LineData(if(dataSetWithSection.isEmpty()) dataSets else dataSetWithSection)

        // Setup zoom and positioning only once per group/aggregation level
        if (!isChartInitialized(groupIndex, config.aggregationLevel)) {
            // Zoom and the initial scroll happen only on the first render for each group and
            // level, so later renders do not reset the zoom or the scroll position.
            setupZoom(lineChart, config, baseTime)
            markChartAsInitialized(groupIndex, config.aggregationLevel)
        }
        // Daily charts give the marker the MINUTE interval instead of the config's HOUR, while
        // other levels pass their own interval. chartHeight takes the content top offset as it is
        // at this moment.
        lineChart.setDrawMarkers(true)

        // Setup marker with group-specific unit
        lineChart.marker = CustomMarkerView(
            context = lineChart.context,
            layoutResource = R.layout.graph_marker,
            unit = unit,
            baseTimeSeconds = baseTime,
            chartHeight = lineChart.viewPortHandler.contentTop(),
            graphTimeInterval = if (config.aggregationLevel == AggregationLevel.DAILY) XAxisValueFormatter.GraphTimeInterval.MINUTE else config.timeInterval
        )

        // Sets both x bounds from the response range, but the axis maximum is overwritten below,
        // so on line charts only the range minimum takes effect.
        applyAxisRange(lineChart, xAxisRange, baseTime, config)
        refreshChart(lineChart)

        // Reapplied after each data change: at least 120 minutes on screen for daily line charts,
        // and 2 or 6 days for weekly or monthly ones.
        lineChart.setVisibleXRangeMinimum(config.visibleXRangeMinimum)

        // The maximum follows the last data point, plus 15 minutes of margin on daily charts: a
        // last point at x = 600 gives 615. Weekly and monthly charts end exactly at the last
        // point.
        lineChart.xAxis.axisMaximum = maxX + (if(config.aggregationLevel == AggregationLevel.DAILY) 15f else 0f)
        if(maxY != Float.MIN_VALUE) {
            lineChart.axisLeft.axisMaximum = maxY + maxY * 0.05f
        }

        if(minY != Float.MAX_VALUE) {
            // A positive minimum gets a 5% margin, so 40 gives 38; a zero or negative minimum
            // becomes the bottom of the axis unchanged.
            lineChart.axisLeft.axisMinimum = minY - (if(minY > 0) minY * 0.05f else 0f)
        }

        // The icon is considered only when the range starts today by the device calendar; a null
        // range maps to the epoch and never matches.
        val currentTime = Calendar.getInstance()
        val cal = Calendar.getInstance().apply { timeInMillis = 1000L * (xAxisRange?.min?.toLong() ?: 0L) }

        if(currentTime.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && currentTime.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            // Takes the final entry of the last data segment. The icon is attached when that entry
            // lies within 5 x units of maxX (5 minutes on daily charts, 5 days otherwise) and its
            // value is not negative; for example, maxX 600 and a last x of 597 qualify.
            val seriesEntry = dataSets.lastOrNull()?.takeIf { it.entryCount > 0 }?.getEntryForIndex(dataSets.last().entryCount - 1)
            if(((maxX - (seriesEntry?.x ?: 0f)) <= 5) && ((seriesEntry?.y ?: -1f) >= 0f)) {
                seriesEntry?.icon = ContextCompat.getDrawable(lineChart.context, R.drawable.graph_icon)
            }
        }

        // Show chart after everything is set up
        if (isChartInitialized(groupIndex, config.aggregationLevel)) {
            // The flag is set by this point, so the chart is revealed at the end of every
            // completed render, after the data, axes and marker are in place.
            showChart(groupIndex, config.aggregationLevel, config.chartType)
        }
    }

    private fun setBarChartData(barChart: BarChart, dataPoints: List<List<DataPoint>>, xAxisRange: XAxisRange?, config: ChartConfig, baseTime: Long, unit: String, groupIndex: Int) {
        val timeScale = getTimeScale(config.timeInterval)

        val dataSets = dataPoints.mapIndexed { index, dataPointList ->
            val entries = if (config.aggregationLevel == AggregationLevel.DAILY && dataPointList.size == 1) {
                createPaddedBarEntries(dataPointList.first(), baseTime, timeScale)
            } else {
                dataPointList.map { dataPoint ->
                    val x = ((dataPoint.time ?: 0L) - baseTime) / timeScale
                    val y = dataPoint.value.toDoubleSafe().toFloat()
                    BarEntry(x, y)
                }
            }

            // Different colors for daily bar chart (middle bar + surrounding bars)
            BarDataSet(entries, "Dataset ${index + 1}").apply {
                // The single-point flag selects the transparent, white and transparent colors that
                // match the three padded entries.
                applyBarDataSetStyling(this, config, dataPointList.size == 1)
            }
        }

        // barWidth is in x units: 20 minutes on daily charts and 0.8 of a day on weekly and
        // monthly charts.
        barChart.data = BarData(dataSets).apply {
            barWidth = config.barWidth
        }

        // Setup zoom and positioning only once per group
        if (!isChartInitialized(groupIndex, config.aggregationLevel)) {
            setupZoom(barChart, config, baseTime)
            markChartAsInitialized(groupIndex, config.aggregationLevel)
        }
        barChart.setDrawMarkers(true)

        // Setup marker with group-specific unit
        barChart.marker = CustomMarkerView(
            context = barChart.context,
            layoutResource = R.layout.graph_marker,
            unit = unit,
            baseTimeSeconds = baseTime,
            chartHeight = barChart.viewPortHandler.contentTop(),
            graphTimeInterval = if (config.aggregationLevel == AggregationLevel.DAILY) XAxisValueFormatter.GraphTimeInterval.MINUTE else config.timeInterval
        )

        // Unlike line charts, bar charts keep both bounds from the response range, because no axis
        // maximum is set afterwards.
        applyAxisRange(barChart, xAxisRange, baseTime, config)
        refreshChart(barChart)

        // At least 180 minutes stay visible on daily bar charts, and 2 or 6 days on weekly or
        // monthly ones.
        barChart.setVisibleXRangeMinimum(config.visibleXRangeMinimum)

        // Show chart after everything is set up
        if (isChartInitialized(groupIndex, config.aggregationLevel)) {
            // As with line charts, the bar chart is revealed only after its data, axes and marker
            // are set.
            showChart(groupIndex, config.aggregationLevel, config.chartType)
        }
    }

    // ==================== UTILITY METHODS ====================

    private fun getTimeScale(timeInterval: XAxisValueFormatter.GraphTimeInterval): Float {
        // Offsets in seconds become minutes for the sub-day intervals and days for DAY, so 172800
        // s gives x = 2 on a weekly chart. The when is exhaustive over the enum, so a new interval
        // constant must be added here before the code compiles.
        return when (timeInterval) {
            XAxisValueFormatter.GraphTimeInterval.HOUR,
            XAxisValueFormatter.GraphTimeInterval.START_END,
            XAxisValueFormatter.GraphTimeInterval.MINUTE -> 60f

            XAxisValueFormatter.GraphTimeInterval.DAY -> 24f * 60f * 60f
        }
    }

    private fun applyLineDataSetStyling(dataSet: LineDataSet, config: ChartConfig) {
        // Only daily chart has no circles
        when (config.aggregationLevel) {
            // Daily lines are smoothed with intensity 0.3 and drawn without dots.
            AggregationLevel.DAILY -> {
                dataSet.setDrawCircles(false)
                dataSet.setDrawCircleHole(false)
                dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                dataSet.cubicIntensity = 0.3f
            }
            // Weekly and monthly lines show a white dot at each point; with zero cubic intensity
            // the curve has no bend, so segments run straight between points.
            AggregationLevel.WEEKLY, AggregationLevel.MONTHLY -> {
                dataSet.setDrawCircles(true)
                dataSet.setCircleColors(listOf(Color.WHITE))
                dataSet.setDrawCircleHole(false)
                dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                dataSet.cubicIntensity = 0f
            }
        }

        dataSet.color = Color.WHITE
        dataSet.setDrawValues(false)
        dataSet.highLightColor = Color.DKGRAY
        dataSet.highlightLineWidth = 0.5f
        // The highlight line is thin, dark gray and dashed, with dashes of 10 and gaps of 5.
        dataSet.enableDashedHighlightLine(10f, 5f, 0f)
    }

    /**
     * Colors are applied to entries in order, so the three colors line up with the left pad, the
     * real bar and the right pad from createPaddedBarEntries.
     */
    private fun applyBarDataSetStyling(dataSet: BarDataSet, config: ChartConfig, isSinglePoint: Boolean) {
        // Different colors for daily bar chart (middle bar + surrounding bars)
        if (config.aggregationLevel == AggregationLevel.DAILY && isSinglePoint) {
            // Use different colors: transparent for surrounding bars, white for middle bar
            dataSet.setColors(Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT)
        } else {
            dataSet.color = Color.WHITE
        }

        dataSet.setDrawValues(false)
        dataSet.highLightColor = Color.DKGRAY
    }

    /**
     * A point at x = 300 gives bars at 240, 300 and 360, one hour either side on the minute scale.
     */
    private fun createPaddedBarEntries(dataPoint: DataPoint, baseTime: Long, timeScale: Float): List<BarEntry> {
        val x = ((dataPoint.time ?: 0L) - baseTime) / timeScale
        return listOf(
            BarEntry(x - 60f, 0f),
            BarEntry(x, dataPoint.value.toDoubleSafe().toFloat()),
            BarEntry(x + 60f, 0f)
        )
    }

    /**
     * Called once per group and level after data is set. zoom scales x by the config factor
     * relative to the current scale, centered at pixel (0, 0), and moveViewToX then scrolls so the
     * last entry of the last data set sits at the left edge of the view. Segments are never empty,
     * so lastEntry exists whenever data was set; failures are only logged.
     */
    private fun setupZoom(chart: Chart<*>, config: ChartConfig, baseTime: Long) {
        try {
            if (chart is LineChart || chart is BarChart) {
                chart as BarLineChartBase<*>
                val lastDataSet = chart.data?.let { chart.data.getDataSetByIndex(it.dataSetCount - 1) }
                val lastEntry = lastDataSet?.getEntryForIndex(lastDataSet.entryCount - 1)
                if (lastEntry != null) {
                    chart.zoom(config.zoomLevel, 1f, 0f, 0f)
                    chart.moveViewToX(lastEntry.x)
                }
            }
            Log.d("ChartManager", "setting zoom for ${config.aggregationLevel}")
        } catch (e: Exception) {
            Log.e("ChartManager", "Error setting zoom for ${config.aggregationLevel}", e)
        }
    }

    /**
     * Applies axis range
     */
    private fun applyAxisRange(chart: Chart<*>, xAxisRange: XAxisRange?, baseTime: Long, config: ChartConfig) {
        // A null range leaves whatever bounds the axis already has from an earlier render.
        xAxisRange?.let { range ->
            val scale = getTimeScale(config.timeInterval)
            chart.xAxis.axisMinimum = ((range.min?.toLong() ?: 0) - baseTime) / scale
            chart.xAxis.axisMaximum = ((range.max?.toLong() ?: 0) - baseTime) / scale
        }
    }


    /**
     * Refreshes the chart
     */
    private fun refreshChart(chart: Chart<*>) {
        // With data present, notifyDataSetChanged recalculates the axis ranges from the new data
        // before invalidate requests a redraw; without data only a redraw is requested.
        if (chart.data == null) {
            chart.invalidate()
        } else {
            chart.notifyDataSetChanged()
            chart.invalidate()
        }
    }


    /**
     * Example: [a, b, gap, gap, c] gives [[a, b], [c]]. Leading, trailing and repeated gaps create
     * no empty lists, and an input made only of gaps gives an empty result.
     */
    private fun splitDataPoints(dataPoints: List<DataPoint>): List<List<DataPoint>> {
        if (dataPoints.isEmpty()) return emptyList()

        val result = mutableListOf<List<DataPoint>>()
        val currentGroup = mutableListOf<DataPoint>()

        for (point in dataPoints) {
            if (point.isEmptyValue) {
                if (currentGroup.isNotEmpty()) {
                    result.add(currentGroup.toList())
                    currentGroup.clear()
                }
            } else {
                currentGroup.add(point)
            }
        }

        // Add leftover if any
        if (currentGroup.isNotEmpty()) {
            result.add(currentGroup.toList())
        }

        return result
    }

    /**
     * Log times in milliseconds are divided down to seconds with truncation. Logs missing either
     * end, or whose ends are equal after division, are skipped. Each kept log is clamped to the
     * response range, so 900 to 1300 s against a range of 1000 to 2000 becomes 1000 to 1300;
     * without a range nothing is clamped.
     */
    private fun splitActivityLogs(activityLogs: List<ActivityLog>, xAxisRange: XAxisRange?): List<List<DataPoint>> {
        if (activityLogs.isEmpty()) return emptyList()
        val result = mutableListOf<List<DataPoint>>()

        activityLogs.forEach { log ->
            var min = log.startTime?.div(1000)
            var max = log.endTime?.div(1000)

            if(min != null && max != null && (min != max)) {
                val minTime = xAxisRange?.min?.toLong() ?: 0
                val maxTime = xAxisRange?.max?.toLong() ?: Long.MAX_VALUE

                if (min < minTime) min = minTime
                if (max > maxTime) max = maxTime
                // Each result is a two-point list, the shape that setupChart and setLineChartData
                // read with [0] and [1].
                result.add(listOf(DataPoint(min), DataPoint(max)))
            }
        }
        return result
    }

    /**
     * Replaces the whole chart area. Every container of both groups and the second metric's labels
     * are hidden, and the tab layout is made visible and enabled. The loader view then appears
     * with a fixed icon and text, with its loader and reload parts switched off.
     */
    private fun showNoDataState() {
        binding.tabLayout.visibility = View.VISIBLE
        binding.tabLayout.isEnabled = true

        binding.lineChartContainer.visibility = View.GONE
        binding.monthlyChartContainer.visibility = View.GONE
        binding.weeklyChartContainer.visibility = View.GONE
        binding.lineChartContainerSecond.visibility = View.GONE
        binding.monthlyChartContainerSecond.visibility = View.GONE
        binding.weeklyChartContainerSecond.visibility = View.GONE
        binding.metricValueSecond.visibility = View.GONE
        binding.metricUnitSecond.visibility = View.GONE
        binding.metricNameSecond.visibility = View.GONE

        binding.loader.setLoaderVisibility(false)
        binding.loader.setIcon(R.drawable.ic_data_stream)
        binding.loader.setHeadline("Keep using to unlock trends")
        binding.loader.setSubHeadline("No Data to show Trends")
        binding.loader.setReloadVisibility(false)
        binding.loader.visibility = View.VISIBLE
    }

    /**
     * Shows error state
     */
    fun showErrorState(message: String) {
        // Only logs the message
        Log.e("ChartManager", message)
    }

}
