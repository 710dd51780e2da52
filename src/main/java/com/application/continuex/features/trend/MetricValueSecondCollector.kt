/*
 * Writes each emitted string into the trend screen's second metric value field and leaves the unit
 * label unchanged.
 */
package com.application.continuex.features.trend

import com.application.continuex.databinding.ActivityTrendBinding
import kotlinx.coroutines.flow.FlowCollector

class MetricValueSecondCollector(private val binding: ActivityTrendBinding) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Update second metric value
        binding.metricValueSecond.text = value
    }
}
