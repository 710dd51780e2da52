/*
 * Writes each emitted metric value into the single-metric field. It also sets the unit label, read
 * from the activity's view model at that moment.
 */
package com.application.continuex.features.trend

import com.application.continuex.databinding.ActivityTrendBinding
import kotlinx.coroutines.flow.FlowCollector

class MetricValueCollector(private val binding: ActivityTrendBinding, private val activity: TrendActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Update metric value
        binding.metricValue.text = value
        binding.metricUnitSingle.text = activity.viewModel.metricUnit
    }
}
