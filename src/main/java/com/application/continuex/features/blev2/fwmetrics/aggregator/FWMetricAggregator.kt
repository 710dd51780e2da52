/*
 * Rolls raw per-reading metrics up into one stored record per wall-clock minute: each minute's
 * readings are read from the raw store, reduced to averages, a step total and an on-body flag, and
 * written with insertOrUpdate into the minute store. Real-time callers aggregate a single minute
 * as data arrives, while the historical path walks every minute from a start point to an end point
 * in batches on the IO dispatcher. Gap filling reuses the historical path, starting at the oldest
 * minute the minute store reports as incomplete. Every public entry point catches and logs
 * exceptions, so callers never see a failure.
 */
package com.application.continuex.features.blev2.fwmetrics.aggregator

import android.util.Log
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.entities.FWMetric
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.application.continuex.utils.DateUtils

/**
 * rawDao is only read from here; minuteDao supplies the last processed and oldest incomplete
 * minutes and receives every aggregated row.
 */
class FWMetricAggregator(
    private val rawDao: FWMetricDao,
    internal val minuteDao: FWAggregateMetricDao
) {
    companion object {
        private const val TAG = "FWMetricAggregation"
        /**
         * Width of one historical batch in minutes; with inclusive ends a batch covers 61 minute
         * starts, e.g. 10:00 through 11:00.
         */
        private const val BATCH_SIZE_MINUTES = 60
        /**
         * A minute is marked complete only once its last millisecond is more than this far in the
         * past.
         */
        private const val GRACE_PERIOD_MS = 60 * 1000L
    }

    /**
     * Main function for real-time processing
     */
    suspend fun processRealtimeData(newMetric: FWMetric) {
        try {
            // The reading's own timestamp is floored to its minute, so a late reading
            // re-aggregates the minute it belongs to, not the current one.
            val minuteTimestamp = getMinuteTimestamp(newMetric.timestamp)
            Log.d(TAG, "Processing real-time data for minute: ${Date(minuteTimestamp)}")
            
            // Aggregate the current minute
            aggregateMinute(minuteTimestamp, isRealtime = true)
            
        } catch (e: Exception) {
            Log.e(TAG, "Error processing real-time data", e)
        }
    }

    /**
     * Real-time processing for an already rounded minute timestamp
     */
    suspend fun processRealtimeData(minuteTimestamp: Long) {
        try {
            Log.d(TAG, "Processing real-time data for minute: ${Date(minuteTimestamp)}")
            
            // The caller must already have floored the value to a minute boundary, because it is
            // used unchanged as the start of the one-minute window.
            aggregateMinute(minuteTimestamp, isRealtime = true)
            
        } catch (e: Exception) {
            Log.e(TAG, "Error processing real-time data", e)
        }
    }

    /**
     * Main function for historical data processing
     */
    suspend fun processHistoricalData(
        startTime: Long? = null,
        endTime: Long? = null
    ): Unit = withContext(Dispatchers.IO) {
        try {
            // With no explicit start, processing begins at the oldest raw reading; a failed lookup
            // yields null and ends the run below.
            val actualStartTime = startTime ?: getEarliestRawDataTime()
            val actualEndTime = endTime ?: System.currentTimeMillis()
            
            if (actualStartTime == null) {
                Log.w(TAG, "No raw data found")
                return@withContext
            }
            
            // Check what we've already processed
            val lastProcessed = minuteDao.getLastProcessedMinute() ?: 0L
            // Minutes before the last processed one are skipped, even when an earlier start was
            // passed in, which keeps reruns from redoing the whole history.
            val processingStart = maxOf(actualStartTime, lastProcessed)
            
            Log.d(TAG, "Processing historical data from ${Date(processingStart)} to ${Date(actualEndTime)}")
            
            // Process in manageable batches
            var currentTime = getMinuteTimestamp(processingStart)
            val endMinute = getMinuteTimestamp(actualEndTime)
            
            while (currentTime <= endMinute) {
                // The batch end is clamped so the final batch stops at the last minute instead of
                // running past endTime.
                val batchEnd = minOf(currentTime + (BATCH_SIZE_MINUTES * 60 * 1000L), endMinute)
                
                Log.d(TAG, "Processing batch: ${Date(currentTime)} to ${Date(batchEnd)}")
                
                // Process each minute in the batch
                var batchCurrentTime = currentTime
                // Both bounds are inclusive, so endMinute itself is aggregated; minutes with no
                // raw data write nothing.
                while (batchCurrentTime <= batchEnd) {
                    aggregateMinute(batchCurrentTime, isRealtime = false)
                    batchCurrentTime += 60 * 1000L
                }
                
                // The next batch starts one minute after this batch's end, so no minute is
                // aggregated twice within a run.
                currentTime = batchEnd + (60 * 1000L)
                
                // Small delay between batches
                delay(100)
            }
            
            Log.d(TAG, "Completed historical data processing")
            
        } catch (e: Exception) {
            Log.e(TAG, "Error processing historical data", e)
        }
    }

    /**
     * Core aggregation logic for a specific minute
     */
    private suspend fun aggregateMinute(minuteTimestamp: Long, isRealtime: Boolean = false) {
        // The window runs from the minute start through its last millisecond, 60000 ms in all, so
        // neighbouring minutes never share a reading.
        val endTimestamp = minuteTimestamp + 59999 // End of minute
        
        // Get raw data for this minute
        val rawData = rawDao.getDataForTimeRange(minuteTimestamp, endTimestamp)
        
        // An empty minute writes no row, so an earlier row for that minute, if there is one, stays
        // as it was.
        if (rawData.isEmpty()) {
            Log.d(TAG, "No data for minute: ${Date(minuteTimestamp)}")
            return
        }

        Log.d(TAG, "Aggregating ${rawData.size} records for minute: ${Date(minuteTimestamp)}")

        // Calculate aggregated values with null safety
        val avgHr = rawData.mapNotNull { it.hr.takeIf { hr -> hr > 0 } }.average().takeIf { !it.isNaN() }
        val avgCbf = rawData.mapNotNull { it.cbf.takeIf { cbf -> cbf > 0 } }.average().takeIf { !it.isNaN() }
        // Steps are summed over every reading, zeros included, and are never null.
        val steps = rawData.sumOf { it.steps }.toDouble()
        val avgCostOfCurvature = rawData.mapNotNull { it.costOfCurvature.takeIf { coc -> coc > 0 } }.average().takeIf { !it.isNaN() }
        val avgBrainVariabilityIndex = rawData.mapNotNull { it.brainVariabilityIndex.takeIf { bvi -> bvi > 0 } }.average().takeIf { !it.isNaN() }
        // For nullable fields, a null reading is dropped the same way as a value of zero or below.
        val avgGlideScoreV2 = rawData.mapNotNull { it.glideScoreV2?.takeIf { gs -> gs > 0 } }.average().takeIf { !it.isNaN() }
        val avgEca = rawData.mapNotNull { it.eca?.takeIf { eca -> eca > 0 } }.average().takeIf { !it.isNaN() }
        val avgSignalQuality = rawData.mapNotNull { it.signalQuality?.takeIf { sq -> sq > 0 } }.average().takeIf { !it.isNaN() }
        val avgHrv = rawData.mapNotNull { it.hrv?.takeIf { hrv -> hrv > 0 } }.average().takeIf { !it.isNaN() }
        val avgVagalTone = rawData.mapNotNull { it.vagalTone?.takeIf { vt -> vt > 0 } }.average().takeIf { !it.isNaN() }
        val avgAlphaBWFreq = rawData.mapNotNull { it.bwAlphaFreq?.takeIf { freq -> freq > 0 } }.average().takeIf { !it.isNaN() }
        val avgAlphaBWPower = rawData.mapNotNull { it.bwAlphaPower?.takeIf { alphaBI -> alphaBI > 0 } }.average().takeIf { !it.isNaN() }
        val avgBetaBWFreq = rawData.mapNotNull { it.bwBetaFreq?.takeIf { freq -> freq > 0 } }.average().takeIf { !it.isNaN() }
        val avgBetaBWPower = rawData.mapNotNull { it.bwBetaPower?.takeIf { betaBI -> betaBI > 0 } }.average().takeIf { !it.isNaN() }
        val avgGammaBWFreq = rawData.mapNotNull { it.bwGammaFreq?.takeIf { freq -> freq > 0 } }.average().takeIf { !it.isNaN() }
        val avgGammaBWPower = rawData.mapNotNull { it.bwGammaPower?.takeIf { gammaBI -> gammaBI > 0 } }.average().takeIf { !it.isNaN() }
        val avgDeltaBWFreq = rawData.mapNotNull { it.bwDeltaFreq?.takeIf { freq -> freq > 0 } }.average().takeIf { !it.isNaN() }
        val avgDeltaBWPower = rawData.mapNotNull { it.bwDeltaPower?.takeIf { deltaBI -> deltaBI > 0 } }.average().takeIf { !it.isNaN() }
        val avgThetaBWFreq = rawData.mapNotNull { it.bwThetaFreq?.takeIf { freq -> freq > 0 } }.average().takeIf { !it.isNaN() }
        val avgThetaBEPower = rawData.mapNotNull { it.bwThetaPower?.takeIf { thetaBI -> thetaBI > 0 } }.average().takeIf { !it.isNaN() }
        val avgICACorrected = rawData.mapNotNull { it.icaCorrected?.takeIf { icac -> icac > 0 } }.average().takeIf { !it.isNaN() }
        val avgTurbulenceV2 = rawData.mapNotNull { it.turbulenceV2?.takeIf { tv -> tv > 0 } }.average().takeIf { !it.isNaN() }
        
        // isOnBody is set when more than 40% of readings are on body
        val onBodyCount = rawData.count { it.isOnBody == 1 }
        val totalReadings = rawData.size
        // The threshold is strict: with 10 readings, 4 on body gives 4 > 4.0, which is false, so
        // 0; 5 on body gives 1.
        val isOnBody = if (onBodyCount > totalReadings * 0.4) 1 else 0

        // Determine if this minute is complete
        val dataPointCount = rawData.size
        // Real-time rows are never complete. A historical row is complete only if its minute ended
        // more than GRACE_PERIOD_MS ago; e.g. a minute ending 30 s ago stays incomplete and can be
        // picked up later by fillGaps.
        val isComplete = !isRealtime && 
            (System.currentTimeMillis() - endTimestamp) > GRACE_PERIOD_MS

        // Create aggregated metric
        val aggregatedMetric = FWAggregateMetric(
            minuteTimestamp = minuteTimestamp,
            hr = avgHr,
            cbf = avgCbf,
            steps = steps,
            costOfCurvature = avgCostOfCurvature,
            longevityQuotient = null,
            brainVariabilityIndex = avgBrainVariabilityIndex,
            isOnBody = isOnBody,
            glideScoreV2 = avgGlideScoreV2,
            eca = avgEca,
            signalQuality = avgSignalQuality,
            hrv = avgHrv,
            vagalTone = avgVagalTone,
            bwAlphaFreq = avgAlphaBWFreq,
            bwAlphaPower = avgAlphaBWPower,
            bwBetaFreq = avgBetaBWFreq,
            bwBetaPower = avgBetaBWPower,
            bwGammaFreq = avgGammaBWFreq,
            bwGammaPower = avgGammaBWPower,
            bwDeltaFreq = avgDeltaBWFreq,
            bwDeltaPower = avgDeltaBWPower,
            bwThetaFreq = avgThetaBWFreq,
            bwThetaPower = avgThetaBEPower,
            icaCorrected = avgICACorrected,
            turbulenceV2 = avgTurbulenceV2,
            isComplete = isComplete
        )

        // Store aggregated data
        minuteDao.insertOrUpdate(aggregatedMetric)
        
        Log.d(TAG, "Saved aggregated data: avgHr=${avgHr}, isOnBody=$isOnBody, dataPoints=$dataPointCount")
    }

    /**
     * Fill gaps in minute data
     */
    suspend fun fillGaps() {
        try {
            // Resuming from the oldest incomplete minute lets minutes first written in real time
            // be rewritten by the historical pass and marked complete.
            val oldestIncomplete = minuteDao.getOldestIncompleteMinute()
            if (oldestIncomplete != null) {
                Log.d(TAG, "Filling gaps starting from: ${Date(oldestIncomplete)}")
                // No end time is given, so the run goes up to now; the start is still raised to
                // the last processed minute if that is later.
                processHistoricalData(startTime = oldestIncomplete)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error filling gaps", e)
        }
    }

    /**
     * Finalize completed minutes
     */
    suspend fun finalizeCompleteMinutes() {
        try {
            // The cutoff is one grace period before now, floored to its minute, matching the rule
            // used for isComplete.
            val cutoffTime = System.currentTimeMillis() - GRACE_PERIOD_MS
            val cutoffMinute = getMinuteTimestamp(cutoffTime)
            Log.d(TAG, "Finalizing minutes before: ${Date(cutoffMinute)}")
        } catch (e: Exception) {
            Log.e(TAG, "Error finalizing minutes", e)
        }
    }

    private fun getMinuteTimestamp(timestamp: Long): Long {
        // Integer division floors to a multiple of DateUtils.MINUTE_IN_MILLIS; with a 60000 ms
        // minute, 125000 becomes 120000.
        return (timestamp / DateUtils.MINUTE_IN_MILLIS) * DateUtils.MINUTE_IN_MILLIS // Round down to nearest minute
    }

    private suspend fun getEarliestRawDataTime(): Long? {
        return try {
            // A failure here is logged and reported as null, which processHistoricalData treats
            // the same as having no raw data.
            rawDao.getEarliestTimestamp()
        } catch (e: Exception) {
            Log.e(TAG, "Error getting earliest timestamp", e)
            null
        }
    }
}
