/*
 * Runs as a WorkManager background job that asks the injected CNSystemLogger to perform its
 * periodic sync. It reports success when that call returns and asks WorkManager for a retry when
 * it throws.
 */
package com.application.continuex.core.sync

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.application.continuex.core.analytics.CNSystemLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SyncLogsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which happens inside the try block, so a failed
     * lookup also ends in a retry.
     */
    private val logger: CNSystemLogger by inject()

    override suspend fun doWork(): Result {
        Log.d("EventLogging", "do work")

        return try {
            Log.d("EventLogging", "sync work")
            logger.periodicSync()
            Result.success()
        } catch (e: Exception) {
            Log.d("EventLogging", "sync work error: $e")
            Result.retry()                   // WorkManager applies back-off
        }
    }
}
