/*
 * Wraps two GET calls to NetworkManager for firmware updates. One lists the releases for a device
 * type. The other asks for a download link for one release, usually an item taken from that list.
 */
package com.application.continuex.features.ota.network

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class FirmwareOTARepo {

    suspend fun getAllFirmwareReleases(
        deviceType: String
    ): NetworkResult<FirmwareReleasesResponse> {
        return NetworkManager.get(
            "v1/consumer/firmware-release/list",
            mapOf(
                "device_type" to deviceType,
            ),
            FirmwareReleasesResponse::class.java
        )
    }

    suspend fun getFirmwareDownloadLink(firmware: FirmwareRelease): NetworkResult<DownloadFirmwareResponse> {

        // Null release fields are sent as empty strings, so the request always carries all three
        // query keys.
        return NetworkManager.get(
            "v1/consumer/firmware-release/download",
            mapOf(
                "device_type" to (firmware.deviceType ?: ""),
                "release_type" to (firmware.releaseType ?: ""),
                "version" to (firmware.version ?: ""),
            ),
            DownloadFirmwareResponse::class.java
        )
    }

}
