/*
 * Checks how raw firmware metrics roll up into per-minute aggregate rows. Times are built from the
 * wall clock, floored to whole minutes, so rows land in minutes that are already finished or still
 * open. The first test writes through the repository and waits for the background roll-up. The
 * second inserts raw rows directly and runs the historical pass over a range.
 */
package com.application.continuex.tracker

import com.application.continuex.AppTestRunner
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Firmware metrics roll up into one row per wall-clock minute. */
@RunWith(AppTestRunner::class)
class AggregationRulesTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = endSession()

    /**
     * This is a getter, so the DAO is looked up in the current Koin graph on each use rather than
     * when the test object is built.
     */
    private val minutes get() = koin<AppDatabase>().fwAggregateMetricDao()

    private fun metric(t: Long, hr: Int = 70, steps: Int = 1, onBody: Int = 1) = FWMetric(hr = hr, cbf = 40, steps = steps,
        costOfCurvature = 30, longevityQuotient = 0, brainVariabilityIndex = 20, isOnBody = onBody, timestamp = t,
        receivedTimestamp = t, fwVersion = "1.4.2", macAddress = "D4:CA:6E:12:34:56")

    @Test
    fun readingsFallInTheirMinuteWithZerosLeftOutOfAveragesButNotOfSteps() {
        // Ten whole minutes back. For example, at now = 3_725_000 ms this is (62 - 10) * 60_000 =
        // 3_120_000.
        val minute = (System.currentTimeMillis() / 60_000 - 10) * 60_000
        // Offsets 0 and 59_999 share the first minute, and 60_000 opens the second. The first
        // minute's hr averages to 70 because the zero is left out (not 35), but its steps sum with
        // the zero reading's: 1 + 3 = 4.
        koin<FWMetricRepository>().insertRawMetrics(listOf(
            metric(minute), metric(minute + 59_999, hr = 0, steps = 3), metric(minute + 60_000, hr = 90)))
        waitUntil { db { minutes.getRecordCount() } == 2 }

        val (first, second) = db { minutes.getTimeRange(minute, minute + 60_000) }
        assertEquals(listOf(minute, minute + 60_000), listOf(first.minuteTimestamp, second.minuteTimestamp))
        assertEquals(70.0, first.hr)
        assertEquals(4.0, first.steps)
        assertEquals(90.0, second.hr)
        // A minute filled through insertRawMetrics stays incomplete, however old it is.
        assertFalse(first.isComplete)
    }

    @Test
    fun aMinuteIsOnBodyAboveFortyPercentAndCompleteOnceItsGracePeriodHasPassed() {
        val now = System.currentTimeMillis()
        val old = (now / 60_000 - 10) * 60_000
        val current = now / 60_000 * 60_000
        // The old minute has 2 of 5 readings on body, which is 40% and must not count. The current
        // minute has 3 of 5, which is 60% and does count. So the threshold is strictly above 40%.
        db { koin<AppDatabase>().fwMetricDao().insertAll(
            List(5) { metric(old + it * 1_000, hr = 50, onBody = if (it < 2) 1 else 0) } + List(5) { metric(current + it, onBody = if (it < 3) 1 else 0) }) }
        db { koin<FWMetricRepository>().processHistoricalDataRange(old, now) }

        val past = db { minutes.getByMinuteAndDevice(old) }!!
        val present = db { minutes.getByMinuteAndDevice(current) }!!
        // The old minute is complete and off body; the current one is on body but still inside its
        // grace period.
        assertEquals(0 to true, past.isOnBody to past.isComplete)
        assertEquals(1 to false, present.isOnBody to present.isComplete)
        // the timeline and its averages take on-body minutes only
        assertEquals(listOf(current), db { minutes.getTimeRange(old, current) }.map { it.minuteTimestamp })
        // The old minute's hr of 50 is left out, so the average is the current minute's 70.
        assertEquals(70, db { minutes.getAveragesBetween(old, current) }!!.hr)
    }
}
