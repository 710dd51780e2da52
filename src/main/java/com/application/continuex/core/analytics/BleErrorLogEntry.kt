package com.application.continuex.core.analytics

import com.google.gson.annotations.SerializedName

/**
 * Represents a single BLE error log entry.
 *
 * @property deviceId The ID of the device where the error occurred.
 * @property timestamp The timestamp of when the error occurred.
 * @property event A string describing the error event.
 */
data class BleErrorLogEntry(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("data")
    val event: String,
)
