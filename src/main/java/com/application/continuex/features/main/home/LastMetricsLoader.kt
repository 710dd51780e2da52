package com.application.continuex.features.main.home

import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric

/**
 * Fetches the most recent FWAggregateMetric and sets the last timestamp.
 *
 * @param viewModel The HomePageViewModel instance to query.
 */
class LastMetricsLoader(private val viewModel : HomePageViewModel) {
    suspend operator fun invoke() : FWAggregateMetric? {
        val fwAggregateMetrics = viewModel.fwAggregateMetricDao.getLastEntryOnce()
        // When no entry exists, the current time becomes the reference point, so
        // lastMetricsTimestamp is never left unset.
        viewModel.lastMetricsTimestamp = fwAggregateMetrics?.minuteTimestamp ?: viewModel.timeProvider.getTimeMilli()
        return fwAggregateMetrics
    }
}
