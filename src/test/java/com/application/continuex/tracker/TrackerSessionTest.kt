/*
 * Covers three tracker sessions. The first shows backlog packets that arrive while the app is in
 * the background being stored locally and then synced in batches by the foreground service. The
 * second shows a dropped link coming back once Bluetooth turns on again. The third shows the
 * details page showing the battery, firmware and recording state the tracker reports, plus a
 * low-battery notification.
 */
package com.application.continuex.tracker

import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.ble.service.BLEForegroundService
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.features.ble.BLEMainActivity
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import com.application.continuex.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Backlog sync from the background, reconnection, and what the tracker reports on its page. */
@RunWith(AppTestRunner::class)
class TrackerSessionTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = endSession()

    @Test
    fun backlogIsStoredAndSyncedInBatchesByTheBackgroundService() {
        val user = signIn("backlog@example.com")
        val device = tracker()
        (app as ContinueApplication).onStop(ProcessLifecycleOwner.get())
        device.connectApp()
        // Walks Robolectric's queue of started service intents until one names
        // BLEForegroundService. generateSequence ends at the first null, so `first` throws if no
        // such start was queued.
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == BLEForegroundService::class.java.name }

        device.sendBacklog(packets = 7)
        val dao = koin<AppDatabase>().bleDataStreamDao()
        // All 7 backlog packets must be stored unsynced and acknowledged with 7 pongs before the
        // service is created. This shows the storing happens before the service runs.
        assertTrue(TrackerDevice.runUntil { db { dao.getUnSyncedCount() } == 7 && device.pongs == 7 })
        // The captured start intent is replayed through buildService, so the service runs create
        // and onStartCommand with the intent the app sent.
        val service = Robolectric.buildService(BLEForegroundService::class.java, start).create().startCommand(0, 1)
        assertTrue(TrackerDevice.runUntil { db { dao.getUnSyncedCount() } == 0 })

        val backlog = user.packets.filter { it["backlog"].asBoolean }
        // Grouping the backlog packets by their metaData gives a batch of 5 and a batch of 2.
        // groupBy keeps first-seen order, so the 5-packet batch must be synced first.
        assertEquals(listOf(5, 2), backlog.groupBy { it["metaData"].toString() }.values.map { it.size })
        assertTrue(backlog.all { it["packets"].asJsonArray.size() == 250 })
        val notification: Notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals("Health tracking in progress", shadowOf(notification).contentText)
        service.destroy()
    }

    @Test
    fun reconnectsWhenBluetoothComesBackOn() {
        signIn("reconnect@example.com")
        val device = tracker(collectRawData = false)
        val manager = device.connectApp()
        // Connecting stores the tracker's address as the last connected one, which is the address
        // the later reconnection has to use.
        assertEquals(device.address, koin<AppPreferences>().getLastConnectedBLEAddress())

        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        adapter.setEnabled(false)
        device.dropConnections()
        assertTrue(TrackerDevice.runUntil { !manager.isConnectedToDevice() })
        adapter.setEnabled(true)
        // The test sends the STATE_ON broadcast itself after re-enabling the shadow adapter.
        // Reconnection here depends on the app reacting to this broadcast.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))

        device.awaitSession(manager)
        // One time sync comes from the first connection and one from the reconnection, so the
        // session was set up again in full.
        assertEquals(2, device.timeSyncs.size)
    }

    @Test
    fun trackerPageShowsWhatTheDeviceReports() {
        signIn("details@example.com")
        // The firmware triple is expected to appear on the page as "2.0.7".
        val device = tracker(collectRawData = false, firmware = Triple(2, 0, 7))
        device.connectApp()
        val activity = Robolectric.buildActivity(BLEMainActivity::class.java).setup().get()
        val page = { activity.findViewById<android.view.View>(R.id.detailsContainer)?.texts().orEmpty() }
        // "80%" is the tracker's battery before setBattery changes it.
        waitUntil { "80%" in page() && "2.0.7" in page() }
        assertTrue("Connected" in page())

        device.setBattery(15)
        device.setRecordingState(3)
        // Recording state 3 is expected to be shown as "Off Body".
        waitUntil { "15%" in page() && "Off Body" in page() }
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        // The drop to 15% battery must also post a notification with this title.
        assertTrue(notifications.any { shadowOf(it).contentTitle == "Your device is running low on battery" })
    }
}
