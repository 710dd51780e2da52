/*
 * Shows the second metric's name on the trend screen. On each emission it also refreshes the
 * second unit label from the activity's view model.
 */
package com.application.continuex.features.trend

import com.application.continuex.databinding.ActivityTrendBinding
import kotlinx.coroutines.flow.FlowCollector

class MetricNameSecondCollector(private val binding: ActivityTrendBinding, private val activity: TrendActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        binding.metricNameSecond.text = value
        binding.metricUnitSecond.text = activity.viewModel.metricSecondUnit
    }
}
