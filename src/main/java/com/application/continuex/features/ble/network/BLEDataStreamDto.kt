/*
 * Holds one timestamped, sequence-numbered chunk of BLE stream data as text.
 */
package com.application.continuex.features.ble.network

data class BLEDataStreamDto(
    val id: String,
    val timestamp: Long,
    val sequenceNumber: Long,
    val data: String
)
