/*
 * Tells the fragment's error logger to clear its stored BLE logs.
 */
package com.application.continuex.features.ble.fragments

suspend fun DataStreamFragment.clearBleErrorLogs()
{
    bleErrorLogger.clearLogs()
}
