/*
 * Contract for driving a single BLE connection: it takes a delegate through init, connects to a
 * device, writes or enables notifications on characteristics addressed by UUID, and disconnects or
 * cleans up, exposing the current state as a StateFlow.
 */
package com.application.continuex.core.ble.service

import android.bluetooth.BluetoothDevice

import com.application.continuex.core.ble.models.ConnectionState

import java.util.UUID

import kotlinx.coroutines.flow.StateFlow

interface BLEConnectionHandler {
    fun init(connctionDelegate: BLEConnectionDelegate)
    fun connectToDevice(device: BluetoothDevice)
    val connectedDevice: BluetoothDevice?
    /** Named apart from BleManager.getConnectionState(), which an implementation inherits. */
    val connectionStateFlow: StateFlow<ConnectionState>
    fun disconnectConnectedDevice()
    fun writeDataToCharacteristic(uuid: UUID, data: ByteArray)
    fun enableNotificationsOnCharacteristic(uuid: UUID)
    fun cleanupConnection()
}
