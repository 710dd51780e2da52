/*
 * A WorkManager worker that flushes the CNSystemLogger obtained from Koin, reporting success or
 * asking for a retry when an exception is thrown.
 */
package com.application.continuex.core.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.application.continuex.core.analytics.CNSystemLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FlushLogsWorker(
    context: Context,
    workerParameters: WorkerParameters
):CoroutineWorker(context, workerParameters), KoinComponent {

    private val logger: CNSystemLogger by inject()

    override suspend fun doWork(): Result {
        Log.d("EventLogging","flush do work")
        return  try {
            Log.d("EventLogging","flush sync work")
            logger.flush()
            Result.success()
        }
        catch (e: Exception){
            Log.d("EventLogging","flush sync work error: $e")
            // Unlike DataSyncWorker, this worker has no cap on attempts, so a flush that keeps
            // throwing is retried every time WorkManager runs the worker again.
            Result.retry()
        }
    }
}
