/*
 * Reports whether this context currently holds the given runtime permission; DeviceStateNotifier
 * uses it for the fine location check.
 */
@file:JvmName("DeviceStateNotifierKt")

package com.application.continuex.features.blev2

import android.content.Context
import android.content.pm.PackageManager

// -------------------------------
// Extensions
// -------------------------------

internal fun Context.hasPermission(permission: String): Boolean {
    return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
