// Stand-in for Nordic's ble-ktx (no.nordicsemi.android:ble-ktx) Request.suspend(): enqueues the
// request and resumes when it completes, or throws the ble library's exception for its failure.
package no.nordicsemi.android.ble.ktx

import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.KtxRequestCallbacks
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun Request.suspend(): Unit = suspendCancellableCoroutine { continuation ->
    KtxRequestCallbacks.enqueue(
        this,
        { if (continuation.isActive) continuation.resume(Unit) },
        { _, status ->
            if (continuation.isActive) continuation.resumeWithException(
                when (status) {
                    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
                    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
                    else -> RequestFailedException(this, status)
                }
            )
        },
        { if (continuation.isActive) continuation.resumeWithException(InvalidRequestException(this)) }
    )
}
