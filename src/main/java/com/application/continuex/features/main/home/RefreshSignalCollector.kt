package com.application.continuex.features.main.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for refresh signals.
 * Invalidates the home response cache and fetches fresh data.
 *
 * @param viewModel The HomePageViewModel instance to invalidate cache and pull data.
 */
class RefreshSignalCollector(private val viewModel: HomePageViewModel)
    :FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The cache is cleared before fetching, so that the fetch hits the network instead of
            // returning the stale cached response.
            viewModel.homeRepo.cachedHomeResponse = null // Invalidate cache
            viewModel.getHomeResponse(viewModel.timeProvider.getTimeMilli()) // Fetch new data
        }
    }
