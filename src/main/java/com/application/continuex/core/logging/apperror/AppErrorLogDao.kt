/*
 * Room access to the stored error table, which adds rows, reads them oldest first, and deletes
 * rows by id once they have been synced.
 */
package com.application.continuex.core.logging.apperror

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AppErrorLogDao {

    /**
     * With REPLACE, inserting a row whose id matches an existing one overwrites it, while id 0
     * makes Room assign a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(error: AppErrorLog)

    /**
     * Oldest first, so a batch of size limit takes the earliest pending errors.
     */
    @Query("SELECT * FROM AppErrorLogsTable ORDER BY timestamp ASC LIMIT :limit")
    suspend fun getPendingEvents(limit: Int): List<AppErrorLog>

    @Query("SELECT * FROM AppErrorLogsTable ORDER BY timestamp ASC ")
    fun getAllEvents(): List<AppErrorLog>

    /**
     * An empty ids list deletes nothing.
     */
    @Query("DELETE FROM AppErrorLogsTable WHERE id IN (:ids)")
    suspend fun clearSyncedEvents(ids: List<Long>)
}
