package com.application.continuex.core.analytics

import com.application.continuex.core.storage.repository.CNSystemLoggerRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * An integration with the CNSystemLogger for tracking events using Koin dependency injection.
 *
 * This class handles the insertion of events into the CNSystemLogger repository using coroutines.
 */
class CNSystemLoggerIntegration : TrackerIntegration, KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so the first tracked event fails if no repository is
     * registered.
     */
    private val systemLoggerRepository: CNSystemLoggerRepository by inject()
    /**
     * SupervisorJob keeps one failed insert from cancelling the scope, so later events still
     * launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Tracks an event with the given name and properties.
     *
     * @param eventName The name of the event to be tracked.
     * @param properties A map of properties to be logged with the event.
     */
    override fun trackEvent(eventName: String, properties: Map<String, Any>?) {
        // Returns at once without waiting; events may be inserted out of call order.
        scope.launch {
            systemLoggerRepository.insertEvent(eventName, properties)
        }
    }
}
