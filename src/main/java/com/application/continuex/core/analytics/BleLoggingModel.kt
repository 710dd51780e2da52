package com.application.continuex.core.analytics

import com.application.continuex.core.storage.BleErrorLog

/**
 * Converts a list of BleErrorLog objects into a BleLogRequestBody.
 *
 * @param bleErrorLogs The list of BleErrorLog objects to convert.
 * @return A BleLogRequestBody containing the converted log entries.
 */
fun createBleLogsRequestBody(bleErrorLogs: List<BleErrorLog>): BleLogRequestBody {
    // Entries keep the input order, and an empty input gives a request with an empty list. The
    // error text goes into the entry's event field, which is serialized under "data".
    return BleLogRequestBody(
        logs = bleErrorLogs.map { bleErrorLog ->
            BleErrorLogEntry(
                deviceId = bleErrorLog.deviceId,
                timestamp = bleErrorLog.timestamp,
                event = bleErrorLog.error,
            )
        },
    )
}
