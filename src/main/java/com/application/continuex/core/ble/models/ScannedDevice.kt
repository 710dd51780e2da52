package com.application.continuex.core.ble.models

import android.bluetooth.BluetoothDevice
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a Bluetooth Low Energy (BLE) device discovered during a scan.
 * Implements Parcelable to support passing between Android components.
 */
@Parcelize
data class ScannedDevice(
    /** Bluetooth device object */
    val device: BluetoothDevice?,
    /** Signal strength in dBm */
    var rssi: Int,
    /** Raw advertisement data */
    val scanRecord: ByteArray?,
    /** Timestamp of last scan update (millis) */
    val lastSeen: Long = System.currentTimeMillis()
) : Parcelable {

    /** Device MAC address */
    val address: String get() = device?.address.toString()
    /** Device name (nullable) */
    val name: String? get() = device?.name

    /**
     * Compares two ScannedDevice objects by their MAC address.
     * @return True if both addresses match.
     */
    override fun equals(other: Any?): Boolean {
        // Equality ignores rssi, scanRecord and lastSeen, so repeated scan results of one device
        // compare equal.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScannedDevice

        // Two entries with null devices compare equal to each other.
        return device?.address == other.device?.address
    }

    /**
     * Generates a hash code based on the device MAC address.
     * @return Hash code of the device address.
     */
    override fun hashCode(): Int {
        // Must stay consistent with equals: same address gives the same hash, and a null device
        // hashes to 0.
        return device?.address?.hashCode() ?: 0
    }
}
