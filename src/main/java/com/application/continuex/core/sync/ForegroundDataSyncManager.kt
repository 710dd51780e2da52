/*
 * Each startSync call that finds no active loop launches one coroutine on Dispatchers.IO. That
 * coroutine calls the injected DataSyncManager's syncData, prints any exception and waits before
 * repeating. stopSync cancels and forgets that job.
 */
package com.application.continuex.core.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Repeatedly runs [DataSyncManager.syncData] at a fixed interval until [stopSync] is called.
 */
class ForegroundDataSyncManager : KoinComponent {

    private val dataSyncManager: DataSyncManager by inject()

    private var pollingJob: Job? = null

    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun startSync(intervalMillis: Long = 5000L) {
        // A second start while the loop is running is ignored, and so is its interval.
        if (pollingJob?.isActive == true) return

        pollingJob = coroutineScope.launch {
            while (isActive) {
                try {
                    performSync()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The first sync runs at once. With the default 5000 ms, each later sync starts 5
                // s after the previous one finishes, not on a fixed clock.
                delay(intervalMillis)
            }
        }
    }

    fun stopSync() {
        pollingJob?.cancel()
        pollingJob = null
    }

    private suspend fun performSync() {
        dataSyncManager.syncData()
    }
}
