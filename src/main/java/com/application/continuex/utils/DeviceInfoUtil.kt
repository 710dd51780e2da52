/*
 * Three stateless reads: the secure Android id, the OS release string and the installed app
 * version. Each is turned into a non-null String.
 */
package com.application.continuex.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.application.continuex.BuildConfig

/**
 * Device and app details sent with requests and logs.
 */
object DeviceInfoUtil {

    /** The Android id, stable for this app signing key, user and device. */
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    fun getOsVersion(): String = Build.VERSION.RELEASE.orEmpty()

    /**
     * Falls back to the build's own version name when the package lookup throws or gives no
     * versionName.
     */
    fun getAppVersion(context: Context): String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: BuildConfig.VERSION_NAME
}
