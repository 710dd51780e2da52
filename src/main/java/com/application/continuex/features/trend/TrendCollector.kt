/*
 * Collects trend network results for one aggregation level and routes them into the given state
 * flow and the view model. A success is cached in responseMap under that level, republished, and
 * its first header section's unit, value and label, plus the second section's if present, are
 * copied to the view model. Error and loading states use that cache as described below.
 */
package com.application.continuex.features.trend

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.trend.models.TrendResponse

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class TrendCollector(
    private val viewModel: TrendViewModel,
    private val aggregationLevel: AggregationLevel,
    private val trendFlow: MutableStateFlow<NetworkResult<TrendResponse>>
) : FlowCollector<NetworkResult<TrendResponse>> {
    override suspend fun emit(value: NetworkResult<TrendResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                val graph = value.data
                // Only the first metric of the first header section drives the primary fields; any
                // missing link yields empty strings.
                val trendValue = value.data.headerSections?.firstOrNull()?.metricData?.firstOrNull()
                viewModel.metricUnit = trendValue?.metricUnits?.text ?: ""
                // This cached response is what the Error and Loading branches fall back to for the
                // same level.
                viewModel.responseMap[aggregationLevel] = value.data
                graph?.let { trendFlow.emit(NetworkResult.Success(it)) }
                viewModel._metricValue.value = trendValue?.values?.firstOrNull()?.value.orEmpty()
                viewModel._metricName.value = trendValue?.label?.text ?: ""

                // With fewer than two header sections, the second-metric fields are left unchanged
                // rather than cleared.
                value.data.headerSections?.takeIf { it.size > 1 }
                    ?.let { headerSections ->
                        val secondMetricData = headerSections[1].metricData?.firstOrNull()
                        viewModel.metricSecondUnit = secondMetricData?.metricUnits?.text ?: ""
                        viewModel._metricSecondValue.value = secondMetricData?.values?.firstOrNull()?.value.orEmpty()
                        viewModel._metricSecondName.value = secondMetricData?.label?.text ?: ""
                    }
            }

            // For today, a cached response is shown instead of the error or loading state
            is NetworkResult.Error ->
                if (viewModel.isCurrentTimestampToday()) {
                    // If this level has never succeeded, the map has no entry and the error itself
                    // is emitted.
                    val cachedResponse = viewModel.responseMap[aggregationLevel]
                    cachedResponse?.let { trendFlow.emit(NetworkResult.Success(it)) }
                        ?: trendFlow.emit(value)
                } else {
                    trendFlow.emit(value)
                }

            is NetworkResult.Loading ->
                if (viewModel.isCurrentTimestampToday()) {
                    val cachedResponse = viewModel.responseMap[aggregationLevel]
                    cachedResponse?.let { trendFlow.emit(NetworkResult.Success(it)) }
                        ?: trendFlow.emit(NetworkResult.Loading)
                } else {
                    trendFlow.emit(NetworkResult.Loading)
                }
        }
    }
}
