package com.application.continuex.features.ble

import com.application.continuex.core.sync.SyncState
import com.application.continuex.features.blev2.model.DiscoveredBluetoothDevice
import com.application.continuex.features.blev2.repository.BleRepository

/**
 * State of the tracker debug screens; BLEViewModel fills each field from its own flow.
 */
data class BLEUIState(
    val connectionState: BleRepository.ConnectionState = BleRepository.ConnectionState.Disconnected(),
    val devices: List<DiscoveredBluetoothDevice> = emptyList(),
    val syncState: SyncState = SyncState.Idle,
    val error: String? = null
)
