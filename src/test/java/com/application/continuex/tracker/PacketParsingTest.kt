/*
 * Feeds the stub tracker's frames through PacketBuffer and reads the packets it completes. Raw
 * sensor samples are decoded by protocol version, into a compact version 4 layout or a fuller
 * version 3 one. Frames arriving cut short, out of order or repeated still yield exactly one whole
 * packet. L1 records of data versions 0, 1 and 2 are sent over a live connection and stored with
 * the fields each version carries.
 */
package com.application.continuex.tracker

import android.bluetooth.BluetoothAdapter
import com.application.continuex.AppTestRunner
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.features.blev2.PacketBuffer
import com.application.continuex.features.blev2.model.BLEDataPacket
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import com.application.continuex.stubs.device.TrackerFrames
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The tracker's frames: raw transfers reassembled and read by protocol version, L1 records by data version. */
@RunWith(AppTestRunner::class)
class PacketParsingTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = endSession()

    /**
     * Collects every packet the buffer completes. Callers use single() to insist on exactly one.
     */
    private fun reassemble(frames: List<ByteArray>) = mutableListOf<BLEDataPacket>().also { out ->
        val buffer = PacketBuffer(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("D4:CA:6E:12:34:56")) { out += it }
        frames.forEach(buffer::processPacket)
    }

    /**
     * The first frame is the control frame and the rest are data frames of at most chunk bytes.
     * The fixed arguments reappear as start 1_000, end 2_000, 25 Hz, not real time and battery 80.
     */
    private fun transfer(version: Int, samples: Int, chunk: Int = 240) =
        TrackerFrames.raw(version, 1_000, 2_000, 25, false, TrackerFrames.rawSamples(version, samples, 25), 80, chunk = chunk)

    @Test
    fun rawSamplesAreReadByProtocolVersion() {
        val v4 = reassemble(transfer(4, 3)).single()
        val compact = v4.parseSensorData()!!
        // At 25 Hz samples are 40 ms apart, so three samples from 1_000 give 1_000, 1_040 and
        // 1_080.
        assertEquals(listOf(1_000L, 1_040L, 1_080L), compact.map { it.timestamp })
        assertEquals(listOf(120_000, 120_037, 120_074), compact.map { it.green })
        assertEquals(listOf<Short>(900, 901, 902), compact.map { it.gyroX })
        assertEquals(listOf<Short>(1000, 999, 998), compact.map { it.accelX })
        // In the version 4 layout ir reads as 0.
        assertEquals(0, compact[1].ir)

        val v3 = reassemble(transfer(3, 2)).single()
        val full = v3.parseSensorData()!!
        assertEquals(listOf(1_000L, 1_040L), full.map { it.timestamp })
        // Version 3 fills ir, red and green, plus all six gyro and accelerometer axes.
        assertEquals(listOf(200_001, 150_001, 120_001), full[1].let { listOf(it.ir, it.red, it.green) })
        assertEquals(listOf<Short>(-1, 99, 199, 299, 399, 499), full[1].let { listOf(it.gyroX, it.gyroY, it.gyroZ, it.accelX, it.accelY, it.accelZ) })

        // Truncated data makes parseSensorData return null instead of a shorter list.
        assertNull(v4.copy(data = v4.data.copyOf(20)).parseSensorData())
        assertNull(v3.copy(data = v3.data.copyOf(30)).parseSensorData())
    }

    @Test
    fun framesAreJoinedInSequenceOnceAllHaveCome() {
        // With 70-byte chunks, 100 samples span several data frames, and data[3] must exist for
        // the repeats below.
        val frames = transfer(4, 100, chunk = 70)
        val control = frames.first()
        val data = frames.drop(1)
        // a transfer cut short, then the next one out of order with a repeat, then a stray repeat
        val packets = reassemble(listOf(control, data[0], control) + data.reversed() + data[3] + data[3])
        // Only one packet comes out. The cut-short transfer yields nothing, the reversed frames
        // are put back in sequence, and the repeats add no packet.
        val packet = packets.single()
        assertArrayEquals(TrackerFrames.rawSamples(4, 100, 25), packet.data)
        // The protocol version is kept as the string "4".
        assertEquals(listOf("4", 25, 0, 80, 1), listOf(packet.protocolVersion, packet.sampleRate, packet.isRealTime, packet.batteryLevelDuringRec, packet.dataRecordState))
        assertEquals(1_000L to 2_000L, packet.startTimestamp to packet.endTimestamp)
    }

    @Test
    fun l1RecordsAreReadByDataVersion() {
        signIn("l1-versions@example.com")
        val device = tracker(collectRawData = false)
        device.connectApp()
        // Versions are sent newest first, two records each, six in all. Each send must get its own
        // pong.
        listOf(2, 1, 0).forEach { device.sendL1(records = 2, version = it) }

        val dao = koin<AppDatabase>().fwMetricDao()
        assertTrue(TrackerDevice.runUntil { db { dao.getAll() }.size == 6 && device.pongs == 3 })
        val byVersion = db { dao.getAll() }.groupBy { it.protocolVersion }
        assertEquals(setOf(0, 1, 2), byVersion.keys)
        // Versions 2 and 1 both carry eca, hrv and vagal tone, but only version 2 fills
        // bwAlphaPower.
        byVersion.getValue(2).forEach { assertEquals(listOf(0, 10, 45, 60), listOf(it.longevityQuotient, it.eca, it.hrv, it.vagalTone)); assertNotNull(it.bwAlphaPower) }
        byVersion.getValue(1).forEach { assertEquals(listOf(0, 10, 45, 60), listOf(it.longevityQuotient, it.eca, it.hrv, it.vagalTone)); assertNull(it.bwAlphaPower) }
        // Version 0 has a longevity quotient of 50 and no eca or hrv.
        byVersion.getValue(0).forEach { assertEquals(listOf(50, null, null), listOf(it.longevityQuotient, it.eca, it.hrv)) }
        // The shared fields read the same whatever the version.
        assertEquals(listOf(72, 40, 2, 30, 20, 1), byVersion.values.flatten().map { listOf(it.hr, it.cbf, it.steps, it.costOfCurvature, it.brainVariabilityIndex, it.isOnBody) }.distinct().single())
    }
}
