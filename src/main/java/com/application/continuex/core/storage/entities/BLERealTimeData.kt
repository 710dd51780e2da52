/*
 * Room entity holding one block of device data (the raw bytes in data) with its device, firmware,
 * protocol, timing, sample-rate and battery details, keyed by a UUID. Because data is a ByteArray,
 * equals and hashCode are written by hand so that two records match on the bytes' content rather
 * than on array identity. Both cover all fourteen constructor properties, so equal records always
 * hash alike.
 */
package com.application.continuex.core.storage.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = Constants.HISTORIC_REALTIME_DATA_TABLE_NAME)
class BLERealTimeData(
    @PrimaryKey() val id: UUID,



    val deviceId: String,
    val firmwareVersion: String,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val data: ByteArray,

    val protocolVersion: String,
    val appReceivedTimestamp: Long,
    val sampleRate: Int,
    val isRealTime: Int = 1, // 1 for realtime 0 for historic
    val batteryLevelDuringRec: Int,
    val batteryLevelDuringTx: Int,
    val dataRecordState: Int,
    val isSynced: Int = 0

) {
    /**
     * Compares by value. The class check returns false for null and for any subclass, and then
     * each property is compared in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BLERealTimeData

        if (id != other.id) return false
        if (deviceId != other.deviceId) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (startTimestamp != other.startTimestamp) return false
        if (endTimestamp != other.endTimestamp) return false
        // contentEquals compares byte by byte. A plain != would compare array references, so two
        // loads of the same stored row would never be equal.
        if (!data.contentEquals(other.data)) return false
        if (protocolVersion != other.protocolVersion) return false
        if (appReceivedTimestamp != other.appReceivedTimestamp) return false
        if (sampleRate != other.sampleRate) return false
        if (isRealTime != other.isRealTime) return false
        if (batteryLevelDuringRec != other.batteryLevelDuringRec) return false
        if (batteryLevelDuringTx != other.batteryLevelDuringTx) return false
        if (dataRecordState != other.dataRecordState) return false
        return isSynced == other.isSynced
    }

    /**
     * Folds every property into the hash with the usual multiply-by-31 step. Int overflow simply
     * wraps, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + firmwareVersion.hashCode()
        result = 31 * result + startTimestamp.hashCode()
        result = 31 * result + endTimestamp.hashCode()
        // contentHashCode matches contentEquals above. Using data.hashCode() would give equal
        // records different hashes.
        result = 31 * result + data.contentHashCode()
        result = 31 * result + protocolVersion.hashCode()
        result = 31 * result + appReceivedTimestamp.hashCode()
        result = 31 * result + sampleRate.hashCode()
        result = 31 * result + isRealTime.hashCode()
        result = 31 * result + batteryLevelDuringRec.hashCode()
        result = 31 * result + batteryLevelDuringTx.hashCode()
        result = 31 * result + dataRecordState.hashCode()
        result = 31 * result + isSynced.hashCode()
        return result
    }
}
