/*
 * Exposes a cold Flow that, each time it is collected, first emits Loading and then the result of
 * one GET to the sleep details endpoint, parsed into SleepResponse.
 */
package com.application.continuex.features.main.home.sleep.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SleepDetailRepository {

    fun fetch(timeInMillis: Long): Flow<NetworkResult<SleepResponse>> {
        return flow {
            emit(NetworkResult.Loading)
            // The requested time is sent as the single time_offset parameter in decimal string
            // form; for example, 1700 becomes "1700".
            val dictionary: Map<String, String> = HashMap<String, String>().apply {
                this["time_offset"] = timeInMillis.toString()
            }
            emit(
                NetworkManager.get(
                    "v1/consumer/sleep-details-v2",
                    dictionary,
                    SleepResponse::class.java
                )
            )
        }
    }

}
