/*
 * Checks that tracker data stays stored until an upload succeeds. There are three paths: backlog
 * packets, real-time packets and L1 metrics. Each is made to fail or wait first, by turning off
 * the sync switch or the network, and then sent again once online. Upload sizes are read back from
 * the backend's received packets grouped by their metaData.
 */
package com.application.continuex.tracker

import com.application.continuex.AppTestRunner
import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.core.storage.repository.BLERepository
import com.application.continuex.core.sync.DataSyncManager
import com.application.continuex.core.sync.RealTimeDataSyncManager
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.features.ble.repository.DataSyncRequest
import com.application.continuex.features.blev2.fwmetrics.FWMetricSyncManager
import com.application.continuex.features.blev2.model.BLEDataPacket
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerFrames
import com.application.continuex.waitUntil
import java.util.UUID
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** What the tracker sends is kept until the backend has it: batches, and what failed sent again on the next pass. */
@RunWith(AppTestRunner::class)
class SyncRulesTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = endSession()

    /**
     * Timestamps step by 10_000 per index, so packets do not overlap. Only realTime varies between
     * the tests.
     */
    private fun packet(i: Int, realTime: Int) = BLEDataPacket(UUID.randomUUID(), "D4:CA:6E:12:34:56", "4", 10_000L * i, 10_000L * i + 400,
        TrackerFrames.rawSamples(4, 10, 25), "1.4.2", 10_000L * i + 500, false, 25, realTime, 80, 80, 1)

    /**
     * Packets with the same metaData text count as one batch. groupBy keeps first-seen order, so
     * twelve packets give [5, 5, 2].
     */
    private fun batches(packets: List<com.google.gson.JsonObject>) = packets.groupBy { it["metaData"].toString() }.values.map { it.size }

    @Test
    fun backlogWaitsForTheSyncSwitchAndTheNetworkThenGoesInBatchesOfFive() {
        val user = signIn("sync-backlog@example.com")
        val repo = koin<BLERepository>()
        val sync = koin<DataSyncManager>()
        db { repeat(12) { repo.savePacket(packet(it, realTime = 0)) } }

        koin<AppPreferences>().setShouldSyncDataWithBE(false)
        // With the sync switch off, this pass sends nothing.
        db { sync.syncData() }
        koin<AppPreferences>().setShouldSyncDataWithBE(true)
        online(false)
        db { sync.syncData() }
        // Neither pass marked anything synced, so all 12 remain.
        assertEquals(12, db { repo.getUnSyncedPackets() }.size)
        assertTrue(user.packets.isEmpty())

        online(true)
        db { sync.syncData() }
        assertEquals(0, db { repo.getUnSyncedPackets() }.size)
        // Twelve packets in batches of five give 5, 5 and the remaining 2.
        assertEquals(listOf(5, 5, 2), batches(user.packets))
    }

    @Test
    fun realTimePacketsThatFailedAreSentAgainInChunksOfFive() {
        val user = signIn("sync-realtime@example.com")
        val rt = koin<RealTimeDataSyncManager>()
        val errors = koin<AppErrorLoggerRepo>()
        online(false)
        rt.startProcessing()
        repeat(7) { rt.enqueueData(packet(it, realTime = 1)) {} }
        // Offline, each of the 7 packets fails on its own and logs one error, then waits in the
        // real-time table.
        waitUntil { db { errors.getAll() }.count { it.errorMessage.startsWith("Failed to Sync RealTime data") } == 7 }
        val dao = koin<AppDatabase>().bleRealTimeDao()
        assertEquals(7, db { dao.getAllUnsynced() }.size)

        online(true)
        // The resend takes the 7 stored packets in chunks of five, so 5 then 2.
        rt.syncUnSyncedPackets()
        waitUntil { db { dao.getAllUnsynced() }.isEmpty() }
        assertEquals(listOf(5, 2), batches(user.packets))
        assertTrue(user.packets.all { it["realTime"].asBoolean })
    }

    @Test
    fun l1MetricsThatFailedToUploadAreSentByTheNextSync() {
        val user = signIn("sync-l1@example.com")
        // hr cycles through 60..79, so a value swapped between timestamps would fail the final map
        // check. The timestamps 0, 1_000 … 119_000 are unique keys.
        val metrics = List(120) { FWMetric(hr = 60 + it % 20, cbf = 40, steps = 1, costOfCurvature = 30, longevityQuotient = 0,
            brainVariabilityIndex = 20, isOnBody = 1, timestamp = 1_000L * it, receivedTimestamp = 0, fwVersion = "1.4.2", macAddress = "D4:CA:6E:12:34:56") }
        val sync = koin<FWMetricSyncManager>()
        val dao = koin<AppDatabase>().fwMetricDao()
        online(false)
        var stored = false
        sync.storeMetricsLocallyAndSync(metrics, DataSyncRequest.DeviceInfo("1.4.2", "D4:CA:6E:12:34:56", "D4:CA:6E:12:34:56", "2")) { stored = true }
        // Waits for the store callback, all 120 rows unsynced and a logged upload failure.
        waitUntil { stored && db { dao.getUnSyncedCount() == 120 && errors() } }

        online(true)
        sync.syncUnSyncedL1Metrics()
        waitUntil { db { dao.getUnSyncedCount() } == 0 }
        // Every metric's heart rate reached the backend under its own timestamp, as a double.
        assertEquals(metrics.associate { it.timestamp to it.hr.toDouble() }, user.metrics.mapValues { it.value["hr"] })
    }

    private fun errors() = koin<AppErrorLoggerRepo>().getAll().any { it.errorMessage.startsWith("Failed to Sync L1 Metrics") }
}
