package com.application.continuex.core.background

import android.content.Context
import android.os.Build
import android.util.Log
import com.application.continuex.core.ble.service.BLEForegroundService
import com.application.continuex.core.sync.ForegroundDataSyncManager
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.utils.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Central manager for handling BLE operations, sync, and service lifecycle
 * based on app foreground/background state and BLE connectivity.
 * Ensures appropriate actions are taken when the app state or BLE state changes.
 */
class BackgroundManager(
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val cnBleManager: CNBleManager,
    private val foregroundDataSyncManager: ForegroundDataSyncManager
) {

    /**
     * Handles actions triggered when the application moves to the background.
     */
    fun handleAppBackground() {
        // Logged-out users get no sync or service work in either direction.
        if (!appPreferences.isUserLoggedIn()) return

        // BLE state queries run off the main thread; each call launches in a new, unscoped
        // coroutine.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val isConnected = cnBleManager.isConnectedToDevice()

            /** Start sync operations only if the device is connected or there is data to sync. */
            if (isConnected || cnBleManager.hasDataToSync()) {
                // From Android 13 the foreground service notification needs POST_NOTIFICATIONS, so
                // without it sync stays in the foreground instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionUtils.hasPostNotificationsPermission()) {
                        startBackgroundService()
                        // Service and foreground sync are kept exclusive: starting one stops the
                        // other.
                        foregroundDataSyncManager.stopSync()
                    } else {
                        /** Notifications permission missing at runtime, fall back to foreground sync. */
                        foregroundDataSyncManager.startSync()
                    }
                } else {
                    /** For Android versions older than 13, start the background service. */
                    startBackgroundService()
                    foregroundDataSyncManager.stopSync()
                }
            }
        }
    }

    /**
     * Handles actions triggered when the application moves to the foreground.
     * Starts foreground sync operations and stops the background service.
     */
    fun handleAppForeground() {
        if (!appPreferences.isUserLoggedIn()) return

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val isConnected = cnBleManager.isConnectedToDevice()

            // Same condition as on backgrounding: no sync when disconnected with nothing pending.
            if (isConnected || cnBleManager.hasDataToSync()) {
                foregroundDataSyncManager.startSync()
            }
        }

        // Runs on the calling thread without waiting for the coroutine above, so the service may
        // stop before foreground sync starts.
        stopBackgroundService()
    }

    /**
     * Starts the BLE background service if it is not already running
     * and updates the service status flag.
     */
    private fun startBackgroundService() {
        // The running flag guards against starting a second instance when the app is backgrounded
        // repeatedly.
        if (!BLEForegroundService.isRunning()) {
            BLEForegroundService.start(context)
            // The flag is set here rather than by the service, so it only reflects starts and
            // stops made through this manager.
            BLEForegroundService.setRunning(true)
        }
    }

    /**
     * Stops the BLE foreground service if it is currently running.
     * Logs the service stop event and updates the service status flag.
     */
    private fun stopBackgroundService() {
        Log.e("ConBLE", "BackgroundManager stopBackgroundOperations")
        // Stopping is skipped when the flag says the service is not running.
        if (BLEForegroundService.isRunning()) {
            BLEForegroundService.stop(context)
            BLEForegroundService.setRunning(false)
        }
    }
}
