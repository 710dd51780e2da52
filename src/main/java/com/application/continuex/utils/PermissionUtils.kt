/*
 * Checks permissions against the application context or a given context: posting notifications,
 * and a Bluetooth set that depends on the Android version. The request and the check share one
 * Bluetooth list, so both always name the same permissions.
 */
package com.application.continuex.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.application.continuex.app.ContinueApplication

object PermissionUtils {

    /** Always true below Android 13, where posting notifications needs no runtime grant. */
    fun hasPostNotificationsPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            isGranted(ContinueApplication.context, Manifest.permission.POST_NOTIFICATIONS)

    /** Scan and connect from Android 12, location before it. */
    fun getRequiredBluetoothPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    /**
     * True only when every permission in the list is granted; a single missing grant makes it
     * false.
     */
    fun areBluetoothPermissionsGranted(context: Context): Boolean =
        getRequiredBluetoothPermissions().all { isGranted(context, it) }

    private fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
