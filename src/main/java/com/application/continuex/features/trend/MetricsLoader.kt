/*
 * Wraps the view model's getMetricsData as a suspending callable object.
 */
package com.application.continuex.features.trend

internal class MetricsLoader(private val viewModel: TrendViewModel) {
    suspend operator fun invoke() {
        viewModel.getMetricsData()
    }
}
