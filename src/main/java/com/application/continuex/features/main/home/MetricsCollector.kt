package com.application.continuex.features.main.home

import com.application.continuex.core.storage.entities.FWMetric
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for "last" FWMetric updates. Updates the lastMetricsTimestamp and pushes to the UI.
 *
 * @param viewModel The HomePageViewModel to notify and update.
 */
class MetricsCollector(private val viewModel: HomePageViewModel) : FlowCollector<FWMetric?> {
    override suspend fun emit(value: FWMetric?) {
        // A null metric falls back to the current time. The UI update still runs with null, so it
        // can clear its display.
        viewModel.lastMetricsTimestamp = value?.timestamp ?: viewModel.timeProvider.getTimeMilli()
        viewModel.updateMetricData(value)
    }
}
