/*
 * Holds the fixed UUIDs for the data and time-sync services and their characteristics, plus two
 * channel ID strings.
 */
package com.application.continuex.core.ble

import java.util.UUID

object BLEConstants {
    /**
     * UUID.fromString throws if a string is malformed, which would make the first access to
     * BLEConstants fail.
     */
    val dataServiceUUID: UUID = UUID.fromString("2b007ba3-2302-e9c6-33ff-f04f32fff04f")
    val dataCharacteristicUUID: UUID = UUID.fromString("002b007b-a323-02e9-c633-fff04f32fff0")

    val timeSyncServiceUUID: UUID = UUID.fromString("f0002b00-7ba3-2302-e9c6-33fff04f32ff")
    val timeSyncCharacteristicUUID: UUID = UUID.fromString("b6f0002b-007b-a323-02e9-c633fff04f32")

    const val CHANNEL_ID_SERVICE = "ble_service_channel"
    const val CHANNEL_ID_DATA = "ble_data_channel"
}
