/*
 * Reads the last aggregate metric once, stores its minute timestamp on the view model and returns
 * it, possibly null.
 */
package com.application.continuex.features.trend

import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric

internal class MetricsDataSuspend(private val viewModel: TrendViewModel) {
    suspend operator fun invoke(): FWAggregateMetric? {
        val metrics = viewModel.fwAggregateMetricDao.getLastEntryOnce()
        // With no stored entry, the current time is recorded instead.
        viewModel.lastMetricsTimestamp = metrics?.minuteTimestamp ?: viewModel.timeProvider.getTimeMilli()
        return metrics
    }
}
