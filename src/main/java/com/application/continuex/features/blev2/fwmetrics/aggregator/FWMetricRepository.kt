/*
 * Stores raw metric rows and minute-level aggregate rows, and keeps the aggregates up to date.
 * Each raw insert is followed by a call into the aggregator for the affected minute, while reads
 * come straight from the minute DAO. The background processor wraps the same aggregator, so
 * periodic, historical and real-time processing all write through one pair of DAOs. Backfill
 * fetches server time series, maps it into aggregate rows, upserts them and records a backfill
 * flag in preferences.
 */
package com.application.continuex.features.blev2.fwmetrics.aggregator

import android.util.Log
import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.features.blev2.model.TimeSeriesResponse
import com.application.continuex.features.blev2.model.mapToFwAggregateMetric
import com.application.continuex.features.login.AppPreferences
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.application.continuex.utils.DateUtils

class FWMetricRepository(
    private val rawDao: FWMetricDao, // Raw data
    private val minuteDao: FWAggregateMetricDao, // Minute-level data
    private val appPreferences : AppPreferences,
    private val appErrorLoggerRepo : AppErrorLoggerRepo
) {

    /**
     * The aggregator is built once from the same DAOs held by this class, and the background
     * processor is handed that same instance.
     */
    private val aggregationService = FWMetricAggregator(rawDao, minuteDao)
    private val backgroundProcessor = FWMetricBackgroundProcessor(aggregationService)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later batch inserts
     * still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        private const val TAG = "FWMetricRepository"
    }

    // Raw L1 data insertion
    suspend fun insertRawMetric(metric: FWMetric) {
        // The exception is logged and then rethrown, so the caller sees the failure; if the insert
        // throws, no aggregation runs for that metric.
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Inserting raw metric")
                rawDao.insert(metric)

                // Process aggregation for this minute
                aggregationService.processRealtimeData(metric)

            } catch (e: Exception) {
                Log.e(TAG, "Error inserting raw metric", e)
                throw e
            }
        }
    }

    // Batch insert raw data
    fun insertRawMetrics(metrics: List<FWMetric>) {
        // The caller is not suspended and gets no result, so it cannot wait for completion or see
        // a failure; errors only reach the log.
        scope.launch {
            try {
                Log.d(TAG, "Inserting ${metrics.size} raw metrics")

                // Insert all raw metrics
                try {
                    // Raw rows are saved before any aggregation so the aggregator can read them. A
                    // failure is logged to the app error log and rethrown to the outer catch,
                    // which skips aggregation for the whole batch.
                    rawDao.insertAll(metrics)
                } catch (e: Exception) {
                    val error = "Error inserting L1 metrics: ${e.message}"
                    appErrorLoggerRepo.logError(error)
                    throw e
                }

                // Group by minute and process aggregations
                val groupedByMinute = metrics.groupBy { metric ->
                    getMinuteTimestamp(metric.timestamp)
                }

                // Process aggregations for each affected minute
                groupedByMinute.map { (minuteTimestamp, _) ->
                    async {
                        // Each distinct minute is aggregated once, in its own async task. A
                        // per-minute error is caught here, so awaitAll does not fail and the other
                        // minutes still finish.
                        try {
                            aggregationService.processRealtimeData(minuteTimestamp)
                        } catch (e: Exception) {
                            Log.e(TAG, "Error processing aggregation for minute $minuteTimestamp", e)
                        }
                    }
                }.awaitAll()

            } catch (e: Exception) {
                Log.e(TAG, "Error inserting raw metrics batch", e)
            }
        }
    }

    // Get minute-level timelines
    suspend fun getMinuteTimeline(startTime: Long, endTime: Long): List<FWAggregateMetric> {
        val startDate = Date(startTime)
        val endDate = Date(endTime)
        Log.d(TAG, "Getting minute timeline from $startDate to $endDate")

        // Bounds are passed to the DAO unchanged; whether they are inclusive depends on its query.
        return minuteDao.getTimeRange(startTime, endTime)
    }

    // Get minute-level data as Flow
    fun getAllMinuteData(): Flow<List<FWAggregateMetric>> {
        return minuteDao.getAll()
    }

    // Get latest minute records
    suspend fun getLatestMinuteRecords(limit: Int = 10): List<FWAggregateMetric> {
        return withContext(Dispatchers.IO) {
            minuteDao.getLatestRecords(limit)
        }
    }

    // Start background processing
    fun startBackgroundProcessing() {
        Log.d(TAG, "Starting background processing")
        backgroundProcessor.startPeriodicProcessing()
    }

    fun stopBackgroundProcessing() {
        Log.d(TAG, "Stopping background processing")
        backgroundProcessor.stopPeriodicProcessing()
    }

    // Check processing status
    fun isBackgroundProcessing(): Boolean {
        return backgroundProcessor.isProcessing()
    }

    // Manual sync operations
    suspend fun processAllHistoricalData() {
        // This runs through the background processor, unlike processHistoricalDataRange, which
        // calls the aggregator directly.
        withContext(Dispatchers.IO) {
            Log.d(TAG, "Processing all historical data")
            backgroundProcessor.processAllHistoricalData()
        }
    }

    suspend fun processHistoricalDataRange(
        startTime: Long,
        endTime: Long
    ) {
        withContext(Dispatchers.IO) {
            val startDate = Date(startTime)
            val endDate = Date(endTime)
            Log.d(TAG, "Processing historical data from $startDate to $endDate")

            aggregationService.processHistoricalData(startTime, endTime)
        }
    }

    // Fill gaps in historical data
    suspend fun fillDataGaps() {
        return withContext(Dispatchers.IO) {
            Log.d(TAG, "Filling data gaps")
            aggregationService.fillGaps()
        }
    }

    // Clean up old data
    suspend fun cleanupOldData(olderThanTimestamp: Long) {
        return withContext(Dispatchers.IO) {
            Log.d(TAG, "Cleaning up data older than: ${Date(olderThanTimestamp)}")
            // Only minute-level rows are deleted; raw rows are left in place.
            minuteDao.deleteOlderThan(olderThanTimestamp)
        }
    }

    private fun getMinuteTimestamp(timestamp: Long): Long {
        // Integer division truncates to the start of the minute. With a 60,000 ms minute, 125,000
        // becomes 120,000, so 120,500 and 179,999 fall into the same group.
        return (timestamp / DateUtils.MINUTE_IN_MILLIS) * DateUtils.MINUTE_IN_MILLIS
    }

     suspend fun getBackFillData(startTime: Long, endTime: Long): NetworkResult<TimeSeriesResponse> {
        // Both times are sent as decimal strings in the request map.
        val map = mapOf("start_time" to startTime.toString(),
                        "end_time" to endTime.toString())
        val result = NetworkManager.get(
            "v1/consumer/app-backfill",
            map,
            TimeSeriesResponse::class.java
        )

        if (result is NetworkResult.Success<TimeSeriesResponse>) {
            // A null series yields an empty list, and entries whose mapping returns null are
            // dropped.
            val packets = result.data.timeSeriesData?.mapNotNull { it.mapToFwAggregateMetric() }?: emptyList()
            val size = packets.count()
            // First and last are taken in response order and are not sorted.
            val firstPacketTimeStamp = packets.firstOrNull()?.minuteTimestamp
            val lastPacketTimeStamp = packets.lastOrNull()?.minuteTimestamp

            Log.d(
                TAG, "packets count -> $size\n" +
                        "first packet timeStamp -> $firstPacketTimeStamp\n" +
                        "last packet timeStamp -> $lastPacketTimeStamp")

            // The upsert and the flag run whenever the request succeeds, including when the list
            // is empty.
            minuteDao.insertOrUpdateAll(packets)
            appPreferences.setL1DataBackFillStatus(true)
        }

        // A non-success result is returned as is, with the database and the flag untouched.
        return result
    }
}
