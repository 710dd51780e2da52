/*
 * Callback contract a BLE connection implementation reports through: per-device connection
 * success, failure and disconnection, notification payloads, and per-characteristic write
 * outcomes, plus a UUID-to-UUID-list map the implementer supplies.
 */
package com.application.continuex.core.ble.service

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic

import java.util.UUID

interface BLEConnectionDelegate {
    fun onConnectionFailed(device: BluetoothDevice, error: Int)
    fun onConnectionSuccess(device: BluetoothDevice)
    fun onDisconnected(device: BluetoothDevice)
    fun onNotificationReceived(device: BluetoothDevice, data: ByteArray)
    fun onWriteDataSuccess(characteristic: BluetoothGattCharacteristic)
    fun onWriteDataFailed(characteristic: BluetoothGattCharacteristic, error: Int)
    fun getServiceUuids(): Map<UUID, List<UUID>>
}
