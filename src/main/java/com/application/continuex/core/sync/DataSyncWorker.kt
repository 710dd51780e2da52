/*
 * A WorkManager worker that runs one DataSyncManager pass, with the manager obtained from Koin,
 * each time the worker is scheduled.
 */
package com.application.continuex.core.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val dataSyncManager: DataSyncManager by inject()

    override suspend fun doWork(): Result {
        Log.e("ConBLE", "SyncWorker doWork")
        return try {
            Log.e("ConBLE", "SyncWorker syncData")
            dataSyncManager.syncData()
            Result.success()
        } catch (e: Exception) {
            Log.e("ConBLE", "SyncWorker doWork error $e")
            // runAttemptCount starts at 0, so a pass that throws is retried after runs 0, 1 and 2
            // and fails on the fourth run.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
