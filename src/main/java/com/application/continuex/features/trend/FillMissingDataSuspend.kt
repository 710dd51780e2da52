/*
 * Suspending callable that returns fwAggregateMetricDao's first entry from the view model.
 */
package com.application.continuex.features.trend

internal class FillMissingDataSuspend(private val viewModel: TrendViewModel) {
    suspend operator fun invoke() = viewModel.fwAggregateMetricDao.getFirstEntry()
}
