/*
 * Room DAO for stored BLE data packets, built around a sync cycle: rows go in with isSynced false,
 * getUnSynced reads them, markAsSynced flips the flag by UUID, and deleteOldSyncedData trims
 * synced rows older than a cutoff. Counts, a count flow, the newest row and offset paging read the
 * same table, newest first by appReceivedTimestamp where ordered.
 */
package com.application.continuex.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.TypeConverters
import com.application.continuex.core.storage.entities.Converters
import com.application.continuex.core.storage.entities.BLEDataStream
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * Converters must map UUID for the id list below.
 */
@Dao
@TypeConverters(Converters::class)
interface BLEDataStreamDao {

    /**
     * Uses Room's default ABORT strategy, so inserting a packet whose UUID already exists throws
     * instead of replacing it.
     */
    @Insert
    suspend fun insert(dataStream: BLEDataStream)

    @Insert
    suspend fun insertAll(dataStreams: List<BLEDataStream>)

    @Query("SELECT * FROM ble_data_stream WHERE isSynced = 0")
    suspend fun getUnSynced(): List<BLEDataStream>

    @Query("SELECT COUNT(*) FROM ble_data_stream WHERE isSynced = 0")
    suspend fun getUnSyncedCount(): Int

    @Query("SELECT COUNT(*) FROM ble_data_stream WHERE isSynced = 0")
    fun getUnSyncedCountFlow(): Flow<Int>

    @Query("SELECT * FROM ble_data_stream")
    suspend fun getAllPackets(): List<BLEDataStream>

    /**
     * Limit defaults to 100 rows, newest first.
     */
    @Query("SELECT * FROM ble_data_stream WHERE deviceId = :deviceId ORDER BY appReceivedTimestamp DESC LIMIT :limit")
    suspend fun getRecentByDevice(deviceId: String, limit: Int = 100): List<BLEDataStream>

    @Query("SELECT * FROM ble_data_stream ORDER BY appReceivedTimestamp DESC LIMIT 1")
    fun getLastEntry(): Flow<BLEDataStream?>

    @Query("UPDATE ble_data_stream SET isSynced = 1 WHERE id IN (:ids)")
    suspend fun markAsSynced(ids: List<UUID>)

    /**
     * Only synced rows are removed; an unsynced row is kept however old, so with cutoff 5000 a
     * synced row at 4999 goes and an unsynced one stays.
     */
    @Query("DELETE FROM ble_data_stream WHERE isSynced = 1 AND appReceivedTimestamp < :timestamp")
    suspend fun deleteOldSyncedData(timestamp: Long)

    @Query("SELECT COUNT(*) FROM ble_data_stream")
    suspend fun getAllPacketsCount(): Int

    /**
     * With limit 50, page 2 needs offset 100 to get the 101st to 150th newest rows.
     */
    @Query("SELECT * FROM ble_data_stream ORDER BY appReceivedTimestamp DESC LIMIT :limit OFFSET :offset")
    suspend fun getAllPacketsPaginated(limit: Int, offset: Int): List<BLEDataStream>

    @Query("DELETE FROM ble_data_stream")
    suspend fun deleteAll()
}
