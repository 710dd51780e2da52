/*
 * Records one tracked event, one BLE error and one app error, runs the two upload workers, and
 * checks that storage is empty and that the Backend account received each entry once. Writes
 * happen asynchronously, so waitUntil polls the DAO and both loggers until all three are stored.
 * FlushLogsWorker is expected to empty both the event and BLE error stores, and AppErrorSyncWorker
 * the app errors. The user returned by signIn records what was posted for that account.
 */
package com.application.continuex.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.application.continuex.AppTestRunner
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.logging.apperror.AppErrorSyncWorker
import com.application.continuex.core.storage.dao.SystemLogDao
import com.application.continuex.core.sync.FlushLogsWorker
import com.application.continuex.features.blev2.BLEErrorLogger
import com.application.continuex.signIn
import com.application.continuex.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** Tracked events, tracker errors and app errors kept in Room, uploaded by their workers, then cleared. */
@RunWith(AppTestRunner::class)
class EventAndErrorLogsTest {
    @After fun tearDown() = stopKoin()

    /** Runs a worker's code as WorkManager does: startWork on the worker's own dispatcher. */
    private inline fun <reified W : ListenableWorker> runWorker() =
        TestListenableWorkerBuilder<W>(ApplicationProvider.getApplicationContext<Context>()).build().startWork().get()

    /**
     * Storage calls run on the IO dispatcher, because Room rejects queries on the main thread by
     * default.
     */
    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun eventsAndErrorsAreStoredUploadedAndCleared() {
        val user = signIn("logs@example.com")
        val koin = GlobalContext.get()
        val events = koin.get<SystemLogDao>()
        val bleErrors = koin.get<BLEErrorLogger>()
        val appErrors = koin.get<AppErrorLoggerRepo>()

        Tracker.trackEvent(Tracker.USER_INITIATED_CLEAR_BACKLOG, mapOf("screen" to "device"))
        bleErrors.logError("D4:CA:6E:12:34:56", "notification lost")
        appErrors.logError("sync failed")
        waitUntil {
            // Other events may already be pending, so the check looks for this event by name
            // rather than counting. 50 is only the number of rows read.
            io { events.getPendingEvents(50) }.any { it.eventName == Tracker.USER_INITIATED_CLEAR_BACKLOG } &&
                io { bleErrors.getPendingErrors(50) }.isNotEmpty() && io { appErrors.getAll() }.isNotEmpty()
        }

        assertEquals(ListenableWorker.Result.success(), runWorker<FlushLogsWorker>())
        assertEquals(ListenableWorker.Result.success(), runWorker<AppErrorSyncWorker>())

        // Polled again instead of read once, so a removal that lands after the worker's result
        // still passes.
        waitUntil { io { events.getPendingEvents(50) }.isEmpty() && io { bleErrors.getPendingErrors(50) }.isEmpty() }
        assertEquals(emptyList<Any>(), io { appErrors.getAll() })
        // Each posted system log holds its entries under app.logs. single fails if the event was
        // sent twice or not at all.
        val sent = user.systemLogs.flatMap { it["app"].asJsonObject["logs"].asJsonArray }.map { it.asJsonObject }
            .single { it["event_name"].asString == Tracker.USER_INITIATED_CLEAR_BACKLOG }
        assertEquals("device", sent["event_data"].asJsonObject["screen"].asString)
        val bleSent = user.deviceEvents.flatMap { it["logs"].asJsonArray }.map { it.asJsonObject }.single { it["data"].asString == "notification lost" }
        assertEquals("D4:CA:6E:12:34:56", bleSent["device_id"].asString)
        // App errors arrive as text lines ending in "Error: " plus the message, and must appear
        // exactly once.
        assertEquals(1, user.appLogs.count { it.endsWith("Error: sync failed") })
    }
}
