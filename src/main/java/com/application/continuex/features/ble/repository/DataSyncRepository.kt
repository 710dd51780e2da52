/*
 * Turns a list of BLEDataPacket into one DataSyncRequest and posts it through NetworkManager to
 * either the live or the backlog sync endpoint. The result comes back as a NetworkResult wrapping
 * a DataSyncResponse. Both public methods use the same private conversion, so only the path
 * differs.
 */
package com.application.continuex.features.ble.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.blev2.model.BLEDataPacket

class DataSyncRepository {

    // Sync current data packets to the cloud
    suspend fun syncData(packets: List<BLEDataPacket>): NetworkResult<DataSyncResponse> {
        val request = packets.toDataSyncRequest()
        return  NetworkManager.post("v1/raw-data/sync", request, DataSyncResponse::class.java)
    }

    // Sync backlog of data packets to the cloud
    suspend fun syncBacklogData(packets: List<BLEDataPacket>): NetworkResult<DataSyncResponse> {
        val request = packets.toDataSyncRequest()
        return  NetworkManager.post("v1/raw-data/sync_backlog", request, DataSyncResponse::class.java)
    }

    /**
     * Device info, sample rate and record state come from the first packet only. An empty list
     * throws NoSuchElementException from first(), so callers must pass at least one packet.
     */
    private fun List<BLEDataPacket>.toDataSyncRequest(): DataSyncRequest {
        // Packets whose sensor data cannot be parsed are kept as null entries
        val data = this.map { blePacket ->
            val packets = blePacket.parseSensorData() ?: return@map null
            // isRealTime is stored as an int, and only the value 1 maps to realTime true.
            DataSyncRequest.Data(
                packetId = blePacket.id ,
                realTime = blePacket.isRealTime == 1 ,
                packets = packets
            )
        }
        // Start and end times come from the first and last parsed samples. If the first or last
        // packet failed to parse and is a null entry, its own startTimestamp or endTimestamp is
        // used instead.
        return DataSyncRequest(
            deviceInfo = DataSyncRequest.DeviceInfo(
                firmwareVersion = this.first().firmwareVersion ?: "",
                deviceId = this.first().deviceId,
                sensorId = this.first().deviceId,
                protocolVersion = this.first().protocolVersion ?: ""
            ),
            metaData = DataSyncRequest.Metadata(
                startTime = data.first()?.packets?.first()?.timestamp ?: this.first().startTimestamp,
                endTime = data.last()?.packets?.last()?.timestamp ?: this.last().endTimestamp,
                sampleRate = this.first().sampleRate,
                dataRecordState = this.first().dataRecordState
            ),
            data = data
        )
    }
}
