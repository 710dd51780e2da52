/*
 * Immutable state for one trend metric card: its values, averages and flags. Loading and error
 * default to false.
 */
package com.application.continuex.features.trend.models

data class TrendMetricCard(
    val metricId: String,
    val title: String,
    val unit: String,

    val currentValue: Int?,
    val avg15Min: Int?,
    val avgToday: Int?,
    val avgYesterday: Int?,

    val isLive: Boolean,
    val lastUpdateTimestamp: Long?,
    val isLoading: Boolean = false,
    val hasError: Boolean = false
)
