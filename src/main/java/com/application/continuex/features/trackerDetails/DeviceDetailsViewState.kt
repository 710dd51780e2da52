/*
 * Holds immutable device details; omitted fields take defaults such as battery -1, signalStrength
 * 0 and a null isRecordingSensorData.
 */
package com.application.continuex.features.trackerDetails

data class DeviceDetailsViewState(
    val name: String,
    val address: String,
    val battery: Int = -1,
    val signalStrength: Int = 0,
    val firmwareVersion: String = "",
    val canResetDevice: Boolean = false,
    val canClearBacklog: Boolean = false,
    val isRecordingSensorData: Boolean? = null,
    val statusMessage: String = "Connected"
)
