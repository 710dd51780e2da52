/*
 * Covers the update prompts the home screen raises from the backend's version and firmware data: a
 * hard app update opens a blocking activity, a soft one shows a dismissable sheet, and an older
 * tracker firmware offers the backend's newer release. Each test signs in its own user, sets the
 * backend's data and builds the home screen, and the After step clears the versions for the next
 * test.
 */
package com.application.continuex.account

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateActivity
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateBottomSheet
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.ota.network.FirmwareRelease
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeActivity
import com.application.continuex.stubs.device.TrackerDevice
import com.application.continuex.signIn
import com.application.continuex.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/** The home screen checks the app config; a hard update blocks, a soft one can be dismissed. */
@RunWith(AppTestRunner::class)
class AppUpdateTest : AccountTest() {
    @After
    fun upToDate() {
        // Cleared after each test so the next one starts with no app update pending.
        Backend.minAppVersion = null
        Backend.latestAppVersion = null
    }

    /** The home screen as it opens once the morning check-in, due at some hours, is behind the user. */
    private fun home() = Robolectric.buildActivity(MainTabActivity::class.java,
        Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.SKIP_MOOD_CHECKIN, true)).setup().get()

    @Test
    fun hardUpdateBlocksTheApp() {
        signIn("hard.update@example.com")
        // Setting a minimum version is what makes this case hard; the soft case sets only the
        // latest.
        Backend.minAppVersion = "0.2.0"
        Backend.latestAppVersion = "0.3.0"
        val home = home()

        // opened waits for the app itself to start the blocker, then builds it from that intent.
        val blocker = opened(AppUpdateActivity::class.java)
        assertEquals("NEW APP UPDATE IS AVAILABLE", blocker.findViewById<TextView>(R.id.tvUpdateLabel).text.toString())
        // the hard update wins: no dismissable sheet as well
        assertNull(home.supportFragmentManager.findFragmentByTag("AppUpdate"))
        blocker.onBackPressedDispatcher.onBackPressed()
        assertFalse(blocker.isFinishing)

        blocker.findViewById<View>(R.id.btnUpdate).performClick()
        // The update button hands off with an ACTION_VIEW intent; its data must equal the link the
        // test expects, and the blocker itself stays open.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://updates.example/", store.dataString)
        assertFalse(blocker.isFinishing)
    }

    @Test
    fun softUpdateCanBeDismissed() {
        signIn("soft.update@example.com")
        Backend.latestAppVersion = "0.2.0"
        val home = home()

        val sheet = shownFragment<AppUpdateBottomSheet>(home, "AppUpdate")
        assertEquals("NEW APP UPDATE IS AVAILABLE", sheet.requireView().findViewById<TextView>(R.id.tvUpdateLabel).text.toString())
        sheet.requireView().findViewById<View>(R.id.btnClose).performClick()

        waitUntil { home.supportFragmentManager.findFragmentByTag("AppUpdate") == null }
        assertFalse(home.isFinishing)
        // Drains every intent started so far and fails if one of them opened the blocking
        // activity; generateSequence stops at the first null.
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == AppUpdateActivity::class.java.name })
    }

    @Test
    fun olderTrackerFirmwareIsOfferedAsAnUpdate() {
        signIn("firmware.update@example.com")
        // Bluetooth permissions are granted before connecting, so the manager may scan and
        // connect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // A tracker with firmware 2.0.2 is installed for the manager to reach.
        val device = TrackerDevice(firmware = Triple(2, 0, 2)).install()
        // The manager comes from the global Koin context the app runs on.
        val manager = GlobalContext.get().get<CNBleManager>()
        manager.connectDevice(device.device)
        // runUntil reports whether the connection read 2.0.2; the home screen is built only after
        // that.
        assertTrue(TrackerDevice.runUntil { manager.getFwVersion() == "2.0.2" })
        val home = home()

        // the backend's newest release for the tracker is not a hard update: the dismissable sheet
        val sheet = shownFragment<AppUpdateBottomSheet>(home, "AppUpdate").requireView()
        assertEquals("NEW FIRMWARE UPDATE IS AVAILABLE", sheet.findViewById<TextView>(R.id.tvUpdateLabel).text.toString())
        sheet.findViewById<View>(R.id.btnUpdate).performClick()

        // The upgrade screen's intent must carry the backend's release as a parcelable extra;
        // comparing the three fields as one list shows them all on failure.
        val release = started(FirmwareUpgradeActivity::class.java).getParcelableExtra<FirmwareRelease>("EXTRA_FIRMWARE_RELEASE")!!
        assertEquals(listOf("2.0.3", "V2A", "release"), listOf(release.version, release.deviceType, release.releaseType))
    }
}
