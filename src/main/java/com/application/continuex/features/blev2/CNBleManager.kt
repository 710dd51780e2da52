/*
 * Manages one BLE link to a sensor device through the Nordic BleManager request queue and
 * republishes what it reads as StateFlows and LiveData. After the library accepts the device's
 * services, initialize() prepares the link and then either bonds or goes straight to a time-sync
 * write. Only a successful time write starts the notification subscriptions and reads.
 * Notification payloads go into two PacketBuffers (backlog and real time) and into an inline
 * parser for L1 metric batches. Finished batches go to sync managers and are acknowledged with a
 * write to the ping characteristic. Connection callbacks update the published state, analytics,
 * the widget and reconnection.
 */
package com.application.continuex.features.blev2

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.core.ble.service.BLEForegroundService
import com.application.continuex.core.fcm.NotificationManager
import com.application.continuex.core.logging.Logger
import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.dao.BLEDataStreamDao
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.entities.BrainWavesNormalizer
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.core.sync.BacklogSyncWorkManager
import com.application.continuex.core.sync.ForegroundDataSyncManager
import com.application.continuex.core.sync.RealTimeDataSyncManager
import com.application.continuex.core.widget.metricDetailWidget.MetricDetailsWidget
import com.application.continuex.core.widget.metricDetailWidget.WidgetWorker
import com.application.continuex.extensions.isBonded
import com.application.continuex.features.appFirmwareUpdateBlockers.FirmwareResponse
import com.application.continuex.features.ble.repository.DataSyncRequest
import com.application.continuex.features.blev2.fwmetrics.FWMetricSyncManager
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.PermissionUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ConnectionPriorityRequest
import no.nordicsemi.android.ble.DisconnectRequest
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.observer.BondingObserver
import no.nordicsemi.android.ble.observer.ConnectionObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Acts as the GATT client and as its own connection observer, which init registers. It is its own
 * bonding observer only while a bond is still needed. The characteristic fields are filled by the
 * two service-support callbacks and nulled in onServicesInvalidated, so every request method works
 * against whichever device is currently connected.
 */
