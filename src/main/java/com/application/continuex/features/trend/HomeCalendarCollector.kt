/*
 * Collects home calendar network results and writes every one, including loading and error states,
 * unchanged into the view model's _homeCalendarResponse state.
 */
package com.application.continuex.features.trend

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.calendar.repo.HomeCalendarResponse

import kotlinx.coroutines.flow.FlowCollector

internal class HomeCalendarCollector(private val viewModel: TrendViewModel) :
    FlowCollector<NetworkResult<HomeCalendarResponse>> {
    override suspend fun emit(value: NetworkResult<HomeCalendarResponse>) {
        viewModel._homeCalendarResponse.value = value
    }
}
