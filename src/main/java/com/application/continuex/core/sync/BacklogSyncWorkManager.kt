package com.application.continuex.core.sync

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

class BacklogSyncWorkManager(private val workManager: WorkManager) :
    KoinComponent {
    fun schedulePeriodicSyncWorker() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)  // Only run when connected to the network
            .build()

        val syncRequest = PeriodicWorkRequestBuilder<DataSyncWorker>(
            15L, TimeUnit.MINUTES,  // Run every 15 minutes (minimum interval)
            10L, TimeUnit.MINUTES   // Flex period (runs any time within the last 10 minutes of the interval)
        )
            .setConstraints(constraints)
            .build()

        // KEEP leaves an already scheduled worker untouched, so calling this on every start
        // neither resets its timing nor applies changed constraints or intervals.
        workManager.enqueueUniquePeriodicWork(
            "ble_data_sync",  // Unique work name to prevent duplicates
            ExistingPeriodicWorkPolicy.KEEP,  // Keep existing worker if already scheduled
            syncRequest
        )
    }

    fun stopPeriodicSyncWorker() {
        // Must match the name used when enqueuing, or the periodic worker keeps running.
        workManager.cancelUniqueWork("ble_data_sync")  // Cancel the worker by its name
    }
}
