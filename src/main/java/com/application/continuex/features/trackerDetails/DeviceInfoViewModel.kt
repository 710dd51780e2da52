/*
 * Mirrors a connected Bluetooth device's details into one observable view state and passes user
 * actions back to the manager. The state starts from a snapshot built at construction. Six
 * coroutines in the view model's scope then each collect one manager stream and copy a single
 * field into the current state. Each collector copies from the latest value, so updates from
 * different streams keep each other's fields. The click and toggle handlers only call the manager;
 * any visible change comes back later through the streams.
 */
package com.application.continuex.features.trackerDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.DataAcquisitionState
import kotlinx.coroutines.launch

/**
 * View model that exposes the connected bluetooth device's details and keeps them updated
 * from the device's battery, firmware, acquisition state, recording state, rssi and name
 */
class DeviceInfoViewModel(private val cnBleManager: CNBleManager) : ViewModel() {

    /**
     * Property initializers run before the init block, so every collector finds a non-null state
     * to copy from; if this were null, each ?.copy would silently drop its update.
     */
    private val mutableViewState: MutableLiveData<DeviceDetailsViewState> = MutableLiveData(getInitialDevice())
    val viewState: LiveData<DeviceDetailsViewState>
        get() = mutableViewState

    init {
        viewModelScope.launch {
            cnBleManager.batteryLevel
                .collect { percentage ->
                    mutableViewState.value = mutableViewState.value?.copy(battery = percentage)
                }
        }

        viewModelScope.launch {
            // Reset and backlog abilities are read again from the manager each time a firmware
            // version arrives, replacing the values captured in the initial snapshot.
            cnBleManager.firmwareVersion.collect { version ->
                mutableViewState.value =
                    mutableViewState.value?.copy(
                        firmwareVersion = version,
                        canResetDevice = cnBleManager.canResetDevice(),
                        canClearBacklog = cnBleManager.canClearBacklog()
                    )
            }
        }

        viewModelScope.launch {
            cnBleManager.dataAcquisitionState.collect { dataAcquisitionState ->
                var statusMessage = when (dataAcquisitionState) {
                    DataAcquisitionState.STOPPED -> {
                        "Not Recording"
                    }

                    DataAcquisitionState.OFF_BODY -> {
                        "Off Body"
                    }

                    DataAcquisitionState.BAD_CONTACT -> {
                        "Bad Contact"
                    }

                    else -> {
                        "Connected"
                    }
                }
                mutableViewState.value = mutableViewState.value?.copy(statusMessage = statusMessage)
            }
        }

        viewModelScope.launch {
            cnBleManager.isBLERecordingSensorData.collect { isEnabled ->
                mutableViewState.value = mutableViewState.value?.copy(isRecordingSensorData = isEnabled)
            }
        }

        viewModelScope.launch {
            cnBleManager.rssi.collect { rssi ->
                mutableViewState.value = mutableViewState.value?.copy(signalStrength = rssi)
            }
        }

        viewModelScope.launch {
            cnBleManager.deviceCustomName.collect { name ->
                mutableViewState.value = mutableViewState.value?.copy(name = name)
            }
        }

    }

    fun onResetClicked() {
        cnBleManager.resetBLEDevice()
    }

    fun onClearBacklogClicked() {
        cnBleManager.clearBackLog()
    }

    fun onDisconnectClicked() {
        // The event is logged before the disconnect request is queued, so it is recorded whatever
        // the request's outcome.
        Tracker.trackEvent("user_initiated_device_disconnect")
        cnBleManager.disconnectDevice(true).enqueue()
    }

    private fun getInitialDevice(): DeviceDetailsViewState {
        // With no bound device the name falls back to placeholder text and the address to empty.
        // Fields not passed keep the view state's defaults until their streams emit.
        val deviceName = cnBleManager.bluetoothDevice?.name ?: "Unknown temple"
        val macAddress = cnBleManager.bluetoothDevice?.address ?: ""
        val canResetDevice = cnBleManager.canResetDevice()
        val canClearBacklog = cnBleManager.canClearBacklog()
        return DeviceDetailsViewState(
            name = deviceName,
            address = macAddress,
            canResetDevice = canResetDevice,
            canClearBacklog = canClearBacklog,
        )
    }

    /**
     * The switch's displayed state is not set here; it follows isBLERecordingSensorData once the
     * device reports the change.
     */
    fun onReadSensorDataToggled(checked: Boolean) {
        if (checked) {
            cnBleManager.enableSensorDataRecordingOnBLE()
        } else {
            cnBleManager.disableSensorDataRecordingOnBLE()
        }

    }

}
