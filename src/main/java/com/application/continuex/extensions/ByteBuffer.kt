package com.application.continuex.extensions

import java.nio.ByteBuffer

/**
 * Extension of the ByteBuffer class that gets an unsigned 24 bits (3 bytes) integer.
 * the max value it returns is 0xFFFFFF
 * @return 3-byte integer
 */
fun ByteBuffer.getUInt24(): Int {
    // Bytes are read little-endian: the first byte is the lowest; e.g. 0x01 0x02 0x03 gives
    // 0x030201. Advances position by 3 and throws BufferUnderflowException if fewer remain.
    val byte1 = this.get().toInt() and 0xFF // Convert byte to unsigned integer
    val byte2 = this.get().toInt() and 0xFF // Convert byte to unsigned integer
    val byte3 = this.get().toInt() and 0xFF // Convert byte to unsigned integer

    // Combine the three bytes into a 3-byte integer
    return byte1 or (byte2 shl 8) or (byte3 shl 16)
}

/**
 * Throws IllegalArgumentException when from is negative, length is zero or less, or the range
 * passes the end.
 */
fun ByteArray.checkBounds(from: Int, length: Int) {
    require(from >= 0 && length > 0 && from + length <= size) { "Index out of bounds" }
}

/**
 * Same little-endian order as the ByteBuffer version, but reads at index without moving any
 * position.
 */
fun ByteArray.getUInt24(index: Int): Int {
    checkBounds(index, 3)

    val byte1 = this[index].toInt() and 0xFF // Convert byte to unsigned integer
    val byte2 = this[index + 1].toInt() and 0xFF // Convert byte to unsigned integer
    val byte3 = this[index + 2].toInt() and 0xFF // Convert byte to unsigned integer

    // Combine the three bytes into a 3-byte integer
    return byte1 or (byte2 shl 8) or (byte3 shl 16)
}

@JvmName("getUInt24Of") fun getUInt24(bytes: ByteArray, index: Int): Int = bytes.getUInt24(index)
