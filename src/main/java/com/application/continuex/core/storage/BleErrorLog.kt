package com.application.continuex.core.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id 0 lets Room assign the key on insert.
 */
@Entity(tableName = "ble_error_logs")
data class BleErrorLog(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val deviceId: String,
    val error: String,
    val timestamp: Long,
)
