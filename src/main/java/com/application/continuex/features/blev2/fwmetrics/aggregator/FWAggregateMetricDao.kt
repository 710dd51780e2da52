/*
 * Reads and writes the per-minute aggregate table. Both single and bulk inserts replace any row
 * with the same minuteTimestamp. The isComplete flag splits rows into pending and finalized
 * minutes: getOldestIncompleteMinute and getLastProcessedMinute read it, and markAsComplete sets
 * it. Range queries use inclusive BETWEEN bounds, while the step sums and deleteOlderThan use
 * strict comparisons.
 */
package com.application.continuex.features.blev2.fwmetrics.aggregator

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.application.continuex.core.storage.entities.FWMetricAverages
import kotlinx.coroutines.flow.Flow

@Dao
interface FWAggregateMetricDao {

    /**
     * Returns rows newest first, and the Flow emits a fresh list after each change to the table.
     */
    @Query("SELECT * FROM metric_aggregates ORDER BY minuteTimestamp DESC")
    fun getAll(): Flow<List<FWAggregateMetric>>

    /**
     * This is a blocking call that returns null on an empty table, and Room rejects it on the main
     * thread unless main-thread queries are enabled.
     */
    @Query("SELECT * FROM metric_aggregates ORDER BY minuteTimestamp DESC LIMIT 1")
    fun getLastEntryOnce(): FWAggregateMetric?

    @Query("SELECT * FROM metric_aggregates ORDER BY minuteTimestamp ASC LIMIT 1")
    fun getFirstEntry(): FWAggregateMetric?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(metric: FWAggregateMetric)

    /**
     * Filters on minuteTimestamp only, which is the whole primary key, so it returns at most one
     * row.
     */
    @Query("SELECT * FROM metric_aggregates WHERE minuteTimestamp = :minuteTimestamp")
    suspend fun getByMinuteAndDevice(minuteTimestamp: Long): FWAggregateMetric?

    @Query("SELECT * FROM metric_aggregates WHERE minuteTimestamp BETWEEN :startTime AND :endTime ORDER BY minuteTimestamp ASC")
    suspend fun getTimeRange(startTime: Long, endTime: Long): List<FWAggregateMetric>

    @Query("SELECT COUNT(*) FROM metric_aggregates")
    suspend fun getRecordCount(): Int

    /**
     * With the default limit of 10 it returns the ten newest minutes, or every row when fewer
     * exist.
     */
    @Query("SELECT * FROM metric_aggregates ORDER BY minuteTimestamp DESC LIMIT :limit")
    suspend fun getLatestRecords(limit: Int = 10): List<FWAggregateMetric>

    // Oldest incomplete minute timestamp (null if none)
    @Query("SELECT MIN(minuteTimestamp) FROM metric_aggregates WHERE isComplete = 0")
    suspend fun getOldestIncompleteMinute(): Long?

    // Last minute that was finalized
    @Query("SELECT MAX(minuteTimestamp) FROM metric_aggregates WHERE isComplete = 1")
    suspend fun getLastProcessedMinute(): Long?

    @Query("UPDATE metric_aggregates SET isComplete = 1 WHERE minuteTimestamp = :minuteTimestamp")
    suspend fun markAsComplete(minuteTimestamp: Long)

    // Bulk insert of aggregates
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateAll(metrics: List<FWAggregateMetric>)

    /**
     * Each AVG skips NULL values, so a minute missing a metric leaves that metric's average
     * unaffected. A column with no non-null values in the range averages to NULL. The aliases must
     * match the FWMetricAverages field names for Room to map them.
     */
    @Query("SELECT AVG(hr) as hr, AVG(cbf) as cbf, AVG(steps) as steps, " +
            "AVG(costOfCurvature) as costOfCurvature, AVG(longevityQuotient) as longevityQuotient, " +
            "AVG(brainVariabilityIndex) as brainVariabilityIndex, AVG(glideScoreV2) as glideScoreV2 " +
            "FROM metric_aggregates WHERE minuteTimestamp BETWEEN :startTime AND :endTime")
    suspend fun getAveragesBetween(startTime: Long, endTime: Long): FWMetricAverages?

    @Query("""
        SELECT SUM(steps) FROM metric_aggregates 
        WHERE minuteTimestamp > :time
    """)
    /**
     * Uses a strict greater-than, so a row at exactly time is excluded. SUM over no rows yields
     * NULL, hence the nullable Int.
     */
    fun getStepsSumAfter(time: Long): Flow<Int?>

    @Query("""
    SELECT SUM(steps) FROM metric_aggregates
    WHERE minuteTimestamp > :time
""")
    /**
     * Blocking one-shot form of the same sum, returning null when no row follows time.
     */
    fun getStepsSumAfterOnce(time: Long): Int?

    @Query("DELETE FROM metric_aggregates")
    suspend fun deleteAll()

    /**
     * Uses a strict less-than, so the boundary minute survives: with timestamp 120000, minute
     * 60000 is deleted but minute 120000 is kept.
     */
    @Query("DELETE FROM metric_aggregates WHERE minuteTimestamp < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)

}
