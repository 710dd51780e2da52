/*
 * Drives one pairing end to end from the devices page. A signed-in user scans, taps the one
 * advertised tracker and waits for its session. The test then checks the time sync and
 * raw-collection flag the app sent to the device. It has the tracker push 25 real-time samples and
 * waits until they reach the backend user as one packet and leave nothing unsynced in the local
 * real-time table.
 */
package com.application.continuex.tracker

import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.features.ble.BLEMainActivity
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import com.application.continuex.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** The tracker is scanned, connected and time-synced from the devices page; its real-time packets are stored and synced. */
@RunWith(AppTestRunner::class)
class TrackerPairingTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = endSession()

    @Test
    fun scanConnectAndRealTimePacketsAreStoredAndSynced() {
        val user = signIn("pairing@example.com")
        val device = tracker().apply { advertise() }
        // Location is switched on through the Robolectric shadow before the activity is built, so
        // the scan starts with it enabled.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val activity = Robolectric.buildActivity(BLEMainActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.scan_button).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.devices_recycler)
        // Only one tracker advertises, so exactly one row is expected, and tapping child 0 selects
        // it.
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        device.awaitSession()

        // `single()` fails if the app sent no time sync or more than one. The one it sent must be
        // within a minute of the test's own clock.
        assertTrue(abs(device.timeSyncs.single() - System.currentTimeMillis()) < 60_000)
        assertTrue(device.rawCollection)
        device.sendRealTime(samples = 25)
        val rows = koin<AppDatabase>().bleRealTimeDao()
        // runUntil reports whether the condition came true. Both halves are needed: the packet
        // arrived at the backend, and the local row no longer counts as unsynced.
        assertTrue(TrackerDevice.runUntil { user.packets.size == 1 && db { rows.getAllUnsynced() }.isEmpty() })
        val packet = user.packets.single()
        assertTrue(packet["realTime"].asBoolean)
        assertEquals(25, packet["packets"].asJsonArray.size())
        assertEquals("1.4.2", packet["deviceInfo"].asJsonObject["firmwareVersion"].asString)
        // The synced row stays in the table; only its unsynced state clears, so exactly one row
        // remains.
        assertEquals(1, db { rows.getAll() }.size)
        assertEquals(1, device.pongs)
    }
}
