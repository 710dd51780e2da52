/*
 * Checks that the home-screen widget shows today's backend metrics and the tracker's battery after
 * one run of WidgetWorker. A signed-in user gets today's glide_score, cbf and turbulence_v2
 * readings, and a stub tracker is connected over BLE. A MetricDetailsWidget is then placed through
 * the shadow AppWidgetManager, and the worker is run once. The test reads the texts of the view
 * the worker left for that widget id. The connection and battery level must be in place before the
 * worker runs, because its output includes the battery text.
 */
package com.application.continuex.core

import android.Manifest
import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.widget.metricDetailWidget.MetricDetailsWidget
import com.application.continuex.core.widget.metricDetailWidget.WidgetWorker
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.signIn
import com.application.continuex.stubs.device.TrackerDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** A placed widget filled by WidgetWorker from the backend's widget data and the tracker's state. */
@RunWith(AppTestRunner::class)
class WidgetTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun widgetShowsTodaysMetricsAndTheTrackersBattery() {
        val app = ApplicationProvider.getApplicationContext<ContinueApplication>()
        // Keying the readings by the current time puts them in today's data, which the widget's
        // "Today's" header covers.
        signIn("widget@example.com").metrics[System.currentTimeMillis()] =
            mutableMapOf("glide_score" to 72.0, "cbf" to 64.0, "turbulence_v2" to 12.0)
        // Both Bluetooth permissions are granted before the tracker is installed and connected, so
        // the BLE manager may scan and connect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val tracker = TrackerDevice().install()
        val ble = GlobalContext.get().get<CNBleManager>()
        ble.connectDevice(tracker.device)
        // Waits on the battery as well as the connection, so the level read from the stub has
        // reached ble.batteryLevel before the worker formats it as the text checked at the end.
        assertTrue(TrackerDevice.runUntil {
            GlobalContext.get().get<BleRepository>().connectionState.value == BleRepository.ConnectionState.Connected &&
                ble.batteryLevel.value == tracker.batteryLevel
        })

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The widget is created first so the worker finds a placed id to update.
        val id = widgets.createWidget(MetricDetailsWidget::class.java, R.layout.brain_fuel_widget)
        // get() blocks until the worker's future completes, so the views are final when they are
        // read.
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<WidgetWorker>(app).build().startWork().get())

        val view = widgets.getViewFor(id)
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("Today's Bioscope", text(R.id.tvHeaderTitle))
        // Each pair checks a value and its label together; the reading 72.0 is expected as "72",
        // with no decimals.
        assertEquals("72" to "Glide Score", text(R.id.tv_value) to text(R.id.tv_footer_2))
        assertEquals("64" to "Brain Flow (%)", text(R.id.tv_brainFlow_value) to text(R.id.tv_brainFlow_title))
        assertEquals("12" to "Turbulence", text(R.id.tv_friction_value) to text(R.id.tv_friction_title))
        assertEquals("80%", text(R.id.tvBatteryLevel))
    }
}
