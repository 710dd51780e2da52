/*
 * Shares the BLE error log file when one exists, then dismisses the loader on the main thread.
 * With no file, only the loader is dismissed.
 */
package com.application.continuex.features.ble.fragments

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DataStreamFragment.shareErrorLogs(ctx: Context)
{
    val logsFile = bleErrorLogger.getLogsFile()
    if (logsFile != null) {
        shareErrorLogsFile(ctx, logsFile)
        withContext(Dispatchers.Main) {
            fileLoader.dismiss()
        }
    } else {
        withContext(Dispatchers.Main) {
            fileLoader.dismiss()
        }
    }
}
