package com.application.continuex.features.trend

import com.application.continuex.commons.ui.graphs.XAxisValueFormatter

/**
 * Data class holding chart configuration
 */
data class ChartConfig(
    val aggregationLevel: AggregationLevel,
    val chartType: ChartType,
    val timeInterval: XAxisValueFormatter.GraphTimeInterval = XAxisValueFormatter.GraphTimeInterval.HOUR,
    val barWidth: Float = 20f,
    val visibleXRangeMinimum: Float = 30f,
    val zoomLevel: Float = 3f
)
