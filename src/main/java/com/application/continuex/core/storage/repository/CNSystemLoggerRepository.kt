/*
 * Records named events stamped with the time provider's milliseconds, hands back pending events
 * (bounded by a limit) or all stored events, and deletes events that have already been sent, all
 * through the system log DAO.
 */
package com.application.continuex.core.storage.repository

import com.application.continuex.core.storage.SystemEventLog
import com.application.continuex.core.storage.dao.SystemLogDao
import com.application.continuex.features.trustedTime.TimeProvider
import org.koin.core.component.KoinComponent

class CNSystemLoggerRepository(private val systemLogDao: SystemLogDao,private val timeProvider: TimeProvider) : KoinComponent {

    suspend fun insertEvent(eventName: String, properties: Map<String, Any>?) {
        val event = SystemEventLog(eventName = eventName, properties = properties, timestamp = timeProvider.getTimeMilli())
        systemLogDao.insert(event)
    }

    suspend fun getPendingEvents(limit: Int) = systemLogDao.getPendingEvents(limit)
    suspend fun getAllEvents() = systemLogDao.getAllEvents()

    suspend fun clearSyncedEvents(events: List<SystemEventLog>) {
        // Only the ids are passed to the DAO, so the other fields of the given events play no part
        // in which rows are cleared.
        systemLogDao.clearSyncedEvents(events.map { it.id })
    }
}
