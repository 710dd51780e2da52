/*
 * Stores device error lines with the trusted time and hands them out for upload, export and
 * clearing. Inserts are fire-and-forget on a private IO scope, while reads and deletes are suspend
 * calls the caller waits on.
 */
package com.application.continuex.features.blev2

import android.os.Environment
import android.util.Log
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.storage.BleErrorLog
import com.application.continuex.core.storage.dao.BleErrorLogDao
import com.application.continuex.features.trustedTime.TimeProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the error lines the device sends over UART in BleErrorDB until CNSystemLogger uploads them.
 */
class BLEErrorLogger(
    private val bleErrorLogDao: BleErrorLogDao,
    private val timeProvider: TimeProvider
) {
    /**
     * SupervisorJob keeps one failing insert from cancelling the scope and, with it, every later
     * insert.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Called on the BLE callback thread; the blocking insert runs on IO.
    fun logError(macAddress: String, msg: String) {
        // The timestamp is taken when the error arrives, not when the queued insert runs.
        val log = BleErrorLog(deviceId = macAddress, error = msg, timestamp = timeProvider.getTimeMilli())
        scope.launch { bleErrorLogDao.insert(log) }
    }

    suspend fun getAllErrors(): List<BleErrorLog> = bleErrorLogDao.getAllEvents()

    suspend fun getPendingErrors(limit: Int): List<BleErrorLog> = bleErrorLogDao.getPendingEvents(limit)

    /**
     * Deletes by row id, so only the rows that were sent are removed, even if new errors arrived
     * in the meantime.
     */
    suspend fun clearSyncedErrors(errors: List<BleErrorLog>) = bleErrorLogDao.clearSyncedEvents(errors.map { it.id })

    suspend fun clearLogs() = bleErrorLogDao.deleteAll()

    /**
     * Writes every stored error to Documents/ble_error_logs.csv for sharing; null when there is
     * nothing to share or the file cannot be written.
     */
    suspend fun getLogsFile(): File? = withContext(Dispatchers.IO) {
        val errors = bleErrorLogDao.getAllEvents()
        if (errors.isEmpty()) return@withContext null
        try {
            val dir = ContinueApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            File(dir, "ble_error_logs.csv").apply {
                // bufferedWriter overwrites any earlier export, and use closes the writer even
                // when a write throws.
                bufferedWriter().use { writer ->
                    writer.write("Timestamp,DeviceId,Error\n")
                    // Each message is trimmed and quoted with inner quotes doubled, so commas and
                    // quotes stay in one field; for example, the text a "b" is written as "a
                    // ""b""".
                    errors.forEach { writer.write("${it.timestamp},${it.deviceId},\"${it.error.trim().replace("\"", "\"\"")}\"\n") }
                }
            }
        } catch (e: Exception) {
            Log.e("BLEErrorLogger", "Error writing BLE error logs", e)
            null
        }
    }
}
