package com.application.continuex.features.blev2

/**
 * Represents a parsed BLE data frame
 */
internal data class BLEDataFrame(
    val payload: ByteArray,
    val rawData: ByteArray
)
