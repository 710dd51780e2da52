/*
 * Sets the trend screen's toolbar title to each string the flow emits, so the latest emission is
 * what stays shown.
 */
package com.application.continuex.features.trend

import com.application.continuex.databinding.ActivityTrendBinding
import kotlinx.coroutines.flow.FlowCollector

class ToolbarTitleCollector(private val binding: ActivityTrendBinding) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Update toolbar title
        binding.toolbar.tvTitle.text = value
    }
}
