/*
 * Drives one workout from start to save under Robolectric. A signed-in user's stub tracker is
 * connected first. Then the workout screen is launched, and the service it asks to start is built
 * by hand from the recorded intent and fed L1 data. The end button and its confirm dialog stop
 * that service, and the exercise log screen saves the session. The order matters because
 * Robolectric only records service starts. The intent must be captured before the service exists,
 * and the tracker must be subscribed before L1 data is sent. The after-hook stops the sync and
 * metric loops and closes the BLE manager.
 */
package com.application.continuex.logging

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.signIn
import com.application.continuex.core.sync.ForegroundDataSyncManager
import com.application.continuex.core.sync.RealTimeDataSyncManager
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.features.activity_logging.exerciseLogging.activity.LogExerciseActivity
import com.application.continuex.features.blev2.BLEConstants
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.workout_mode.service.WorkoutService
import com.application.continuex.features.workout_mode.ui.WorkoutModeActivity
import com.application.continuex.stubs.device.L1Record
import com.application.continuex.stubs.device.TrackerDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A workout started, the tracker's live values shown, then stopped and saved. */
@Config(qualifiers = "h1000dp")
@RunWith(AppTestRunner::class)
class WorkoutModeTest {
    /**
     * Polls the recorded started-service queue until an intent for WorkoutService appears. Every
     * intent it reads is popped, including any for other services ahead of it, so a second call
     * finds the next start. The stop step relies on that.
     */
    private fun startedService(): Intent {
        var intent: Intent? = null
        settle { intent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == WorkoutService::class.java.name }; intent != null }
        return intent!!
    }

    /** The session's loops outlive the test's Koin: they end with it. */
    @After
    fun endSession() = GlobalContext.get().run {
        get<ForegroundDataSyncManager>().stopSync()
        get<RealTimeDataSyncManager>().stopProcessing()
        get<FWMetricRepository>().stopBackgroundProcessing()
        get<CNBleManager>().close()
    }

    @Test
    fun workoutStartedShowsTrackerValuesThenIsSaved() {
        val user = signIn("workout@example.com")
        val tracker = TrackerDevice().install()
        // Connecting is asynchronous, so runUntil advances the stub until the app has subscribed
        // to the L1 characteristic. The test fails here rather than sending data that no one
        // reads.
        GlobalContext.get().get<CNBleManager>().connectDevice(tracker.device)
        assertTrue(TrackerDevice.runUntil { tracker.isSubscribed(BLEConstants.L1_CHARACTERISTIC_UUID) })

        // The workout id chooses what is started and later saved; the name is what the
        // notification text must show.
        val screen = launch(WorkoutModeActivity::class.java, WorkoutModeActivity.WORKOUT_ID to "cycling", WorkoutModeActivity.WORKOUT_NAME to "Cycling")
        settle { screen.root.shows("Starting\nCycling") }
        settle { screen.findViewById<View?>(R.id.rv_metrics)?.isShown == true }
        // The service is built from the captured intent, and its start command is run by hand with
        // start id 1.
        val service = Robolectric.buildService(WorkoutService::class.java, startedService()).create().startCommand(0, 1)
        assertTrue(WorkoutService.isRunning())
        // single() fails unless exactly one notification has been posted by now.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Cycling", notification.extras.getString(NotificationCompat.EXTRA_TEXT))

        // Five records one second apart (0, 1000 … 4000 ms) all carry hr 142 and cost of curvature
        // 85. Any averaging of them still shows 142 and 85.
        tracker.sendL1(batch = List(5) { L1Record(it * 1000L, hr = 142, costOfCurvature = 85) })
        settle { screen.root.shows("142") && screen.root.shows("85") }
        // This pins that a heart rate of 142 lands in Zone 3 with the "In the zone" label.
        assertTrue(screen.root.shows("In the zone") && screen.root.shows("Zone 3"))

        // Ending takes two clicks: the button opens an AlertDialog, and its positive button
        // confirms.
        screen.findViewById<View>(R.id.btn_end_workout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The stop arrives as a second start command, with start id 2, on the same service. The
        // service must stop itself in reply.
        service.withIntent(startedService()).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // destroy runs onDestroy, after which isRunning must report false.
        service.destroy()
        assertFalse(WorkoutService.isRunning())

        val log = open(LogExerciseActivity::class.java)
        log.findViewById<View>(R.id.saveWorkoutButton).performClick()
        settle { user.logs.isNotEmpty() }
        val saved = user.logs.values.single()
        // The saved log's single item carries the workout id given at launch, and its end time is
        // not before its start.
        assertEquals("cycling", saved.items().single()["id"].asString)
        assertTrue(saved["end_time"].asLong >= saved["start_time"].asLong)
        assertTrue(screen.isFinishing)
    }
}
