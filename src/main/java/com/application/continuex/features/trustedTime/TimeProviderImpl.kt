package com.application.continuex.features.trustedTime

import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.core.logging.Logger
import com.google.android.gms.time.TrustedTime
import com.google.android.gms.time.TrustedTimeClient

class TimeProviderImpl : TimeProvider {
    @Volatile
    private var timeClient: TrustedTimeClient? = null

    @Volatile
    private var initializationStarted: Boolean = false

    override fun init() {
        getTimeClient()
    }

    // Starts client creation once; returns null until the asynchronous creation completes
    private fun getTimeClient(): TrustedTimeClient? {
        // The outer check skips locking on the fast path, and the inner check under the lock makes
        // sure only one createFromParcel-free client creation is started at a time.
        if (timeClient == null && !initializationStarted) {
            synchronized(this) {
                if (timeClient == null && !initializationStarted) {
                    // Set before the async call so a second caller does not start another creation
                    // while the first is pending.
                    initializationStarted = true

                    try {
                        TrustedTime.createClient(ContinueApplication.context).addOnCompleteListener {
                            synchronized(this) {
                                // If the task failed, timeClient stays null with
                                // initializationStarted still true, so creation is not
                                // retried.
                                timeClient = if (it.isSuccessful) it.result else null
                            }
                        }
                    } catch (e: Exception) {
                        synchronized(this) {
                            // Reset only on a synchronous failure so a later call can retry
                            // creation.
                            initializationStarted = false
                        }

                        Tracker.trackEvent(
                            "failed_to_initialize_trusted_time_client"
                        )
                        Logger.e("Failed to init TrustedTimeClient", e)
                    }
                }
            }
        }

        return timeClient
    }

    // Falls back to the device clock when trusted time is not available
    override fun getTimeMilli(): Long {
        // Until the client is ready, or if creation failed, this returns device time, so results
        // may jump once trusted time becomes available.
        return getTimeClient()?.computeCurrentUnixEpochMillis() ?: System.currentTimeMillis()

    }
}
