/*
 * Saves each incoming BLE packet to the local real-time table and uploads it one at a time through
 * a background queue. A separate batch pass uploads whatever the table still marks as unsynced.
 * enqueueData writes the row and sends the packet into an unbounded channel, and the loop from
 * startProcessing drains that channel through processData. queuedIds is shared by both paths so
 * the batch pass skips packets still waiting in the queue. syncState reports only batch progress,
 * and its Syncing value keeps two batches from running at once.
 */
package com.application.continuex.core.sync

import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.dao.BLERealTimeDao
import com.application.continuex.core.storage.entities.BLERealTimeData
import com.application.continuex.features.ble.repository.DataSyncRepository
import com.application.continuex.features.blev2.model.BLEDataPacket
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class RealTimeDataSyncManager(
    private val realTimeDao: BLERealTimeDao,
    private val appErrorLoggerRepo: AppErrorLoggerRepo) :
    KoinComponent {
    /**
     * Set by startProcessing. A second call replaces this reference, so stopProcessing cancels
     * only the most recent loop.
     */
    private var dataProcessingJob: Job? = null
    /**
     * Only syncUnSyncedPackets writes this.
     */
    private val _syncState = MutableStateFlow<SyncState>(SyncState.Idle)
    val syncState: StateFlow<SyncState> = _syncState.asStateFlow()
    /**
     * Created here rather than passed in, so every upload in this class goes through this one
     * instance.
     */
    private var dataSyncRepository: DataSyncRepository = DataSyncRepository()

    // Ids of packets handed to the queue and not yet processed; batch sync leaves these to the queue
    private val queuedIds: MutableSet<UUID> = ConcurrentHashMap.newKeySet()

    // Packets that are never delivered to the processing loop are still synced
    private val dataQueue = Channel<BLEDataPacket>(
        Channel.UNLIMITED,
        onUndeliveredElement = { packet ->
            scope.launch {
                try {
                    processData(packet)
                } finally {
                    queuedIds.remove(packet.id)
                }
            }
        })

    // Coroutine scope for continuous processing
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("RealtimeDataSync"))
    /**
     * Starts true, so enqueueData accepts packets before startProcessing runs; those packets wait
     * in the channel until the loop starts.
     */
    private var isRunning = true

    // Called when new data arrives
    fun enqueueData(data: BLEDataPacket, onStoredInDB: () -> Unit) {
        // After stopProcessing, new packets are ignored and are neither stored nor queued.
        if (isRunning) {
            scope.launch {
                // Stored first, so a packet that is never synced stays in the database unsynced
                // and can be picked up by syncUnSyncedPackets once it leaves the queue.
                queuedIds.add(data.id)
                saveToRTDao(data)
                onStoredInDB()
                // The channel is unlimited, so this send never waits for room.
                dataQueue.send(data)
            }
        }
    }

    // Starts the processing loop
    fun startProcessing() {
        isRunning = true
        dataProcessingJob = scope.launch {
            // Packets are handled in arrival order, one at a time; the loop ends only when the job
            // is cancelled.
            for (data in dataQueue) {
                try {
                    processData(data) // Suspends if processing is slow
                } finally {
                    // Runs even if processData throws or the job is cancelled mid-call, so the row
                    // becomes visible to the batch pass again.
                    queuedIds.remove(data.id)
                }
            }
        }
    }

    // Stop processing
    fun stopProcessing() {
        isRunning = false
        // Cancel the processing job
        dataProcessingJob?.cancel()
    }

    /**
     * Uploads one packet as a one-element list and marks its row synced only on Success. Error and
     * exceptions are logged, and the row stays unsynced for syncUnSyncedPackets; Loading does
     * nothing.
     */
    private suspend fun processData(data: BLEDataPacket) {
        try {
            val response = dataSyncRepository.syncData(listOf(data))
            when(response){
                is NetworkResult.Success -> {
                    realTimeDao.markAsSynced(data.id)
                }
                is NetworkResult.Error -> {
                    val errorMsg = "Failed to Sync RealTime data: ${response.message}"
                    appErrorLoggerRepo.logError(errorMsg)
                    return
                }
                else -> {}
            }
        }catch (e: Exception){
            val errorMsg = "Failed to Sync RealTime data: ${e.message}"
            appErrorLoggerRepo.logError(errorMsg)
        }
    }

    private suspend fun saveToRTDao(data: BLEDataPacket) {
         // Null firmware and protocol versions are stored as empty strings, and the row always
         // starts with isSynced set to 0.
         realTimeDao.insert(
            BLERealTimeData(
                id = data.id,
                deviceId = data.deviceId,
                firmwareVersion = data.firmwareVersion ?: "",
                startTimestamp = data.startTimestamp,
                endTimestamp = data.endTimestamp,
                data = data.data,
                protocolVersion = data.protocolVersion ?: "",
                appReceivedTimestamp = data.appReceivedTimestamp,
                sampleRate = data.sampleRate,
                isRealTime = data.isRealTime,
                batteryLevelDuringRec = data.batteryLevelDuringRec,
                batteryLevelDuringTx = data.batteryLevelDuringTx,
                dataRecordState = data.dataRecordState,
                isSynced = 0 // not synced
            )
        )

    }

    fun syncUnSyncedPackets() {
        // Stops a second batch sync while one is running; the check and the Syncing assignment
        // are one step.
        while (true) {
            // Example: if the state is Idle, compareAndSet moves it from Idle to Syncing. If
            // another thread changed it in between, the set fails and the loop reads the state
            // again.
            val current = _syncState.value
            // Success and Error do not block; only a batch already in progress does.
            if(current == SyncState.Syncing) return
            if(_syncState.compareAndSet(current, SyncState.Syncing)) break
        }
        scope.launch {
            try {
                // Packets still in the channel are left to processData so the same row is not
                // uploaded by both paths at once.
                val unSyncedPackets = realTimeDao.getAllUnsynced().filter { it.id !in queuedIds }
                if(unSyncedPackets.isEmpty()) {
                    // The only path that returns the state to Idle.
                    _syncState.value = SyncState.Idle
                    return@launch
                }
                // Example: 12 unsynced rows give chunks of 5, 5 and 2, which means three upload
                // calls.
                val chunks = unSyncedPackets.chunked(5)
                var hasErrors = false
                var lastError = ""
                chunks.forEach { chunk ->
                    val packetReceivedDuringDeviceStable = chunk.map { chunk ->
                        BLEDataPacket(
                            id = chunk.id,
                            deviceId = chunk.deviceId,
                            protocolVersion = chunk.protocolVersion,
                            startTimestamp = chunk.startTimestamp,
                            endTimestamp = chunk.endTimestamp,
                            data = chunk.data,
                            firmwareVersion = chunk.firmwareVersion,
                            appReceivedTimestamp = chunk.appReceivedTimestamp,
                            sampleRate = chunk.sampleRate,
                            isRealTime = 1,
                            batteryLevelDuringRec = chunk.batteryLevelDuringRec,
                            batteryLevelDuringTx = chunk.batteryLevelDuringTx,
                            dataRecordState = chunk.dataRecordState
                        )
                    }
                    // Every chunk is sent even after an earlier chunk failed. Chunks that succeed
                    // are marked synced and are not retried.
                    val response = dataSyncRepository.syncData(packetReceivedDuringDeviceStable)
                    when(response){
                        is NetworkResult.Success -> {
                            realTimeDao.markAsSynced(chunk.map { data -> data.id })
                        }
                        is NetworkResult.Error -> {
                            hasErrors = true
                            // Only the message from the last failing chunk reaches the final
                            // state.
                            lastError = "Failed to Sync RealTime Data: ${response.message}"
                            appErrorLoggerRepo.logError(lastError)
                        }
                        is NetworkResult.Loading -> {}
                    }
                }
                // Example: if chunks one and three succeed and chunk two fails, the final state is
                // Error, but rows from chunks one and three are already marked synced.
                _syncState.value = if (hasErrors) {
                    SyncState.Error(Throwable(lastError))
                }else {
                    SyncState.Success
                }
            }catch (e: Exception){
                // An exception from the DAO or repository skips the remaining chunks. Rows already
                // marked synced keep that mark.
                _syncState.value = SyncState.Error(e)
            }
        }
    }

}
