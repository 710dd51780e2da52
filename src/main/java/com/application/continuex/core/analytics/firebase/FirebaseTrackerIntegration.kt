/*
 * Forwards analytics events to Firebase Analytics, turning the optional property map into a Bundle
 * before logging it.
 */
package com.application.continuex.core.analytics.firebase

import android.content.Context
import com.application.continuex.core.analytics.TrackerIntegration
import com.application.continuex.extensions.toBundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTrackerIntegration(context: Context) : TrackerIntegration {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun trackEvent(eventName: String, properties: Map<String, Any>?) {
        // A null property map stays null here, so the event is logged without parameters.
        firebaseAnalytics.logEvent(eventName, properties?.toBundle())
    }
}
