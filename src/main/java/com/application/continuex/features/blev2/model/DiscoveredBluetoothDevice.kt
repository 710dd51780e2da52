/*
 * Holds a scanned Bluetooth device with its name, address and signal strength, built either
 * directly or from a scan result, with identity resting on the address alone.
 */
package com.application.continuex.features.blev2.model

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.support.v18.scanner.ScanResult

data class DiscoveredBluetoothDevice(
    val device: BluetoothDevice,
    val name: String?,
    val address: String,
    val rssi: Int
) {
    /**
     * A missing device name becomes "Unknown Device", so objects built here never carry a null
     * name.
     */
    constructor(result: ScanResult) : this(
        device = result.device,
        name = result.device.name ?: "Unknown Device",
        address = result.device.address,
        rssi = result.rssi
    )

    // Devices are considered the same when their addresses match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DiscoveredBluetoothDevice
        return address == other.address
    }

    override fun hashCode(): Int {
        return address.hashCode()
    }
}
