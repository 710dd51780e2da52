/*
 * Uploads locally stored app error logs to the server in a background WorkManager job, and removes
 * each batch from the repository only after the server accepts its post.
 */
package com.application.continuex.core.logging.apperror

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppErrorSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val appErrorLoggerRepo by inject<AppErrorLoggerRepo>()
    override suspend fun doWork(): Result {
        return try {
            val logs = appErrorLoggerRepo.getAll()
            // Logs are sent in batches of 50, so 120 stored logs become three posts of 50, 50 and
            // 20 entries; a batch whose post fails stays stored for a later run.
            logs.chunked(50).forEach { _logs ->
                val logData = _logs.map { "Time: ${it.timestamp}\nError: ${it.errorMessage}" }
                val body = AppErrorSyncRequestBody(logData)

                val response =
                    NetworkManager.post<Any>("v1/system-log/app-logs", body, Any::class.java)

                if (response is NetworkResult.Success) {
                    appErrorLoggerRepo.clearSynced(_logs.map { it.id })
                }
            }

            Result.success()
        } catch (e: Exception) {
            // An exception stops the remaining batches, while batches already cleared stay
            // cleared; failure tells WorkManager not to retry this run.
            Result.failure()
        }
    }

}
