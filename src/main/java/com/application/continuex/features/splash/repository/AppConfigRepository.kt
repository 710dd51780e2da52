/*
 * Fetches the device configuration from the v1/device-config endpoint through NetworkManager and
 * returns it wrapped in a NetworkResult.
 */
package com.application.continuex.features.splash.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class AppConfigRepository {

    /**
     * The result type is the appFirmwareUpdateBlockers AppConfigResponse, not the class of the
     * same name in this package.
     */
    suspend fun getAppConfig(): NetworkResult<com.application.continuex.features.appFirmwareUpdateBlockers.AppConfigResponse> {
        return NetworkManager.get(
            "v1/device-config",
            com.application.continuex.features.appFirmwareUpdateBlockers.AppConfigResponse::class.java
        )
    }

}
