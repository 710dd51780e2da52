/*
 * Byte codes that mark a packet as control or data.
 */
package com.application.continuex.features.blev2

enum class PacketType(val value: Byte) {
    CONTROL((1).toByte()),
    DATA((2).toByte())
}
