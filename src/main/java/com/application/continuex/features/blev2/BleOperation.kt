/*
 * Models each BLE request as its own subclass of a sealed hierarchy, so a `when` over a
 * BleOperation can be checked for exhaustiveness. Characteristic operations name their target by
 * UUID and carry callbacks for the outcome.
 */
package com.application.continuex.features.blev2

import android.bluetooth.BluetoothDevice
import java.util.UUID

/**
 * Operations that can be performed on a BLE connection.
 */
sealed class BleOperation {
    class Connect(
        val device: BluetoothDevice,
    ) : BleOperation()

    class Disconnect : BleOperation()

    class Bond : BleOperation()

    class RequestMTU : BleOperation()

    class ReadRSSI : BleOperation()

    class RequestConnectionPriority(
        val priority: Int,
    ) : BleOperation()

    /**
     * Both callbacks are optional and default to null, unlike the required callbacks of
     * WriteCharacteristic and ReadCharacteristic.
     */
    class EnableNotification(
        val characteristic: UUID,
        val onEnabled: (() -> Unit)? = null,
        val onFailedToEnable: ((Int) -> Unit)? = null,
    ) : BleOperation()

    class DisableNotification(
        val characteristic: UUID,
    ) : BleOperation()

    class WriteCharacteristic(
        val characteristic: UUID,
        val data: ByteArray,
        val success: () -> Unit,
        val failure: (Int) -> Unit,
    ) : BleOperation()

    class ReadCharacteristic(
        val characteristic: UUID,
        val onRead: (ByteArray) -> Unit,
    ) : BleOperation()
}
