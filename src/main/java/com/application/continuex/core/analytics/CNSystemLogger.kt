/*
 * Uploads stored system events and BLE error records to the server, and clears them locally once
 * an upload succeeds. flush and periodicSync each launch one coroutine on a shared IO scope, which
 * runs the system-event step and then the BLE step. flush sends every unsynced row, while
 * periodicSync sends one batch per stream. Each step reads rows, builds a request body, posts it
 * through NetworkManager and clears the sent rows only on NetworkResult.Success. All four steps
 * share the isSyncing flag, so while one upload is in flight, any other step that reaches its
 * check returns without sending.
 */
package com.application.continuex.core.analytics

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.logging.Logger
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.repository.CNSystemLoggerRepository
import com.application.continuex.core.sync.FlushLogsWorker
import com.application.continuex.core.sync.SyncLogsWorker
import com.application.continuex.features.blev2.BLEErrorLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CNSystemLogger(
    private val systemLogRepo: CNSystemLoggerRepository,
    private val bleErrorLogger: BLEErrorLogger
) {
    /**
     * SupervisorJob keeps the scope usable after one launched coroutine fails, so a failure in one
     * launch does not cancel later flush or periodicSync launches. IO suits the repository reads
     * and network posts.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )

    companion object {
        // Batch size passed to getPendingEvents and getPendingErrors; flush does not use it and
        // sends the whole backlog.
        private const val BATCH_SIZE = 50
    }

    /**
     * Guard shared by both streams and both entry points. It is set just before a send and reset
     * in finally, so a thrown exception does not leave it at true.
     */
    private var isSyncing = false

    // ---------------------------------------------------------
    // Flush All Logs (System Events + BLE Errors)
    // ---------------------------------------------------------

    fun flush() {
        // The two steps run one after the other in the same coroutine, so the BLE step starts only
        // after the system step has reset isSyncing.
        scope.launch {
            flushSystemEvents()
            flushBleErrorLogs()
        }
    }

    private suspend fun flushSystemEvents() {
        // Rows already sent stay stored with isSynced = 1 and are not sent again.
        val events = systemLogRepo.getAllEvents().filter { it.isSynced == 0 }
        if (events.isEmpty()) {
            Logger.d("System events flush skipped: 0 events")
            return
        }

        // Timestamps are sent as strings. Properties pass through as they are here, whereas
        // syncSystemEvents replaces a null map with an empty one.
        val logs = events.map {
            SystemLog(
                timestamp = it.timestamp.toString(),
                eventName = it.eventName,
                eventData = it.properties
            )
        }

        val body = createSystemLogsRequestBody(logs)

        // The check comes after the body is built. When another upload holds the flag, the rows
        // stay pending and a later flush or sync picks them up.
        if (isSyncing) {
            Logger.d("Sync already in progress. Skipping system events flush.")
            return
        }

        isSyncing = true

        try {
            when (val result = sendToServerSystemLogs(body)) {
                is NetworkResult.Success -> {
                    Logger.d("System events flush successful! Cleared ${events.size} events.")
                    // Only the rows read at the start of this call are cleared, so events stored
                    // while the request was in flight remain for the next run.
                    systemLogRepo.clearSyncedEvents(events)
                }
                is NetworkResult.Error -> {
                    // On failure nothing is cleared, so the same events are sent again on the next
                    // call.
                    Logger.d("System events flush failed: ${result.message}")
                }
                is NetworkResult.Loading -> {
                    // A Loading result is only logged; the events stay stored as on failure.
                    Logger.d("System events flush request is loading... (unexpected case)")
                }
            }
        } catch (e: Exception) {
            Logger.d("System events flush error: $e")
        } finally {
            isSyncing = false
        }
    }

    private suspend fun flushBleErrorLogs() {
        // Every stored error is loaded and then filtered in memory, so only rows with isSynced ==
        // 0 go into the body.
        val bleErrors = bleErrorLogger.getAllErrors().filter { it.isSynced == 0 }

        if (bleErrors.isEmpty()) {
            Logger.d("BLE errors flush skipped: 0 errors")
            return
        }

        val bleBody = createBleLogsRequestBody(bleErrors)

        if (isSyncing) {
            Logger.d("Sync already in progress. Skipping BLE errors flush.")
            return
        }

        isSyncing = true

        try {
            when (val result = sendToServerBLELogs(bleBody)) {
                is NetworkResult.Success -> {
                    Logger.d("BLE errors flush successful! Cleared ${bleErrors.size} errors.")
                    // The errors are cleared only after the server accepted the batch.
                    bleErrorLogger.clearSyncedErrors(bleErrors)
                }
                is NetworkResult.Error -> {
                    Logger.d("BLE errors flush failed: ${result.message}")
                }
                is NetworkResult.Loading -> {
                    Logger.d("BLE errors flush request is loading... (unexpected case)")
                }
            }
        } catch (e: Exception) {
            Logger.d("BLE errors flush error: $e")
        } finally {
            isSyncing = false
        }
    }

    // ---------------------------------------------------------
    // Periodic Sync (Both System Events + BLE Errors)
    // ---------------------------------------------------------

    fun periodicSync() {
        Logger.d("periodic sync started")
        scope.launch {
            syncSystemEvents()
            syncBleErrorLogs()
        }
    }

    private suspend fun syncSystemEvents() {
        // Example: with 120 pending events, one periodic run requests a batch with size 50 and
        // sends only that batch; the remaining events wait for later runs.
        val events = systemLogRepo.getPendingEvents(BATCH_SIZE)
        if (events.isEmpty()) {
            Logger.d("System events sync skipped: 0 events")
            return
        }

        val logs = events.map {
            SystemLog(
                timestamp = it.timestamp.toString(),
                eventName = it.eventName,
                eventData = it.properties ?: mapOf()
            )
        }

        val body = createSystemLogsRequestBody(logs)

        if (isSyncing) {
            Logger.d("Sync already in progress. Skipping system events sync.")
            return
        }

        isSyncing = true

        try {
            when (val result = sendToServerSystemLogs(body)) {
                is NetworkResult.Success -> {
                    Logger.d("System events sync successful! Cleared ${events.size} events.")
                    systemLogRepo.clearSyncedEvents(events)
                }
                is NetworkResult.Error -> {
                    Logger.d("System events sync failed: ${result.message}")
                }
                is NetworkResult.Loading -> {
                    Logger.d("System events sync is loading... (unexpected case)")
                }
            }
        } catch (e: Exception) {
            Logger.d("System events sync error: $e")
        } finally {
            isSyncing = false
        }
    }

    private suspend fun syncBleErrorLogs() {
        // This is the BLE counterpart of syncSystemEvents. It uses the same BATCH_SIZE, and the
        // same isSyncing flag stops it while a system-event upload is running.
        val bleErrors = bleErrorLogger.getPendingErrors(BATCH_SIZE)

        if (bleErrors.isEmpty()) {
            Logger.d("BLE errors sync skipped: 0 errors")
            return
        }

        val bleBody = createBleLogsRequestBody(bleErrors)

        if (isSyncing) {
            Logger.d("Sync already in progress. Skipping BLE errors sync.")
            return
        }

        isSyncing = true

        try {
            when (val result = sendToServerBLELogs(bleBody)) {
                is NetworkResult.Success -> {
                    Logger.d("BLE errors sync successful! Cleared ${bleErrors.size} errors.")
                    bleErrorLogger.clearSyncedErrors(bleErrors)
                }
                is NetworkResult.Error -> {
                    Logger.d("BLE errors sync failed: ${result.message}")
                }
                is NetworkResult.Loading -> {
                    Logger.d("BLE errors sync is loading... (unexpected case)")
                }
            }
        } catch (e: Exception) {
            Logger.d("BLE errors sync error: $e")
        } finally {
            isSyncing = false
        }
    }

    // ---------------------------------------------------------
    // WorkManager-based Sync
    // ---------------------------------------------------------

    fun startPeriodicSync() {
        val nwPolicy = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Fifteen minutes is the shortest repeat interval WorkManager accepts. The CONNECTED
        // constraint holds each run until a network is available.
        val syncRequest = PeriodicWorkRequestBuilder<SyncLogsWorker>(
            15, TimeUnit.MINUTES
        )
            .setConstraints(nwPolicy)
            .build()

        // With KEEP, an existing work named PeriodicEventSync stays in place, so calling this
        // again does not restart its schedule.
        WorkManager.getInstance(ContinueApplication.context)
            .enqueueUniquePeriodicWork(
                "PeriodicEventSync",
                ExistingPeriodicWorkPolicy.KEEP,
                syncRequest
            )
    }

    fun startFlushSync() {
        val nwPolicy = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // A one-time request: the FlushLogsWorker runs once when a network is connected.
        val syncRequest = OneTimeWorkRequestBuilder<FlushLogsWorker>()
            .setConstraints(nwPolicy)
            .build()

        // With KEEP, a call made while a FlushEventSync request is still pending or running is
        // dropped instead of queuing a second flush.
        WorkManager.getInstance(ContinueApplication.context)
            .enqueueUniqueWork(
                "FlushEventSync",
                ExistingWorkPolicy.KEEP,
                syncRequest
            )
    }

    // ---------------------------------------------------------
    // Network API Calls
    // ---------------------------------------------------------

    private suspend fun sendToServerSystemLogs(body: DeviceLog): NetworkResult<DeviceLog> =
        NetworkManager.post("v1/system-log/log-events", body, DeviceLog::class.java)

    /**
     * Both senders pass their request body's class to NetworkManager.post, and that class is also
     * the type parameter of the NetworkResult the steps match on.
     */
    private suspend fun sendToServerBLELogs(body: BleLogRequestBody): NetworkResult<BleLogRequestBody> =
        NetworkManager.post("v1/system-log/device-events", body, BleLogRequestBody::class.java)

}
