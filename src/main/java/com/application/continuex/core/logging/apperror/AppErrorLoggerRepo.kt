/*
 * Saves error messages to the local table from its own background scope, and offers reads and
 * deletes by id for syncing them. logError returns at once, and the insert, stamped by
 * TimeProvider, runs later on the IO dispatcher, so a getAll call made right after may not see
 * that row yet.
 */
package com.application.continuex.core.logging.apperror

import com.application.continuex.features.trustedTime.TimeProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppErrorLoggerRepo : KoinComponent {

    private val timeProvider: TimeProvider by inject()

    private val appErrorLogDao: AppErrorLogDao by inject()

    /**
     * SupervisorJob keeps one failed insert from cancelling the scope and the logError calls that
     * follow.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO +
                SupervisorJob() +
                CoroutineName("AppErrorLogger")
    )

    fun logError(message: String) {
        scope.launch {
            appErrorLogDao.insert(
                AppErrorLog(
                    errorMessage = message,
                    timestamp = timeProvider.getTimeMilli()
                )
            )
        }
    }

    fun getAll(): List<AppErrorLog> {
        return appErrorLogDao.getAllEvents()
    }

    suspend fun clearSynced(ids: List<Long>) {
        appErrorLogDao.clearSyncedEvents(ids)
    }
}
