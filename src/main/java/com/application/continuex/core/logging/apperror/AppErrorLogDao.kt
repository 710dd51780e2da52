package com.application.continuex.core.logging.apperror

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AppErrorLogDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(error: AppErrorLog)

    /**
     * Newest first, so a limit keeps the most recent errors.
     */
    @Query("SELECT * FROM app_error_logs ORDER BY timestamp DESC LIMIT :limit")
    suspend fun getPendingEvents(limit: Int): List<AppErrorLog>

    @Query("SELECT * FROM app_error_logs")
    fun getAllEvents(): List<AppErrorLog>

    /**
     * An empty id list deletes nothing.
     */
    @Query("DELETE FROM app_error_logs WHERE id IN (:ids)")
    suspend fun clearSyncedEvents(ids: List<Long>)
}
