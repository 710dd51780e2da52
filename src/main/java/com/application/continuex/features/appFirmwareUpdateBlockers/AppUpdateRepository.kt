/*
 * Fetches device configuration and firmware information through NetworkManager. fetch and
 * fetchFirmware are cold flows: nothing is requested until they are collected, and then they emit
 * Loading followed by the single network result, so collectors can show progress. oneTimeFetch
 * instead suspends for one result and caps how long the request may take.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

class AppUpdateRepository {
    fun fetch(): Flow<NetworkResult<AppConfigResponse>> = flow {
        emit(NetworkResult.Loading)
        emit(NetworkManager.get("v1/device-config", AppConfigResponse::class.java))
    }

    suspend fun oneTimeFetch(): NetworkResult<AppConfigResponse> {
        // If the call runs past 10000 ms, withTimeoutOrNull cancels it and yields null, which the
        // elvis turns into an Error, so callers never wait indefinitely.
        return withTimeoutOrNull(10000) { // 10 seconds timeout
            NetworkManager.get("v1/device-config", AppConfigResponse::class.java)
        } ?: NetworkResult.Error("Error", "Time Out")
    }

    fun fetchFirmware(firmwareVersion: String, hardwareVersion: String): Flow<NetworkResult<FirmwareResponse>> = flow {
        emit(NetworkResult.Loading)

        // The firmware and hardware versions go out as the fw_version and hw_version query
        // parameters.
        val queryParams = mapOf(
            "fw_version" to firmwareVersion,
            "hw_version" to hardwareVersion
        )

        emit(NetworkManager.get("v1/consumer/device-config", queryParams, FirmwareResponse::class.java))
    }
}
