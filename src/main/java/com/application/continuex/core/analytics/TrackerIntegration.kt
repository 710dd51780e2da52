/*
 * Receives each event name and its optional properties when Tracker forwards them to registered
 * integrations.
 */
package com.application.continuex.core.analytics

interface TrackerIntegration {

    fun trackEvent(eventName: String, properties: Map<String, Any>? = null)

}
