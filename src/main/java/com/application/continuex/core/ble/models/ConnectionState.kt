package com.application.continuex.core.ble.models

/**Represents the current Bluetooth Low Energy (BLE) connection state.*/
sealed class ConnectionState {

    /**Represents an active scanning operation to discover nearby BLE devices.*/
    object Scanning : ConnectionState()

    /** Represents an in-progress connection attempt to a BLE device. */
    object Connecting : ConnectionState()

    /** Represents a successful connection to a BLE device and its services. */
    object Connected : ConnectionState()

    /**Represents a failed connection or scan attempt.
     * @param error Optional exception for failure details. */
    data class Failed(val error: Throwable? = null) : ConnectionState()

    /**Represents a disconnected BLE device or inactive state.*/
    object Disconnected : ConnectionState()
}
