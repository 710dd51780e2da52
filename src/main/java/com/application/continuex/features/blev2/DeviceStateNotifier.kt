/*
 * Combines device-readiness signals into one DeviceState. Permission and Bluetooth-enabled flags
 * are polled, Bluetooth toggles arrive by broadcast, connectivity comes from a network callback,
 * and connection and acquisition states come from the CNBleManager flows. The init block registers
 * with the process lifecycle and calls initialize, which must assign the lateinit flows before
 * combineStates reads them. While the app is in the foreground, onStart registers the broadcast
 * receiver and re-polls every input, and onStop removes the receiver. All inputs feed one combine,
 * which reduces them to a list of warnings and publishes the highest-priority one to deviceState.
 */
package com.application.continuex.features.blev2

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.utils.PermissionUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

// -------------------------------
// Device state notifier
// -------------------------------
// Monitors internet connectivity, Bluetooth/location permissions & system state,
// and exposes a single aggregated DeviceState flow.
// -------------------------------

class DeviceStateNotifier(
    private val context: Context,
    cnBleManager: CNBleManager
) : DefaultLifecycleObserver {

    /**
     * Uses the Default dispatcher with a SupervisorJob, so the combine collector launched here
     * runs off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Input flows
    private val _internetState = MutableStateFlow(true)
    /**
     * These flags start false, so until updateAllStates runs the combined state treats permissions
     * and Bluetooth as missing.
     */
    private val _bluetoothPermissionsState = MutableStateFlow(false)
    private val _locationPermissionsState = MutableStateFlow(false)
    private val _bluetoothEnabledState = MutableStateFlow(false)

    // From CNBleManager
    private lateinit var dataAcquisitionStateFlow: StateFlow<DataAcquisitionState>
    /**
     * Assigned only in initialize; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectionStateFlow: StateFlow<BleRepository.ConnectionState>

    // Combined state
    private val _deviceState = MutableStateFlow(DeviceState.DEVICE_DISCONNECTED)
    /**
     * Holds DEVICE_DISCONNECTED until the first combined value arrives; as a StateFlow it drops
     * equal repeats, so collectors see only changes.
     */
    val deviceState: StateFlow<DeviceState> = _deviceState.asStateFlow()

    /**
     * Order matters: both lateinit flows must be set before combineStates builds the combine over
     * them.
     */
    private fun initialize(dataAcquisitionState: StateFlow<DataAcquisitionState>, connectionState: StateFlow<BleRepository.ConnectionState>) {
        dataAcquisitionStateFlow = dataAcquisitionState
        connectionStateFlow = connectionState
        startMonitoring()
        combineStates()
    }
    // Network monitoring
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Runs on the connectivity callback thread; MutableStateFlow.value may be set from any
        // thread.
        override fun onAvailable(network: Network) {
            _internetState.value = true
        }
        override fun onLost(network: Network) {
            _internetState.value = false
        }
    }

    /**
     * addObserver in init replays lifecycle events up to the current state, so this can run right
     * away if the process is already started.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Register local receivers only while app is in foreground
        registerReceivers()
        updateAllStates()
    }

    /**
     * The receiver is off in the background, so a Bluetooth toggle made then is only picked up by
     * the re-poll in the next onStart.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        unregisterReceivers()
    }

    // System state monitoring (BT toggles)
    private val systemStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra yields ERROR, and only STATE_ON counts as enabled, so
                    // TURNING_ON and TURNING_OFF both report false.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    _bluetoothEnabledState.value = state == BluetoothAdapter.STATE_ON
                }
            }
        }
    }

    // Runs after all properties above are initialized
    init {
        // This must come after networkCallback and systemStateReceiver are built, because onStart
        // may fire during this call and register the receiver.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initialize(cnBleManager.dataAcquisitionState, cnBleManager.connectionState)
    }

    private fun startMonitoring() {
        // Monitor internet connectivity
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registered once for the object's lifetime, whatever the foreground state; only cleanup
        // removes it.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // Initial state checks
        updateAllStates()
    }

    private fun registerReceivers() {
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        // Paired with unregisterReceivers, which runs in onStop and in cleanup.
        context.registerReceiver(systemStateReceiver, filter)
    }

    private fun unregisterReceivers() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. It is
        // ignored, so cleanup after onStop, or a repeated call, does nothing.
        try { context.unregisterReceiver(systemStateReceiver) } catch (_: IllegalArgumentException) { }
    }

    private fun combineStates() {
        scope.launch {
            // With six flows the vararg combine is used, so values arrive as an Array in argument
            // order; the index casts below must follow that order.
            combine(
                _internetState,
                _bluetoothPermissionsState,
                _locationPermissionsState,
                _bluetoothEnabledState,
                dataAcquisitionStateFlow,
                connectionStateFlow
            ) { values: Array<Any> ->
                val internet = values[0] as Boolean
                val btPerm = values[1] as Boolean
                val locPerm = values[2] as Boolean
                val btEnabled = values[3] as Boolean
                val dataState = values[4] as DataAcquisitionState
                val connState = values[5] as BleRepository.ConnectionState

                // Every matching condition adds a warning, and the choice among them is left to
                // getHighestPriorityState.
                val deviceStates = mutableListOf<DeviceState>()

                // Permanent conditions
                if (!btPerm) deviceStates.add(DeviceState.BLUETOOTH_PERMISSIONS_DENIED)
                if (!locPerm) deviceStates.add(DeviceState.LOCATION_PERMISSIONS_DENIED)
                if (!btEnabled) deviceStates.add(DeviceState.BLUETOOTH_DISABLED)
                // Internet status still tracked internally but not surfaced to UI

                // Device connection state
                when (connState) {
                    is BleRepository.ConnectionState.Disconnected -> deviceStates.add(DeviceState.DEVICE_DISCONNECTED)
                    is BleRepository.ConnectionState.Connecting -> deviceStates.add(DeviceState.DEVICE_DISCONNECTED) // treat as disconnected for UI
                    is BleRepository.ConnectionState.Error -> deviceStates.add(DeviceState.DEVICE_DISCONNECTED)
                    else -> { /* other states - no warning */ }
                }

                // Data acquisition state
                when (dataState) {
                    DataAcquisitionState.STOPPED -> deviceStates.add(DeviceState.DATA_ACQUISITION_STOPPED)
                    DataAcquisitionState.OFF_BODY -> deviceStates.add(DeviceState.DATA_ACQUISITION_OFF_BODY)
                    DataAcquisitionState.BAD_CONTACT -> deviceStates.add(DeviceState.DATA_ACQUISITION_BAD_CONTACT)
                    else -> { /* other states - no warning */ }
                }

                // Example: btPerm false, locPerm true, btEnabled false, a connection state outside
                // the three listed, and dataState OFF_BODY give [BLUETOOTH_PERMISSIONS_DENIED,
                // BLUETOOTH_DISABLED, DATA_ACQUISITION_OFF_BODY].
                DeviceState.getHighestPriorityState(deviceStates)
            }.collect { newState ->
                _deviceState.value = newState
            }
        }
    }

    private fun updateAllStates() {
        updateInternetState()
        updateBluetoothPermissionsState()
        updateLocationPermissionsState()
        updateBluetoothState()
    }

    private fun updateInternetState() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // With no active network, getNetworkCapabilities receives null and returns null, so the
        // comparison to true yields false.
        _internetState.value = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun updateBluetoothPermissionsState() {
        _bluetoothPermissionsState.value = PermissionUtils.areBluetoothPermissionsGranted(context)
    }

    private fun updateLocationPermissionsState() {
        // Only fine location is checked, so a coarse-only grant counts as denied.
        _locationPermissionsState.value = context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun updateBluetoothState() {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // A device without Bluetooth has a null adapter, which reads as disabled.
        _bluetoothEnabledState.value = bluetoothAdapter?.isEnabled == true
    }

    // Method to refresh permissions when they change
    fun refreshPermissionsState() {
        // Nothing watches permission grants, so callers must invoke this after a permission result
        // for the combined state to change.
        updateBluetoothPermissionsState()
        updateLocationPermissionsState()
    }

    // Method to refresh system states
    fun refreshSystemStates() {
        updateBluetoothState()
        updateInternetState()
    }

    // Cleanup method
    fun cleanup() {
        // Undoes the registrations from init, startMonitoring and onStart; the network callback is
        // removed only here.
        unregisterReceivers()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
