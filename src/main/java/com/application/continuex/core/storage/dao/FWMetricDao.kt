package com.application.continuex.core.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.core.storage.entities.FWMetricAverages
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface FWMetricDao {

    /**
     * REPLACE on the same id overwrites the stored metric, including its isSynced flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(metric: FWMetric)

    @Query("SELECT * FROM FWMetric ORDER BY updatedAt DESC LIMIT 1")
    fun getLastEntry(): Flow<FWMetric?>

    @Query("SELECT * FROM FWMetric")
    suspend fun getAll(): List<FWMetric>

    @Query("SELECT * FROM FWMetric")
    fun getAllAsFlow(): Flow<List<FWMetric>>


    @Query("SELECT * FROM FWMetric WHERE isSynced = 0")
    suspend fun getUnSyncedMetrics(): List<FWMetric>

    @Query("SELECT COUNT(*) FROM FWMetric WHERE isSynced = 0")
    suspend fun getUnSyncedCount(): Int

    @Query("UPDATE FWMetric SET isSynced = 1 WHERE id IN (:ids)")
    suspend fun markAsSynced(ids: List<UUID>)

    @Query("DELETE FROM FWMetric WHERE isSynced = 1 AND updatedAt < :timestamp")
    suspend fun deleteOldSyncedData(timestamp: Long)

    /**
     * Steps, temperature and sound are averaged but both angles take the maximum; with no rows in
     * range every aggregate is NULL.
     */
    @Query("SELECT AVG(stepsInInterval) as steps, AVG(ambientTemp) as temperature, AVG(soundData) as sound, MAX(inclineXY) as angleXY, MAX(inclineZ) as angleZ FROM FWMetric WHERE endTimestamp BETWEEN :startTime AND :endTime")
    suspend fun getAveragesBetween(startTime: Long, endTime: Long): FWMetricAverages?

    @Query("SELECT MAX(stepsInInterval) as steps, MAX(ambientTemp) as temperature, MAX(soundData) as sound, MAX(inclineXY) as angleXY, MAX(inclineZ) as angleZ FROM FWMetric WHERE endTimestamp BETWEEN :startTime AND :endTime")
    suspend fun getMaxBetween(startTime: Long, endTime: Long): FWMetricAverages?

    @Query("SELECT * FROM FWMetric WHERE endTimestamp BETWEEN :startTime AND :endTime")
    suspend fun getAllBetween(startTime: Long, endTime: Long): List<FWMetric>

    /**
     * Only intervals lying wholly inside the range are returned, unlike the endTimestamp queries
     * above.
     */
    @Query("SELECT * FROM FWMetric WHERE startTimestamp >= :startTime AND endTimestamp <= :endTime ORDER BY startTimestamp ASC")
    suspend fun getDataForTimeRange(startTime: Long, endTime: Long): List<FWMetric>

    /**
     * Null when the table is empty.
     */
    @Query("SELECT MIN(startTimestamp) FROM FWMetric")
    suspend fun getEarliestTimestamp(): Long?

    @Query("SELECT SUM(stepsInInterval) FROM FWMetric WHERE endTimestamp > :time AND isAnomaly = 0 AND isStationary = 0")
    fun getStepsSumAfter(time: Long): Flow<Int?>

    /**
     * Anomalous and stationary intervals are excluded; SUM gives null, not zero, when nothing
     * matches. Blocking, not suspend.
     */
    @Query("SELECT SUM(stepsInInterval) FROM FWMetric WHERE endTimestamp > :time AND isAnomaly = 0 AND isStationary = 0")
    fun getStepsSumAfterOnce(time: Long): Int?

    @Query("SELECT * FROM FWMetric WHERE isSynced = 0")
    fun getLastEntryFiltered(): Flow<FWMetric>

    /**
     * Removes unsynced metrics too, so pending uploads are lost.
     */
    @Query("DELETE FROM FWMetric")
    suspend fun deleteAll()

    /**
     * Keeps every unsynced row regardless of age.
     */
    @Query("DELETE FROM FWMetric WHERE isSynced = 1")
    suspend fun deleteAllSynced()

    /**
     * Rows with existing ids are replaced, so a resend of the same batch does not duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(metrics: List<FWMetric>)

}
