/*
 * Room entity for one named event with an optional property map, a timestamp and an isSynced flag
 * that starts at 0. An id left at 0 is generated on insert.
 */
package com.application.continuex.core.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SystemEventLog")
data class SystemEventLog(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val eventName:String,
    val properties: Map<String, Any>?,
    val timestamp: Long,
    val isSynced: Int = 0
)
