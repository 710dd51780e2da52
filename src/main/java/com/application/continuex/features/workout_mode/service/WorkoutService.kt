/*
 * Every start command creates the channel and puts the service in the foreground with a fresh
 * notification. The first non-stop command records the id, name and start time in the companion
 * and starts a once-a-second loop that rebuilds the notification. A stop command leaves the
 * foreground and stops the service. onDestroy clears the companion values, so isRunning turns
 * false. The companion values live only as long as the process.
 */
package com.application.continuex.features.workout_mode.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.text.format.DateUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.application.continuex.R
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.features.workout_mode.ui.WorkoutModeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keeps a started workout going outside its screen: an ongoing notification shows the elapsed time
 * and the device's live heart rate and turbulence. WorkoutModeFragment starts it with the workout's
 * extras and stops it with ACTION_STOP; SplashActivity reopens the workout from the companion
 * values while it runs.
 */
class WorkoutService : LifecycleService(), KoinComponent {

    companion object {
        /**
         * Set by the first start and cleared in onDestroy. Further start commands made while it is
         * true keep the recorded workout unchanged.
         */
        private var running = false
        fun isRunning() = running
        var workoutId: String? = null
            private set
        var workoutName: String? = null
            private set
        var startTime: Long? = null
            private set
        const val ACTION_STOP = "STOP"
        /**
         * One id serves both startForeground and every notify, so each update replaces the same
         * notification.
         */
        private const val NOTIFICATION_ID = 2
        private const val CHANNEL_ID = "workout_service_channel"
    }

    private val cnBleManager: CNBleManager by inject()
    private val timeProvider: TimeProvider by inject()
    private var notificationJob: Job? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val isStop = intent?.action == ACTION_STOP
        if (!isStop && !running) {
            running = true
            workoutId = intent?.getStringExtra(WorkoutModeActivity.WORKOUT_ID)
            workoutName = intent?.getStringExtra(WorkoutModeActivity.WORKOUT_NAME)
            // -1 marks a missing extra, in which case the current time from timeProvider becomes
            // the start.
            startTime = intent?.getLongExtra(WorkoutModeActivity.START_TIME, -1L)?.takeIf { it != -1L }
                ?: timeProvider.getTimeMilli()
        }
        // The stop request also comes through startForegroundService, so the service goes to the
        // foreground before it stops itself.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID, getString(R.string.lbl_workout_in_progress), NotificationManager.IMPORTANCE_LOW
            )
        )
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
        )
        // A stop removes the notification and ends the service. Otherwise the refresh loop starts
        // only once, because notificationJob stays set after the first start.
        if (isStop) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
        } else if (notificationJob == null) {
            // The timer and values are refreshed once a second.
            notificationJob = lifecycleScope.launch {
                // The loop ends when lifecycleScope is cancelled as the service is destroyed.
                while (isActive) {
                    delay(1000)
                    getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, createNotification())
                }
            }
        }
        // The system does not re-create the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cleared so that isRunning and the companion values report no workout once the service
        // has ended.
        running = false
        workoutId = null
        workoutName = null
        startTime = null
        super.onDestroy()
    }

    private fun createNotification(): Notification {
        // The latest packet from the device; when it is null, both values show dashes.
        val metric = cnBleManager.fwMetricPacket.value
        val now = timeProvider.getTimeMilli()
        val views = RemoteViews(packageName, R.layout.layout_workout_notification).apply {
            // Elapsed seconds from startTime to now, never negative. For example, 3,725,000 ms
            // elapsed gives 3725 s, shown as 1:02:05. With no startTime the timer reads 00:00.
            setTextViewText(R.id.timer, DateUtils.formatElapsedTime(((now - (startTime ?: now)) / 1000).coerceAtLeast(0)))
            setTextViewText(R.id.value_heart_rate, metric?.hr?.toString() ?: "--")
            setTextViewText(R.id.value_turbulence, metric?.costOfCurvature?.toString() ?: "--")
        }
        // A tap opens the app's start screen, which resumes the running workout.
        val openApp = packageManager.getLaunchIntentForPackage(packageName)?.let {
            // The request code reuses the notification id, and the intent is immutable.
            PendingIntent.getActivity(this, NOTIFICATION_ID, it, PendingIntent.FLAG_IMMUTABLE)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo_icon)
            .setContentTitle(getString(R.string.lbl_workout_in_progress))
            .setContentText(workoutName)
            .setCustomContentView(views)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentIntent(openApp)
            .setOngoing(true)
            .setSilent(true)
            .build()
    }
}
