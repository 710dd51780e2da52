// Part of the tracker stand-in: builds the notification frames the tracker sends, in the layouts the
// app's parsers read (PacketBuffer/ControlPacket/DataPacket/BLEDataPacket for raw sensor data,
// CNBleManager's L1 parser for firmware metrics). All multi-byte fields are little-endian.
package com.application.continuex.stubs.device

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** One firmware-metric record; [offsetMs] counts from the session start of its L1 batch. */
data class L1Record(
    val offsetMs: Long,
    val hr: Int = 72,
    val cbf: Int = 40,
    val steps: Int = 2,
    val costOfCurvature: Int = 30,
    val longevityQuotient: Int = 50,
    val brainVariability: Int = 20,
    val onBody: Int = 1,
    val eca: Int = 10,
    val hrv: Int = 45,
    val vagalTone: Int = 60,
    val brainWaves: ByteArray = ByteArray(10) { (10 * (it + 1)).toByte() }
)

object TrackerFrames {
    private const val CONTROL: Byte = 1
    private const val DATA: Byte = 2

    private fun le(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    private fun ByteBuffer.putU24(v: Int) = put(v.toByte()).put((v shr 8).toByte()).put((v shr 16).toByte())

    /**
     * Raw samples: protocol version 4 packs 7 bytes (green, gyro and accel magnitudes), other
     * versions 24 bytes (offset ms, ir, red, green, gyro and accel axes).
     */
    fun rawSamples(version: Int, count: Int, sampleRate: Int): ByteArray {
        val size = if (version == 4) 7 else 24
        val buf = le(count * size)
        for (i in 0 until count) {
            if (version == 4) {
                buf.putU24(120_000 + 37 * i).putShort((900 + i).toShort()).putShort((1000 - i).toShort())
            } else {
                buf.putU24(i * 1000 / sampleRate).putU24(200_000 + i).putU24(150_000 + i).putU24(120_000 + i)
                for (axis in 0 until 6) buf.putShort((axis * 100 - i).toShort())
            }
        }
        return buf.array()
    }

    /** A CONTROL frame followed by the DATA frames carrying [payload] in chunks of [chunk] bytes. */
    fun raw(
        version: Int, start: Long, end: Long, sampleRate: Int, realTime: Boolean, payload: ByteArray,
        battery: Int, recordState: Int = 1, chunk: Int = 240
    ): List<ByteArray> {
        val parts = payload.toList().chunked(chunk).map { it.toByteArray() }
        val control = le(if (version >= 4) 27 else 26).put(CONTROL).put(version.toByte())
            .putShort(payload.size.toShort()).putShort(parts.size.toShort())
            .putInt(start.toInt()).putInt((start ushr 32).toInt()).putInt(end.toInt()).putInt((end ushr 32).toInt())
            .put(sampleRate.toByte()).put(if (realTime) 1 else 0).put(battery.toByte()).put(battery.toByte())
        if (version >= 4) control.put(recordState.toByte())
        return listOf(control.array()) + parts.mapIndexed { seq, part ->
            le(5 + part.size).put(DATA).putShort(part.size.toShort()).putShort(seq.toShort()).put(part).array()
        }
    }

    /** An L1 batch: a CONTROL frame, then DATA frames of [perChunk] records each. */
    fun l1(sessionTs: Long, records: List<L1Record>, version: Int = 2, perChunk: Int = 10): List<ByteArray> {
        val size = when (version) { 2 -> 36; 1 -> 24; else -> 12 }
        val chunks = records.chunked(perChunk)
        val control = le(16).put(CONTROL).putLong(sessionTs).putShort(records.size.toShort())
            .putShort((records.size * size).toShort()).putShort(chunks.size.toShort()).put(version.toByte())
        return listOf(control.array()) + chunks.mapIndexed { index, chunk ->
            val buf = le(5 + chunk.size * size).put(DATA).putShort((chunk.size * size).toShort()).putShort(index.toShort())
            chunk.forEach { r ->
                for (b in 0 until 5) buf.put((r.offsetMs ushr (8 * b)).toByte())
                buf.put(r.hr.toByte()).put(r.cbf.toByte()).put(r.steps.toByte()).put(r.costOfCurvature.toByte())
                    .put(r.longevityQuotient.toByte()).put(r.brainVariability.toByte()).put(r.onBody.toByte())
                if (version == 1 || version == 2) {
                    // non-linear entropy, eca, hrv, respiratory rate, spo2, stress index, vagal tone
                    buf.put(0).put(r.eca.toByte()).put(r.hrv.toByte()).putShort(16).putShort(97).put(30).put(r.vagalTone.toByte())
                    if (version == 2) buf.put(r.brainWaves).put(20).put(40).put(60).put(ByteArray(2)) else buf.put(ByteArray(3))
                }
            }
            buf.array()
        }
    }
}
