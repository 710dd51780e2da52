/*
 * Adapts the Nordic BleManager to the BLEConnectionHandler interface. A delegate set through init
 * supplies the service and characteristic UUIDs, and after discovery the GATT callback caches the
 * matching characteristics by UUID. Writes and notification setup look characteristics up in that
 * cache. Write results and notification data go back to the delegate on a background coroutine
 * scope, and connection state is published as a StateFlow. init must run before any GATT callback
 * or disconnect, because the delegate is lateinit and reading it earlier throws.
 */
package com.application.continuex.core.ble.service

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log
import com.application.continuex.core.ble.models.ConnectionState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.callback.DataReceivedCallback

class BLENordicConnectionManager(
    context: Context
): BleManager(context), BLEConnectionHandler {
    private lateinit var connectionDelegate: BLEConnectionDelegate

    private var device: BluetoothDevice? = null
    /**
     * Keyed by characteristic UUID and filled during service discovery. It is replaced when
     * services are invalidated and emptied by cleanupConnection, so lookups made before discovery
     * or after cleanup return null.
     */
    private var characteristics: MutableMap<UUID, BluetoothGattCharacteristic> = mutableMapOf()

    /**
     * The SupervisorJob stops one failing delegate callback from cancelling the others. The scope
     * lives until close cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    //region Connexion state
    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    override val connectionStateFlow: StateFlow<ConnectionState> = _connectionState
    override val connectedDevice: BluetoothDevice?
        get() = device
    //endregion

    /**
     * Set the delegate receiving connection events.
     */
    override fun init(connectionDelegate: BLEConnectionDelegate) {
        this.connectionDelegate = connectionDelegate
    }

    //region Connection manager
    /**
     * Gatt callback.
     */
    private inner class GattCallback : BleManagerGattCallback() {

        override fun initialize() {
            Log.d("BLENordicConnectionManager", "initialize")

            // Asks for an MTU of 512. The outcome is only logged, and a failure does not stop the
            // connection.
            requestMtu(512)
                .done { device ->
                    Log.d("BLENordicConnectionManager", "MTU size set to $mtu")
                }
                .fail { device, status ->
                    Log.e("BLENordicConnectionManager", "Failed to set MTU size: $status")
                }
                .enqueue()
        }

        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            Log.d("BLENordicConnectionManager", "isRequiredServiceSupported")
            // Each map entry pairs a service UUID with its characteristic UUIDs. A missing service
            // or characteristic is skipped without error.
            connectionDelegate.getServiceUuids().forEach { serviceEntry ->
                val service = gatt.getService(serviceEntry.key)
                serviceEntry.value.forEach {
                    val characteristic = service?.getCharacteristic(it)
                    if(characteristic != null) {
                        characteristics[it] = characteristic
                    }
                }
            }

            // Returns true even when nothing matched, so the connection is never rejected here.
            // Later writes or notifications on unmatched UUIDs then work with a null
            // characteristic.
            return true
        }

        override fun onServicesInvalidated() {
            // Assigns a fresh map instead of clearing the old one.
            characteristics = mutableMapOf()
        }
    }

    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery.
     */
    override fun getGattCallback(): BleManagerGattCallback = GattCallback()
    //endregion

    /**
     * Connect to a device
     */
    override fun connectToDevice(device: BluetoothDevice) {
        // Only records the device and reports Connecting; no connect request is issued by this
        // method.
        this.device = device
        _connectionState.update { ConnectionState.Connecting }
    }

    /**
     * Disconnect the connected device
     */
    override fun disconnectConnectedDevice() {
        // The delegate is told right after the disconnect is enqueued, before it completes.
        device?.let { bluetoothDevice ->
            disconnect().enqueue()
            connectionDelegate.onDisconnected(bluetoothDevice)
        }

        device = null
        // The state becomes Disconnected even when no device was recorded.
        _connectionState.update { ConnectionState.Disconnected }
    }

    /**
     * Cleanup the current connection
     */
    override fun cleanupConnection() {
        // Leaves connectionStateFlow unchanged.
        device = null
        characteristics.clear()
    }

    /**
     * Write data on specific uuid characteristic.
     */
    override fun writeDataToCharacteristic(uuid: UUID, data: ByteArray) {
        // Null if the UUID was not cached during discovery. In that case neither delegate callback
        // fires, because both are guarded by let.
        val characteristic = characteristics[uuid]
        writeCharacteristic(characteristic, data)
            .done {
                characteristic?.let {
                    scope.launch(Dispatchers.Default) {
                        connectionDelegate.onWriteDataSuccess(it)
                    }
                }
            }
            .fail { bluetoothDevice, status ->
                characteristic?.let {
                    scope.launch(Dispatchers.Default) {
                        connectionDelegate.onWriteDataFailed(it, status)
                    }
                }
            }
            .enqueue()
    }

    /**
     * Enable notifications on specific UUID characteristic.
     */
    override fun enableNotificationsOnCharacteristic(uuid: UUID) {
        Log.e("BLENordicConnectionManager", "enableNotificationsOnCharacteristic $uuid")

        val characteristic = characteristics[uuid]
        // The callback is attached before enabling so that the first notifications after enabling
        // are delivered.
        setNotificationCallback(characteristic).with(notificationCallback)
        enableNotifications(characteristic)
            .done { Log.e("BLENordicConnectionManager", "enableNotifications success") }
            .fail { bluetoothDevice, status -> Log.e("BLENordicConnectionManager", "enableNotifications fail $status") }
            .enqueue()
    }

    private val notificationCallback = DataReceivedCallback { device, data ->
        scope.launch(Dispatchers.Default) {
            // Notifications whose data has a null value are dropped.
            data.value?.let { connectionDelegate.onNotificationReceived(device, it) }
        }
    }

    override fun close() {
        super.close()
        // Cancelled after super.close. Launches made after this point do not run.
        scope.cancel()
    }
}
