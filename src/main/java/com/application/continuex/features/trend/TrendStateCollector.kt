/*
 * Routes each network result of the trend request to the matching activity method. The screen then
 * shows a loading state, the parsed response or the error message.
 */
package com.application.continuex.features.trend

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.trend.models.TrendResponse
import kotlinx.coroutines.flow.FlowCollector

class TrendStateCollector(private val activity: TrendActivity) : FlowCollector<NetworkResult<TrendResponse>> {
    override suspend fun emit(result: NetworkResult<TrendResponse>) {
        when (result) {
            is NetworkResult.Loading -> activity.showLoadingState()
            is NetworkResult.Success -> activity.showSuccessState(result.data)
            is NetworkResult.Error -> activity.showErrorState(result.message)
        }
    }
}
