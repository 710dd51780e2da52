package com.application.continuex.features.trend

import android.view.View
import com.github.mikephil.charting.charts.Chart

/**
 * Data class for holding group configuration
 */
data class GroupConfig(
    val charts: Map<Pair<AggregationLevel, ChartType>, Chart<*>>,
    val containers: Map<AggregationLevel, View>,
    val unitProvider: () -> String
)
