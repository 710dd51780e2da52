/*
 * Room DAO for real-time BLE rows, with the same sync cycle as the stored-packet table: read
 * unsynced rows, mark them synced by UUID singly or in a batch, then delete synced rows older than
 * a cutoff.
 */
package com.application.continuex.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.application.continuex.core.storage.entities.BLERealTimeData
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface BLERealTimeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: BLERealTimeData)

    @Query("SELECT * FROM ble_rt_data_stream ORDER BY appReceivedTimestamp DESC LIMIT 1")
    fun getLastEntry(): Flow<BLERealTimeData?>

    @Query("SELECT * FROM ble_rt_data_stream WHERE isSynced = 0")
    suspend fun getAllUnsynced(): List<BLERealTimeData>

    @Query("UPDATE ble_rt_data_stream SET isSynced = 1 WHERE id IN (:ids)")
    suspend fun markAsSynced(ids: List<UUID>)

    /**
     * Unsynced rows are never removed here, whatever their age.
     */
    @Query("DELETE FROM ble_rt_data_stream WHERE isSynced = 1 AND appReceivedTimestamp < :timestamp")
    suspend fun deleteOldSyncedData(timestamp: Long)

    @Query("DELETE FROM ble_rt_data_stream")
    suspend fun deleteAll()

    /**
     * Room re-queries and re-emits the whole list on every write to the table, so each emission
     * grows with the row count.
     */
    @Query("SELECT * FROM ble_rt_data_stream ORDER BY appReceivedTimestamp DESC")
    fun getAllAsFlow(): Flow<List<BLERealTimeData>>

    @Query("SELECT * FROM ble_rt_data_stream ORDER BY appReceivedTimestamp DESC")
    suspend fun getAll(): List<BLERealTimeData>

    @Query("UPDATE ble_rt_data_stream SET isSynced = 1 WHERE id = :id")
    suspend fun markAsSynced(id: UUID)
}
