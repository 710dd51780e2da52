/*
 * Room row recording one BLE error for a device id and timestamp, plus an integer sync flag.
 */
package com.application.continuex.core.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BleErrorLog")
data class BleErrorLog(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val deviceId: String,
    val error: String,
    val timestamp: Long,
    val isSynced: Int = 0,
)
