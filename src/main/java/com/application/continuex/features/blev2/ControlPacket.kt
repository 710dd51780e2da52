package com.application.continuex.features.blev2

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Control packet structure.
 */
internal data class ControlPacket(
    val packetType: Byte,
    val version: Byte,
    val dataBytes: Int,
    val numberOfPackets: Int,
    val startTimestampL: Long,
    val startTimestampH: Long,
    val endTimestampL: Long,
    val endTimestampH: Long,
    val sampleRate: Byte,
    val isRealTime: Byte,
    val batteryLevelDuringRec: Byte,
    val batteryLevelDuringTx: Byte,
    val dataRecordState: Byte,
) {
    companion object {
        /**
         * Parses a ByteArray into a ControlPacket.
         *
         * @param data The ByteArray containing the packet data
         * @return ControlPacket The parsed packet
         * @throws IllegalArgumentException if the data array is too small or packet type is invalid
         */
        fun parse(data: ByteArray): ControlPacket {
            // The fixed part is 26 bytes: two single bytes, two shorts, four ints and four single
            // bytes; the version 4 state byte makes 27.
            val expectedSize = 26
            require(data.size >= expectedSize) {
                "Invalid data length: expected $expectedSize, got ${data.size}"
            }

            // All multi-byte fields are little-endian; with the ByteBuffer default order they
            // would be read byte-swapped.
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)

            val packetType = buffer.get()
            require(packetType == PacketType.CONTROL.value) {
                "Packet type mismatch: expected ${PacketType.CONTROL.value}, got $packetType"
            }

            val version = buffer.get()

            // Arguments are evaluated in order, so this list must match the wire layout exactly;
            // reordering fields changes which bytes each one reads.
            return ControlPacket(
                packetType = packetType,
                version = version,
                dataBytes = buffer.short.toInt() and 0xFFFF,
                numberOfPackets = buffer.short.toInt() and 0xFFFF,
                startTimestampL = buffer.int.toLong() and 0xFFFFFFFFL,
                startTimestampH = buffer.int.toLong() and 0xFFFFFFFFL,
                endTimestampL = buffer.int.toLong() and 0xFFFFFFFFL,
                endTimestampH = buffer.int.toLong() and 0xFFFFFFFFL,
                sampleRate = buffer.get(),
                isRealTime = buffer.get(),
                batteryLevelDuringRec = buffer.get(),
                batteryLevelDuringTx = buffer.get(),
                // The data record state byte is only present from protocol version 4 on
                dataRecordState = if (version >= 4) buffer.get() else 0,
            )
        }
    }
}
