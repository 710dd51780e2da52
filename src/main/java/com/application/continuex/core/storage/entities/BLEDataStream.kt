/*
 * Room row for one received BLE data packet: raw payload bytes together with device, firmware,
 * protocol, timing, battery and sync fields. Room never generates the id, so each caller supplies
 * a UUID. equals and hashCode are written out because a data class would compare and hash the
 * ByteArray by reference, making two rows with identical bytes unequal.
 */
package com.application.continuex.core.storage.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.UUID

@Entity(tableName = "ble_data_stream")
@TypeConverters(Converters::class)
data class BLEDataStream(
    @PrimaryKey(autoGenerate = false)
    val id: UUID,

    val deviceId: String,

    val firmwareVersion: String,

    val startTimestamp: Long,

    val endTimestamp: Long,

    val data: ByteArray,

    val isSynced: Boolean,

    @ColumnInfo(defaultValue = "0")
    val retryCount: Int = 0,

    val protocolVersion: String,

    val appReceivedTimestamp: Long,

    val sampleRate: Int,

    val isRealTime: Int,

    val batteryLevelDuringRec: Int,

    val batteryLevelDuringTx: Int,

    val dataRecordState: Int,
) {
    // Compares the payload by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class, so this returns false.
        if (javaClass != other?.javaClass) return false

        other as BLEDataStream

        // Each check returns false at the first mismatch; the order of the checks does not change
        // the result.
        if (id != other.id) return false
        if (deviceId != other.deviceId) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (startTimestamp != other.startTimestamp) return false
        if (endTimestamp != other.endTimestamp) return false
        // contentEquals compares bytes, so two separately read copies of the same payload match.
        if (!data.contentEquals(other.data)) return false
        if (isSynced != other.isSynced) return false
        if (retryCount != other.retryCount) return false
        if (protocolVersion != other.protocolVersion) return false
        if (appReceivedTimestamp != other.appReceivedTimestamp) return false
        if (sampleRate != other.sampleRate) return false
        if (isRealTime != other.isRealTime) return false
        if (batteryLevelDuringRec != other.batteryLevelDuringRec) return false
        if (batteryLevelDuringTx != other.batteryLevelDuringTx) return false
        return dataRecordState == other.dataRecordState
    }

    /**
     * Hashes the same fields that equals compares, using contentHashCode for the payload, so equal
     * objects always share a hash, as hash sets and maps require.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + firmwareVersion.hashCode()
        result = 31 * result + startTimestamp.hashCode()
        result = 31 * result + endTimestamp.hashCode()
        result = 31 * result + data.contentHashCode()
        result = 31 * result + isSynced.hashCode()
        // An Int is its own hash, so retryCount is added directly.
        result = 31 * result + retryCount
        result = 31 * result + protocolVersion.hashCode()
        result = 31 * result + appReceivedTimestamp.hashCode()
        result = 31 * result + sampleRate.hashCode()
        result = 31 * result + isRealTime.hashCode()
        result = 31 * result + batteryLevelDuringRec.hashCode()
        result = 31 * result + batteryLevelDuringTx.hashCode()
        result = 31 * result + dataRecordState.hashCode()
        return result
    }
}
