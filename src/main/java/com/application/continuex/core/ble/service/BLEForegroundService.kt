/*
 * Keeps the app running as a foreground service while a BLE connection is up or data still waits
 * to be synced. onCreate sets the running flag, creates two notification channels, takes a partial
 * wake lock and promotes the service to the foreground. Each start command launches a coroutine on
 * serviceScope that calls DataSyncManager.syncData every five seconds. Before each call, the loop
 * checks CNBleManager's connection state and hasDataToSync to decide whether the service should
 * stop itself. onDestroy clears the flag, releases the wake lock and cancels the scope.
 */
package com.application.continuex.core.ble.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService

import com.application.continuex.R
import com.application.continuex.core.sync.DataSyncManager
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.repository.BleRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BLEForegroundService : LifecycleService(), KoinComponent {

    companion object {
        /** Set by the service itself and by the code that starts or stops it. */
        private var running = false
        fun isRunning() = running
        fun setRunning(value: Boolean) { running = value }
        private const val NOTIFICATION_ID = 1

        /**
         * On API 26 and later this goes through startForegroundService, so the service must call
         * startForeground soon after; onCreate does that.
         */
        fun start(context: Context) {
            val intent = Intent(context, BLEForegroundService::class.java)
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * A null context makes this a no-op.
         */
        fun stop(context: Context?) {
            context?.stopService(Intent(context, BLEForegroundService::class.java))
        }
    }

    private val dataSyncManager: DataSyncManager by inject()

    private val cnBleManager: CNBleManager by inject()
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * The scope uses a plain Job, not a SupervisorJob, so an uncaught exception in the sync loop
     * cancels the whole scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + Job())

    override fun onCreate() {
        super.onCreate()
        running = true
        // The channels must exist before startForeground, because createNotification posts to
        // ble_service_channel.
        createNotificationChannels()
        acquireWakeLock()

        // From Android 13 the foreground notification needs POST_NOTIFICATIONS; without it the
        // notification is not shown, but the service is still promoted to the foreground.
        startForeground()
    }

    private fun startForeground() {
        // The three-argument startForeground with a service type exists only from API 29, so older
        // versions use the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                createNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(NOTIFICATION_ID, createNotification())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startApiCalls()
        // START_STICKY lets the system recreate the service after it is killed; onStartCommand
        // then runs again with a null intent.
        return START_STICKY
    }

    /**
     * Each call launches another coroutine in serviceScope, so every onStartCommand adds a loop of
     * its own.
     */
    private fun startApiCalls() {
        serviceScope.launch {
            while (isActive) {
                if (cnBleManager.connectionState.value != BleRepository.ConnectionState.Connected && cnBleManager.connectionState.value != BleRepository.ConnectionState.Connecting) {
                    // The service stops only when it is neither Connected nor Connecting and
                    // hasDataToSync is false. onDestroy then cancels serviceScope, which ends this
                    // loop.
                    if (!cnBleManager.hasDataToSync()){
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf()
                        continue
                    }
                }
                dataSyncManager.syncData()
                delay(5000) // Wait 5 seconds before next API call
            }
        }
    }


    override fun onDestroy() {
        running = false
        releaseWakeLock()
        serviceScope.cancel() // Stop API calls when service is destroyed
        super.onDestroy()
    }

    private fun createNotificationChannels() {

        val serviceChannel = NotificationChannel(
            "ble_service_channel",
            getString(R.string.channel_service_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = getString(R.string.channel_service_description)
            setShowBadge(false)
        }

        val dataChannel = NotificationChannel(
            "ble_data_channel",
            getString(R.string.channel_data_name),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = getString(R.string.channel_data_description)
            setShowBadge(false)
        }

        getSystemService(NotificationManager::class.java)
            ?.createNotificationChannels(listOf(serviceChannel, dataChannel))
    }

    private fun createNotification(): Notification {
        return NotificationCompat.Builder(this, "ble_service_channel")
            .setContentTitle("Temple")
            .setContentText("Health tracking in progress")
            .setSmallIcon(R.drawable.ic_bluetooth)
            .setPriority(NotificationCompat.PRIORITY_LOW) // Low priority
            .setOngoing(false) // Not ongoing
            .setSilent(true) // No sound/vibration
            .build()
    }

    private fun acquireWakeLock() {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
            wakeLock = newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "Continue:BLEServiceWakeLock"
            ).apply {
                // Because the lock is not reference counted, a single release frees it however
                // often it was acquired.
                setReferenceCounted(false)
                // The timeout is in milliseconds, so the lock lapses on its own after ten minutes
                // if releaseWakeLock has not run first.
                acquire(600000)
            }
        }
    }

    private fun releaseWakeLock() {
        // The timed acquire may already have lapsed, so the lock is released only while it is
        // still held.
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops the service at once, whatever the connection or sync
        // state.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }
}
