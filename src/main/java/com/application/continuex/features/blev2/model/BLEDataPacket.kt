/*
 * Holds one BLE transfer of raw sensor bytes together with its device and timing metadata, and
 * decodes those bytes into SensorData samples. Packets are identified by id alone, so equality and
 * hashing ignore the payload. Decoding picks a layout from protocolVersion: "4" means 7-byte
 * records with times derived from sampleRate, and any other value means 24-byte records that carry
 * their own sample count. A bad length or any decode error yields null for the whole packet, never
 * a partial list.
 */
package com.application.continuex.features.blev2.model

import android.util.Log
import com.application.continuex.extensions.getUInt24
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

data class BLEDataPacket(
    val id: UUID,
    val deviceId: String,
    val protocolVersion : String?,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val data: ByteArray,
    var firmwareVersion: String? = null,
    val appReceivedTimestamp: Long,
    val isSynced: Boolean = false,
    val sampleRate: Int,
    val isRealTime:Int,
    val batteryLevelDuringRec: Int,
    val batteryLevelDuringTx: Int,
    val dataRecordState: Int,
) {
    /**
     * Two packets with the same id are equal even if their bytes differ, and this avoids the
     * data-class default of comparing the ByteArray by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BLEDataPacket

        return id == other.id
    }

    /**
     * This hashes the id only, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    public fun parseSensorData(): List<SensorData>? {

        // This is an exact string match, so a null or any other version falls through to the
        // 24-byte layout.
        if(protocolVersion == "4"){
            // For example, 21 bytes gives three records, while 22 bytes returns null.
            if (data.size%7 != 0) {
                Log.e("SensorData","parseSensorData invalid data length")
                return null
            }
            val listSensorData = mutableListOf<SensorData>()
            // This counts the samples decoded so far and is the basis for each sample's time
            // offset.
            var elapsedSamples = 0f;
            for (index in 0..data.lastIndex step 7) {

                try {

                    val greenLed = getUInt24(data,index)
                    // For example, at sampleRate 25 the third sample (elapsedSamples 2) gives 2 /
                    // 25 * 1000 = 80 ms after startTimestamp.
                    val elapsedTimeInMillis = (elapsedSamples / sampleRate.toDouble()) * 1000.0

                    // This views bytes 3 to 6 of the record, and the two reads that follow take
                    // the little-endian 16-bit gyro value and then the accel value.
                    val buffer = ByteBuffer.wrap(data, index + 3, 4)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val gyroSqrt = buffer.getShort().toShort()
                    val accelSqrt = buffer.getShort().toShort()


                    // Version 4 records carry only green, one gyro value and one accel value, so
                    // every other channel is set to 0.
                    val sensorData = SensorData(
                        ir = 0,
                        red = 0,
                        green = greenLed.toInt(),
                        gyroX =  gyroSqrt.toShort(),
                        gyroY =  0,
                        gyroZ = 0,
                        accelX = accelSqrt.toShort(),
                        accelY =  0,
                        accelZ =  0,
                        deltaTime =  (elapsedTimeInMillis).toInt(),
                        timestamp =  startTimestamp + (elapsedTimeInMillis).toLong(),
                        receivedAt = appReceivedTimestamp

                    )



                      listSensorData.add(sensorData)

                }catch (e: Exception) {
                    Log.e("SensorData","error ${e.message}")
                    return null
                }
                // The counter only advances after a successful decode, because any failure has
                // already returned null.
                elapsedSamples = elapsedSamples+1;
            }
            Log.d("GTest v4","$listSensorData")
            return listSensorData;
        }



        // For example, 48 bytes gives two records.
        if (data.size%24 != 0) {
            Log.e("SensorData","parseSensorData invalid data length")
            return null
        }
        val listSensorData = mutableListOf<SensorData>()
        for (index in 0..data.lastIndex step 24) {

            try {

                // Bytes 0 to 2 hold a sample count that is used both as deltaTime and as the
                // offset added to startTimestamp, unlike version 4, which derives milliseconds
                // from sampleRate.
                val sampleCount = getUInt24(data,index+0)
                val ir = getUInt24(data,index+3)
                val red = getUInt24(data,index+6)
                val greenLed = getUInt24(data,index+9)

                // Bytes 12 to 23 hold six little-endian shorts in the order gyro X, Y, Z and then
                // accel X, Y, Z.
                val buffer = ByteBuffer.wrap(data, index + 12, 12)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val gyroX = buffer.getShort().toShort()
                val gyroY = buffer.getShort().toShort()
                val gyroZ = buffer.getShort().toShort()
                val accX =  buffer.getShort().toShort()
                val accY =  buffer.getShort().toShort()
                val accZ =  buffer.getShort().toShort()

                val sensorData = SensorData(
                    ir = ir,
                    red = red,
                    green = greenLed,
                    gyroX =  gyroX,
                    gyroY =  gyroY,
                    gyroZ =  gyroZ,
                    accelX =  accX,
                    accelY =  accY,
                    accelZ =  accZ,
                    deltaTime =  sampleCount,
                    timestamp =  startTimestamp + sampleCount,
                    receivedAt = appReceivedTimestamp

                )



                  listSensorData.add(sensorData)

            }catch (e: Exception) {
                Log.e("SensorData","error ${e.message}")
                return null
            }
        }
        Log.d("GTest v3","$listSensorData")
        return listSensorData;
    }


    /**
     * This is overridden so the payload prints as its byte contents through contentToString rather
     * than as an array reference.
     */
    override fun toString(): String {
        return "BLEDataPacket(id=$id, deviceId=$deviceId, protocolVersion=$protocolVersion, startTimestamp=$startTimestamp, endTimestamp=$endTimestamp, data=${data.contentToString()}, firmwareVersion=$firmwareVersion, appReceivedTimestamp=$appReceivedTimestamp, isSynced=$isSynced, sampleRate=$sampleRate, isRealTime=$isRealTime, batteryLevelDuringRec=$batteryLevelDuringRec, batteryLevelDuringTx=$batteryLevelDuringTx, dataRecordState=$dataRecordState)"
    }

}
