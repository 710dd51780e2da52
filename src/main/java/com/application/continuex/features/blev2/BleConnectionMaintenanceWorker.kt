/*
 * Periodic background job that asks CNBleManager to reconnect to the previously connected tracker.
 * schedule and cancel manage one uniquely named job, so scheduling again never creates a
 * duplicate.
 */
package com.application.continuex.features.blev2

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Scheduled work to restore the BLE connection: scheduled when a device connects, cancelled when
 * the user disconnects it, and reconnects to the last device while it is out of range.
 */
class BleConnectionMaintenanceWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved from Koin on first use inside doWork.
     */
    private val cnBleManager: CNBleManager by inject()

    override suspend fun doWork(): Result {
        Log.d(CNBleManager.TAG, "BleConnectionMaintenanceWorker doWork")
        cnBleManager.tryReConnectingWithPreviouslyConnectedDevice()
        // Success is returned whatever the reconnect outcome, so WorkManager does not retry early;
        // the next attempt comes with the next period.
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "ble_connection_maintenance"

        fun schedule(context: Context) {
            // Fifteen minutes is the shortest period WorkManager accepts; KEEP leaves an already
            // scheduled job and its timing untouched.
            val request = PeriodicWorkRequestBuilder<BleConnectionMaintenanceWorker>(15L, TimeUnit.MINUTES).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }
}
