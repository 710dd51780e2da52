/*
 * Exposes the repository's scan state, connection state and discovered-device list to the UI as
 * the same StateFlows. It forwards scan and connect commands to the repository and logs an
 * analytics event before each connect request.
 */
package com.application.continuex.features.blev2.viewmodel

import androidx.lifecycle.ViewModel
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.features.blev2.model.DiscoveredBluetoothDevice
import com.application.continuex.features.blev2.repository.BleRepository
import kotlinx.coroutines.flow.StateFlow

class BleViewModel (private val bleRepository: BleRepository) : ViewModel() {

    val scanState: StateFlow<BleRepository.ScanState> = bleRepository.scanState
    val connectionState: StateFlow<BleRepository.ConnectionState> = bleRepository.connectionState
    val discoveredDevices: StateFlow<List<DiscoveredBluetoothDevice>> = bleRepository.discoveredDevices


    fun startScan(){
        bleRepository.startScan()
    }

    fun stopScan(){
        bleRepository.stopScan()
    }

    fun connectToDevice(device: DiscoveredBluetoothDevice){
        // A null device name is replaced before tracking, so both map values are non-null strings.
        Tracker.trackEvent("user_initiated_device_connect", mapOf("name" to (device.name ?: ""), "address" to device.address))
        bleRepository.connect(device)
    }

}
