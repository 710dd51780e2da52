package com.application.continuex.features.main.home

import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric

/**
 * Loads the first FWAggregateMetric record from the DB.
 *
 * @param viewModel The HomePageViewModel instance to query.
 */
class FirstMetricDataLoader(private val viewModel: HomePageViewModel){
    /**
     * Null means no aggregate metric has been stored yet.
     */
    suspend operator fun invoke() : FWAggregateMetric? {
        return viewModel.fwAggregateMetricDao.getFirstEntry()
    }
}
