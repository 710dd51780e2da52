/*
 * Stores and reads BLE data streams and devices through two DAOs, converting between the
 * BLEDataStream entity and the BLEDataPacket model used by the BLE feature. Packets enter through
 * savePacket as unsynced rows, are read back by getUnSyncedPackets, and are flagged through
 * markAsSynced. cleanOldData removes rows older than a cutoff taken from the injected
 * TimeProvider. Most methods switch to the injected dispatcher, but savePacket,
 * getLastConnectedDevice and clearAllData run on whatever context the caller uses.
 */
package com.application.continuex.core.storage.repository

import com.application.continuex.core.storage.dao.BLEDataStreamDao
import com.application.continuex.core.storage.dao.BLEDeviceDao
import com.application.continuex.core.storage.entities.BLEDataStream
import com.application.continuex.core.storage.entities.BLEDevice
import com.application.continuex.features.blev2.model.BLEDataPacket
import com.application.continuex.features.trustedTime.TimeProvider
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The dispatcher defaults to Dispatchers.IO and can be replaced, for example in tests.
 */
class BLERepository(
    private val dataStreamDao: BLEDataStreamDao,
    private val deviceDao: BLEDeviceDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a TimeProvider must be registered before
     * cleanOldData is first called.
     */
    private val timeProvider: TimeProvider by inject()
    suspend fun saveDataStream(dataStream: BLEDataStream): Unit = withContext(dispatcher) {
            dataStreamDao.insert(dataStream)
    }

    suspend fun getUnSyncedPackets(): List<BLEDataPacket> = withContext(dispatcher) {
        // Copies each field of the entity into a packet one for one; isSynced is not carried into
        // the packet.
        dataStreamDao.getUnSynced().map { stream ->
            BLEDataPacket(
                id = stream.id,
                deviceId = stream.deviceId,
                protocolVersion = stream.protocolVersion,
                startTimestamp = stream.startTimestamp,
                endTimestamp = stream.endTimestamp,
                data = stream.data,
                firmwareVersion = stream.firmwareVersion,
                appReceivedTimestamp = stream.appReceivedTimestamp,
                sampleRate = stream.sampleRate,
                isRealTime = stream.isRealTime,
                batteryLevelDuringRec = stream.batteryLevelDuringRec,
                batteryLevelDuringTx = stream.batteryLevelDuringTx,
                dataRecordState = stream.dataRecordState
            )
        }
    }

    suspend fun markAsSynced(packets: List<BLEDataPacket>): Unit = withContext(dispatcher) {
        // Each packet is rebuilt as an entity with isSynced = true, and null firmwareVersion or
        // protocolVersion become empty strings.
        val streams = packets.map { packet ->
            BLEDataStream(
                id = packet.id,
                deviceId = packet.deviceId,
                firmwareVersion = packet.firmwareVersion ?: "",
                startTimestamp = packet.startTimestamp,
                endTimestamp = packet.endTimestamp,
                data = packet.data,
                isSynced = true,
                protocolVersion = packet.protocolVersion ?: "",
                appReceivedTimestamp = packet.appReceivedTimestamp,
                sampleRate = packet.sampleRate,
                isRealTime = packet.isRealTime,
                batteryLevelDuringRec = packet.batteryLevelDuringRec,
                batteryLevelDuringTx = packet.batteryLevelDuringTx,
                dataRecordState = packet.dataRecordState
            )
        }
        // The DAO receives only the ids, in the same order as the input packets.
        dataStreamDao.markAsSynced(streams.map { it.id })
    }

    suspend fun saveDevice(device: BLEDevice): Unit = withContext(dispatcher) {
            deviceDao.insert(device)
    }

    suspend fun getDeviceByAddress(address: String): BLEDevice? = withContext(dispatcher) {
            deviceDao.getDeviceByAddress(address)
    }

    /**
     * The default retention is 604,800,000 ms, which is seven days.
     */
    suspend fun cleanOldData(retentionPeriod: Long = 7.days.inWholeMilliseconds): Unit = withContext(dispatcher) {
            // For example, with a current time of 1,000,000,000 ms and the default retention, the
            // cutoff is 395,200,000 ms.
            val cutoffTime = timeProvider.getTimeMilli() - retentionPeriod
            // The same cutoff goes to both deletes, with streams deleted before devices.
            dataStreamDao.deleteOldSyncedData(cutoffTime)
            deviceDao.deleteOldDevices(cutoffTime)
    }

    suspend fun savePacket(packet: BLEDataPacket) {
        // New packets are stored with isSynced = false, and null firmwareVersion or
        // protocolVersion become empty strings, as in markAsSynced.
        dataStreamDao.insert(
            BLEDataStream(
                id = packet.id,
                deviceId = packet.deviceId,
                firmwareVersion = packet.firmwareVersion ?: "",
                startTimestamp = packet.startTimestamp,
                endTimestamp = packet.endTimestamp,
                data = packet.data,
                isSynced = false,
                protocolVersion = packet.protocolVersion ?: "",
                appReceivedTimestamp = packet.appReceivedTimestamp,
                sampleRate = packet.sampleRate,
                isRealTime = packet.isRealTime,
                batteryLevelDuringRec = packet.batteryLevelDuringRec,
                batteryLevelDuringTx = packet.batteryLevelDuringTx,
                dataRecordState = packet.dataRecordState
            )
        )
    }

    suspend fun getLastConnectedDevice(): BLEDevice? {
        return deviceDao.getLastConnectedDevice()
    }

    suspend fun clearAllData() {
            // Streams are deleted first, then devices; neither call switches to the dispatcher.
            dataStreamDao.deleteAll()
            deviceDao.deleteAll()
    }
}
