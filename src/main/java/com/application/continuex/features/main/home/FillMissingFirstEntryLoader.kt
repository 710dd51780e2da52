package com.application.continuex.features.main.home

import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric

/**
 * Fetches the first FWAggregateMetric entry in the database.
 * Used when filling missing data.
 *
 * @param viewModel The HomePageViewModel instance for DB lookup.
 */
class FillMissingFirstEntryLoader(private val viewModel : HomePageViewModel) {
    /**
     * Returns null when the table is empty; the callers must handle a missing first entry.
     */
    suspend operator fun invoke() : FWAggregateMetric? {
        return viewModel.fwAggregateMetricDao.getFirstEntry()
    }
}
