/*
 * Drives the tracker debug activity's data-stream tab against a connected stub tracker. The
 * tracker sends a backlog, one real-time packet and one error log. The page's counters must then
 * show what arrived. The share button writes backlog rows to a CSV in the documents directory and
 * starts a share chooser. The clear buttons empty the backlog and the BLE error log.
 */
package com.application.continuex.tracker

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.CompoundButton
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.features.ble.BLEMainActivity
import com.application.continuex.features.blev2.BLEErrorLogger
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import com.application.continuex.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The data-stream page counts what the tracker sent, exports it as CSV and clears it. */
@RunWith(AppTestRunner::class)
class TrackerDebugScreensTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = endSession()

    @Test
    fun dataStreamPageCountsExportsAndClears() {
        signIn("debug@example.com")
        val device = tracker()
        val activity = Robolectric.buildActivity(BLEMainActivity::class.java).setup().get()
        // Selecting the tab shows the data-stream page, whose views appear only after its fragment
        // is attached.
        activity.findViewById<BottomNavigationView>(R.id.tab_layout).selectedItemId = R.id.dataStreamFragment
        waitUntil { activity.findViewById<View>(R.id.sync_backlog_switch) != null }
        activity.findViewById<CompoundButton>(R.id.sync_backlog_switch).performClick()

        device.connectApp()
        // This sends three backlog packets of ten samples each.
        device.sendBacklog(packets = 3, samples = 10)
        device.sendRealTime()
        device.sendErrorLog("E42 sensor fault")
        val errors = koin<BLEErrorLogger>()
        val page = { activity.findViewById<View>(R.id.fragmentContainer).texts() }
        // Three backlog packets stay unsynced, one packet counts as synced, and the error log is
        // stored once.
        assertTrue(TrackerDevice.runUntil {
            "Number of UnSynced packets: 3" in page() && "Number of Synced packets: 1" in page() && db { errors.getAllErrors() }.size == 1
        })

        activity.findViewById<View>(R.id.share_backlog_csv).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The started activity is a chooser, and EXTRA_INTENT holds the actual share intent.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/csv", share.type)
        val csv = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "backlog_data.csv").readLines()
        // One header line plus one line per sample: 1 + 3 × 10 = 31.
        assertEquals(1 + 3 * 10, csv.size)
        // The third column is false on every data row.
        assertTrue(csv.drop(1).all { it.split(",")[2] == "false" })

        activity.findViewById<View>(R.id.clear_backlog_csv).performClick()
        // Clearing resets the unsynced count to 0 and confirms it with a toast.
        waitUntil { "Number of UnSynced packets: 0" in page() && ShadowToast.getTextOfLatestToast() == "Backlog data cleared" }
        activity.findViewById<View>(R.id.clear_ble_error_logs).performClick()
        // Error logs are cleared by their own button and checked in storage.
        waitUntil { db { errors.getAllErrors() }.isEmpty() }
    }
}
