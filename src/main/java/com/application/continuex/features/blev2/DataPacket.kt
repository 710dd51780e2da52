/*
 * Decodes a little-endian data packet: a type byte that must match PacketType.DATA, then a 16-bit
 * payload length, a 16-bit sequence number, and that many payload bytes. Equality and hashing
 * compare the payload by content rather than by array identity.
 */
package com.application.continuex.features.blev2

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Data packet structure.
 */
internal data class DataPacket(
    val packetType: Byte,
    val dataBytes: Int,
    val sequenceNumber: Int,
    val data: ByteArray,
) {
    companion object {
        /**
         * Parses a ByteArray into a DataPacket.
         *
         * @param data The ByteArray containing the packet data
         * @return DataPacket The parsed packet
         * @throws IllegalArgumentException if the packet type is invalid
         */
        fun parse(data: ByteArray): DataPacket {
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)

            val packetType = buffer.get()
            require(packetType == PacketType.DATA.value) {
                "Packet type mismatch: expected ${PacketType.DATA.value}, got $packetType"
            }

            // Masking with 0xFFFF reads the short as unsigned, so the bytes 0xFF 0xFF give 65535
            // rather than -1.
            val dataBytes = buffer.short.toInt() and 0xFFFF
            val sequenceNumber = buffer.short.toInt() and 0xFFFF
            val packetData = ByteArray(dataBytes)
            // If the array is too short, ByteBuffer raises BufferUnderflowException here. Any
            // bytes that follow the payload are left unread.
            buffer.get(packetData)

            return DataPacket(
                packetType = packetType,
                dataBytes = dataBytes,
                sequenceNumber = sequenceNumber,
                data = packetData,
            )
        }
    }

    /**
     * The generated data-class equality would compare the ByteArray by reference, so this override
     * uses contentEquals to compare the payload bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataPacket

        if (packetType != other.packetType) return false
        if (dataBytes != other.dataBytes) return false
        if (sequenceNumber != other.sequenceNumber) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packetType.toInt()
        result = 31 * result + dataBytes
        result = 31 * result + sequenceNumber
        result = 31 * result + data.contentHashCode()
        return result
    }
}
