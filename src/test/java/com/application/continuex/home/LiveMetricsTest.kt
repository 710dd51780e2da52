/*
 * Checks that the beta page shows the tracker's synced metrics live and that a card opens its
 * trend. A stub tracker is installed and connected through the Koin-provided CNBleManager before
 * the page opens. The card's tap is checked through the intent it starts, without running
 * TrendActivity.
 */
package com.application.continuex.home

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.profilepage.FragmentHolderActivity
import com.application.continuex.features.trend.TrendActivity
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class LiveMetricsTest {
    @After fun tearDown() {
        // The manager is fetched from Koin, so it is closed before stopKoin tears the graph down.
        GlobalContext.get().get<CNBleManager>().close()
        stopKoin()
    }

    /** With the tracker connected, the beta page shows the synced device values live; a card opens its trend. */
    @Test
    fun liveMetricsShowDeviceValues() {
        val user = signIn("live@example.com")
        // The reading is dated 10 minutes ago, so it falls in the recent data the page shows.
        user.reading(System.currentTimeMillis() - 600_000, "bw_alpha_power" to 12.5, "bw_alpha_freq" to 10.2)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val tracker = TrackerDevice().install()
        GlobalContext.get().get<CNBleManager>().connectDevice(tracker.device)
        // check fails the test if the connection does not come up within runUntil's default wait.
        check(TrackerDevice.runUntil { GlobalContext.get().get<BleRepository>().connectionState.value == BleRepository.ConnectionState.Connected })

        val page = launch<FragmentHolderActivity> { FragmentHolderActivity.start(it, "Beta") }
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        settle { list.texts().containsAll(listOf("Beta Metrics", "Live", "Alpha Power", "12.5", "Alpha Frequency", "10.2", "Hz")) }

        // first throws NoSuchElementException when no laid-out card shows "Alpha Power".
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { "Alpha Power" in it.texts() }
        card.findViewById<View>(R.id.container).performClick()
        // The tapped card's intent is read from the shadow app without starting TrendActivity, and
        // !! fails if it carries no "trend_starter".
        val starter = shadowOf(app).nextStartedActivity.getParcelableExtra<TrendActivity.TrendStarter>("trend_starter")!!
        assertEquals("bw_alpha_power" to "Alpha Power", starter.metricType to starter.metricLabel)
    }
}
