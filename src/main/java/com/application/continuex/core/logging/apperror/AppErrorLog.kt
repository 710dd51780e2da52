/*
 * Room row holding one stored error message and the time it was recorded.
 */
package com.application.continuex.core.logging.apperror

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AppErrorLogsTable")
data class AppErrorLog(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val errorMessage: String,

    val timestamp: Long
)
