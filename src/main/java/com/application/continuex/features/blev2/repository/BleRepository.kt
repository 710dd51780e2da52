/*
 * Scans for Bluetooth LE advertisers that carry manufacturer data under MANUFACTURER_ID, and
 * publishes scan state, the discovered devices and the connection state as StateFlows. Each scan
 * result goes into a set used for analytics, and is also merged by address into the published list
 * inside a coroutine. Both startScan and stopScan first report the devices collected so far to the
 * tracker, then reset their state. connect stops the scan before handing the device to
 * CNBleManager, and the connection state is only mirrored from that manager.
 */
package com.application.continuex.features.blev2.repository

import android.util.Log
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.model.DiscoveredBluetoothDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class BleRepository(
    private val scope: CoroutineScope,
    private val bleManager: CNBleManager
) {

    /**
     * Guards the scanner calls so that stopScan on the scanner only runs after this class has
     * started a scan.
     */
    private var isScanning = false
    private val scanner: BluetoothLeScannerCompat = BluetoothLeScannerCompat.getScanner()
    private val _scanState = MutableStateFlow<ScanState>(ScanState.Idle)
    val scanState: StateFlow<ScanState> = _scanState.asStateFlow()

    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected("Disconnected"))
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    private val _discoveredDevices = MutableStateFlow<List<DiscoveredBluetoothDevice>>(emptyList())
    val discoveredDevices: StateFlow<List<DiscoveredBluetoothDevice>> = _discoveredDevices.asStateFlow()

    /**
     * Feeds only the analytics event, not the published list, and is emptied after each report and
     * on every start or stop.
     */
    private val uniqueDiscoveredDevices = mutableSetOf<DiscoveredBluetoothDevice>()

    /**
     * Non-legacy mode also accepts extended advertisements, and with batching off, results arrive
     * one at a time through onScanResult.
     */
    private val scanSettings = ScanSettings.Builder()
        .setLegacy(false)
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setUseHardwareBatchingIfSupported(false)
        .setUseHardwareFilteringIfSupported(false)
        .build()

    /**
     * A null data argument means any payload under this manufacturer ID matches.
     */
    private val scanFilters = listOf(
        ScanFilter.Builder().setManufacturerData(MANUFACTURER_ID, null).build()
    )
    init {
        // Mirror the manager's connection state into this repository
        scope.launch(Dispatchers.IO) {
            bleManager.connectionState.collect {
                _connectionState.emit(it)
            }
        }
    }
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Log.d("BLEManager", "onScanResult: $callbackType ${result.device.name}")
            val cnBleDevice = DiscoveredBluetoothDevice(result)
            uniqueDiscoveredDevices.add(cnBleDevice)
            // The list is copied and merged by device address. For example, with [A, B], a new
            // result for B's address replaces index 1, while a result for an unseen C gives [A, B,
            // C].
            scope.launch {
                val currentList = _discoveredDevices.value.toMutableList()
                val index = currentList.indexOfFirst { it.device.address == cnBleDevice.device.address }
                if (index != -1) {
                    // Update existing device
                    currentList[index] = cnBleDevice
                } else {
                    // Add new device
                    currentList.add(cnBleDevice)
                }
                _discoveredDevices.emit(currentList)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            // The numeric error code reaches observers only as text inside the Error message.
            scope.launch {
                _scanState.emit(ScanState.Error("Scan failed with error code: $errorCode"))
            }
        }
    }

    fun startScan() {
        Log.d("BLEManager", "Scan started")
        trackDiscoveredDevices()
        scope.launch {
            _scanState.emit(ScanState.Scanning)
            _discoveredDevices.emit(emptyList())
        }
        uniqueDiscoveredDevices.clear()
        startScanInternal()
    }
    /**
     * If a scan is already running, it is stopped first so the same callback is not registered
     * twice.
     */
    private fun startScanInternal() {
        if (isScanning) {
            scanner.stopScan(scanCallback)
        }
        isScanning = true
        scanner.startScan(scanFilters, scanSettings, scanCallback)
    }
    fun stopScan() {
        trackDiscoveredDevices()
        scope.launch {
            _scanState.emit(ScanState.Idle)
        }
        stopScanInternal()
        Log.d("BLEManager", "Scan stopped")
        uniqueDiscoveredDevices.clear()
    }
    private fun stopScanInternal() {
        if (isScanning) {
            scanner.stopScan(scanCallback)
            isScanning = false
        }
    }
    /**
     * Reports only when at least one device was collected, then clears the set so the next start
     * or stop does not report the same batch again.
     */
    private fun trackDiscoveredDevices() {
        if (uniqueDiscoveredDevices.isNotEmpty()) {
            trackBleDevicesDiscovered()
            Log.d("BLEManager", "Tracked ${uniqueDiscoveredDevices.size} unique devices")
            uniqueDiscoveredDevices.clear()
        }
    }
    private fun trackBleDevicesDiscovered() {
        // Each device becomes a name, address and rssi map, and a missing name is sent as "Unknown
        // Device".
        val devices = uniqueDiscoveredDevices.map {
            mapOf(
                "name" to (it.name ?: "Unknown Device"),
                "address" to it.address,
                "rssi" to it.rssi,
            )
        }
        // The whole list is sent as one string parameter built by toString.
        val parameters = mapOf("devices" to devices.toString())
        Tracker.trackEvent("devices_discovered", parameters)
        Log.d("G-TAG Scanner", "$parameters")
    }
    fun connect(device: DiscoveredBluetoothDevice) {
        // Stopping first ends the scan, reports the collected devices and sets the scan state to
        // Idle before the connection attempt.
        stopScan()
        bleManager.connectDevice(device.device)
    }

    sealed class ScanState{
        object Idle: ScanState()
        object Scanning: ScanState()
        data class Error(val message: String): ScanState()
    }
    sealed class ConnectionState{
        object Connecting: ConnectionState()
        object Connected: ConnectionState()
        /**
         * The message defaults to null, but the repository's initial state uses "Disconnected".
         */
        data class Disconnected(val message: String? = null) : ConnectionState()
        data class Error(val message: String): ConnectionState()
    }

    public companion object {
        /**
         * Used as the manufacturer key in the scan filter.
         */
        const val MANUFACTURER_ID = 0x5528
    }
}
