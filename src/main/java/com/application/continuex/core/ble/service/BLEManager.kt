package com.application.continuex.core.ble.service

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

/**
 * True only when the permission is currently granted to this context.
 */
fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/** The BLE scan and connection manager: the fuller [BleRepository] stands under this name. */
typealias BLEManager = com.application.continuex.features.blev2.repository.BleRepository
