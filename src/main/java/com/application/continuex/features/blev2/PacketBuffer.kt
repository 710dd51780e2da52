/*
 * Reassembles one transfer from a single BLE device out of a control packet and its numbered data
 * packets. processPacket branches on the first byte of each packet. A control packet replaces the
 * stored header and empties the frame map, and a data packet is stored under its sequence number.
 * Once the map holds as many frames as the header announces, processConsecutiveDataFrames joins
 * the payloads and builds a BLEDataPacket from the header fields. It then hands the packet to
 * onProcessed and empties the map. The control packet has to arrive first, because it discards any
 * frames received before it.
 */
package com.application.continuex.features.blev2

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.application.continuex.features.blev2.model.BLEDataPacket
import com.application.continuex.features.trustedTime.TimeProvider
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PacketBuffer(
    private val device: BluetoothDevice,
    private val onProcessed: (BLEDataPacket) -> Unit
) : KoinComponent {

    private val timeProvider: TimeProvider by inject()

    /**
     * Keyed by sequence number. Iterating a sorted map returns the payloads in ascending order
     * without a separate sort.
     */
    private val dataFrameBuffer = ConcurrentSkipListMap<Int, BLEDataFrame>()
    private var controlPacket: ControlPacket? = null

    fun processPacket(data: ByteArray) {
        // Only one byte is read, so byte order has no effect here. A type that matches neither
        // enum value skips both branches and only runs the completeness check below.
        val type = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).get()
        when (type) {
            PacketType.CONTROL.value -> {
                controlPacket = ControlPacket.parse(data)
                // Timestamps are sent as high and low 32-bit halves
                val st = ((controlPacket!!.startTimestampH.toULong() shl 32) or controlPacket!!.startTimestampL.toULong()).toString()
                val et = ((controlPacket!!.endTimestampH.toULong() shl 32) or controlPacket!!.endTimestampL.toULong()).toString()
                val isRealtime = controlPacket?.isRealTime
                Log.d("CNBleManager", "Processed CONTROL packet isRealTime $isRealtime, StartTimestamp $st, EndTimestamp $et")

                dataFrameBuffer.clear()
                Log.d("G-Tag-2", "Processed CONTROL packet: $controlPacket")
            }
            PacketType.DATA.value -> {
                val dp = DataPacket.parse(data)
                val seqNum = dp.sequenceNumber
                // The first copy of a sequence number is kept. A repeat is logged and not stored,
                // so it cannot raise the size toward the expected total.
                if (!dataFrameBuffer.containsKey(seqNum)) {
                    dataFrameBuffer[seqNum] = BLEDataFrame(dp.data, data)
                } else {
                    Log.d("PacketBuffer", "Duplicate packet: $seqNum")
                }
            }
        }
        Log.d("G-Tag-3","Trying Processed Consecutive Data Frames CP Size : ${controlPacket?.numberOfPackets} Data Frame Size : ${dataFrameBuffer.size}")
        controlPacket?.let {
            // Completion depends on how many distinct sequence numbers are stored, not on which
            // ones they are.
            if(dataFrameBuffer.size == it.numberOfPackets) {
                Log.d("G-Tag-3", "Processed Consecutive Data Frames ${it.isRealTime}")
                processConsecutiveDataFrames()
            }
        }
    }

    private fun processConsecutiveDataFrames() {
        val cp = controlPacket ?: return
        // Frames are ordered by sequence number
        val orderedFrames = dataFrameBuffer.values
        val outputStream = ByteArrayOutputStream(orderedFrames.sumOf { it.payload.size })
        orderedFrames.forEach { outputStream.write(it.payload) }

        val bleDataPacket = BLEDataPacket(
            id = UUID.randomUUID(),
            deviceId = device.address ?: "",
            protocolVersion = cp.version.toString(),
            startTimestamp = ((cp.startTimestampH.toULong() shl 32) or cp.startTimestampL.toULong()).toLong(),
            endTimestamp = ((cp.endTimestampH.toULong() shl 32) or cp.endTimestampL.toULong()).toLong(),
            data = outputStream.toByteArray(),
            appReceivedTimestamp = timeProvider.getTimeMilli(),
            sampleRate = cp.sampleRate.toInt() and 0xFF,
            isRealTime = cp.isRealTime.toInt() and 0xFF,
            batteryLevelDuringRec = cp.batteryLevelDuringRec.toInt() and 0xFF,
            batteryLevelDuringTx = cp.batteryLevelDuringTx.toInt() and 0xFF,
            dataRecordState = cp.dataRecordState.toInt() and 0xFF
        )

        val st = ((cp.startTimestampH.toULong() shl 32) or cp.startTimestampL.toULong()).toString()
        val et = ((cp.endTimestampH.toULong() shl 32) or cp.endTimestampL.toULong()).toString()
        Log.d("DataLog", "TimeStamp: $st - $et")
        onProcessed(bleDataPacket)
        // The control header is kept after the clear, so later data frames are counted against the
        // same numberOfPackets.
        dataFrameBuffer.clear()
    }
}
