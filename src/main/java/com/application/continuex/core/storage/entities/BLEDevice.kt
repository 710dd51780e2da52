/*
 * Room row for a known BLE device; id defaults to a random UUID and lastConnected to the creation
 * time.
 */
package com.application.continuex.core.storage.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "ble_device")
data class BLEDevice(
    @PrimaryKey val id: UUID = UUID.randomUUID(),
    val address: String,
    val name: String?,
    val lastConnected: Long = System.currentTimeMillis()
)
