/*
 * Fetches home screen data through NetworkManager and keeps the last successful home page in
 * memory. getHomePageResponse returns a flow that either emits the cached page, or emits Loading,
 * calls the network and emits the result. On success it also updates the cache and AppState. The
 * beta metric and activity calls always go to the network, passing the time as time_offset.
 */
package com.application.continuex.features.main.home.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.main.home.AppState
import com.application.continuex.features.main.home.v2.dtos.NewHomeResponse
import com.application.continuex.features.main.timeline.data.data.HomeResponse
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeRepository(
    val timeProvider: TimeProvider
) {

    /**
     * Pairs the request timestamp of the last successful home page with its body. It is replaced
     * on each success and never cleared here.
     */
    var cachedHomeResponse : Pair<Long, HomeResponse>? = null

    suspend fun getBetaMetric(timeInMillis : Long): NetworkResult<HomePageResponse> {
        return NetworkManager.get("v1/consumer/get-beta-metrics" , mapOf(
            "time_offset" to timeInMillis.toString()
        ), HomePageResponse::class.java)
    }

    suspend fun getActivityListForDate(time: Long): NetworkResult<NewHomeResponse> {
        return NetworkManager.get("v1/consumer/list-user-activity-with-time-range" , mapOf(
            "time_offset" to time.toString()
        ), NewHomeResponse::class.java)
    }

    fun getHomePageResponse(timestamp: Long): Flow<NetworkResult<HomeResponse>> = flow {
        // Cached response stays valid for two hours within the same day
        val cacheDuration = cachedHomeResponse?.let {
            if (DateUtils.isSameDay(it.first, timestamp)) {
                // The cache expires two hours after the cached request's timestamp. For example,
                // with a page cached at 10:00, a request at 11:30 the same day is served from
                // memory, while one at 12:30 goes to the network. A same-day request earlier than
                // the cached one also hits the cache.
                it.first + 2 * 3600000L
            } else {
                null // Cache invalid for a new day
            }
        }

        if (cacheDuration != null && timestamp < cacheDuration && cachedHomeResponse != null) {
            emit(NetworkResult.Success(cachedHomeResponse!!.second)) // Emit cached result as success
        } else {
            // Emit loading state before making network call
            emit(NetworkResult.Loading)

            val result = NetworkManager.get(
                "v1/consumer/v3/home-page",
                mapOf("timestamp" to timestamp.toString()),
                HomeResponse::class.java
            )

            // Only a success updates the cache and AppState, so a failure leaves the previous
            // entry in place.
            if (result is NetworkResult.Success) {
                cachedHomeResponse = timestamp to result.data
                val heroMetrics = result.data.topSection?.collapsed?.heroMetrics
                // This becomes null when the response lacks a top section or collapsed part, which
                // overwrites any earlier hero metrics.
                AppState.heroMetrics = heroMetrics
            }

            emit(result)
        }
    }
}
