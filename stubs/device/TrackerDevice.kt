// Stand-in for the wearable tracker, run through Robolectric's Bluetooth shadows: it advertises
// (manufacturer id 0x5528) to the LE scanner, and on every connectGatt of the app (CNBleManager, or
// mcumgr's transport) it serves the tracker's GATT services, answers reads, writes and notification
// subscriptions, keeps its clock from the time sync, follows the commands, sends real-time, backlog,
// L1 and error-log notifications, and takes a firmware image over SMP (upload, test, reset,
// confirm). Callbacks reach the app's BluetoothGattCallback asynchronously on the main looper, as
// the Bluetooth stack delivers them.
package com.application.continuex.stubs.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.application.continuex.features.blev2.BLEConstants as C
import io.runtime.mcumgr.McuMgrSmp
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.time.Duration
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner

class TrackerDevice(
    val address: String = "D4:CA:6E:12:34:56",
    val name: String = "CNLS-3456",
    var firmware: Triple<Int, Int, Int> = Triple(1, 4, 2),
    var bonded: Boolean = true,
    /** Serve the v2 data and real-time characteristics, which the app then prefers. */
    private val v2Streams: Boolean = false
) {
    private val handler = Handler(Looper.getMainLooper())
    private val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    val device: BluetoothDevice = adapter.getRemoteDevice(address)
    private val mac = address.split(":").map { it.toInt(16).toByte() }.toByteArray()
    private val links = mutableListOf<Link>()

    var batteryLevel = 80; private set
    var charging = 0; private set
    var recordingState = 1; private set
    var customName = name; private set
    /** Out of range: connection attempts fail. */
    var inRange = true
    /** A non-zero SMP error code answered to every image upload request. */
    var uploadError = 0
    var rawCollection = false; private set
    val timeSyncs = mutableListOf<Long>()
    val commands = mutableListOf<Int>()
    val realTimeIntervals = mutableListOf<Int>()
    var pongs = 0; private set
    var resets = 0; private set
    val connections get() = links.count { it.open }

    private var clockBase = 0L
    private var clockAt = 0L
    private var image = ByteArrayOutputStream()
    private var imageSha: ByteArray? = null
    private var pendingTest = false

    fun install(): TrackerDevice {
        Shadow.extract<ShadowBluetoothAdapter>(adapter).setEnabled(true)
        val shadow = Shadow.extract<ShadowBluetoothDevice>(device)
        shadow.setName(name)
        shadow.setBondState(if (bonded) BluetoothDevice.BOND_BONDED else BluetoothDevice.BOND_NONE)
        shadow.setCreatedBond(true)
        shadow.setGattConnectionInterceptor { gatt -> accept(gatt) }
        return this
    }

    /** Puts the advertisement where the LE scanner reports it to the next scan. */
    fun advertise() {
        val n = name.toByteArray()
        val adv = byteArrayOf(2, 1, 6, (n.size + 1).toByte(), 9) + n + byteArrayOf(5, 0xFF.toByte(), 0x28, 0x55) + mac.copyOf(2)
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, ScanRecord.parseFromBytes(adv), -58, SystemClock.elapsedRealtimeNanos()))
    }

    /** The device clock: the last time sync plus the time since. */
    fun now(): Long = if (timeSyncs.isEmpty()) System.currentTimeMillis() else clockBase + SystemClock.uptimeMillis() - clockAt

    fun sendRealTime(samples: Int = 25, sampleRate: Int = 25, version: Int = 4) {
        if (!rawCollection) return
        val end = now()
        val start = end - samples * 1000L / sampleRate
        send(if (v2Streams) C.BT_UUID_RT_DATA_CHARACTERISTIC_V2 else C.REAL_TIME_DATA_CHARACTERISTIC_UUID,
            TrackerFrames.raw(version, start, end, sampleRate, true, TrackerFrames.rawSamples(version, samples, sampleRate), batteryLevel))
    }

    /** Sends [packets] stored packets of [samples] samples each, oldest first, ending now. */
    fun sendBacklog(packets: Int = 1, samples: Int = 250, sampleRate: Int = 25, version: Int = 4) {
        if (!rawCollection) return
        val span = samples * 1000L / sampleRate
        var start = now() - packets * span
        repeat(packets) {
            send(if (v2Streams) C.BT_UUID_BACKLOG_DATA_CHARACTERISTIC_V2 else C.DATA_CHARACTERISTIC_UUID,
                TrackerFrames.raw(version, start, start + span, sampleRate, false, TrackerFrames.rawSamples(version, samples, sampleRate), batteryLevel))
            start += span
        }
    }

    /** Sends an L1 batch of [records] (one a second, ending now), or one built by the caller. */
    fun sendL1(records: Int = 60, version: Int = 2, batch: List<L1Record> = List(records) { L1Record(it * 1000L) }) =
        send(C.L1_CHARACTERISTIC_UUID, TrackerFrames.l1(now() - batch.size * 1000L, batch, version))

    /** Whether the app has notifications of [uuid] switched on over an open connection. */
    fun isSubscribed(uuid: UUID) = links.any { it.open && uuid in it.notifying }

    fun sendErrorLog(text: String) = send(C.UART_CHARACTERISTIC_UUID, listOf(text.toByteArray()))

    fun setBattery(level: Int) { batteryLevel = level; refresh(C.BATTERY_CHARACTERISTIC_UUID, true) }

    fun setCharging(state: Int) { charging = state; refresh(C.CHARGING_INFO_CHARACTERISTIC_UUID, true) }

    fun setRecordingState(state: Int) { recordingState = state; refresh(C.READ_CHARACTERISTIC_UUID, true) }

    /** Ends every connection from the device side with [status] (8 link loss, 19 peer terminated). */
    fun dropConnections(status: Int = 8) {
        links.filter { it.open }.forEach { link ->
            link.open = false
            handler.post { link.app.onConnectionStateChange(link.gatt, status, BluetoothProfile.STATE_DISCONNECTED) }
        }
        links.removeAll { !it.open }
    }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val link = Link(gatt, shadow.gattCallback)
        shadow.setGattCallback(link)
        if (!inRange) {
            link.open = false
            handler.post { link.app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED) }
            return
        }
        services().forEach { service ->
            shadow.addDiscoverableService(service)
            service.characteristics.forEach { c ->
                link.chars[c.uuid] = c
                valueOf(c.uuid)?.let { c.value = it }
                if (c.properties and PROPERTY_NOTIFY != 0) shadow.allowCharacteristicNotification(c)
            }
        }
        links += link
        shadow.notifyConnection(address)
        if (!bonded) handler.postDelayed(::awaitBond, 100)
    }

    private fun services(): List<BluetoothGattService> {
        val notify = PROPERTY_NOTIFY
        val table = mutableListOf(
            Triple(C.TIME_SYNC_SERVICE_UUID, C.TIME_SYNC_CHARACTERISTIC_UUID, PROPERTY_WRITE),
            Triple(C.DEVICE_INFO_SERVICE_UUID, C.DEVICE_INFO_CHARACTERISTIC_UUID, PROPERTY_READ),
            Triple(C.DATA_SERVICE_UUID, C.DATA_CHARACTERISTIC_UUID, notify),
            Triple(C.REAL_TIME_DATA_SERVICE_UUID, C.REAL_TIME_DATA_CHARACTERISTIC_UUID, notify),
            Triple(C.REAL_TIME_DATA_SERVICE_UUID, C.REAL_TIME_INTERVAL_CHARACTERISTIC_UUID, PROPERTY_WRITE),
            Triple(C.BATTERY_SERVICE_UUID, C.BATTERY_CHARACTERISTIC_UUID, PROPERTY_READ or notify),
            Triple(C.COMMAND_SERVICE_UUID, C.COMMAND_CHARACTERISTIC_UUID, PROPERTY_WRITE),
            Triple(C.READ_SERVICE_UUID, C.READ_CHARACTERISTIC_UUID, PROPERTY_READ or notify),
            Triple(C.CHARGING_INFO_SERVICE_UUID, C.CHARGING_INFO_CHARACTERISTIC_UUID, PROPERTY_READ or notify),
            Triple(C.CUSTOM_NAME_SERVICE_UUID, C.CUSTOM_NAME_CHARACTERISTIC_UUID, PROPERTY_READ or PROPERTY_WRITE),
            Triple(C.PING_WRITE_SERVICE_UUID, C.PING_WRITE_CHARACTERISTIC_UUID, notify or PROPERTY_WRITE_NO_RESPONSE),
            Triple(C.L1_SERVICE_UUID, C.L1_CHARACTERISTIC_UUID, notify),
            Triple(C.SMP_SERVICE_UUID, C.SMP_CHARACTERISTIC_UUID, notify or PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE),
            Triple(C.UART_SERVICE_UUID, C.UART_CHARACTERISTIC_UUID, notify)
        )
        if (v2Streams) {
            table += Triple(C.BT_UUID_DATA_SERVICE_V2, C.BT_UUID_BACKLOG_DATA_CHARACTERISTIC_V2, notify)
            table += Triple(C.BT_UUID_RT_DATA_SERVICE_V2, C.BT_UUID_RT_DATA_CHARACTERISTIC_V2, notify)
        }
        return table.groupBy { it.first }.map { (uuid, chars) ->
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                chars.forEach { (_, charUuid, props) ->
                    val c = BluetoothGattCharacteristic(charUuid, props,
                        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)
                    if (props and notify != 0) c.addDescriptor(BluetoothGattDescriptor(CCCD,
                        BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
                    addCharacteristic(c)
                }
            }
        }
    }

    private fun valueOf(uuid: UUID): ByteArray? = when (uuid) {
        C.BATTERY_CHARACTERISTIC_UUID -> byteArrayOf(batteryLevel.toByte())
        C.DEVICE_INFO_CHARACTERISTIC_UUID -> mac + byteArrayOf(firmware.third.toByte(), firmware.second.toByte(), firmware.first.toByte())
        C.READ_CHARACTERISTIC_UUID -> byteArrayOf(recordingState.toByte())
        C.CHARGING_INFO_CHARACTERISTIC_UUID -> byteArrayOf(charging.toByte())
        C.CUSTOM_NAME_CHARACTERISTIC_UUID -> customName.toByteArray().copyOf(20)
        else -> null
    }

    private fun refresh(uuid: UUID, notify: Boolean) {
        val value = valueOf(uuid) ?: return
        links.forEach { link ->
            link.chars[uuid]?.value = value
            if (notify) link.notify(uuid, value)
        }
    }

    private fun send(uuid: UUID, frames: List<ByteArray>) = frames.forEach { frame -> links.forEach { it.notify(uuid, frame) } }

    /** Nordic's createBond makes the shadow bonded at once; the bond broadcast follows here. */
    private fun awaitBond() {
        if (device.bondState == BluetoothDevice.BOND_BONDED) {
            bonded = true
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING))
        } else if (links.any { it.open }) {
            handler.postDelayed(::awaitBond, 100)
        }
    }

    private fun onWrite(link: Link, uuid: UUID, value: ByteArray) {
        when (uuid) {
            C.TIME_SYNC_CHARACTERISTIC_UUID -> {
                clockBase = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN).long
                clockAt = SystemClock.uptimeMillis()
                timeSyncs += clockBase
            }
            C.COMMAND_CHARACTERISTIC_UUID -> {
                val command = value[0].toInt() and 0xFF
                commands += command
                when (command) {
                    0x01 -> setRecordingState(1)
                    0x02 -> setRecordingState(0)
                    0x0B -> rawCollection = true
                    0x0C -> rawCollection = false
                }
            }
            C.REAL_TIME_INTERVAL_CHARACTERISTIC_UUID -> realTimeIntervals += value[0].toInt() and 0xFF
            C.PING_WRITE_CHARACTERISTIC_UUID -> pongs++
            C.CUSTOM_NAME_CHARACTERISTIC_UUID -> {
                customName = String(value).trim('\u0000')
                refresh(uuid, false)
            }
            C.SMP_CHARACTERISTIC_UUID -> {
                link.smpIn.write(value)
                val frame = link.smpIn.toByteArray()
                val length = McuMgrSmp.frameLength(frame)
                if (length < 0 || frame.size < length) return
                link.smpIn.reset()
                answerSmp(link, McuMgrSmp.parse(frame))
            }
        }
    }

    private fun answerSmp(link: Link, request: McuMgrSmp) {
        val body = LinkedHashMap<String, Any>()
        body["rc"] = when (request.group to request.id) {
            McuMgrSmp.GROUP_OS to McuMgrSmp.ID_OS_RESET -> 0.also { handler.postDelayed(::reboot, 200) }
            McuMgrSmp.GROUP_IMAGE to McuMgrSmp.ID_IMAGE_ERASE -> 0.also { image = ByteArrayOutputStream() }
            McuMgrSmp.GROUP_IMAGE to McuMgrSmp.ID_IMAGE_UPLOAD -> if (uploadError != 0) uploadError else {
                val offset = (request.body["off"] as Number).toInt()
                if (offset == 0) {
                    image = ByteArrayOutputStream()
                    imageSha = request.body["sha"] as ByteArray
                }
                if (offset == image.size()) image.write(request.body["data"] as ByteArray)
                body["off"] = image.size()
                0
            }
            // An image state request gets only rc back here, with no images list, unlike an mcumgr
            // device, which answers with its slots and their hashes, versions and flags. A request
            // with confirm set to true also changes nothing at the next reset here, while MCUboot
            // would make that image permanent and boot it.
            McuMgrSmp.GROUP_IMAGE to McuMgrSmp.ID_IMAGE_STATE -> {
                val hash = request.body["hash"] as ByteArray
                val stored = MessageDigest.getInstance("SHA-256").digest(image.toByteArray())
                if (!hash.contentEquals(stored) || !hash.contentEquals(imageSha)) 3
                else 0.also { if (request.body["confirm"] != true) pendingTest = true }
            }
            else -> 8
        }
        link.notify(C.SMP_CHARACTERISTIC_UUID, McuMgrSmp(request.op + 1, request.group, request.seq, request.id, body).toBytes())
    }

    /** Restarts: a tested image boots (its MCUboot header version becomes the firmware version). */
    private fun reboot() {
        resets++
        val bytes = image.toByteArray()
        // A tested image stays the firmware after every later reset here, with no confirm needed,
        // unlike MCUboot, which runs a test image for one boot and goes back to the previous image
        // at the following reset unless it was confirmed.
        if (pendingTest && bytes.size >= 24) {
            val header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            if (header.getInt(0) == 0x96F3B83D.toInt()) {
                firmware = Triple(bytes[20].toInt() and 0xFF, bytes[21].toInt() and 0xFF, header.getShort(22).toInt() and 0xFFFF)
            }
        }
        pendingTest = false
        rawCollection = false
        dropConnections(19)
    }

    /** One GATT connection: forwards the shadow's callbacks to the app and sees what it writes. */
    private inner class Link(val gatt: BluetoothGatt, val app: BluetoothGattCallback) : BluetoothGattCallback() {
        val chars = HashMap<UUID, BluetoothGattCharacteristic>()
        val notifying = mutableSetOf<UUID>()
        val smpIn = ByteArrayOutputStream()
        var open = true

        fun notify(uuid: UUID, value: ByteArray) {
            val c = chars[uuid] ?: return
            if (open && uuid in notifying) handler.post { app.onCharacteristicChanged(gatt, c, value) }
        }

        private fun post(block: () -> Unit) { handler.post(block) }

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (!open) return
                open = false
                links.remove(this)
            }
            post { app.onConnectionStateChange(g, status, newState) }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = post { app.onServicesDiscovered(g, status) }

        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            val copy = value.copyOf()
            post { app.onCharacteristicRead(g, c, copy, status) }
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val value = c.value.copyOf()
            post { app.onCharacteristicWrite(g, c, status) }
            post { onWrite(this, c.uuid, value) }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            if (d.uuid == CCCD) {
                if (d.value?.firstOrNull()?.toInt() == 0) notifying -= d.characteristic.uuid else notifying += d.characteristic.uuid
            }
            post { app.onDescriptorWrite(g, d, status) }
        }

        override fun onDescriptorRead(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int, value: ByteArray) =
            post { app.onDescriptorRead(g, d, status, value) }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = post { app.onMtuChanged(g, mtu, status) }

        override fun onConnectionUpdated(g: BluetoothGatt, interval: Int, latency: Int, timeout: Int, status: Int) =
            post { app.onConnectionUpdated(g, interval, latency, timeout, status) }

        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = post { app.onReadRemoteRssi(g, rssi, status) }

        override fun onPhyUpdate(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = post { app.onPhyUpdate(g, txPhy, rxPhy, status) }

        override fun onPhyRead(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = post { app.onPhyRead(g, txPhy, rxPhy, status) }

        override fun onReliableWriteCompleted(g: BluetoothGatt, status: Int) = post { app.onReliableWriteCompleted(g, status) }
    }

    companion object {
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * Runs the main looper until [done] holds, for at most [timeoutMs] of real time. It sleeps
         * between turns because the Nordic library times its delays (service discovery, request
         * timeouts) on timer threads; Robolectric's clock moves [speed] times as fast.
         */
        fun runUntil(timeoutMs: Long = 15_000, speed: Long = 1, done: () -> Boolean): Boolean {
            val looper = Shadows.shadowOf(Looper.getMainLooper())
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                if (System.currentTimeMillis() > end) return false
                Thread.sleep(20)
                looper.idleFor(Duration.ofMillis(20 * speed))
            }
            return true
        }
    }
}
