/*
 * Fetches one metric's trend as a cold flow. Each collection emits a loading marker first, then
 * the single result of a fresh network request.
 */
package com.application.continuex.features.trend

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.trend.models.TrendResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TrendRepository {
    fun getTrend(metricType: String, timeOffset: Long, aggregationLevel: String): Flow<NetworkResult<TrendResponse>> = flow {
        emit(NetworkResult.Loading)

        // The metric type becomes the last path segment. The offset and aggregation level go in
        // the parameter map as strings.
        val endpoint = "v1/consumer/health-metric-detail-page/$metricType"
        val params = mapOf("time_offset" to timeOffset.toString(), "aggregation_level" to aggregationLevel)
        val result = NetworkManager.get(endpoint, params, TrendResponse::class.java)
        emit(result)
    }
}
