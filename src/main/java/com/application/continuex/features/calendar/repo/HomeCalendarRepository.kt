/*
 * Fetches calendar data through NetworkManager in two ways. The home calendar comes as a cold Flow
 * with an in-memory cache of the last success. The sleep calendar comes from a single suspending
 * call with no cache.
 */
package com.application.continuex.features.calendar.repo

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeCalendarRepository {
    // Last successful response, served again unless a call is forced
    private var cachedResult: HomeCalendarResponse? = null
    fun getHomeCalendarData(
        timeInMillis: Long,
        forceCall: Boolean = false
    ): Flow<NetworkResult<HomeCalendarResponse>> = flow {
        // This is checked each time the flow is collected, and a cache hit emits one Success and
        // ends with no Loading and no request.
        if (cachedResult != null && !forceCall) {
            emit(NetworkResult.Success(cachedResult!!))
            return@flow
        }
        emit(NetworkResult.Loading)
        val res = NetworkManager.get(
            "v1/consumer/home-calendar",
            mapOf("time_offset" to timeInMillis.toString()),
            HomeCalendarResponse::class.java
        )
        // Only a Success replaces the cache, so a failed refresh leaves the earlier data for later
        // unforced calls.
        if (res is NetworkResult.Success) {
            cachedResult = res.data
        }
        emit(res)
    }

    suspend fun getSleepCalendarData(
        timeInMillis: Long,
        fetchPrevious: Boolean = true
    ): NetworkResult<SleepCalendarResponse> {
        return NetworkManager.get(
            "v1/consumer/calendar/sleep",
            mapOf(
                "time_offset" to timeInMillis.toString(),
                "fetch_previous_page" to fetchPrevious.toString()
            ),
            SleepCalendarResponse::class.java
        )
    }
}
