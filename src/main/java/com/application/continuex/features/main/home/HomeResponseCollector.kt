package com.application.continuex.features.main.home

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.main.timeline.data.data.HomeResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for network responses from the home endpoint.
 * Handles Loading, Error, and Success result types to update the home response.
 *
 * @param viewModel The HomePageViewModel instance to update with the response.
 */
class HomeResponseCollector(private val viewModel: HomePageViewModel) :
    FlowCollector<NetworkResult<HomeResponse>> {
        override suspend fun emit(value: NetworkResult<HomeResponse>) {
            when(value){
                is NetworkResult.Loading ->{
                    // Loading only replaces an empty state or an earlier error, so data already
                    // shown stays visible while a refresh runs.
                    if(viewModel._homeResponse.value == null || viewModel._homeResponse.value is NetworkResult.Error)
                        viewModel._homeResponse.value = value
                }
                is NetworkResult.Error -> {
                    // Error and Success always overwrite the current value, including a successful
                    // response shown earlier.
                    viewModel._homeResponse.value = value
                }
                is NetworkResult.Success -> {
                    viewModel._homeResponse.value = value
                }
            }
        }
    }
