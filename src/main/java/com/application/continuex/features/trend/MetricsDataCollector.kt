/*
 * Collects the latest metric, records its timestamp on the view model, then hands it to
 * updateMetricData.
 */
package com.application.continuex.features.trend

import com.application.continuex.core.storage.entities.FWMetric

import kotlinx.coroutines.flow.FlowCollector

internal class MetricsDataCollector(private val viewModel: TrendViewModel) :
    FlowCollector<FWMetric?> {
    override suspend fun emit(value: FWMetric?) {
        // A null metric falls back to the current time from timeProvider.
        viewModel.lastMetricsTimestamp = value?.timestamp ?: viewModel.timeProvider.getTimeMilli()
        viewModel.updateMetricData(value)
    }
}
