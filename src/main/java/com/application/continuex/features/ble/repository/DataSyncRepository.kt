package com.application.continuex.features.ble.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.blev2.model.BLEDataPacket

class DataSyncRepository {

    // Sync current data packets to the cloud
    suspend fun syncData(packets: List<BLEDataPacket>): NetworkResult<DataSyncResponse> {
        val request = packets.toDataSyncRequest()
        return  NetworkManager.post(
            endpoint = "v1/raw-data/sync",
            body = request,
            responseType = DataSyncResponse::class.java
        )
    }

    // Sync backlog of data packets to the cloud
    suspend fun syncBacklogData(packets: List<BLEDataPacket>): NetworkResult<DataSyncResponse> {
        val request = packets.toDataSyncRequest()
        return  NetworkManager.post(
            endpoint = "v1/raw-data/sync_backlog",
            body = request,
            responseType = DataSyncResponse::class.java
        )
    }

    /**
     * Precondition: the list must not be empty, since first() and last() throw
     * NoSuchElementException on an empty list.
     */
    private fun List<BLEDataPacket>.toDataSyncRequest(): DataSyncRequest {
        // Packets whose sensor data cannot be parsed are kept as null entries
        val data = this.map { blePacket ->
            val packets = blePacket.parseSensorData() ?: return@map null
            // Only packets whose sensor data parsed produce an entry; a failed parse leaves null
            // at that position, keeping indexes aligned.
            DataSyncRequest.Data(
                recordingSessionId = blePacket.id ,
                isRealTime = blePacket.isRealTime() == 1 ,
                packets = packets
            )
        }
        // Device info, sample rate and record state come from the first packet only, so all
        // packets in one call are assumed to share them.
        return DataSyncRequest(
            deviceInfo = DataSyncRequest.DeviceInfo(
                firmwareVersion = this.first().firmwareVersion ?: "",
                deviceType = this.first().deviceId,
                deviceUniqueId = this.first().deviceId,
                protocolVersion = this.first().protocolVersion ?: ""
            ),
            metadata = DataSyncRequest.Metadata(
                startTimestamp = data.first()?.packets?.first()?.timestamp ?: this.first().startTimestamp,
                endTimestamp = data.last()?.packets?.last()?.timestamp ?: this.last().endTimestamp,
                sampleRate = this.first().sampleRate,
                dataRecordState = this.first().dataRecordState
            ),
            data = data
        )
    }
}
