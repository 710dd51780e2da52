/*
 * Runs a background job about once a day that asks BLERepository to drop data older than seven
 * days. schedule enqueues the periodic request under a unique name, and WorkManager later calls
 * doWork.
 */
package com.application.continuex.core.storage

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.application.continuex.core.storage.repository.BLERepository
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Worker for cleaning up old data from the database
 */
class DataCleanupWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily from Koin on first access in doWork, so Koin must be started before the
     * worker runs.
     */
    private val repository: BLERepository by inject()

    override suspend fun doWork(): Result = try {
        // Clean data older than 7 days
        repository.cleanOldData(TimeUnit.DAYS.toMillis(7))
        Result.success()
    } catch (e: Exception) {
        // Any exception marks this run failed, but the periodic request still fires next period.
        Result.failure()
    }

    companion object {
        fun schedule(context: Context) {
            // Runs only while idle with battery not low, so runs may come later than every 24
            // hours.
            val constraints = Constraints.Builder()
                .setRequiresDeviceIdle(true)
                .setRequiresBatteryNotLow(true)
                .build()

            val request = PeriodicWorkRequestBuilder<DataCleanupWorker>(
                24, TimeUnit.HOURS
            )
                .setConstraints(constraints)
                .build()

            // KEEP leaves an existing request in place, so repeated schedule calls don't reset the
            // period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "data_cleanup",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }
}
