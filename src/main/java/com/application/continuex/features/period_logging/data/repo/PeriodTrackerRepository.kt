/*
 * Wraps four period endpoints as cold flows that each emit Loading, then the one NetworkResult
 * from NetworkManager. No request runs until collected, and each collection repeats it; the class
 * holds no state.
 */
package com.application.continuex.features.period_logging.data.repo

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.period_logging.data.models.PeriodCycleResponse
import com.application.continuex.features.period_logging.data.models.PeriodLogRequest
import com.application.continuex.features.period_logging.data.models.PeriodMetaDataResponse
import com.application.continuex.features.period_logging.data.models.PeriodPhasesList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PeriodTrackerRepository {
    // GET Period Log
    fun getPeriodCycle(
        timeStamp: String,
        fetchNextPage: Boolean = true,
        fetchPreviousPage: Boolean = false,
    ): Flow<NetworkResult<PeriodCycleResponse>> = flow {
        // Loading always comes first, so collectors can show progress before the second and final
        // emission.
        emit(NetworkResult.Loading)
        // Flags travel as the strings "true"/"false"; by default only the next page is requested
        // (fetch_next_page=true, fetch_previous_page=false).
        val qParam = mapOf(
            "time_offset" to timeStamp,
            "fetch_next_page" to fetchNextPage.toString(),
            "fetch_previous_page" to fetchPreviousPage.toString()
        )
        val result = NetworkManager.get(
            "v1/consumer/calendar/period",
            qParam, PeriodCycleResponse::class.java
        )
        emit(result)
    }

    // POST Period Log Details
    fun logPeriodData(
        request: PeriodLogRequest,
    ): Flow<NetworkResult<Any>> = flow {
        emit(NetworkResult.Loading)
        // The response is typed as Any, so callers learn success or failure but get no typed
        // payload.
        val result = NetworkManager.post(
            "v1/consumer/period/log",
            request, Any::class.java
        )
        emit(result)
    }

    // GET Period Phases Info Panels
    fun getPeriodPhaseInfo(): Flow<NetworkResult<PeriodPhasesList>> = flow {
        emit(NetworkResult.Loading)
        // Called without a query map, unlike getPeriodCycle.
        val result = NetworkManager.get(
            "v1/consumer/period/info-panels", PeriodPhasesList::class.java
        )
        emit(result)
    }

    // GET Period Metadata Info
    fun getPeriodMetaData(): Flow<NetworkResult<PeriodMetaDataResponse>> = flow {
        emit(NetworkResult.Loading)
        val result = NetworkManager.get(
            "v1/consumer/period/metadata", PeriodMetaDataResponse::class.java
        )
        // Success or error is emitted as returned, with no retry or mapping.
        emit(result)
    }
}
