package com.application.continuex.features.trend

import com.github.mikephil.charting.charts.Chart

/**
 * Context holder for a chart, its configuration and its group
 */
data class ChartContext(
    val chart: Chart<*>,
    val config: ChartConfig,
    val groupIndex: Int,
    val chartId: String
)
