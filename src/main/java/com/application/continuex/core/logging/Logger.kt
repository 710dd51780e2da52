/*
 * Writes messages under one tag to Logcat, and also sends error messages and throwables to
 * Crashlytics once init has supplied an instance.
 */
package com.application.continuex.core.logging

import android.util.Log
import com.application.continuex.BuildConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logger {

    private const val TAG = "Continue-Logger"

    /**
     * Stays null until init runs, so e called before then writes only to Logcat.
     */
    private var crashlytics: FirebaseCrashlytics? = null

    fun init(crashlytics: FirebaseCrashlytics) {
        this.crashlytics = crashlytics
    }

    fun d(message: String, throwable: Throwable? = null) {
        // Debug messages are dropped entirely in release builds.
        if (BuildConfig.DEBUG) {
            Log.d(TAG, message, throwable)
        }
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
        crashlytics?.log(message)
        throwable?.let { crashlytics?.recordException(it) }
    }

}
