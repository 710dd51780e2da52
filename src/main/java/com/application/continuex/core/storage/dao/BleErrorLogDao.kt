/*
 * Room DAO for BLE error log rows, read oldest first in limited batches for sync and flagged once
 * sent.
 */
package com.application.continuex.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.application.continuex.core.storage.BleErrorLog

@Dao
interface BleErrorLogDao {
    @Query("SELECT * FROM BleErrorLog WHERE isSynced = 0 ORDER BY timestamp ASC LIMIT :limit")
    suspend fun getPendingEvents(limit: Int): List<BleErrorLog>

    /**
     * Sets isSynced to 1 rather than deleting; the rows stay but drop out of getPendingEvents.
     */
    @Query("UPDATE BleErrorLog SET isSynced = 1 WHERE id IN (:ids)")
    suspend fun clearSyncedEvents(ids: List<Long>)

    @Query("SELECT * FROM BleErrorLog ORDER BY timestamp ASC")
    suspend fun getAllEvents(): List<BleErrorLog>

    /**
     * Not suspend, so it blocks; Room rejects it on the main thread unless main-thread queries are
     * allowed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(error: BleErrorLog)

    @Query("DELETE FROM BleErrorLog")
    suspend fun deleteAll()

}
