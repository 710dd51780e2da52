/*
 * Runs a FWMetricAggregator on a repeating schedule and also offers a one-off full pass.
 * startPeriodicProcessing cancels any earlier loop and then launches a coroutine on the IO
 * dispatcher. Each cycle re-processes the last five minutes, then fills gaps, then finalizes
 * complete minutes, and then waits one minute. A failure in any cycle is logged, and the loop
 * carries on. The only state is the job handle, which the stop method and isProcessing read.
 */
package com.application.continuex.features.blev2.fwmetrics.aggregator

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FWMetricBackgroundProcessor(
    private val aggregationService: FWMetricAggregator
) {
    /**
     * This is the only reference to the running loop, because the scope built in
     * startPeriodicProcessing is not kept, so cancelling this job is how the loop ends.
     */
    private var processingJob: Job? = null
    
    companion object {
        private const val TAG = "FWMetricBackgroundProcessor"
        private const val PROCESSING_INTERVAL_MS = 60_000L // Run every minute
        /**
         * With a 60-second interval, each five-minute window overlaps the one before it by about
         * four minutes.
         */
        private const val LOOKBACK_MINUTES = 5 // Process last 5 minutes
    }
    
    /**
     * Start periodic background processing
     */
    fun startPeriodicProcessing() {
        // Cancel existing job if any
        stopPeriodicProcessing()
        
        // A fresh scope is created on every start, and its SupervisorJob has no parent, so the
        // loop is not tied to any caller's lifecycle.
        processingJob = CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            Log.d(TAG, "Started background processing")
            
            // Cancelling the job makes isActive false, and delay also ends early when the job is
            // cancelled.
            while (isActive) {
                try {
                    val currentTime = System.currentTimeMillis()
                    // 5 * 60 * 1000 = 300,000 ms, so a run at time T covers the window [T -
                    // 300000, T].
                    val lookbackTime = currentTime - (LOOKBACK_MINUTES * 60 * 1000)
                    
                    Log.d(TAG, "Processing recent data")
                    
                    // Process recent historical data
                    aggregationService.processHistoricalData(
                        startTime = lookbackTime,
                        endTime = currentTime
                    )
                    
                    // Fill any gaps in buckets
                    aggregationService.fillGaps()
                    
                    // Finalize complete minutes
                    aggregationService.finalizeCompleteMinutes()
                    
                    Log.d(TAG, "Background processing cycle completed")
                    
                } catch (e: Exception) {
                    Log.e(TAG, "Error in background processing", e)
                }
                
                // Wait before next run
                delay(PROCESSING_INTERVAL_MS)
            }
        }
    }
    
    /**
     * Stop periodic processing
     */
    fun stopPeriodicProcessing() {
        // Setting the handle to null makes isProcessing return false right away, even while
        // cancellation is still finishing.
        processingJob?.cancel()
        processingJob = null
        Log.d(TAG, "Stopped background processing")
    }
    
    /**
     * Process all historical data once
     */
    suspend fun processAllHistoricalData() {
        // No start or end time is passed, so the aggregator's default range applies. Errors are
        // only logged, so the caller cannot tell whether the pass succeeded.
        withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Starting full historical data processing")
                aggregationService.processHistoricalData()
                Log.d(TAG, "Completed full historical data processing")
            } catch (e: Exception) {
                Log.e(TAG, "Error in full historical processing", e)
            }
        }
    }
    
    /**
     * Check if background processing is currently running
     */
    fun isProcessing(): Boolean {
        // This returns false when processing was never started, after a stop, or after the loop
        // has finished.
        return processingJob?.isActive == true
    }
}
