/*
 * Room DAO for firmware metric rows: single and batch REPLACE inserts, a sync cycle of reading
 * unsynced rows, marking them by UUID and deleting old synced ones, and time-range reads,
 * aggregates and step sums. Newest-first reads order by receivedTimestamp and then timestamp,
 * while range queries filter on timestamp alone.
 */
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

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(metric: FWMetric)

    /**
     * timestamp breaks ties between rows that share the same receivedTimestamp.
     */
    @Query("SELECT * FROM fw_metric ORDER BY receivedTimestamp DESC, timestamp DESC LIMIT 1")
    fun getLastEntry(): Flow<FWMetric?>

    @Query("SELECT * FROM fw_metric ORDER BY receivedTimestamp DESC, timestamp DESC")
    suspend fun getAll(): List<FWMetric>

    @Query("SELECT * FROM fw_metric ORDER BY receivedTimestamp DESC, timestamp DESC")
    fun getAllAsFlow(): Flow<List<FWMetric>>


    /**
     * No ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM fw_metric WHERE isSynced = 0")
    suspend fun getUnSyncedMetrics(): List<FWMetric>

    @Query("SELECT COUNT(*) FROM fw_metric WHERE isSynced = 0")
    suspend fun getUnSyncedCount(): Int

    @Query("UPDATE fw_metric SET isSynced = 1 WHERE id IN (:ids)")
    suspend fun markAsSynced(ids: List<UUID>)

    /**
     * Age here is judged by receivedTimestamp, while the range reads below use timestamp; unsynced
     * rows are always kept.
     */
    @Query("DELETE FROM fw_metric WHERE receivedTimestamp < :timestamp AND isSynced = 1")
    suspend fun deleteOldSyncedData(timestamp: Long)

    /**
     * With no rows in range every aggregate is NULL.
     */
    @Query("SELECT AVG(hr) AS hr, AVG(cbf) AS cbf, AVG(costOfCurvature) AS costOfCurvatures, AVG(brainVariabilityIndex) AS brainVariabilityIndex, AVG(glideScoreV2) AS glideScoreV2, AVG(vagalTone) AS vagalTone, AVG(turbulenceV2) AS turbulenceV2 FROM fw_metric WHERE timestamp BETWEEN :startTime AND :endTime")
    suspend fun getAveragesBetween(startTime: Long, endTime: Long): FWMetricAverages?

    @Query("SELECT MAX(hr) AS hr, MAX(cbf) AS cbf, MAX(costOfCurvature) AS costOfCurvatures, MAX(brainVariabilityIndex) AS brainVariabilityIndex, MAX(glideScoreV2) AS glideScoreV2, MAX(vagalTone) AS vagalTone, MAX(turbulenceV2) AS turbulenceV2 FROM fw_metric WHERE timestamp BETWEEN :startTime AND :endTime")
    suspend fun getMaxBetween(startTime: Long, endTime: Long): FWMetricAverages?

    @Query("SELECT * FROM fw_metric WHERE timestamp BETWEEN :startTime AND :endTime")
    suspend fun getAllBetween(startTime: Long, endTime: Long): List<FWMetric>

    /**
     * BETWEEN is inclusive, so startTime 1000 and endTime 2000 return rows at exactly 1000 and
     * 2000; unlike getAllBetween, results are sorted oldest first.
     */
    @Query("SELECT * FROM fw_metric WHERE timestamp BETWEEN :startTime AND :endTime ORDER BY timestamp ASC")
    suspend fun getDataForTimeRange(startTime: Long, endTime: Long): List<FWMetric>

    /**
     * MIN over an empty table gives NULL, returned as null.
     */
    @Query("SELECT MIN(timestamp) FROM fw_metric")
    suspend fun getEarliestTimestamp(): Long?

    @Query("SELECT SUM(steps) FROM fw_metric WHERE timestamp >= :time")
    fun getStepsSumAfter(time: Long): Flow<Int?>

    /**
     * SUM gives null, not zero, when nothing matches. Blocking, not suspend.
     */
    @Query("SELECT SUM(steps) FROM fw_metric WHERE timestamp >= :time")
    fun getStepsSumAfterOnce(time: Long): Int?

    /**
     * The newest row, or null when it is off body or there is no row.
     */
    @Query("SELECT * FROM (SELECT * FROM fw_metric ORDER BY receivedTimestamp DESC, timestamp DESC LIMIT 1) WHERE isOnBody = 1")
    fun getLastEntryFiltered(): Flow<FWMetric?>

    @Query("DELETE FROM fw_metric")
    suspend fun deleteAll()

    /**
     * Keeps every unsynced row, whereas deleteAll clears the table regardless of sync state.
     */
    @Query("DELETE FROM fw_metric WHERE isSynced = 1")
    suspend fun deleteAllSynced()

    /**
     * REPLACE overwrites any row whose primary key matches rather than failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(metrics: List<FWMetric>)

}
