/*
 * Holds the fixed identifiers the BLE code shares: pairs of service and characteristic UUIDs, two
 * real-time sync intervals and one name string. All values are built once, when the object is
 * first accessed, so callers look them up by name instead of creating UUIDs themselves.
 */
package com.application.continuex.features.blev2

import java.util.UUID

object BLEConstants {
    /**
     * The battery pair puts the 16-bit values 180f and 2a19 into the standard Bluetooth base UUID,
     * while most of the pairs below use full 128-bit custom values.
     */
    val BATTERY_SERVICE_UUID: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
    val BATTERY_CHARACTERISTIC_UUID: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    /**
     * UUID.fromString reads hex digits in either case, so mixed-case strings here still compare
     * equal by value. A malformed string would throw IllegalArgumentException during object
     * initialization.
     */
    val DATA_SERVICE_UUID: UUID = UUID.fromString("2B007BA3-2302-E9C6-33FF-F04F32FFF04F")
    val DATA_CHARACTERISTIC_UUID: UUID = UUID.fromString("002b007b-a323-02e9-c633-fff04f32fff0")
    val TIME_SYNC_SERVICE_UUID: UUID = UUID.fromString("F0002B00-7BA3-2302-E9C6-33FFF04F32FF")
    val TIME_SYNC_CHARACTERISTIC_UUID: UUID = UUID.fromString("B6F0002B-007B-A323-02E9-C633FFF04F32")
    val DEVICE_INFO_SERVICE_UUID: UUID = UUID.fromString("80B6F000-2B00-7BA3-2302-E9C633FFF04F")
    val DEVICE_INFO_CHARACTERISTIC_UUID: UUID = UUID.fromString("2B80B6F0-002B-007B-A323-02E9C633FFF0")
    val READ_SERVICE_UUID: UUID = UUID.fromString("2800FE30-F7FD-D004-2B01-7F73F8F5F7FE")
    val READ_CHARACTERISTIC_UUID: UUID = UUID.fromString("002800FE-30F7-FDD0-042B-017F73F8F5F7")
    val COMMAND_SERVICE_UUID: UUID = UUID.fromString("2B007BA3-2302-E9C6-33FF-F04F32FFF000")
    val COMMAND_CHARACTERISTIC_UUID: UUID = UUID.fromString("2B007BA3-2302-E9C6-33FF-F04F32FFF001")
    val REAL_TIME_DATA_SERVICE_UUID: UUID = UUID.fromString("2B007BA3-2302-E9C6-33FF-F04F32FFF14F")
    val REAL_TIME_DATA_CHARACTERISTIC_UUID: UUID = UUID.fromString("002B007B-A323-02E9-C633-FFF04F32FFF1")
    val REAL_TIME_INTERVAL_CHARACTERISTIC_UUID: UUID = UUID.fromString("002B007B-A323-02E9-C633-FFF04F32FFF2")
    val SMP_SERVICE_UUID: UUID = UUID.fromString("8D53DC1D-1DB7-4CD3-868B-8A527460AA84")
    val SMP_CHARACTERISTIC_UUID: UUID = UUID.fromString("DA2E7828-FBCE-4E01-AE9E-261174997C48")
    /**
     * The UART service and characteristic differ only in their first group.
     */
    val UART_SERVICE_UUID: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
    val UART_CHARACTERISTIC_UUID: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")
    val CHARGING_INFO_SERVICE_UUID: UUID = UUID.fromString("2B007BA3-2302-E9C6-33FF-F04F32FFF05F")
    val CHARGING_INFO_CHARACTERISTIC_UUID: UUID = UUID.fromString("002B007B-A323-02E9-C633-FFF04F32FFF5")
    val CUSTOM_NAME_SERVICE_UUID: UUID = UUID.fromString("2B007BA4-2302-E9C6-33FF-F04F32FFF05F")
    val CUSTOM_NAME_CHARACTERISTIC_UUID: UUID = UUID.fromString("2B007BA4-2302-E9C6-33FF-F04F32FFF04F")
    val PING_WRITE_SERVICE_UUID: UUID = UUID.fromString("2B007BA4-2302-E9C6-33FE-F04F32FFF05E")
    val PING_WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString("2B007BA4-2302-E9C6-33FE-F04F32FFF04E")
    val L1_SERVICE_UUID: UUID = UUID.fromString("1a007ba3-2302-e9c6-33ff-f04f32fff002")
    val L1_CHARACTERISTIC_UUID: UUID = UUID.fromString("1a007ba3-2302-e9c6-33ff-f04f32fff003")
    /**
     * The V2 values differ from DATA_SERVICE_UUID and REAL_TIME_DATA_SERVICE_UUID, so each
     * generation can be matched separately.
     */
    val BT_UUID_DATA_SERVICE_V2: UUID = UUID.fromString("2b007ba3-2302-e9c6-33ff-f04f32fff040")
    val BT_UUID_BACKLOG_DATA_CHARACTERISTIC_V2: UUID = UUID.fromString("002b007b-a323-02e9-c633-fff04f32ff40")
    val BT_UUID_RT_DATA_SERVICE_V2: UUID = UUID.fromString("2b007ba3-2302-e9c6-33ff-f04f32fff141")
    val BT_UUID_RT_DATA_CHARACTERISTIC_V2: UUID = UUID.fromString("002b007b-a323-02e9-c633-fff04f32ff41")
    /**
     * Workout mode uses the smaller interval, 1 against 5 for normal mode.
     */
    const val NORMAL_MODE_RT_DATA_SYNC_INTERVAL = 5
    const val WORKOUT_MODE_RT_DATA_SYNC_INTERVAL = 1
    /**
     * Kept as a constant so every use of this name matches exactly.
     */
    const val BACKGROUND_SYNC_WORK_UNIQUE_NAME = "ble_data_sync"
}
