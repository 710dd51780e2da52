/*
 * Runs an over-the-air firmware upgrade of the connected BLE device: it asks the repo for a
 * download link, downloads the image into memory, unpacks it and hands the binaries to an mcumgr
 * FirmwareUpgradeManager. Progress and outcomes come back through the FirmwareUpgradeCallback
 * methods implemented here, each of which writes the single LiveData view state and reports errors
 * to Tracker. After completion, cancellation or failure, the mcumgr transport is disconnected and
 * CNBleManager reconnects to the same device. The transport and manager are built on the first
 * upgrade and reused by later ones.
 */
package com.application.continuex.features.ota.upgrade

import android.bluetooth.BluetoothGatt
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.main.ZipPackage
import com.application.continuex.features.ota.network.FirmwareOTARepo
import com.application.continuex.features.ota.network.FirmwareRelease
import io.runtime.mcumgr.ble.McuMgrBleTransport
import io.runtime.mcumgr.dfu.FirmwareUpgradeCallback
import io.runtime.mcumgr.dfu.FirmwareUpgradeController
import io.runtime.mcumgr.dfu.mcuboot.FirmwareUpgradeManager
import io.runtime.mcumgr.exception.McuMgrException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Acts as its own upgrade callback, so the manager reports straight into the view state held here.
 */
