/*
 * Tests the tracker details page, renaming, and firmware upgrade against a TrackerDevice installed
 * for each test. trackerScreen signs in and grants the Bluetooth, location and notification
 * permissions. It installs a device on firmware 2.0.3, connects it through the BLE manager taken
 * from Koin, and opens the tracker screen once the version shows. runUntil returns whether its
 * condition came true within the timeout, so most calls are wrapped in assertTrue. The upgrade
 * test raises its timeout and speed.
 */
package com.application.continuex.account

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.features.ble.BLEMainActivity
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.ota.list.FirmwareListActivity
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeActivity
import com.application.continuex.features.trackerDetails.RenameDeviceBottomSheet
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import com.application.continuex.stubs.device.TrackerDevice.Companion.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog

/** The tracker's details and rename, and a firmware upgrade from the release list. */
@RunWith(AppTestRunner::class)
class TrackerTest : AccountTest() {
    /**
     * Set by trackerScreen, so each test must call that first before touching device.
     */
    private lateinit var device: TrackerDevice

    /** A signed-in user whose tracker is connected, on the tracker screen's details page. */
    private fun trackerScreen(email: String): BLEMainActivity {
        signIn(email)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        // Firmware Triple(2, 0, 3) is shown as "2.0.3", the text the screen waits for.
        device = TrackerDevice(firmware = Triple(2, 0, 3)).install()
        val manager = GlobalContext.get().get<CNBleManager>()
        manager.connectDevice(device.device)
        // Being connected is not enough; the firmware version must also have been read before the
        // screen is built.
        assertTrue(runUntil { manager.isConnectedToDevice() && manager.getFwVersion() == "2.0.3" })
        val screen = Robolectric.buildActivity(BLEMainActivity::class.java).setup().get()
        assertTrue(runUntil { screen.window.decorView.withText("2.0.3") != null })
        return screen
    }

    @Test
    fun detailsAreShownAndTheTrackerRenamed() {
        val screen = trackerScreen("tracker@example.com")
        val root = screen.window.decorView
        // The name, battery level and address shown all come from the installed device.
        assertTrue(runUntil { root.withText("80%") != null && root.withText(device.name) != null })
        assertTrue(root.withText(device.address) != null)

        root.tap(device.name)
        val sheet = shownFragment<RenameDeviceBottomSheet>(screen, "RenameDeviceBottomSheet")
        // This new name is 11 characters, with an apostrophe and a hyphen, so it passes the rules
        // the rename-rules test checks.
        sheet.requireView().findViewById<EditText>(R.id.name_edit_text).setText("Kid's Tag-2")
        sheet.requireView().findViewById<View>(R.id.save_button).performClick()

        assertTrue(runUntil { device.customName == "Kid's Tag-2" && root.withText("Kid's Tag-2") != null })
        // The sheet counts as closed once its dialog is gone or no longer showing.
        assertTrue(runUntil { sheet.dialog == null || !sheet.dialog!!.isShowing })
    }

    @Test
    fun firmwareIsListedAndTheUpgradeRunsOnTheTracker() {
        val screen = trackerScreen("firmware@example.com")
        screen.window.decorView.tap("2.0.3")
        val list = opened(FirmwareListActivity::class.java)
        val rows = list.window.decorView
        assertTrue(runUntil { rows.withText("Release candidate") != null })
        assertTrue(rows.withText("Release") != null && rows.withText("Nightly release") != null)

        rows.tap("2.0.4")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val upgrade = opened(FirmwareUpgradeActivity::class.java)
        val header = upgrade.findViewById<TextView>(R.id.header)

        // The upgrade runs against the device, so it gets a 60-second timeout and speed 20.
        assertTrue(runUntil(timeoutMs = 60_000, speed = 20) { header.text == "Firmware update successful..." })
        assertEquals(Triple(2, 0, 4), device.firmware)
        // The device reset exactly once during the upgrade.
        assertEquals(1, device.resets)
        assertEquals(View.VISIBLE, upgrade.findViewById<View>(R.id.continue_button).visibility)
    }

    @Test
    fun renameRefusesNamesOutsideTheRules() {
        val screen = trackerScreen("rename.rules@example.com")
        screen.window.decorView.tap(device.name)
        val sheet = shownFragment<RenameDeviceBottomSheet>(screen, "RenameDeviceBottomSheet").requireView()
        val error = sheet.findViewById<TextView>(R.id.error_text_view)
        fun save(name: String): String {
            sheet.findViewById<EditText>(R.id.name_edit_text).setText(name)
            sheet.findViewById<View>(R.id.save_button).performClick()
            return error.text.toString()
        }

        // "Tag-1" is 5 characters, under the minimum of 7, and the 25-character name is over 18.
        // "Tag_01!x" is 8 characters and passes the length checks, so its underscore and "!" hit
        // the character rule.
        assertEquals("Name should be at least 7 characters long", save("Tag-1"))
        assertEquals("Name should be at most 18 characters long", save("My very long tracker name"))
        assertEquals("Can only contain letters, numbers, hyphens, and apostrophes", save("Tag_01!x"))
        assertEquals(View.VISIBLE, error.visibility)
        // Waits half a second on a condition that never holds, giving any rename time to reach the
        // device before checking that none did.
        runUntil(timeoutMs = 500) { false }
        assertEquals(device.name, device.customName)
    }

    @Test
    fun upgradeIsRefusedOnTheSameVersionOrALowBattery() {
        val screen = trackerScreen("ota.rules@example.com")
        // The 25% battery is set before the list opens, and the later refusal depends on it.
        device.setBattery(25)
        val manager = GlobalContext.get().get<CNBleManager>()
        assertTrue(runUntil { manager.batteryLevel.value == 25 && screen.window.decorView.withText("2.0.3") != null })
        screen.window.decorView.tap("2.0.3")
        val rows = opened(FirmwareListActivity::class.java).window.decorView
        assertTrue(runUntil { rows.withText("2.0.4") != null })

        // The current version is marked "(Current)", and tapping it is refused with a toast before
        // any dialog.
        rows.tap("2.0.3 (Current)")
        assertEquals("Already on this Firmware version, no need to upgrade", ShadowToast.getTextOfLatestToast())
        rows.tap("2.0.4")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Not enough battery, please charge your temple" })
        // Drains every started activity and requires that none of them is the upgrade screen.
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FirmwareUpgradeActivity::class.java.name })
    }
}
