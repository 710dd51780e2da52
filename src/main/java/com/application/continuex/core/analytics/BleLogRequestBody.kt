package com.application.continuex.core.analytics

/**
 * Represents the request body for sending a list of BLE error logs.
 *
 * @property logs List of BLE error log entries.
 */
data class BleLogRequestBody(
    val logs: List<BleErrorLogEntry>,
)
