package com.application.continuex.core.storage.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by address, so saving the same device again replaces its row rather than adding one.
 */
@Entity(tableName = "last_connected_device")
data class LastConnectedDevice(
    @PrimaryKey val deviceAddress: String, // Store device MAC address as the key
    val deviceName: String?, // Store device name if available
    val lastConnectedTime: Long = System.currentTimeMillis() // Timestamp for last connection
)