@SuppressLint("MissingPermission")
class CNBleManager(
    context: Context,
    private val appPreferences: AppPreferences,
    private val dataStreamDao: BLEDataStreamDao,
    private val fwMetricDao: FWMetricDao,
    private val backlogWorkManager: BacklogSyncWorkManager,
    private val realTimeDataSyncManager: RealTimeDataSyncManager,
    private val foregroundDataSyncManager: ForegroundDataSyncManager,
    private val bleErrorLogger: BLEErrorLogger,
    private val fwMetricRepository: FWMetricRepository,
    private val appErrorLoggerRepo: AppErrorLoggerRepo
) : BleManager(context), KoinComponent, ConnectionObserver, BondingObserver {

    /**
     * Both are resolved lazily by Koin on first access. The time provider supplies the value
     * written by syncTime and the local receive time stamped on each L1 data packet.
     */
    private val timeProvider: TimeProvider by inject()
    private val fwMetricSyncManager: FWMetricSyncManager by inject()
    /**
     * Internal and mutable so any code in the module can post a result. firmwareConfigResponse
     * below exposes the same object as read-only LiveData.
     */
    internal val _firmwareConfigResponse = MutableLiveData<NetworkResult<FirmwareResponse>>()

    companion object {
        // BATTERY_LEVEL_UNKNOWN (-1) is the initial battery value and the fallback when a battery
        // payload has no first byte; lowBatteryCheck's 0..20 range excludes it. MTU_SIZE is
        // requested on every connection. NOT_CHARGING (0) is the initial charging state, the
        // fallback for an unreadable charging payload and the value restored on disconnect.
        const val TAG = "CNBleManager"
        const val BATTERY_LEVEL_UNKNOWN = -1
        private const val MTU_SIZE = 512
        const val NOT_CHARGING = 0
    }

    val firmwareConfigResponse: LiveData<NetworkResult<FirmwareResponse>> =
        _firmwareConfigResponse

    // Scope used to process backlog packets
    private val backlogProcessingScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("BacklogProcessing"))

    /**
     * A separate supervisor scope on the IO dispatcher used to emit connection-state changes from
     * the observer callbacks. Because of the SupervisorJob, one failing child does not cancel the
     * others. Neither scope is cancelled anywhere in this class.
     */
    private val analyticsProcessingScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("AnalyticsProcessing"))

    /**
     * Starts as Disconnected. Connected is emitted by both onDeviceConnected and onDeviceReady,
     * and Error only by a failed connectDevice request. All updates go through launched
     * coroutines, so they land asynchronously.
     */
    private val _connectionState =
        MutableStateFlow<BleRepository.ConnectionState>(BleRepository.ConnectionState.Disconnected("Disconnected"))
    val connectionState = _connectionState.asStateFlow()

    /**
     * Holds the uint8 value read at offset 0 of the battery characteristic (0..255), or -1 when
     * the payload has no such byte.
     */
    private val _batteryLevel = MutableStateFlow(BATTERY_LEVEL_UNKNOWN)
    val batteryLevel: StateFlow<Int> = _batteryLevel

    /**
     * The raw uint8 charging value. In this class only 0 (allows the low-battery check) and 2
     * (allows the fully-charged notification) change behaviour; any other value is just published
     * and tracked.
     */
    private val _isCharging = MutableStateFlow(NOT_CHARGING)
    val isCharging: StateFlow<Int> = _isCharging

    /**
     * Null until the recording state has been read or notified, or until a recording command
     * completes; true or false after that.
     */
    private val _isBLERecordingSensorData = MutableStateFlow<Boolean?>(null)
    val isBLERecordingSensorData: StateFlow<Boolean?> = _isBLERecordingSensorData

    /**
     * Empty while no device info has been parsed. It is cleared when a device-info read starts and
     * when services are invalidated, and set to "major.minor.patch" by extractDeviceInfo.
     */
    internal val _firmwareVersion = MutableStateFlow<String>("")
    val firmwareVersion: StateFlow<String> = _firmwareVersion

    /**
     * The MAC string parsed from the device-info payload. It is sent as cn_address in analytics
     * and preferred over the Bluetooth address for L1 metrics. Nothing in this class clears it, so
     * it keeps the last parsed value across connections.
     */
    private val _cnMacAddress = MutableStateFlow<String>("")

    /**
     * Stays 0 until readRSSI gets a reading while connected.
     */
    private val _rssi = MutableStateFlow<Int>(0)
    val rssi: StateFlow<Int> = _rssi

    /**
     * The base time of the current L1 metric batch, set from each control packet. The 40-bit
     * offset of every data point in the batch is added to it.
     */
    private var sessionTimestamp: ULong = 0u

    /**
     * Seeded from the Bluetooth device name in initialize. It is replaced by the custom-name
     * characteristic only when that name does not start with CNLS.
     */
    private val _deviceCustomName = MutableStateFlow("")
    val deviceCustomName: StateFlow<String> = _deviceCustomName

    /**
     * Set to true once L1 notifications are subscribed and to false if subscribing fails. Nothing
     * here resets it on disconnect.
     */
    private val _hasL1Metrics = MutableStateFlow(false)
    val hasL1Metrics: StateFlow<Boolean> = _hasL1Metrics

    /**
     * Stays RUNNING until the read characteristic's state arrives by read or notification.
     */
    private val _dataAcquisitionState = MutableStateFlow(DataAcquisitionState.RUNNING)
    val dataAcquisitionState = _dataAcquisitionState.asStateFlow()

    /**
     * Overwritten by every parsed L1 data point. A StateFlow keeps only its latest value, so
     * collectors may see only the last point of a multi-point packet.
     */
    private val _fwMetricPacket = MutableStateFlow<FWMetric?>(null)
    val fwMetricPacket: StateFlow<FWMetric?> = _fwMetricPacket

    /**
     * isRequiredServiceSupported fills the time, device-info, data, real-time data and interval
     * characteristics; isOptionalServiceSupported fills the rest. Any missing one stays null, and
     * canResetDevice and canClearBacklog test two of them.
     */
    private var timeCharacteristic: BluetoothGattCharacteristic? = null
    private var deviceInfoCharacteristic: BluetoothGattCharacteristic? = null
    private var dataCharacteristic: BluetoothGattCharacteristic? = null
    private var readCharacteristic: BluetoothGattCharacteristic? = null
    private var smpCharacteristic: BluetoothGattCharacteristic? = null
    private var uartCharacteristic: BluetoothGattCharacteristic? = null
    private var commandCharacteristic: BluetoothGattCharacteristic? = null
    private var batteryCharacteristic: BluetoothGattCharacteristic? = null
    private var chargingInfoCharacteristic: BluetoothGattCharacteristic? = null
    private var customNameCharacteristic: BluetoothGattCharacteristic? = null
    private var realTimeDataCharacteristic: BluetoothGattCharacteristic? = null
    private var realTimeIntervalCharacteristic: BluetoothGattCharacteristic? = null
    private var l1MetricsCharacteristic: BluetoothGattCharacteristic? = null
    private var pingCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * These reassemble notification fragments into sensor data. Both are rebuilt in initialize
     * from the current bluetoothDevice and stay null when there is none; the safe calls in the
     * notification callbacks then drop incoming packets.
     */
    private var packetBuffer: PacketBuffer? = null
    private var packetBufferRT: PacketBuffer? = null
    /**
     * One-shot guards for the battery notifications. Nothing in this class resets them, so each
     * notification fires at most once per manager instance.
     */
    private var hasNotifiedForFullyCharged = false
    private var hasNotifiedForLowBattery = false

    /**
     * Registers this object as its own connection observer before any connect request is made. It
     * also starts a collector in a fresh IO scope that no connection owns. Each foreground change
     * writes interval 1 (foreground) or 5 (background), whether or not a device is connected at
     * that moment.
     */
    init {
        setConnectionObserver(this)
        CoroutineScope(Dispatchers.IO).launch {
            ContinueApplication.appInForeground.collect { isInForeground ->
                setRealTimeInterval(if (isInForeground) 1 else 5)
            }
        }
    }

    /**
     * Library log messages below DEBUG are not emitted.
     */
    override fun getMinLogPriority(): Int {
        return Log.DEBUG
    }

    /**
     * The library calls this after service discovery, and returning false makes it reject the
     * device as unsupported. Legacy UUIDs are looked up first. The v2 backlog and real-time
     * characteristics replace them only when both are present, so a device that exposes just one
     * v2 characteristic keeps the legacy pair. The interval characteristic always comes from the
     * legacy real-time service, so even a v2 device must expose that service.
     */
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        val timeSyncService = gatt.getService(BLEConstants.TIME_SYNC_SERVICE_UUID)
        val deviceInfoSericve = gatt.getService(BLEConstants.DEVICE_INFO_SERVICE_UUID)
        val dataService = gatt.getService(BLEConstants.DATA_SERVICE_UUID)
        val rtService = gatt.getService(BLEConstants.REAL_TIME_DATA_SERVICE_UUID)

        // BLE v2
        val btRTServiceV2 = gatt.getService(BLEConstants.BT_UUID_RT_DATA_SERVICE_V2)
        val btDataServiceV2 = gatt.getService(BLEConstants.BT_UUID_DATA_SERVICE_V2)

        timeCharacteristic = timeSyncService?.getCharacteristic(
            BLEConstants.TIME_SYNC_CHARACTERISTIC_UUID
        )
        deviceInfoCharacteristic = deviceInfoSericve?.getCharacteristic(
            BLEConstants.DEVICE_INFO_CHARACTERISTIC_UUID
        )
        dataCharacteristic = dataService?.getCharacteristic(
            BLEConstants.DATA_CHARACTERISTIC_UUID
        )
        realTimeDataCharacteristic = rtService?.getCharacteristic(
            BLEConstants.REAL_TIME_DATA_CHARACTERISTIC_UUID
        )

        // BLE v2
        val btDataCharacteristicV2 =
            btDataServiceV2?.getCharacteristic(BLEConstants.BT_UUID_BACKLOG_DATA_CHARACTERISTIC_V2)
        val btRTCharacteristicV2 =
            btRTServiceV2?.getCharacteristic(BLEConstants.BT_UUID_RT_DATA_CHARACTERISTIC_V2)

        // Both v2 characteristics must be found; otherwise the legacy data and real-time
        // characteristics read above are kept. Example: the v2 backlog characteristic is present
        // but the v2 real-time one is missing, so the legacy pair stays in use.
        if (btDataCharacteristicV2 != null && btRTCharacteristicV2 != null) {
            dataCharacteristic = btDataCharacteristicV2
            realTimeDataCharacteristic = btRTCharacteristicV2
        }

        realTimeIntervalCharacteristic = rtService?.getCharacteristic(
            BLEConstants.REAL_TIME_INTERVAL_CHARACTERISTIC_UUID
        )

        // All five characteristics must resolve. If any one is missing, false is returned and the
        // connection is not used.
        val isSupported =
            timeCharacteristic != null && dataCharacteristic != null && deviceInfoCharacteristic != null
                    && realTimeDataCharacteristic != null && realTimeIntervalCharacteristic != null

        Log.d(TAG, "isRequiredServiceSupported : $isSupported")

        return isSupported
    }

    /**
     * Each optional characteristic is looked up on its own and stored even when null. Returning
     * true unconditionally means none of them can cause the device to be rejected; their absence
     * only affects the features that use them.
     */
    override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
        val smpSrv = gatt.getService(BLEConstants.SMP_SERVICE_UUID)
        val uartSrv = gatt.getService(BLEConstants.UART_SERVICE_UUID)
        val readSrv = gatt.getService(BLEConstants.READ_SERVICE_UUID)
        val commandSrv = gatt.getService(BLEConstants.COMMAND_SERVICE_UUID)
        val batterySrv = gatt.getService(BLEConstants.BATTERY_SERVICE_UUID)
        val customNameSrv = gatt.getService(BLEConstants.CUSTOM_NAME_SERVICE_UUID)
        val chargingSrv = gatt.getService(BLEConstants.CHARGING_INFO_SERVICE_UUID)
        val l1MetricsSrv = gatt.getService(BLEConstants.L1_SERVICE_UUID)
        val pingWriteSvr = gatt.getService(BLEConstants.PING_WRITE_SERVICE_UUID)

        smpCharacteristic = smpSrv?.getCharacteristic(
            BLEConstants.SMP_CHARACTERISTIC_UUID
        )
        readCharacteristic = readSrv?.getCharacteristic(
            BLEConstants.READ_CHARACTERISTIC_UUID
        )
        uartCharacteristic = uartSrv?.getCharacteristic(
            BLEConstants.UART_CHARACTERISTIC_UUID
        )

        commandCharacteristic = commandSrv?.getCharacteristic(
            BLEConstants.COMMAND_CHARACTERISTIC_UUID
        )
        batteryCharacteristic = batterySrv?.getCharacteristic(
            BLEConstants.BATTERY_CHARACTERISTIC_UUID
        )

        chargingInfoCharacteristic = chargingSrv?.getCharacteristic(
            BLEConstants.CHARGING_INFO_CHARACTERISTIC_UUID
        )

        customNameCharacteristic = customNameSrv?.getCharacteristic(
            BLEConstants.CUSTOM_NAME_CHARACTERISTIC_UUID
        )

        l1MetricsCharacteristic = l1MetricsSrv?.getCharacteristic(
            BLEConstants.L1_CHARACTERISTIC_UUID
        )

        pingCharacteristic = pingWriteSvr?.getCharacteristic(
            BLEConstants.PING_WRITE_CHARACTERISTIC_UUID
        )

        return true
    }

    /**
     * Reads one uint8 from the battery characteristic. An empty read is ignored, while a payload
     * without a first byte publishes -1. Each successful read is tracked and then checked against
     * the low-battery rule; a failure is only logged.
     */
    private fun readBatteryValue() {
        readCharacteristic(batteryCharacteristic).with { _, data ->
            if (data.value == null) {
                return@with
            }
            Log.d(TAG, "Battery read success")
            val status = data.getIntValue(Data.FORMAT_UINT8, 0) ?: BATTERY_LEVEL_UNKNOWN
            _batteryLevel.value = status

            // Tracker
            val properties = mapOf(
                "percentage" to status,
                "status" to "success"
            )
            Tracker.trackEvent("device_battery_level_info", properties)

            // Check and send notification
            lowBatteryCheck()

        }.fail { device, status ->
            Log.d(TAG, "Battery read fail $status")
        }.enqueue()
    }

    /**
     * Unlike the battery read, there is no empty-value guard: a payload without a first byte
     * publishes NOT_CHARGING. Each success sends a tracker event with the raw value.
     */
    private fun readChargingState() {
        readCharacteristic(chargingInfoCharacteristic).with { device, data ->
            val status = data.getIntValue(Data.FORMAT_UINT8, 0) ?: NOT_CHARGING
            _isCharging.value = status
            // A value of 2 is the only one that calls the fully-charged check. That check also
            // needs the battery level above 98.
            if (status == 2) showBatteryFullyChargedNotification()

            // Tracker
            val properties = mapOf(
                "charging_info" to status
            )
            Tracker.trackEvent("device_charging_info", properties)

        }.fail { device, status ->
            Log.d(TAG, "Charging state read fail $status")
        }.enqueue()
    }

    /**
     * Writes 0x01 to the command characteristic as an acknowledged write. The published recording
     * flag follows only the outcome of the write: true on success, false on failure. Both outcomes
     * are tracked.
     */
    fun enableSensorDataRecordingOnBLE() {
        writeCharacteristic(commandCharacteristic, byteArrayOf(0x01), WRITE_TYPE_DEFAULT)
            .done {
                _isBLERecordingSensorData.value = true
                val properties = mapOf(
                    "toggle" to "enable",
                    "status" to "success"
                )
                Tracker.trackEvent("user_initiated_read_data_toggle", properties)
            }
            .fail { _, status ->
                _isBLERecordingSensorData.value = false
                val properties = mapOf(
                    "toggle" to "enable",
                    "status" to "failure",
                    "reason" to status
                )
                Tracker.trackEvent("user_initiated_read_data_toggle", properties)
            }
            .enqueue()
    }

    /**
     * Writes 0x02 to the command characteristic. On failure the published flag is set back to
     * true; otherwise it becomes false.
     */
    fun disableSensorDataRecordingOnBLE() {
        writeCharacteristic(commandCharacteristic, byteArrayOf(0x02), WRITE_TYPE_DEFAULT)
            .done {
                _isBLERecordingSensorData.value = false
                val properties = mapOf(
                    "toggle" to "disable",
                    "status" to "success"
                )
                Tracker.trackEvent("user_initiated_read_data_toggle", properties)
            }
            .fail { _, status ->
                _isBLERecordingSensorData.value = true
                val properties = mapOf(
                    "toggle" to "disable",
                    "status" to "failure",
                    "reason" to status
                )
                Tracker.trackEvent("user_initiated_read_data_toggle", properties)
            }
            .enqueue()
    }

    /**
     * Writes 0x03 to the command characteristic. Only analytics react to the outcome; no local
     * state changes.
     */
    fun clearBackLog() {
        writeCharacteristic(commandCharacteristic, byteArrayOf(0x03), WRITE_TYPE_DEFAULT)
            .done {
                val properties = mapOf(
                    "status" to "success"
                )
                Tracker.trackEvent("user_initiated_clear_backlog", properties)
            }
            .fail { _, status ->
                val properties = mapOf(
                    "status" to "failure",
                    "reason" to status
                )
                Tracker.trackEvent("user_initiated_clear_backlog", properties)
            }
            .enqueue()
    }

    /**
     * True when the optional SMP characteristic, the target of resetBLEDevice's write, exists on
     * the connected device.
     */
    fun canResetDevice() = smpCharacteristic != null

    /**
     * True when the optional command characteristic, the target of clearBackLog's write, exists on
     * the connected device.
     */
    fun canClearBacklog() = commandCharacteristic != null

    /**
     * Queues a read of the signed byte at offset 0 of the read characteristic.
     * DataAcquisitionState.fromValue maps it, and both the state and its isRecordingData() result
     * are published. enableIsRecordingSensorNotification repeats the same mapping for pushed
     * updates.
     */
    private fun isRecordingData() {
        readCharacteristic(readCharacteristic).with { _, data ->
            if (data.value == null) {
                return@with
            }
            Log.d(TAG, "IsRecordingData read success")
            val status = data.getIntValue(Data.FORMAT_SINT8, 0)
            val dataAcquisitionState = DataAcquisitionState.fromValue(status)
            Log.d("DataAcquisitionState", status.toString())
            _dataAcquisitionState.value = dataAcquisitionState
            _isBLERecordingSensorData.value = dataAcquisitionState.isRecordingData()
            val properties = mapOf(
                "toggle" to status.toString(),
                "status" to "success"
            )
            Tracker.trackEvent("device_read_data_toggle_info", properties)
        }.fail { device, status ->
            Log.d(TAG, "IsRecordingData read fail $status")
        }.enqueue()
    }

    /**
     * Clears the firmware version first, so observers do not see a previous version while the read
     * is pending. A failed read is treated as fatal: it is tracked as an app-initiated disconnect
     * and the link is dropped.
     */
    private fun readDeviceInfo() {
        _firmwareVersion.value = ""
        readCharacteristic(deviceInfoCharacteristic).with { _, data ->
            val value = data.value ?: return@with
            Log.d(TAG, "Device Info read success")
            // Extract mac address & firmware version
            extractDeviceInfo(value)
        }.fail { device, status ->
            Log.d(TAG, "Device Info read fail $status")
            val properties = mapOf(
                "reason" to "Device Info read fail",
                "reason_code" to status
            )
            Tracker.trackEvent("app_initiated_device_disconnect", properties)
            disconnectDevice().enqueue()
        }.enqueue()
    }

    /**
     * Decodes the custom-name characteristic as UTF-8. An empty read is ignored and a failure is
     * only logged.
     */
    private fun readCustomDeviceName() {
        readCharacteristic(customNameCharacteristic).with { _, data ->
            val value = data.value ?: return@with
            Log.d(TAG, "Custom Name read success")
            val name = String(value, Charsets.UTF_8)
            // NUL padding is stripped from both ends first, then whitespace. Example: the bytes of
            // "Lab 2 " followed by three zero bytes yield "Lab 2".
            val trimmed = name.trim { it == '\u0000' }.trim()

            // Names starting with CNLS are not published. The Bluetooth name set in initialize, or
            // an earlier custom name, stays in place.
            if (!trimmed.startsWith("CNLS")) {
                _deviceCustomName.value = trimmed
            }

        }.fail { device, status ->
            Log.d(TAG, "Custom Name read fail $status")
        }.enqueue()
    }

    /**
     * Expects at least 9 bytes: six MAC bytes, then the patch, minor and major version bytes.
     * Shorter payloads return silently and leave the version empty. Any exception is turned into
     * an analytics event instead of propagating to the read callback.
     */
    private fun extractDeviceInfo(data: ByteArray) {
        try {
            if (data.size < 9) return // Ensure data has at least 9 bytes

            // Extract MAC Address (First 6 bytes)
            val bytes = data.sliceArray(0..5)
            // Each byte is masked to 0..255 before formatting, so negative Kotlin bytes still
            // print as two uppercase hex digits. Bytes keep the order in which they were received.
            // Example: 0xA1, 0x02, 0x3C, 0x00, 0xFF, 0x10 gives "A1:02:3C:00:FF:10".
            val macAddress = bytes.joinToString(":") { "%02X".format(it.toInt() and 0xFF) }
            _cnMacAddress.value = macAddress
            Log.d(TAG, "Mac Address: $macAddress")

            // Extract Firmware Version (Bytes 6, 7, 8)
            val firmwareMajorVersion = data[8].toInt() and 0xFF
            // The version bytes are read in reverse: byte 8 is major, byte 7 is minor, byte 6 is
            // patch. Example: bytes 6..8 = 0x03, 0x02, 0x01 produce "1.2.3".
            val firmwareMinorVersion = data[7].toInt() and 0xFF
            val firmwarePatchNumber = data[6].toInt() and 0xFF

            // Format Firmware Version
            val firmwareVersion = "$firmwareMajorVersion.$firmwareMinorVersion.$firmwarePatchNumber"
            Log.d(TAG, "Firmware Version: $firmwareVersion")

            val properties = mapOf(
                "version" to "$firmwareMajorVersion.$firmwareMinorVersion.$firmwarePatchNumber",
                "status" to "success"
            )
            Tracker.trackEvent("device_firmware_version_info", properties)
            // Published only after parsing succeeds. The same string is then passed to
            // checkFirmwareUpdate.
            _firmwareVersion.value = firmwareVersion


            checkFirmwareUpdate(firmwareVersion)

        } catch (e: Exception) {
            val properties = mapOf(
                "status" to "exception",
                "error" to e.message.orEmpty()
            )
            Tracker.trackEvent("device_firmware_version_info", properties)
        }
    }

    /**
     * Each call launches a Main-dispatcher coroutine in a new scope that nothing here cancels. It
     * passes this manager to checkFirmwareUpdateCoroutine, which has access to the internal
     * firmware fields.
     */
    fun checkFirmwareUpdate(firmwareVersion: String) {
        CoroutineScope(Dispatchers.Main).launch {
            checkFirmwareUpdateCoroutine(firmwareVersion, this@CNBleManager)
        }
    }


    /**
     * Compares against the Connected object. That value is emitted asynchronously, so it can
     * briefly differ from the library's isConnected, which other methods in this class check.
     */
    fun isConnectedToDevice(): Boolean {
        return connectionState.value == BleRepository.ConnectionState.Connected
    }

    fun getFwVersion(): String {
        return firmwareVersion.value
    }

    /**
     * Makes a direct connection without auto-connect, retried up to 9 more times, with each
     * attempt bounded by 10000 ms. Only a request that fails after all retries reaches the fail
     * block, which publishes an Error state carrying the readable reason.
     */
    fun connectDevice(device: BluetoothDevice) {
        connect(device)
            .useAutoConnect(false)
            .retry(9)
            .timeout(10000)
            .before {
                Log.d(TAG, "Before Device Connect request")
            }
            .done {
                Log.d(TAG, "Device Connect request success")
            }
            .fail { device, status ->
                Log.d(TAG, "Device Connect request fail $status")
                _connectionState.value = BleRepository.ConnectionState.Error(
                    "Failed to connect: ${getHumanReadableReasonForDisconnect(status)}"
                )
            }
            .enqueue()
    }

    /**
     * The library calls this once the required services are accepted. The name is seeded, and MTU,
     * high connection priority and both packet buffers are set up before bonding or time sync.
     * Requests run in the order they are enqueued.
     */
    override fun initialize() {
        _deviceCustomName.value = bluetoothDevice?.name.orEmpty()
        requestMTUInternal()
        requestHighConnectionPriority()
        setupPacketBuffer()
        setupPacketBufferForRT()
        // A bonded device goes straight to time sync with no bonding observer. Otherwise this
        // object becomes the bonding observer, and onBonded or createBondInternal's status
        // handling leads on to syncTime.
        if (bluetoothDevice?.isBonded() == true) {
            setBondingObserver(null)
            syncTime()
        } else {
            setBondingObserver(this)
            createBondInternal()
        }
    }

    /**
     * The emit runs on the IO scope, so observers may see Connecting slightly after the library
     * reports it.
     */
    override fun onDeviceConnecting(device: BluetoothDevice) {
        Log.d(TAG, "onDeviceConnecting")
        analyticsProcessingScope.launch {
            _connectionState.emit(BleRepository.ConnectionState.Connecting)
        }
    }

    /**
     * called after the device has connected
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        // run scheduler
        BleConnectionMaintenanceWorker.schedule(context)

        Log.d(TAG, "Device Connected!")
        // Connected is emitted here and again in onDeviceReady. On a new connection the device
        // info has not been read yet, so cn_address in the event is whatever was parsed last, or
        // empty.
        analyticsProcessingScope.launch {
            _connectionState.emit(BleRepository.ConnectionState.Connected)
        }
        val properties = mapOf(
            "name" to device.name,
            "address" to device.address,
            "cn_address" to _cnMacAddress.value
        )
        Tracker.trackEvent("device_connected", properties)
        refreshWidget()
    }

    /**
     * Does nothing unless at least one MetricDetailsWidget is placed. Called after connecting and
     * after disconnects that do not trigger an automatic reconnect.
     */
    private fun refreshWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(ContinueApplication.context)
        val componentName = ComponentName(ContinueApplication.context, MetricDetailsWidget::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        if (appWidgetIds.isNotEmpty()) {
            val refreshWorkRequest = OneTimeWorkRequest.Builder(WidgetWorker::class.java).build()
            // REPLACE with a fixed unique name means a pending refresh is replaced by this one, so
            // bursts of calls collapse into the latest request.
            WorkManager.getInstance(ContinueApplication.context).enqueueUniqueWork(
                "REFRESH_WIDGET",
                ExistingWorkPolicy.REPLACE,
                refreshWorkRequest
            )
        }
    }

    /**
     * Publishes Disconnected rather than Error. Error is reserved for a connectDevice request that
     * fails after its retries.
     */
    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        Log.d(TAG, "onDeviceFailedToConnect")
        analyticsProcessingScope.launch {
            _connectionState.emit(
                BleRepository.ConnectionState.Disconnected(
                    "Failed to Connect: ${getHumanReadableReasonForDisconnect(reason)}"
                )
            )
        }
        val properties = mapOf(
            "name" to device.name,
            "address" to device.address,
            "reason" to reason,
            "cn_address" to _cnMacAddress.value
        )
        Tracker.trackEvent("device_connection_failed", properties)
    }

    /**
     * Called after the device is ready
     */
    override fun onDeviceReady(device: BluetoothDevice) {
        Log.d(TAG, "onDeviceReady ${device.name}")

        // Store the device address
        appPreferences.setLastConnectedBLEAddress(device.address)

        analyticsProcessingScope.launch {
            _connectionState.emit(BleRepository.ConnectionState.Connected)
        }
        val properties = mapOf(
            "name" to device.name,
            "address" to device.address,
            "cn_address" to _cnMacAddress.value
        )
        Tracker.trackEvent("device_ready", properties)
    }

    /**
     * Publishes Disconnected with a fixed text while the link is still closing.
     */
    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        Log.d(TAG, "Device is disconnecting!")
        analyticsProcessingScope.launch {
            _connectionState.emit(BleRepository.ConnectionState.Disconnected("Disconnecting..."))
        }
    }

    /**
     * Publishes the readable reason, tracks the event and queues disabling of every notification.
     * Reason -1 is the only one that schedules an automatic reconnect; every other reason
     * refreshes the widget instead.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        Log.d(TAG, "Device disconnected! $reason")
        analyticsProcessingScope.launch {
            _connectionState.emit(
                BleRepository.ConnectionState.Disconnected(
                    getHumanReadableReasonForDisconnect(
                        reason
                    )
                )
            )
            // Reset inside the launched coroutine, so it lands after this callback returns. A
            // charging value from the old link does not persist into the next one.
            _isCharging.value = 0
        }

        // Tracker
        val properties = mapOf(
            "name" to device.name,
            "address" to device.address,
            "reason" to reason,
            "cn_address" to _cnMacAddress.value
        )
        Tracker.trackEvent("device_disconnected", properties)
        disableAllNotifications()
        // Reconnect on disconnects of unknown reason
        if (reason == -1) {
            tryToReconnect(device)
        } else {
            refreshWidget()
        }
    }
    /**
     * Maps the library's disconnect reason codes to display text. Any unlisted code, including the
     * -1 that triggers reconnection, falls back to the unknown-reason text.
     */
    private fun getHumanReadableReasonForDisconnect(reason: Int): String {
        return when (reason) {
            0 -> "Device disconnected successfully."
            1 -> "Central terminated the connection."
            2 -> "Peripheral terminated the connection."
            3 -> "Link loss occurred."
            4 -> "Device not supported."
            5 -> "Connection attempt was cancelled."
            10 -> "Connection attempt timed out."
            else -> "Disconnected due to an unknown reason."
        }
    }

    /**
     * The callback is registered before the subscribe request is queued, so the first notification
     * after subscribing already has a handler.
     */
    private fun enableRealTimeDataNotifications() {
        setNotificationCallback(realTimeDataCharacteristic).with { _, data ->
            val value = data.value ?: return@with
            // If no real-time buffer was built because bluetoothDevice was null, the packet is
            // dropped.
            packetBufferRT?.processPacket(value)
        }.then {
            Log.d(TAG, "Real Time Notifs Stopped")
        }

        // Real-time processing starts only after the subscription succeeds. A failed subscription
        // is tracked and the link is disconnected.
        enableNotifications(realTimeDataCharacteristic).with { _, _ ->
            Log.d(TAG, "Real Time Notifs subscribed")
            realTimeDataSyncManager.startProcessing()
        }
            .fail { _, status ->
                Log.d(TAG, "Real Time Notifs failed to Subscribe")
                val properties = mapOf(
                    "reason" to "Real Time Notifs failed to Subscribe",
                    "reason_code" to status
                )
                Tracker.trackEvent("app_initiated_device_disconnect", properties)
                disconnectDevice().enqueue()
            }.enqueue()
    }

    private fun enableBacklogDataNotifications() {
        setNotificationCallback(dataCharacteristic).with { _, data ->
            val incomingPacket = data.value ?: return@with
            // Backlog fragments are reassembled by packetBuffer, whose completed chunks go to
            // processBacklogPacket on the backlog scope.
            packetBuffer?.processPacket(incomingPacket)
        }.then {
            Log.d(TAG, "BackLog Notifs Stopped")
        }

        // Backlog syncing starts only after the subscription succeeds. A failed subscription is
        // tracked and the link is disconnected.
        enableNotifications(dataCharacteristic).with { _, _ ->
            Log.d(TAG, "BackLog Notifs subscribed")
            startBacklogSyncing()
        }
            .fail { _, status ->
                Log.d(TAG, "BackLog Notifs failed to Subscribe")
                val properties = mapOf(
                    "reason" to "BackLog Notifs failed to Subscribe",
                    "reason_code" to status
                )
                Tracker.trackEvent("app_initiated_device_disconnect", properties)
                disconnectDevice().enqueue()
            }.enqueue()
    }

    private fun enableBatteryNotifications() {
        setNotificationCallback(batteryCharacteristic).with { device, data ->
            // Update the battery level
            val status = data.getIntValue(Data.FORMAT_UINT8, 0) ?: BATTERY_LEVEL_UNKNOWN
            // The previous value is kept so that analytics fire only on a change. Example: 57 then
            // 57 is skipped, while 57 then 56 is tracked. The low-battery check runs on every
            // notification.
            val prevVal = _batteryLevel.value
            _batteryLevel.value = status

            // Tracker
            if (prevVal != status) {
                val properties = mapOf(
                    "percentage" to status,
                    "status" to "success",
                    "is_notify" to true
                )
                Tracker.trackEvent("device_battery_level_info", properties)
            }

            // Check and send notification
            lowBatteryCheck()
        }
        enableNotifications(batteryCharacteristic)
            .with { _, _ ->
                Log.d(TAG, "Battery Notifs subscribed")
            }
            .fail { _, status ->
                Log.d(TAG, "Battery Notifs failed to Subscribe")
            }.enqueue()
    }

    /**
     * Pushed charging updates follow the same rules as readChargingState: a missing byte means 0,
     * and a value of 2 triggers the fully-charged check.
     */
    private fun enableChargingInfoNotifications() {
        setNotificationCallback(chargingInfoCharacteristic).with { device, data ->
            // Update the charging state
            val status = data.getIntValue(Data.FORMAT_UINT8, 0) ?: NOT_CHARGING
            _isCharging.value = status
            if (status == 2) showBatteryFullyChargedNotification()

            // Tracker
            val properties = mapOf(
                "charging_info" to status
            )
            Tracker.trackEvent("device_charging_info", properties)
        }
        enableNotifications(chargingInfoCharacteristic)
            .with { _, _ ->
                Log.d(TAG, "Charging Notifs subscribed")
            }
            .fail { _, status ->
                Log.d(TAG, "Charging Notifs failed to Subscribe")
            }.enqueue()
    }


    /**
     * There is no empty-value guard here. The signed byte at offset 0 is mapped exactly as in
     * isRecordingData, and both published values are updated on every notification.
     */
    private fun enableIsRecordingSensorNotification() {
        setNotificationCallback(readCharacteristic).with { _, data ->
            val status = data.getIntValue(Data.FORMAT_SINT8, 0)
            val dataAcquisitionState = DataAcquisitionState.fromValue(status)
            Log.d("DataAcquisitionState", status.toString())
            _dataAcquisitionState.value = dataAcquisitionState
            _isBLERecordingSensorData.value = dataAcquisitionState.isRecordingData()
            val properties = mapOf(
                "toggle" to status.toString(),
                "status" to "success"
            )
            Tracker.trackEvent("device_read_data_toggle_info", properties)
        }
        enableNotifications(readCharacteristic)
            .with { _, _ ->
                Log.d(TAG, "IsRecording Data Notifs subscribed")
            }
            .fail { _, status ->
                Log.d(TAG, "IsRecording Data Notifs failed to Subscribe")
            }.enqueue()
    }

    /**
     * Each notification is decoded as UTF-8 text and handed to bleErrorLogger along with the
     * current device address, or an empty string when there is none.
     */
    private fun enableErrorLogsNotification() {
        setNotificationCallback(uartCharacteristic).with { _, data ->
            val errorLog = data.value ?: return@with
            val logString = String(errorLog, Charsets.UTF_8)
            val macAddress = bluetoothDevice?.address.orEmpty()
            bleErrorLogger.logError(macAddress, logString)
            Log.d("BLE Error Logs", logString)
        }
        enableNotifications(uartCharacteristic)
            .with { _, _ ->
                Log.d(TAG, "Error Logs Notifs subscribed")
            }
            .fail { _, status ->
                Log.d(TAG, "Error Logs Notifs failed to Subscribe")
            }.enqueue()
    }

    /**
     * Queues four reads in this order. They run one after another on the library queue, and a
     * failure in any of them is only logged.
     */
    private fun readStuff() {
        readCustomDeviceName()
        isRecordingData()
        readBatteryValue()
        readChargingState()
    }

    /**
     * The library calls this when the services go away. Notification callbacks are removed and the
     * characteristics nulled, so later requests cannot target stale handles until the
     * service-support callbacks run again on the next connection.
     */
    override fun onServicesInvalidated() {
        Log.d(TAG, "onServicesInvalidated")
        removeNotificationCallback(dataCharacteristic)
        removeNotificationCallback(readCharacteristic)
        removeNotificationCallback(pingCharacteristic)
        removeNotificationCallback(uartCharacteristic)
        removeNotificationCallback(batteryCharacteristic)
        removeNotificationCallback(realTimeDataCharacteristic)
        removeNotificationCallback(realTimeIntervalCharacteristic)
        timeCharacteristic = null
        smpCharacteristic = null
        uartCharacteristic = null
        dataCharacteristic = null
        readCharacteristic = null
        pingCharacteristic = null
        commandCharacteristic = null
        batteryCharacteristic = null
        customNameCharacteristic = null
        deviceInfoCharacteristic = null
        chargingInfoCharacteristic = null
        realTimeDataCharacteristic = null
        realTimeIntervalCharacteristic = null
        // Cleared so observers stop showing a version for a device whose services are gone.
        _firmwareVersion.value = ""
    }

    /**
     * Setup the packet buffer, used to handle the incoming backlog data packets.
     * Processed chunks are handed to the backlog processing scope.
     */
    private fun setupPacketBuffer() {
        packetBuffer = bluetoothDevice?.let { device ->
            PacketBuffer(device = device, onProcessed = { sensorData ->
                Log.d(TAG, "on BackLog Processed callback")
                backlogProcessingScope.launch {
                    // Each processed chunk runs in its own coroutine on the IO supervisor scope,
                    // so several chunks may be stored concurrently. One failing does not cancel
                    // the others.
                    processBacklogPacket(this@CNBleManager, sensorData)
                }
            })
        }
    }

    /**
     * The real-time buffer is rebuilt per connection like the backlog buffer. Its completed chunks
     * go to realTimeDataSyncManager instead of a coroutine.
     */
    private fun setupPacketBufferForRT() {
        packetBufferRT = bluetoothDevice?.let { device ->
            PacketBuffer(device = device, onProcessed = { sensorData ->
                Log.d(TAG, "on Real Time Data Processed callback")
                realTimeDataSyncManager.enqueueData(sensorData.apply {
                    // Stamped with the firmware version at processing time. This is empty if
                    // device info has not been parsed yet on this connection.
                    this.firmwareVersion = _firmwareVersion.value
                }) {
                    // Passed as enqueueData's callback, so the ack write is queued whenever that
                    // manager invokes it.
                    sendPong()
                }
            })
        }
    }

    /**
     * Runs only after a successful time sync. L1 metrics are subscribed first. The raw-data
     * preference then decides between subscribing to backlog and real-time data plus the enable
     * command, or unsubscribing plus the disable command. Ping, device info and the secondary
     * functions follow.
     */
    private fun startPrimaryFunctions() {
        val shouldCollectRawData = appPreferences.shouldCollectRawData()

        enableL1MetricsNotifications()
        if (shouldCollectRawData) {
            enableRealTimeDataNotifications()
            enableBacklogDataNotifications()
            enableRawDataCollection()
        } else {
            // When raw collection is off, both raw streams are explicitly unsubscribed, so a
            // device left subscribed by an earlier session stops sending. The disable command is
            // written afterwards.
            disableNotifications(realTimeDataCharacteristic)
                .enqueue()
            disableNotifications(dataCharacteristic)
                .enqueue()
            disableRawDataCollection()
        }
        enablePingNotification()
        readDeviceInfo()
        startSecondaryFunctions()
    }

    private fun startSecondaryFunctions() {
        // Writes the interval directly here as well as from the init collector: 1 in the
        // foreground, 5 otherwise.
        setRealTimeInterval(if (ContinueApplication.appInForeground.value) 1 else 5)
        readStuff() // non - essential operations
        enableBatteryNotifications()
        enableChargingInfoNotifications()
        enableIsRecordingSensorNotification()
        enableErrorLogsNotification()
    }

    private fun syncTime() {
        // Timestamp in milliseconds, sent little-endian
        val bytes = ByteBuffer.allocate(8).putLong(timeProvider.getTimeMilli()).array()
        val reversedBytes = bytes.reversedArray()

        writeCharacteristic(timeCharacteristic, reversedBytes, WRITE_TYPE_DEFAULT)
            .before {
                Log.d(TAG, "Time Sync started")
            }
            .done {
                Log.d(TAG, "Time Sync done")
                // The success of this write is the only gate to startPrimaryFunctions. Bonded and
                // newly bonded paths both pass through here, and a failed write disconnects
                // instead.
                startPrimaryFunctions() // Start operations
            }
            .fail { _, status ->
                Log.d(TAG, "Failed to sync time: $status")
                val properties = mapOf(
                    "reason" to "Failed to sync time",
                    "reason_code" to status
                )
                Tracker.trackEvent("app_initiated_device_disconnect", properties)
                disconnectDevice().enqueue()
            }
            .enqueue()
    }

    /**
     * Only the low 8 bits of interval are sent; for example, 300 would go out as 44. The callers
     * here pass 1 or 5. Both outcomes are tracked with the interval value.
     */
    internal fun setRealTimeInterval(interval: Int) {
        writeCharacteristic(realTimeIntervalCharacteristic, byteArrayOf(interval.toByte()), WRITE_TYPE_DEFAULT)
            .done {
                val properties = mapOf(
                    "interval" to interval,
                    "status" to "success"
                )
                Tracker.trackEvent("change_real_time_data_read_interval", properties)
            }
            .fail { _, status ->
                val properties = mapOf(
                    "interval" to interval,
                    "status" to "failure",
                    "reason" to status
                )
                Tracker.trackEvent("change_real_time_data_read_interval", properties)
            }
            .enqueue()
    }

    /**
     * True when either DAO reports at least one unsynced row. Both counts are fetched only if the
     * first is zero.
     */
    suspend fun hasDataToSync(): Boolean {
        return dataStreamDao.getUnSyncedCount() > 0 || fwMetricDao.getUnSyncedCount() > 0
    }

    /**
     * Writes a fixed 8-byte command to the optional SMP characteristic. Only analytics react to
     * the outcome.
     */
    fun resetBLEDevice() {
        val command = byteArrayOf(0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x05)

        writeCharacteristic(smpCharacteristic, command, WRITE_TYPE_DEFAULT)
            .done {
                val properties = mapOf(
                    "status" to "success"
                )
                Tracker.trackEvent("user_initiated_device_reset", properties)
            }
            .fail { _, status ->
                val properties = mapOf(
                    "status" to "failure",
                    "reason" to status
                )
                Tracker.trackEvent("user_initiated_device_reset", properties)
            }
            .enqueue()
    }

    /**
     * Returns the request without enqueuing it, so callers must call enqueue(). readDeviceInfo and
     * the subscription failures do this themselves.
     */
    fun disconnectDevice(isUserInitiated: Boolean = false): DisconnectRequest {
        return disconnect()
            .before {
                // A user-initiated disconnect clears the saved address and cancels the maintenance
                // worker. After that, tryReConnectingWithPreviouslyConnectedDevice returns early.
                if (isUserInitiated) {
                    // Clear the last connected device address in shared preferences.
                    appPreferences.setLastConnectedBLEAddress("")
                    // Cancel any scheduled work to restore BLE connection.
                    BleConnectionMaintenanceWorker.cancel(context)
                }
                // Runs for every disconnect request made through this method, whether or not it is
                // user-initiated.
                disableAllNotifications()
            }
            .done {
                Log.d(TAG, "Device disconnect success")
            }.fail { _, status ->
                Log.d(TAG, "Device disconnect fail $status")
            }
    }

    /**
     * Queues a disable request for eight characteristics; the real-time interval characteristic is
     * not among them. Any Throwable raised while building or enqueuing is logged and swallowed, so
     * the remaining steps of the caller still run.
     */
    fun disableAllNotifications() {
        try {
            disableNotifications(realTimeDataCharacteristic).enqueue()
            disableNotifications(dataCharacteristic).enqueue()
            disableNotifications(l1MetricsCharacteristic).enqueue()
            disableNotifications(pingCharacteristic).enqueue()
            disableNotifications(readCharacteristic).enqueue()
            disableNotifications(batteryCharacteristic).enqueue()
            disableNotifications(chargingInfoCharacteristic).enqueue()
            disableNotifications(uartCharacteristic).enqueue()

        } catch (thr: Throwable) {
            Log.d(TAG, "Failed to disable notifications ${thr.message}")
        }
    }

    /**
     * Start the backlog data syncing for the device
     * 1. app is in foreground - start the foreground data sync
     * 2. app is in background - start the background service
     * 3. post notification permission not found -  start the foreground data sync
     */
    private fun startBacklogSyncing() {

        // In the foreground, syncing stays in-app. In the background on API 33 and above, the
        // foreground service is used only when notification permission is granted, with in-app
        // syncing as the fallback. Older APIs always use the service. The periodic worker is
        // scheduled in every case.
        if (ContinueApplication.appInForeground.value) {
            foregroundDataSyncManager.startSync()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.hasPostNotificationsPermission()) {
                    startBackgroundService()
                    foregroundDataSyncManager.stopSync()
                } else {
                    foregroundDataSyncManager.startSync()
                }
            } else {
                startBackgroundService()
                foregroundDataSyncManager.stopSync()
            }
        }
        // schedule the periodic backlog sync worker
        backlogWorkManager.schedulePeriodicSyncWorker()
    }

    /**
     * The running flag is checked and set here, so repeated backlog subscriptions start the
     * service only once while it is marked running.
     */
    private fun startBackgroundService() {
        if (!BLEForegroundService.isRunning()) {
            BLEForegroundService.start(ContinueApplication.context)
            BLEForegroundService.setRunning(true)
        }
    }

    /**
     * Skips while the charging value is anything but 0. A level in 0..20 sends one notification,
     * after which the guard blocks all further ones. Example: 15 notifies, and a later 10 does
     * nothing. The unknown value -1 never notifies.
     */
    private fun lowBatteryCheck() {
        // Skip while charging; notify only once
        if (_isCharging.value != 0) return
        if (!hasNotifiedForLowBattery) {
            val batteryLevel = _batteryLevel.value
            if (batteryLevel in 0..20) {
                NotificationManager.sendNotification(
                    title = "Your device is running low on battery",
                    messageBody = "Please charge your device",
                    applicationContext = ContinueApplication.context
                )
                hasNotifiedForLowBattery = true
            }
        }
    }

    /**
     * The guard is set at the end of every call, so only the first call can ever notify. That call
     * notifies only when the charging value is 2 and the level is 99 or higher.
     */
    private fun showBatteryFullyChargedNotification() {

        // Only show this notification once
        if (hasNotifiedForFullyCharged) return

        val batteryLevel = _batteryLevel.value
        if (_isCharging.value == 2) {
            if (batteryLevel > 98) { // Fully charged
                NotificationManager.sendNotification(
                    title = "Device fully charged",
                    messageBody = "Your device battery is at $batteryLevel%. You’re good to go!",
                    applicationContext = ContinueApplication.context
                )
            }
        }

        hasNotifiedForFullyCharged = true
    }

    /**
     * Makes a single connect attempt on the main looper after the service-discovery delay for the
     * current bond state. It is skipped if Bluetooth is off by then, and there are no retries; a
     * failure is only tracked.
     */
    private fun tryToReconnect(device: BluetoothDevice) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (BluetoothHelper.isBluetoothEnabled(context)) {
                connect(device)
                    .useAutoConnect(false)
                    .timeout(10000)
                    .fail { ble, reason ->
                        val properties = mapOf(
                            "name" to ble.name,
                            "address" to ble.address,
                            "reason" to reason,
                            "cn_address" to _cnMacAddress.value
                        )
                        Tracker.trackEvent("device_connection_failed", properties)
                    }
                    .enqueue()
            }
        }, getServiceDiscoveryDelay(isBonded()).toLong())
    }

    /**
     * Fails immediately through the callback when the library reports no connection. Otherwise the
     * UTF-8 bytes are written as they are, with no length limit applied here.
     */
    fun setDeviceCustomName(
        newName: String,
        onDeviceNameChanged: () -> Unit,
        onDeviceNameChangeFailed: (String) -> Unit
    ) {
        if (!isConnected) {
            onDeviceNameChangeFailed("Device not connected")
            return
        }

        val value = newName.toByteArray(Charsets.UTF_8)
        writeCharacteristic(customNameCharacteristic, value, WRITE_TYPE_DEFAULT)
            .done {
                onDeviceNameChanged()
                // The name is re-read after the write succeeds, so the published name comes from
                // the device. A new name starting with CNLS is therefore not published.
                readCustomDeviceName()
            }.fail { _, status ->
                onDeviceNameChangeFailed("Failed to save name $status")
            }.enqueue()
    }

    /**
     * Attempts to reconnect to the last connected BLE device.
     * This function does nothing if the device is already connected or if Bluetooth is disabled.
     * It retrieves the last connected BLE address from shared preferences and tries to connect to it.
     */
    fun tryReConnectingWithPreviouslyConnectedDevice() {
        if (isConnected) return
        if (!BluetoothHelper.isBluetoothEnabled(context)) return

        val lastBleAddress = appPreferences.getLastConnectedBLEAddress()
        // An empty value means no address was saved, or a user-initiated disconnect cleared it.
        if (lastBleAddress.isNullOrEmpty()) return

        // Use the Bluetooth manager to retrieve the adapter and remote device.
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val adapter: BluetoothAdapter? = bluetoothManager?.adapter
        val lastDevice = adapter?.getRemoteDevice(lastBleAddress)
        // getRemoteDevice builds a device object from the address without scanning. The connection
        // attempt itself reports whether the device is reachable.
        lastDevice?.let { silentConnectInternal(it) }
    }

    /**
     * Tracks the attempt, then makes one direct connect with a 10000 ms timeout and no retries.
     * Only a failure is tracked further; success flows through the normal observer callbacks.
     */
    private fun silentConnectInternal(device: BluetoothDevice) {
        val properties = mapOf(
            "name" to device.name.orEmpty(),
            "address" to device.address,
            "cn_address" to _cnMacAddress.value
        )
        Tracker.trackEvent("app_initiated_last_device_connect", properties)
        connect(device)
            .useAutoConnect(false)
            .timeout(10000)
            .fail { ble, reason ->
                val properties = mapOf(
                    "name" to ble.name,
                    "address" to ble.address,
                    "reason" to reason,
                    "cn_address" to _cnMacAddress.value
                )
                Tracker.trackEvent("device_connection_failed", properties)
            }
            .enqueue()
    }

    /**
     * Requests an insecure bond. On status -7 it calls itself again; on -4 it goes on to syncTime.
     * Any other failure status ends here, leaving time sync and the primary functions unstarted
     * for this connection.
     */
    private fun createBondInternal() {
        createBondInsecure()
            .done {
                Log.d(TAG, "Create Bond request success")
            }
            .fail { device, status ->
                Log.d(TAG, "Create Bond request fail $status")
                // handle the bond error
                when (status) {
                    -7 -> {
                        createBondInternal()
                    }

                    -4 -> {
                        syncTime()
                    }
                }
            }
            .enqueue()
    }

    /**
     * Callback to notify that this device requires bonding.
     *
     * @param device the target device.
     */
    override fun onBondingRequired(device: BluetoothDevice) {
        Log.d(TAG, "Bonding required")
        val properties = mapOf(
            "action" to "bonding_required"
        )
        Tracker.trackEvent("bonding_event", properties)
        createBondInternal()
    }

    /**
     * Callback to notify that the device has been successfully bonded.
     *
     * @param device the target device.
     */
    override fun onBonded(device: BluetoothDevice) {
        Log.d(TAG, "Bonding success")
        val properties = mapOf(
            "action" to "bonding_success"
        )
        Tracker.trackEvent("bonding_event", properties)
        syncTime()
    }

    /**
     * Callback to notify that bonding process has failed.
     *
     * @param device the target device.
     */
    override fun onBondingFailed(device: BluetoothDevice) {
        Log.d(TAG, "Bonding failed")
        Toast.makeText(context, "Bonding failed", Toast.LENGTH_SHORT).show()
        val properties = mapOf(
            "action" to "bonding_failed"
        )
        Tracker.trackEvent("bonding_event", properties)
    }

    /**
     * Asks for a 512-byte MTU; the library negotiates with the device. A failure is only logged
     * and setup continues.
     */
    private fun requestMTUInternal() {
        requestMtu(MTU_SIZE)
            .done {
                Log.d(TAG, "MTU Exchange Success")
            }
            .fail { _, status ->
                Log.d(TAG, "MTU Exchange Fail $status")
            }
            .enqueue()
    }

    /**
     * A failure is only logged. Setup continues at the default priority.
     */
    private fun requestHighConnectionPriority() {
        requestConnectionPriority(ConnectionPriorityRequest.CONNECTION_PRIORITY_HIGH)
            .done {
                Log.d(TAG, "Connection Priority change success")
            }
            .fail { _, status ->
                Log.d(TAG, "Connection Priority change fail $status")
            }
            .enqueue()
    }

    /**
     * Does nothing unless the library reports a connection. A successful read replaces the
     * published RSSI value.
     */
    fun readRSSI() {
        if (!isConnected) return
        readRssi().with { _, rssi ->
            Log.d(TAG, "RSSI Value read $rssi")
            _rssi.value = rssi
        }.enqueue()
    }

    /**
     * Parses L1 metric batches. A control packet starts a batch and gives the session time, the
     * chunk count and the protocol version. Each data packet adds points laid out by that version.
     * When the number of data packets reaches the chunk count, the batch is stored, synced and
     * acknowledged with sendPong.
     */
    private fun enableL1MetricsNotifications() {
        // Captured once when this method runs. That is before the device-info read queued later in
        // startPrimaryFunctions completes, so it holds whatever _cnMacAddress contained then, or
        // the Bluetooth address when that is empty.
        val finalMacAddress = _cnMacAddress.value.ifEmpty {
            bluetoothDevice?.address ?: ""
        }
        // Batch state shared by every notification through this callback's closure. It is reset
        // only by a control packet, and it carries over if data packets arrive without one.
        var version = 0
        var totalChunks: UShort = 0u
        var processedChunks: UShort = 0u
        val fwMetricList = mutableListOf<FWMetric>()

        setNotificationCallback(l1MetricsCharacteristic).with { device, data ->
            Log.d(TAG, "Process L1 Metric Packets ${data.value}")

            val raw = data.value ?: return@with
            val buffer = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN)
            // The first byte selects the packet type. Packets matching neither CONTROL nor DATA
            // are ignored after the byte is read.
            val packetType = buffer.get()

            if (packetType == PacketType.CONTROL.value) {
                Log.d(TAG, "L1 Metric Control Packet ${data.value}")
                // Control layout after the type byte, little-endian: 8-byte session time, 2-byte
                // count, 2-byte length, 2-byte total chunks and a 1-byte version, 16 bytes in all.
                // A shorter packet throws BufferUnderflowException, which is handled below.
                try {
                    fwMetricList.clear()
                    // A negative Long converts to a large ULong rather than failing.
                    sessionTimestamp = buffer.getLong().toULong()
                    Log.d(TAG, "L1 Metric Control Packet Session Time $sessionTimestamp")
                    val count = buffer.getShort().toUShort()
                    val length = buffer.getShort().toUShort()
                    totalChunks = buffer.getShort().toUShort()
                    processedChunks = 0u
                    // Masked so that version bytes 128..255 stay positive. Only 2 and 1 have their
                    // own layouts; any other value uses the 12-byte layout.
                    version = buffer.get().toInt() and 0xFF
                    Logger.d("GTag ControlPacket -> Timestamp: $sessionTimestamp, Count: $count, Length: $length, NumChunks: $totalChunks")
                } catch (e: Exception) {
                    val msg = "Failed to parse L1 ControlPacket: ${e.message}"
                    appErrorLoggerRepo.logError(msg)
                    // Logs the error, then rethrows it wrapped, so the exception leaves this
                    // notification callback.
                    throw IllegalArgumentException(msg, e)
                }

            } else if (packetType == PacketType.DATA.value) {
                // Counted before parsing. A packet that then fails to parse still counts toward
                // totalChunks, even though it throws before the completion check.
                processedChunks++
                val localTimeStamp = timeProvider.getTimeMilli()
                val packetValue = data.value
                val size = data.size()
                Log.d(TAG, "GTag L1 Metric Data Packet $packetValue Size : $size")

                try {
                    // Data Header (4 bytes)
                    val payloadLength = buffer.getShort().toUShort()
                    val index = buffer.getShort().toUShort()

                    if (version == 2) {
                        // Version 2 points are 36 bytes: 21 in block 1, 10 in block 2, 3 in block
                        // 3 and 2 padding. Example: a length of 72 gives 2 points; 80 also gives
                        // 2, and the trailing 8 bytes are not read.
                        val datapoints = payloadLength.toInt() / 36
                        // The offset is five little-endian bytes, each masked to 0..255 and
                        // combined into a 40-bit value. Example: 10 27 00 00 00 gives 0x2710 =
                        // 10000, which is added to sessionTimestamp.
                        for (j in 0 until datapoints) {
                            // Data Payload
                            // Block # 1
                            val offset = (buffer.get().toULong() and 0xFF.toULong()) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 8) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 16) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 24) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 32)
                            val heartRate = buffer.get().toUByte().toInt()
                            val cbf = buffer.get().toUByte().toInt()
                            val steps = buffer.get().toUByte().toInt()
                            val costOfCurvature = buffer.get().toUByte().toInt()
                            val longevityQuotient = buffer.get().toUByte().toInt()
                            val brainVariability = buffer.get().toUByte().toInt()
                            val isOnBody = buffer.get().toUByte().toInt()
                            val nonLinearEntropy = buffer.get().toUByte().toInt()
                            val eca = buffer.get().toUByte().toInt()
                            val hrv = buffer.get().toUByte().toInt()
                            val respiratoryRate = buffer.getShort().toInt()
                            val spo2 = buffer.getShort().toInt()
                            val stressIndex = buffer.get().toUByte().toInt()
                            val vagalTone = buffer.get().toUByte().toInt()
                            // Block # 2
                            val alphaFrequency = buffer.get().toUByte().toInt()
                            val alphaPower = buffer.get().toUByte().toInt()
                            val betaFrequency = buffer.get().toUByte().toInt()
                            val betaPower = buffer.get().toUByte().toInt()
                            val gammaFrequency = buffer.get().toUByte().toInt()
                            val gammaPower = buffer.get().toUByte().toInt()
                            val deltaFrequency = buffer.get().toUByte().toInt()
                            val deltaPower = buffer.get().toUByte().toInt()
                            val thetaFrequency = buffer.get().toUByte().toInt()
                            val thetaPower = buffer.get().toUByte().toInt()

                            val msg = "Alpha Freq: $alphaFrequency Alpha Power: $alphaPower Beta Freq: $betaFrequency Beta Power: $betaPower Gamma Freq: $gammaFrequency Gamma Power: $gammaPower Delta Freq: $deltaFrequency Delta Power: $deltaPower Theta Freq: $thetaFrequency Theta Power: $thetaPower"
                            Log.d("BWLog", msg)

                            // Each raw byte is converted by BrainWavesNormalizer into the float
                            // stored in FWMetric. The result is logged with one decimal place.
                            val unNormalizedAlphaFreq =
                                BrainWavesNormalizer.unNormalizeAlphaFreq(alphaFrequency)
                            val unNormalizedAlphaPower =
                                BrainWavesNormalizer.unNormalizePower(alphaPower)
                            val unNormalizedBetaFreq =
                                BrainWavesNormalizer.unNormalizeBetaFreq(betaFrequency)
                            val unNormalizedBetaPower =
                                BrainWavesNormalizer.unNormalizePower(betaPower)
                            val unNormalizedGammaFreq =
                                BrainWavesNormalizer.unNormalizeGammaFreq(gammaFrequency)
                            val unNormalizedGammaPower =
                                BrainWavesNormalizer.unNormalizePower(gammaPower)
                            val unNormalizedDeltaFreq =
                                BrainWavesNormalizer.unNormalizeDeltaFreq(deltaFrequency)
                            val unNormalizedDeltaPower =
                                BrainWavesNormalizer.unNormalizePower(deltaPower)
                            val unNormalizedThetaFreq =
                                BrainWavesNormalizer.unNormalizeThetaFreq(thetaFrequency)
                            val unNormalizedThetaPower =
                                BrainWavesNormalizer.unNormalizePower(thetaPower)

                            val normalizedMsg = "UnNormalized Alpha Freq: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedAlphaFreq
                                )
                            } Alpha Power: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedAlphaPower
                                )
                            } Beta Freq: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedBetaFreq
                                )
                            } Beta Power: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedBetaPower
                                )
                            } Gamma Freq: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedGammaFreq
                                )
                            } Gamma Power: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedGammaPower
                                )
                            } Delta Freq: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedDeltaFreq
                                )
                            } Delta Power: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedDeltaPower
                                )
                            } Theta Freq: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedThetaFreq
                                )
                            } Theta Power: ${
                                String.format(
                                    "%.1f",
                                    unNormalizedThetaPower
                                )
                            }"

                            Log.d("BWLog", normalizedMsg)

                            // Block # 3
                            val stressLevel = buffer.get().toUByte().toInt()
                            val brainLoad = buffer.get().toUByte().toInt()
                            val memory = buffer.get().toUByte().toInt()
                            // Padding
                            buffer.position(buffer.position() + 2)

                            // The two padding bytes skipped just above keep each point at a
                            // 36-byte stride. The timestamp is a ULong sum stored as Long.
                            val finalTS = sessionTimestamp + offset

                            val fwMetric = FWMetric(
                                timestamp = finalTS.toLong(),
                                hr = heartRate,
                                cbf = cbf,
                                steps = steps,
                                costOfCurvature = costOfCurvature,
                                longevityQuotient = 0,
                                brainVariabilityIndex = brainVariability,
                                isOnBody = isOnBody,
                                eca = eca,
                                hrv = hrv,
                                vagalTone = vagalTone,
                                bwAlphaFreq = unNormalizedAlphaFreq,
                                bwAlphaPower = unNormalizedAlphaPower,
                                bwBetaFreq = unNormalizedBetaFreq,
                                bwBetaPower = unNormalizedBetaPower,
                                bwGammaFreq = unNormalizedGammaFreq,
                                bwGammaPower = unNormalizedGammaPower,
                                bwDeltaFreq = unNormalizedDeltaFreq,
                                bwDeltaPower = unNormalizedDeltaPower,
                                bwThetaFreq = unNormalizedThetaFreq,
                                bwThetaPower = unNormalizedThetaPower,
                                macAddress = finalMacAddress,
                                fwVersion = _firmwareVersion.value,
                                receivedTimestamp = localTimeStamp,
                                protocolVersion = version,
                            )

                            // Every point is published for live observers and also appended to the
                            // batch that is synced when all chunks have arrived.
                            _fwMetricPacket.value = fwMetric
                            fwMetricList.add(fwMetric)

                            Log.d(
                                TAG,
                                "Data Packet -> Version : $version, Timestamp: $finalTS, HR: $heartRate, CBF: $cbf, Steps: $steps, CostOfCurvature: $costOfCurvature, LongevityQuotient: $longevityQuotient, BrainVariabilityIndex: $brainVariability, IsOnBody: $isOnBody, VagalTone: $vagalTone, ECA: $eca"
                            )
                        }
                    } else if (version == 1) {
                        // Version 1 points are 24 bytes: the same 21-byte block 1 as version 2,
                        // plus 3 padding bytes. Example: a length of 48 gives 2 points.
                        val datapoints = payloadLength.toInt() / 24
                        for (j in 0 until datapoints) {
                            // Data Payload
                            // Block # 1
                            val offset = (buffer.get().toULong() and 0xFF.toULong()) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 8) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 16) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 24) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 32)
                            val heartRate = buffer.get().toUByte().toInt()
                            val cbf = buffer.get().toUByte().toInt()
                            val steps = buffer.get().toUByte().toInt()
                            val costOfCurvature = buffer.get().toUByte().toInt()
                            val longevityQuotient = buffer.get().toUByte().toInt()
                            val brainVariability = buffer.get().toUByte().toInt()
                            val isOnBody = buffer.get().toUByte().toInt()
                            val nonLinearEntropy = buffer.get().toUByte().toInt()
                            val eca = buffer.get().toUByte().toInt()
                            val hrv = buffer.get().toUByte().toInt()
                            val respiratoryRate = buffer.getShort().toInt()
                            val spo2 = buffer.getShort().toInt()
                            val stressIndex = buffer.get().toUByte().toInt()
                            val vagalTone = buffer.get().toUByte().toInt()

                            // Padding
                            buffer.position(buffer.position() + 3)

                            val finalTS = sessionTimestamp + offset

                            val fwMetric = FWMetric(
                                timestamp = finalTS.toLong(),
                                hr = heartRate,
                                cbf = cbf,
                                steps = steps,
                                costOfCurvature = costOfCurvature,
                                longevityQuotient = 0,
                                brainVariabilityIndex = brainVariability,
                                isOnBody = isOnBody,
                                eca = eca,
                                hrv = hrv,
                                vagalTone = vagalTone,
                                macAddress = finalMacAddress,
                                fwVersion = _firmwareVersion.value,
                                receivedTimestamp = localTimeStamp,
                                protocolVersion = version,
                            )

                            _fwMetricPacket.value = fwMetric
                            fwMetricList.add(fwMetric)

                            Log.d(
                                TAG,
                                "Data Packet -> Version : $version, Timestamp: $finalTS, HR: $heartRate, CBF: $cbf, Steps: $steps, CostOfCurvature: $costOfCurvature, LongevityQuotient: $longevityQuotient, BrainVariabilityIndex: $brainVariability, IsOnBody: $isOnBody, VagalTone: $vagalTone, ECA: $eca"
                            )
                        }
                    } else {
                        // Any version other than 1 or 2 uses 12-byte points: a 5-byte offset and 7
                        // single bytes, with no padding. Example: a length of 36 gives 3 points.
                        // Only this layout stores the longevity byte it reads.
                        val datapoints = payloadLength.toInt() / 12
                        for (j in 0 until datapoints) {
                            // Data Payload
                            // Block # 1
                            val offset = (buffer.get().toULong() and 0xFF.toULong()) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 8) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 16) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 24) or
                                    ((buffer.get().toULong() and 0xFF.toULong()) shl 32)
                            val heartRate = buffer.get().toUByte().toInt()
                            val cbf = buffer.get().toUByte().toInt()
                            val steps = buffer.get().toUByte().toInt()
                            val costOfCurvature = buffer.get().toUByte().toInt()
                            val longevityQuotient = buffer.get().toUByte().toInt()
                            val brainVariability = buffer.get().toUByte().toInt()
                            val isOnBody = buffer.get().toUByte().toInt()

                            val finalTS = sessionTimestamp + offset

                            val fwMetric = FWMetric(
                                timestamp = finalTS.toLong(),
                                hr = heartRate,
                                cbf = cbf,
                                steps = steps,
                                costOfCurvature = costOfCurvature,
                                longevityQuotient = longevityQuotient,
                                brainVariabilityIndex = brainVariability,
                                isOnBody = isOnBody,
                                macAddress = finalMacAddress,
                                fwVersion = _firmwareVersion.value,
                                receivedTimestamp = localTimeStamp,
                                protocolVersion = version,
                            )

                            _fwMetricPacket.value = fwMetric
                            fwMetricList.add(fwMetric)

                            Log.d(
                                TAG,
                                "Data Packet -> Version : $version,  Timestamp: $finalTS, HR: $heartRate, CBF: $cbf, Steps: $steps, CostOfCurvature: $costOfCurvature, LongevityQuotient: $longevityQuotient, BrainVariabilityIndex: $brainVariability, IsOnBody: $isOnBody"
                            )
                        }
                    }
                } catch (e: Exception) {
                    val msg = "Failed to parse L1 DataPacket: ${e.message}"
                    appErrorLoggerRepo.logError(msg)
                    throw IllegalArgumentException(msg, e)
                }

                // Fires when the data-packet count equals the control packet's chunk count.
                // Example: with 3 chunks, the third data packet triggers the sync. A fourth packet
                // before the next control packet makes the count 4, so it does not fire again.
                if (totalChunks == processedChunks) {
                    Logger.d("GTag Sending L1 Pong")

                    val deviceInfo = DataSyncRequest.DeviceInfo(
                        firmwareVersion = _firmwareVersion.value,
                        deviceId = finalMacAddress,
                        sensorId = finalMacAddress,
                        protocolVersion = version.toString()
                    )
                    // toList() passes a snapshot, so the clear() done by the next control packet
                    // does not empty the list handed to the sync manager.
                    fwMetricSyncManager.storeMetricsLocallyAndSync(
                        metrics = fwMetricList.toList(),
                        deviceInfo = deviceInfo
                    ) {
                        // The ack is queued only once the sync manager invokes this callback after
                        // receiving the batch.
                        sendPong()
                    }
                }
            }
        }.then {
            // Runs when the library closes this callback, for example after its removal.
            // Background processing in the metric repository stops with it.
            Log.d(TAG, "L1 Metric Notifs Stopped")
            fwMetricRepository.stopBackgroundProcessing()
        }

        enableNotifications(l1MetricsCharacteristic)
            .with { _, _ ->
                Log.d(TAG, "L1 Metric Notifs subscribed")
                // A successful subscription sets the flag and starts both the real-time sync
                // manager and the repository's background processing. A failure only clears the
                // flag and does not disconnect.
                _hasL1Metrics.value = true
                realTimeDataSyncManager.startProcessing()
                fwMetricRepository.startBackgroundProcessing()
            }
            .fail { _, _ ->
                Log.d(TAG, "L1 Metric Notifs failed to Subscribe")
                _hasL1Metrics.value = false
            }.enqueue()
    }

    /**
     * Incoming ping notifications are only logged. The app answers through sendPong after
     * processing data, not from this callback.
     */
    private fun enablePingNotification() {
        setNotificationCallback(pingCharacteristic).with { device, data ->
            Log.d(TAG, "Ping Notification received: ${data.value}")
        }
        enableNotifications(pingCharacteristic)
            .with { _, _ ->
                Log.d(TAG, "Ping Notification enabled")
            }
            .fail { _, status ->
                Log.d(TAG, "Ping Notification failed: $status")
            }.enqueue()
    }

    /**
     * Writes a single 0x00 without response. Called after a real-time chunk is enqueued and after
     * an L1 batch is handed off; a failure is only logged.
     */
    internal fun sendPong() {
        writeCharacteristic(pingCharacteristic, byteArrayOf(0x00), WRITE_TYPE_NO_RESPONSE)
            .before {
                Log.d(TAG, "Trying to Send Ping Notification Ack")
            }
            .done {
                Log.d(TAG, "Ping Notification Ack Sent")
            }
            .fail { _, status ->
                Log.d(TAG, "Ping Notification Ack Send failed $status")
            }
            .enqueue()
    }

    /**
     * Writes 0x0B to the command characteristic. Called from startPrimaryFunctions when the
     * raw-data preference is on, and only analytics react to the outcome.
     */
    private fun enableRawDataCollection() {
        writeCharacteristic(commandCharacteristic, byteArrayOf(0x0B), WRITE_TYPE_DEFAULT)
            .done {
                val properties = mapOf(
                    "toggle" to "enable",
                    "status" to "success"
                )
                Tracker.trackEvent("user_initiated_raw_data_collection_toggle", properties)
            }
            .fail { _, status ->
                val properties = mapOf(
                    "toggle" to "enable",
                    "status" to "failure",
                    "reason" to status
                )
                Tracker.trackEvent("user_initiated_raw_data_collection_toggle", properties)
            }
            .enqueue()
    }

    /**
     * Writes 0x0C to the command characteristic. Called from startPrimaryFunctions when the
     * raw-data preference is off, after both raw streams are unsubscribed.
     */
    private fun disableRawDataCollection() {
        writeCharacteristic(commandCharacteristic, byteArrayOf(0x0C), WRITE_TYPE_DEFAULT)
            .done {
                val properties = mapOf(
                    "toggle" to "disable",
                    "status" to "success"
                )
                Tracker.trackEvent("user_initiated_raw_data_collection_toggle", properties)
            }
            .fail { _, status ->
                val properties = mapOf(
                    "toggle" to "disable",
                    "status" to "failure",
                    "reason" to status
                )
                Tracker.trackEvent("user_initiated_raw_data_collection_toggle", properties)
            }
            .enqueue()
    }
}
