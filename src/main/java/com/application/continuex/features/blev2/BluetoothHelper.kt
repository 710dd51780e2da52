package com.application.continuex.features.blev2

import android.bluetooth.BluetoothManager
import android.content.Context
import com.application.continuex.utils.PermissionUtils

/**
 * Utility functions for Bluetooth operations.
 */

object BluetoothHelper {
    /**
     * Checks if Bluetooth is enabled on the device, taking into account required permissions.
     *
     * @return True if Bluetooth is enabled and required permissions are granted, false otherwise
     */
    fun isBluetoothEnabled(context: Context): Boolean {
        // The permission check runs first, so the adapter is never queried without Bluetooth
        // permissions; a missing adapter counts as disabled.
        return PermissionUtils.areBluetoothPermissionsGranted(context) &&
            (
                (context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
                    .adapter
                    ?.isEnabled ?: false
            )
    }
}
