/*
 * Runs the firmware upgrade view model against the stub tracker, from release 2.1.0 to 2.1.2.
 * upgrade records every view state and advances the stub's clock until a Success or Failure
 * arrives. The first test checks the new image is booted after one reset and that the app reads
 * the new version from a fresh session. The second makes the device reject the upload and checks
 * that nothing changes on it.
 */
package com.application.continuex.tracker

import com.application.continuex.AppTestRunner
import com.application.continuex.features.ota.network.FirmwareRelease
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewModel
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState.Failure
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState.Success
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState.Upgrading
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The release's image goes to the tracker over SMP, which boots it, or refuses it. */
@RunWith(AppTestRunner::class)
class FirmwareUpdateTest {
    @Before fun setUp() = freshStart()
    @After fun tearDown() = endSession()

    private fun upgrade(device: TrackerDevice): List<FirmwareUpgradeViewState> {
        val states = mutableListOf<FirmwareUpgradeViewState>()
        koin<FirmwareUpgradeViewModel>().apply {
            // observeForever needs no lifecycle owner, so the list holds every state in order.
            viewState.observeForever { states += it }
            start(FirmwareRelease("2.1.2", "V2B", "release"))
        }
        // The swap after the reset takes a minute of the device's time
        assertTrue(TrackerDevice.runUntil(timeoutMs = 60_000, speed = 50) { states.lastOrNull().let { it is Success || it is Failure } })
        return states
    }

    @Test
    fun theDeviceBootsTheNewImageAndTheAppReconnects() {
        signIn("ota@example.com")
        val device = tracker(collectRawData = false, firmware = Triple(2, 1, 0))
        val manager = device.connectApp()

        val states = upgrade(device)
        assertTrue(states.last() is Success)
        // Progress reaching 100 shows the whole image was sent before the reset.
        assertTrue(states.any { it is Upgrading && it.progress == 100 })
        assertEquals(Triple(2, 1, 2), device.firmware)
        assertEquals(1, device.resets)
        // The version is read only after the manager has a new session with the rebooted device.
        device.awaitSession(manager)
        assertEquals("2.1.2", manager.firmwareVersion.value)
    }

    @Test
    fun anImageTheDeviceRefusesEndsInFailure() {
        signIn("ota-error@example.com")
        val device = tracker(collectRawData = false, firmware = Triple(2, 1, 0))
        device.connectApp()
        // The stub answers the upload with return code 6. The failure message must name it as "rc
        // 6".
        device.uploadError = 6

        val failure = upgrade(device).last() as Failure
        assertTrue(failure.message, failure.message.contains("rc 6"))
        // The image was refused, so the version is unchanged and the device was never reset.
        assertEquals(Triple(2, 1, 0), device.firmware)
        assertEquals(0, device.resets)
    }
}
