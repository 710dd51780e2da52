/*
 * Runs one sync pass. Firmware L1 metrics and real-time packets are synced first. Then, if
 * preferences allow backend sync, unsynced BLE backlog packets are sent in batches and each batch
 * that succeeds is marked synced. Progress is published through syncState, which also serves as a
 * guard: a call made while the state is Syncing returns early. A batch that fails is logged and
 * skipped, so its packets stay unsynced for a later pass.
 */
package com.application.continuex.core.sync

import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.repository.BLERepository
import com.application.continuex.features.ble.repository.DataSyncRepository
import com.application.continuex.features.blev2.fwmetrics.FWMetricSyncManager
import com.application.continuex.features.login.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DataSyncManager(
    private val bleRepository: BLERepository,
    private val appPreferences: AppPreferences,
    private val firmwareSyncManager: FWMetricSyncManager,
    private val realtimeSyncManager: RealTimeDataSyncManager,
    private val appErrorLoggerRepo: AppErrorLoggerRepo
) {
    private var dataSyncRepository = DataSyncRepository()
    private val _syncState = MutableStateFlow<SyncState>(SyncState.Idle)
    val syncState: StateFlow<SyncState> = _syncState.asStateFlow()

    companion object {
        // For example, 12 unsynced packets become batches of 5, 5 and 2, and each batch is sent in
        // its own request.
        private const val BATCH_SIZE = 5
    }

    suspend fun syncData() {
        // These two calls sit before the preference check, the Syncing guard and the try block, so
        // they run on every call and their exceptions reach the caller, such as DataSyncWorker.
        firmwareSyncManager.syncUnSyncedL1Metrics()
        realtimeSyncManager.syncUnSyncedPackets()

        if (!appPreferences.shouldSyncDataWithBE()) {
            _syncState.value = SyncState.Idle
            return
        }
        if (_syncState.value is SyncState.Syncing) {
            return
        }
        
        _syncState.value = SyncState.Syncing
        try {
            val backlogData = bleRepository.getUnSyncedPackets()
            if (backlogData.isEmpty()) {
                _syncState.value = SyncState.Idle
                return
            }

            // Process in batches
            backlogData.chunked(BATCH_SIZE).forEach { batch ->
                when (val result = dataSyncRepository.syncBacklogData(batch)) {
                    is NetworkResult.Success -> {
                        // Mark backlog data as synced
                        bleRepository.markAsSynced(batch)
                    }
                    is NetworkResult.Error -> {
                        appErrorLoggerRepo.logError("Failed to Sync Backlog Data: ${result.message}")
                    }
                    is NetworkResult.Loading -> {}
                }
            }
            // Success is set even when some batches returned Error; only a thrown exception
            // produces SyncState.Error.
            _syncState.value = SyncState.Success
            
        } catch (e: Exception) {
            // Exceptions are caught here rather than rethrown, so a failure inside the backlog
            // loop still returns normally to the worker.
            _syncState.value = SyncState.Error(e)
        }
    }
}
