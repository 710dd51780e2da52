/*
 * Follows a connected stub tracker's L1 metrics end to end. Sixty sent records must all be stored
 * locally, marked synced, summed into minute rows and present on the backend under their
 * timestamps. Because every record carries the same values, the minute averages must equal those
 * values exactly.
 */
package com.application.continuex.tracker

import com.application.continuex.AppTestRunner
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The tracker's L1 metrics are stored, aggregated per minute into averages and uploaded. */
@RunWith(AppTestRunner::class)
class FirmwareMetricsTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = endSession()

    @Test
    fun l1MetricsAreStoredAggregatedAndUploaded() {
        val user = signIn("metrics@example.com")
        val device = tracker(collectRawData = false)
        device.connectApp()
        device.sendL1(records = 60)

        val database = koin<AppDatabase>()
        val raw = database.fwMetricDao()
        val minutes = database.fwAggregateMetricDao()
        // Each record carries 2 steps, so 60 records sum to 120 across all minute rows, whichever
        // minutes they fall in.
        assertTrue(TrackerDevice.runUntil {
            db { raw.getAll().size == 60 && raw.getUnSyncedCount() == 0 && minutes.getTimeRange(0, Long.MAX_VALUE).sumOf { it.steps ?: 0.0 } == 120.0 }
        })
        // The one L1 batch must be answered exactly once.
        assertEquals(1, device.pongs)
        val metrics = raw.let { db { it.getAll() } }
        assertEquals(metrics.map { it.timestamp }.toSet(), user.metrics.keys)
        assertTrue(user.metrics.values.all { it["hr"] == 72.0 && it["steps"] == 2.0 })

        // Identical records give averages equal to each field: hr 72, cbf 40 and cost of curvature
        // 30.
        val averages = db { minutes.getAveragesBetween(0, System.currentTimeMillis()) }!!
        assertEquals(72, averages.hr)
        assertEquals(40, averages.cbf)
        assertEquals(30, averages.costOfCurvatures)
    }
}
