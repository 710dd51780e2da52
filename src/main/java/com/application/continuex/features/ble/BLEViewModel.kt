/*
 * Mirrors BLE connection state, discovered devices and sync state into one UI state flow, and
 * exports stored sensor packets and firmware metrics to CSV files. Three coroutines started from
 * init each fold one upstream flow into a fresh copy of BLEUIState, so each field tracks its own
 * source and the latest emission wins. The export methods switch to the IO dispatcher, read rows
 * through DAOs of the database passed in, write a header line and then one line per row or decoded
 * sample, and return the file or null. Each export rewrites a fixed file name in the app's
 * external Documents directory.
 */
package com.application.continuex.features.ble

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.ble.service.BLEManager
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.core.sync.DataSyncManager
import com.application.continuex.features.blev2.model.BLEDataPacket
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The view model only reads flows from its two collaborators; it calls nothing else on them.
 */
class BLEViewModel(
    private val bleManager: BLEManager,
    private val dataSyncManager: DataSyncManager
) : ViewModel() {

    /**
     * Writes go through update, which retries its read-modify-write, so the three collectors
     * changing different fields at the same moment cannot erase each other's changes.
     */
    private val _uiState = MutableStateFlow(BLEUIState())
    val uiState: StateFlow<BLEUIState> = _uiState.asStateFlow()

    init {
        // Collection starts at construction, so uiState follows the upstream flows before any
        // screen subscribes; it stops when viewModelScope is cancelled.
        collectStates()
    }

    private fun collectStates() {
        // Each flow gets its own launch because collect suspends for as long as the flow keeps
        // emitting; in one coroutine the later collectors would never start.
        viewModelScope.launch {
            bleManager.connectionState.collect { connectionState ->
                Log.d("BLEViewModel", "Connection state updated: $connectionState")
                _uiState.update { it.copy(connectionState = connectionState) }
            }
        }

        viewModelScope.launch {
            bleManager.discoveredDevices.collect { devices ->
                _uiState.update { it.copy(devices = devices) }
            }
        }

        // Collect Sync State
        viewModelScope.launch {
            dataSyncManager.syncState.collect { state ->
                _uiState.update { it.copy(syncState = state) }
            }
        }
    }

    /**
     * Resets only the error field, leaving connection, device and sync state untouched.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Export all backlog data from database to CSV file in app's Documents directory
     *
     * @param context Application context
     * @param database AppDatabase instance
     * @return File object of the created CSV file, or null if export failed
     */
    suspend fun getBacklogCsv(context: Context, database: AppDatabase): File? = withContext(Dispatchers.IO) {
        val dao = database.bleDataStreamDao()
        // Offset paging keeps at most one batch of packets in memory, however large the table.
        var offset = 0
        val limit = 100  // Fetch 100 packets per batch

        val documentsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val csvFile = File(documentsDir, "backlog_data.csv")

        try {
            // FileOutputStream truncates any earlier export, and use closes the writer even when
            // an exception escapes. A failure partway through can leave a partial file on disk
            // while the method returns null.
            OutputStreamWriter(FileOutputStream(csvFile), Charsets.UTF_8).buffered(8192).use { writer ->
                writer.run {
                    write("Timestamp,AppReceivedTime,isSynced,Delta,IR,Red,Green,AccelX,AccelY,AccelZ,GyroX,GyroY,GyroZ\n")
                    var hasMore = true
                    while (hasMore) {
                        // Get packets with pagination
                        val packets = dao.getAllPacketsPaginated(limit, offset).map { entity ->
                            BLEDataPacket(
                                id = entity.id,
                                deviceId = entity.deviceId,
                                protocolVersion = entity.protocolVersion,
                                startTimestamp = entity.startTimestamp,
                                endTimestamp = entity.endTimestamp,
                                data = entity.data,
                                firmwareVersion = entity.firmwareVersion,
                                appReceivedTimestamp = entity.appReceivedTimestamp,
                                isSynced = entity.isSynced,
                                sampleRate = entity.sampleRate,
                                isRealTime = entity.isRealTime,
                                batteryLevelDuringRec = entity.batteryLevelDuringRec,
                                batteryLevelDuringTx = entity.batteryLevelDuringTx,
                                dataRecordState = entity.dataRecordState
                            )
                        }

                        // Process each packet
                        for (packet in packets) {
                            // A single packet can expand into many sample rows. When
                            // parseSensorData returns null, the packet adds no rows and the export
                            // continues.
                            val sensorData = packet.parseSensorData()
                            // The accelerometer and gyro values pass through toInt, so any
                            // fractional part is dropped. The other values use their default
                            // string form.
                            sensorData?.forEach { data ->
                                write(
                                    "${data.timestamp},${data.receivedAt},${packet.isSynced},${data.deltaTime},${data.ir},${data.red},${data.green}," +
                                            "${data.accelX.toInt()},${data.accelY.toInt()},${data.accelZ.toInt()}," +
                                            "${data.gyroX.toInt()},${data.gyroY.toInt()},${data.gyroZ.toInt()}\n"
                                )
                            }
                        }

                        // Example with 250 rows: the batches hold 100, 100 and 50, and the short
                        // third batch ends the loop. With exactly 200 rows, a third query returns
                        // 0 rows, writes nothing and ends the loop.
                        offset += limit
                        hasMore = packets.size == limit
                    }
                }
            }

            Log.d("CSV_Export", "CSV file created at: ${csvFile.absolutePath}")
            // The path is returned only after the writer has closed, so callers get a complete,
            // flushed file.
            csvFile

        } catch (e: Exception) {
            Log.e("CSV_Export", "Error exporting CSV", e)
            null
        }
    }
    /**
     * Unlike the backlog export, this loads every real-time row at once and puts the IsSynced
     * column last, so the two CSV layouts do not share a column order.
     */
    suspend fun getRealtimeCsv(context: Context, database: AppDatabase): File? = withContext(Dispatchers.IO) {
        // The DAO read happens before the try block. An exception while loading rows therefore
        // propagates to the caller instead of producing null. Here isSynced is stored as an Int,
        // and only the value 1 becomes true.
        val realtimeDao = database.bleRealTimeDao()

        // Map Entity -> Model
        val realtimePackets = realtimeDao.getAll().map { entity ->
            BLEDataPacket(
                id = entity.id,
                deviceId = entity.deviceId,
                protocolVersion = entity.protocolVersion,
                startTimestamp = entity.startTimestamp,
                endTimestamp = entity.endTimestamp,
                data = entity.data,
                firmwareVersion = entity.firmwareVersion,
                appReceivedTimestamp = entity.appReceivedTimestamp,
                isSynced = entity.isSynced == 1, // Convert Int to Boolean
                sampleRate = entity.sampleRate,
                isRealTime = entity.isRealTime,
                batteryLevelDuringRec = entity.batteryLevelDuringRec,
                batteryLevelDuringTx = entity.batteryLevelDuringTx,
                dataRecordState = entity.dataRecordState
            )
        }

        // Each run overwrites realtime_data.csv. Only write and close errors inside the try block
        // are turned into a null result.
        val csvFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "realtime_data.csv")
        try {
            OutputStreamWriter(FileOutputStream(csvFile), Charsets.UTF_8).buffered(8192).use { writer ->
                writer.run {
                    write("Timestamp,AppReceivedTime,Delta,IR,Red,Green,AccelX,AccelY,AccelZ,GyroX,GyroY,GyroZ,IsSynced\n")

                    realtimePackets.forEach { packet ->
                        val samples = packet.parseSensorData()
                        samples?.forEach { data ->
                            write(
                                "${data.timestamp},${data.receivedAt},${data.deltaTime},${data.ir},${data.red},${data.green}," +
                                        "${data.accelX.toInt()},${data.accelY.toInt()},${data.accelZ.toInt()}," +
                                        "${data.gyroX.toInt()},${data.gyroY.toInt()},${data.gyroZ.toInt()},${packet.isSynced}\n"
                            )
                        }
                    }
                }
            }
            Log.d("CSV_Export", "Realtime CSV created at: ${csvFile.absolutePath}")
            csvFile
        } catch (e: Exception) {
            Log.e("CSV_Export", "Error exporting realtime CSV", e)
            null
        }
    }
    /**
     * Each metric row is written field by field without conversion, in the same order as the
     * header columns. Reordering either side shifts every value under the wrong heading.
     */
    suspend fun getFWMetricCSV(context: Context, database: AppDatabase): File? = withContext(Dispatchers.IO) {
        val fwMetricDao = database.fwMetricDao()
        // All metrics are loaded into memory before writing begins. A failure here occurs outside
        // the try block, so it propagates instead of returning null.
        val metrics = fwMetricDao.getAll()
        val csvFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "fw_metrics.csv")

        try {
            OutputStreamWriter(FileOutputStream(csvFile), Charsets.UTF_8).buffered(8192).use { writer ->
                writer.run {
                    // Write header mapping DB columns
                    write("Hr,Cbf,Steps,CostOfCurvature,LongevityQuotient,BrainVariabilityIndex,IsOnBody,GlideScoreV2,ECA,SignalQuality,AbsGyroDiffAverage,AbsAccelDiffAverage,HRV,Timestamp,ReceivedTimestamp,FWVersion,MacAddress,ProtocolVersion,IsSynced\n")

                    // An empty table still produces a file containing only the header line.
                    for (metric in metrics) {
                        write(
                            "${metric.hr},${metric.cbf},${metric.steps},${metric.costOfCurvature}," +
                                    "${metric.longevityQuotient},${metric.brainVariabilityIndex}," +
                                    "${metric.isOnBody},${metric.glideScoreV2},${metric.eca}," +
                                    "${metric.signalQuality},${metric.absGyroDiffAverage}," +
                                    "${metric.absAccelDiffAverage},${metric.hrv},${metric.timestamp}," +
                                    "${metric.receivedTimestamp},${metric.fwVersion},${metric.macAddress}," +
                                    "${metric.protocolVersion},${metric.isSynced}\n"
                        )
                    }
                }
            }
            // The log line and the returned file are reached only when every row has been written
            // and the writer has closed without error.
            Log.d("CSV_Export", "FW Metrics CSV created at: ${csvFile.absolutePath}")
            csvFile
        } catch (e: Exception) {
            // Any exception while writing is logged and mapped to null, so callers cannot tell a
            // storage error from an encoding failure.
            Log.e("CSV_Export", "Error exporting FW Metrics CSV", e)
            null
        }
    }
}