class FirmwareUpgradeViewModel(
    private val repo: FirmwareOTARepo,
    private val cnBleManager: CNBleManager
) : ViewModel(), FirmwareUpgradeCallback<FirmwareUpgradeManager.State> {

    /**
     * Both fields are set together, once, inside startUpgrade; every callback that reads transport
     * can only fire after that has happened.
     */
    private lateinit var firmwareUpgradeManager: FirmwareUpgradeManager
    private lateinit var transport: McuMgrBleTransport

    /**
     * Moves through CheckUpgrade, Downloading, Upgrading(-1), Upgrading(percent), Rebooting, then
     * Success or Failure; it is written through value, so every write must happen on the main
     * thread.
     */
    private val _viewState = MutableLiveData<FirmwareUpgradeViewState>()
    val viewState: LiveData<FirmwareUpgradeViewState>
        get() = _viewState

    /**
     * Each check that fails sets a Failure state, records a Tracker event and returns early, so
     * later steps only run on a valid link.
     */
    fun start(firmware: FirmwareRelease) {
        viewModelScope.launch {
            _viewState.value = FirmwareUpgradeViewState.CheckUpgrade
            val downloadLinkResponse = repo.getFirmwareDownloadLink(firmware)

            // 1. Check Result
            if (downloadLinkResponse !is NetworkResult.Success) {
                // Any non-success result that is not an Error has no message and is reported as
                // "Unknown error".
                val error = downloadLinkResponse as? NetworkResult.Error
                val reason = error?.message ?: "Unknown error"
                Tracker.trackEvent(
                    "firmware_upgrade_error",
                    mapOf("reason" to "Download firmware API failed", "error" to reason)
                )
                _viewState.value = FirmwareUpgradeViewState.Failure("Failed to check for the Update")
                return@launch
            }

            // 2. Check Link Validity
            val downloadLink = downloadLinkResponse.data.preSignedUrl
            // A success response without a usable URL is treated the same as a failed request.
            if (downloadLink.isNullOrEmpty()) {
                Tracker.trackEvent(
                    "firmware_upgrade_error",
                    mapOf("reason" to "Download link is null or empty")
                )
                _viewState.value = FirmwareUpgradeViewState.Failure("Failed to check for the Update")
                return@launch
            }

            // 3. Download
            _viewState.value = FirmwareUpgradeViewState.Downloading
            try {
                // The progress callback is empty, so the Downloading state never shows a
                // percentage; startUpgrade also runs inside this try, so a failure while unpacking
                // or starting is reported as a download failure.
                val byteArray = downloadS3FileToByteArray(downloadLink) { bytesRead, totalBytes ->
                }

                // 4. Upgrade
                startUpgrade(byteArray)
            } catch (e: CancellationException) {
                // Rethrown so that clearing the ViewModel cancels the coroutine instead of being
                // tracked and shown as a failed download.
                throw e
            } catch (e: Exception) {
                Tracker.trackEvent(
                    "firmware_upgrade_error",
                    mapOf("reason" to "Download firmware failed", "error" to e.toString())
                )
                _viewState.value = FirmwareUpgradeViewState.Failure("Failed to download the Update")
            }
        }
    }

    /**
     * Downloads a file from an S3 pre-signed URL into a ByteArray.
     *
     * @param preSignedUrl The full S3 pre-signed URL.
     * @param progressCallback Optional callback for download progress (bytesRead, totalBytes)
     * @return A ByteArray containing the file data.
     * @throws Exception Any IOExceptions will naturally propagate to the caller.
     */
    private suspend fun downloadS3FileToByteArray(
        preSignedUrl: String,
        progressCallback: ((bytesRead: Long, totalBytes: Long) -> Unit)? = null
    ): ByteArray = withContext(Dispatchers.IO) {
        // The blocking connect and read run on the IO dispatcher, away from the main thread.
        val url = URL(preSignedUrl)
        val connection = url.openConnection() as HttpURLConnection

        try {
            // Set up connection parameters
            connection.connectTimeout = 15000 // 15 seconds
            connection.readTimeout = 30000 // 30 seconds
            connection.requestMethod = "GET"
            connection.doInput = true

            // contentLength is -1 when the server sends no length, so the progress total can be
            // -1.
            val totalBytes = connection.contentLength.toLong()
            var downloadedBytes = 0L

            // Connect to the server
            connection.connect()

            val responseCode = connection.responseCode
            // Only 200 is accepted; any other status, including other 2xx codes, throws and
            // reaches the caller's catch.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw Exception("Server returned HTTP $responseCode: ${connection.responseMessage}")
            }

            // Read the input stream into a byte array
            val buffer = ByteArray(8192) // 8KB buffer
            val outputStream = ByteArrayOutputStream()

            var bytesRead: Int
            // The whole image is buffered in memory, and use closes the stream even when a read
            // throws.
            connection.inputStream.use { input ->
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead

                    // Report progress if callback is provided
                    progressCallback?.invoke(downloadedBytes, totalBytes)
                }
            }

            // The try block's last expression is the return value; the finally below still
            // disconnects on success and on error.
            outputStream.toByteArray()
        } finally {
            // Disconnect to free up network resources
            connection.disconnect()
        }
    }

    private fun startUpgrade(firmwareFile: ByteArray) {
        // -1 marks progress as unknown until the first upload progress callback arrives.
        _viewState.value = FirmwareUpgradeViewState.Upgrading(-1)

        // Only the first upgrade looks up the device and builds the transport; later calls reuse
        // the manager and keep the device chosen then.
        if (!::transport.isInitialized) {
            val bluetoothDevice = cnBleManager.bluetoothDevice
            if (bluetoothDevice == null) {
                Tracker.trackEvent(
                    "firmware_upgrade_error",
                    mapOf("reason" to "Failed to get the BLE device")
                )
                _viewState.value = FirmwareUpgradeViewState.Failure("Failed to get the device")
                return
            }

            // CNBleManager notifications are switched off before mcumgr opens its own transport to
            // the same device.
            cnBleManager.disableAllNotifications()

            transport = McuMgrBleTransport(ContinueApplication.context, bluetoothDevice)
            
            // Tune for high throughput
            transport.setInitialMtu(512)
            transport.requestConnPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
            
            firmwareUpgradeManager = FirmwareUpgradeManager(transport, this)
            // TEST_AND_CONFIRM has the device test-boot the new image and then confirm it.
            firmwareUpgradeManager.mode = FirmwareUpgradeManager.Mode.TEST_AND_CONFIRM
        }

        // Run callbacks on UI thread
        firmwareUpgradeManager.setCallbackOnUiThread(true)

        // Unpack the binary
        val package_ = ZipPackage(firmwareFile)
        // The settings are rebuilt on every start, and callbacks arrive on the UI thread so they
        // can write the LiveData directly.
        firmwareUpgradeManager.start(package_.binaries, getFirmwareUpgradeSettings())
    }

    /**
     * Keeps the app settings on the device, allows 60 seconds for the image swap, keeps one upload
     * request in flight and aligns writes to 4 bytes.
     */
    private fun getFirmwareUpgradeSettings(): FirmwareUpgradeManager.Settings {
        return FirmwareUpgradeManager.Settings.Builder()
            .setEraseAppSettings(false)
            .setEstimatedSwapTime(60 * 1000)
            .setWindowCapacity(1)
            .setMemoryAlignment(4)
            .build()
    }

    override fun onUpgradeStarted(controller: FirmwareUpgradeController?) {}

    /**
     * Success is not shown yet; reconnectToCNBleManager sets it once the device is back.
     */
    override fun onUpgradeCompleted() {
        Tracker.trackEvent("device_fw_upgraded")
        reconnectToCNBleManager()
    }

    /**
     * For example, current 51200 of total 204800 gives 25, shown as Upgrading(25).
     */
    override fun onUploadProgressChanged(current: Int, total: Int, timestamp: Long) {
        Log.d("Alex-Tag", "onUploadProgressChanged: $current / $total")
        // Avoid dividing by zero or sending misleading negative percentages
        if (total <= 0) return

        // Float division keeps fractions that integer division would drop to 0 until the upload
        // finished.
        val percentage = ((current.toFloat() / total.toFloat()) * 100).toInt()

        // Cap at 100
        val progressValue = minOf(percentage, 100)

        _viewState.value = FirmwareUpgradeViewState.Upgrading(progressValue)
    }

    override fun onUpgradeCanceled(state: FirmwareUpgradeManager.State?) {

        Tracker.trackEvent(
            "firmware_upgrade_error",
            mapOf(
                "reason" to "Upgrade canceled"
            )
        )

        // Set before reconnecting so that reconnectToCNBleManager can restore this failure once
        // the device is back.
        _viewState.value = FirmwareUpgradeViewState.Failure("Upgrade canceled")

        reconnectToCNBleManager()
    }

    override fun onUpgradeFailed(state: FirmwareUpgradeManager.State?, error: McuMgrException?) {
        Tracker.trackEvent(
            "firmware_upgrade_error",
            mapOf(
                "state" to (state?.name ?: ""),
                "reason" to "Upgrade failed",
                "error" to (error?.toString() ?: "Unknown error")
            )
        )

        // Like cancellation, this failure is stored first and shown again after the reconnect
        // succeeds.
        _viewState.value = FirmwareUpgradeViewState.Failure("Upgrade failed ${error?.message}")

        reconnectToCNBleManager()
    }

    override fun onStateChanged(prevState: FirmwareUpgradeManager.State?, newState: FirmwareUpgradeManager.State?) {}

    private fun reconnectToCNBleManager() {
        // A failed or canceled upgrade still reconnects, and ends on its failure.
        val failure = _viewState.value as? FirmwareUpgradeViewState.Failure
        _viewState.value = FirmwareUpgradeViewState.Rebooting

        // Taken before disconnecting so the same device can be passed to CNBleManager.
        val device = transport.bluetoothDevice

        // The reconnect is queued only after the transport disconnects, with 10 seconds allowed
        // for each step; autoConnect lets the device come back after it reboots.
        transport.disconnect().timeout(10_000L).done {
            cnBleManager
                .connect(device)
                .useAutoConnect(true)
                .timeout(10_000L)
                .done {
                    _viewState.value = failure ?: FirmwareUpgradeViewState.Success
                }
                .fail { _, status ->
                    Tracker.trackEvent(
                        "firmware_upgrade_error",
                        mapOf(
                            "reason" to "Reconnect failed",
                            "error" to status
                        )
                    )

                    // A reconnect error replaces any earlier outcome, including a completed
                    // upgrade.
                    _viewState.value = FirmwareUpgradeViewState.Failure("Reconnect failed $status")
                }
                .enqueue()
        }.fail { _, status ->

            Tracker.trackEvent(
                "firmware_upgrade_error",
                mapOf(
                    "reason" to "Disconnect from Transport failed",
                    "error" to status
                )
            )

            // When disconnecting fails, no reconnect is tried and the state stays on this failure.
            _viewState.value = FirmwareUpgradeViewState.Failure("Reboot failed $status")
        }.enqueue()
    }
}
