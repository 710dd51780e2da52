/*
 * Reads every unsynced real-time record from BLERealTimeDao and uploads them through
 * DataSyncRepository in batches of five, as BLEDataPacket lists. A batch is marked synced only
 * when its upload returns NetworkResult.Success. A failed batch is logged and stays unsynced for a
 * later run, while the remaining batches are still sent. The worker reports success unless an
 * exception escapes, and then it reports failure.
 */
package com.application.continuex.core.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.dao.BLERealTimeDao
import com.application.continuex.features.ble.repository.DataSyncRepository
import com.application.continuex.features.blev2.model.BLEDataPacket
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RealTimeDataSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val bleRealTimeDao: BLERealTimeDao by inject()
    private val dataSyncRepository: DataSyncRepository by inject()
    private val appErrorLoggerRepo: AppErrorLoggerRepo by inject()

    override suspend fun doWork(): Result {
        return try {
            val unSyncedData = bleRealTimeDao.getAllUnsynced()
            // An empty table finishes without calling the repository.
            if (unSyncedData.isEmpty()) {
                return Result.success()
            }
            // Example: 12 records become batches of 5, 5 and 2, sent in that order as three
            // separate requests.
            unSyncedData.chunked(BATCH_SIZE).forEach { batch ->
                val dataPackets = batch.map { data ->
                    BLEDataPacket(
                        id = data.id,
                        deviceId = data.deviceId,
                        protocolVersion = data.protocolVersion,
                        startTimestamp = data.startTimestamp,
                        endTimestamp = data.endTimestamp,
                        data = data.data,
                        firmwareVersion = data.firmwareVersion,
                        appReceivedTimestamp = data.appReceivedTimestamp,
                        sampleRate = data.sampleRate,
                        isRealTime = data.isRealTime,
                        batteryLevelDuringRec = data.batteryLevelDuringRec,
                        batteryLevelDuringTx = data.batteryLevelDuringTx,
                        dataRecordState = data.dataRecordState
                    )
                }
                val result = dataSyncRepository.syncData(dataPackets)
                when (result) {
                    is NetworkResult.Success -> {
                        // Only this batch's ids are marked, so a later failure does not undo
                        // earlier batches.
                        bleRealTimeDao.markAsSynced(batch.map { it.id })
                    }

                    is NetworkResult.Error -> {
                        // An Error result neither stops the loop nor changes the returned Result.
                        appErrorLoggerRepo.logError("Failed to Sync RealTime Data: ${result.message}")
                    }

                    is NetworkResult.Loading -> {}
                }
            }
            Result.success()
        } catch (e: Exception) {
            // Batches already marked synced before the exception stay marked, and the rest stay
            // unsynced.
            Result.failure()
        }
    }

    companion object {
        private const val BATCH_SIZE = 5
    }
}
