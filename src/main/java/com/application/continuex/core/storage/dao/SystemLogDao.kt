/*
 * Room DAO for system event logs: REPLACE inserts and a pending-batch read, oldest first, for
 * sync.
 */
package com.application.continuex.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.application.continuex.core.storage.SystemEventLog

@Dao
interface SystemLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(log: SystemEventLog)

    /**
     * limit caps how many unsynced rows one call returns.
     */
    @Query("SELECT * FROM SystemEventLog WHERE isSynced = 0 ORDER BY timestamp ASC LIMIT :limit")
    suspend fun getPendingEvents(limit: Int): List<SystemEventLog>

    /**
     * Marks the listed rows synced instead of deleting them; getAllEvents still returns them.
     */
    @Query("UPDATE SystemEventLog SET isSynced = 1 WHERE id IN (:ids)")
    suspend fun clearSyncedEvents(ids: List<Long>)
    @Query("SELECT * FROM SystemEventLog ORDER BY timestamp ASC")
    suspend fun getAllEvents(): List<SystemEventLog>
}
