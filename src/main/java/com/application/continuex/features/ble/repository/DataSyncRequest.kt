/*
 * Models the sync request that Gson maps to JSON through the SerializedName keys, and lets it pass
 * through an Android Parcel. DataSyncRequest writes its DeviceInfo, then its Metadata, then a
 * counted list of nullable Data batches. Each Data writes its UUID, a real-time flag and a counted
 * list of SensorData packets. Each Creator reads the same fields back in the same order. A Parcel
 * holds no field names, so any change to a writeToParcel must be matched in its createFromParcel,
 * or every later read shifts.
 */
package com.application.continuex.features.ble.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.blev2.model.SensorData
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Top-level data class for the data sync request.
 *
 * Matches: { "deviceInfo": {...}, "metaData": {...}, "data": [...] }
 */
data class DataSyncRequest(
    @SerializedName("deviceInfo") val deviceInfo: DeviceInfo,
    @SerializedName("metaData") val metaData: Metadata,
    @SerializedName("data") val data: List<Data?>
) : Parcelable {

    /**
     * The nested parts write straight into the same parcel with no length or type header, so their
     * boundaries hold only if the reader takes them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        deviceInfo.writeToParcel(dest, flags)
        metaData.writeToParcel(dest, flags)
        // The count comes first so the reader knows how many entries to loop over; for example [A,
        // null] is written as 2, 1, A's fields, 0.
        dest.writeInt(data.size)
        for (item in data) {
            // Each entry is preceded by a flag: 0 for null, 1 for a present value
            if (item == null) {
                dest.writeInt(0)
                continue
            }
            dest.writeInt(1)
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads deviceInfo, metaData and the count, then one flag per entry, as writeToParcel wrote
     * them; a flag of 0 gives null, and any other value reads a Data.
     */
    class Creator : Parcelable.Creator<DataSyncRequest> {
        override fun createFromParcel(parcel: Parcel): DataSyncRequest {
            val deviceInfo = DeviceInfo.CREATOR.createFromParcel(parcel)
            val metaData = Metadata.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val list = ArrayList<Data?>(size)
            for (i in 0 until size) {
                list.add(if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel))
            }
            return DataSyncRequest(deviceInfo, metaData, list)
        }

        override fun newArray(size: Int): Array<DataSyncRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * JvmField makes CREATOR a static field, which is the name Android looks up when it rebuilds a
     * Parcelable.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSyncRequest> = Creator()
    }

    /**
     * Device information payload.
     */
    data class DeviceInfo(
        @SerializedName("firmwareVersion") val firmwareVersion: String,
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("sensorId") val sensorId: String,
        @SerializedName("protocolVersion") val protocolVersion: String
    ) : Parcelable {

        /**
         * The Creator reads these four strings by position, so swapping two lines here silently
         * swaps the fields on read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(firmwareVersion)
            dest.writeString(deviceId)
            dest.writeString(sensorId)
            dest.writeString(protocolVersion)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<DeviceInfo> {
            /**
             * Each !! throws a NullPointerException if the parcel returns null, for example when
             * reading starts at the wrong position.
             */
            override fun createFromParcel(parcel: Parcel): DeviceInfo {
                return DeviceInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DeviceInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeviceInfo> = Creator()
        }
    }

    /**
     * Metadata for the session.
     */
    data class Metadata(
        @SerializedName("startTime") val startTime: Long,
        @SerializedName("endTime") val endTime: Long,
        @SerializedName("sampleRate") val sampleRate: Int,
        @SerializedName("dataRecordState") val dataRecordState: Int
    ) : Parcelable {

        /**
         * The reader uses the same widths (two longs, then two ints), and reading a long with
         * readInt would misalign every field after it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(startTime)
            dest.writeLong(endTime)
            dest.writeInt(sampleRate)
            dest.writeInt(dataRecordState)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Metadata> {
            override fun createFromParcel(parcel: Parcel): Metadata {
                return Metadata(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Metadata?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Metadata> = Creator()
        }
    }

    /**
     * A batch of sensor data packets.
     */
    data class Data(
        @SerializedName("packetId") val packetId: UUID,
        @SerializedName("realTime") val realTime: Boolean,
        @SerializedName("packets") val packets: List<SensorData>
    ) : Parcelable {

        /**
         * packetId goes through Java serialization and realTime is stored as 1 or 0; packets carry
         * no null flag, unlike the outer list, because the list type allows no null elements.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(packetId)
            dest.writeInt(if (realTime) 1 else 0)
            dest.writeInt(packets.size)
            for (packet in packets) {
                packet.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The cast throws a ClassCastException if the serialized object is not a UUID;
                // realTime reads as true for any nonzero int.
                val packetId = parcel.readSerializable() as UUID
                val realTime = parcel.readInt() != 0
                val size = parcel.readInt()
                val list = ArrayList<SensorData>(size)
                // The next packet starts right after this one, so this relies on SensorData
                // reading back exactly what its writeToParcel wrote.
                for (i in 0 until size) {
                    list.add(SensorData.CREATOR.createFromParcel(parcel))
                }
                return Data(packetId, realTime, list)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = Creator()
        }
    }
}
