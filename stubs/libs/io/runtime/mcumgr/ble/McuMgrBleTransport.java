// Stand-in for mcumgr's McuMgrBleTransport: a Nordic BleManager that connects to the device's SMP
// characteristic, writes one request frame at a time (split to the MTU) and reassembles the
// device's notified response frame.
package io.runtime.mcumgr.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import io.runtime.mcumgr.McuMgrSmp;
import io.runtime.mcumgr.exception.McuMgrException;
import no.nordicsemi.android.ble.BleManager;

public class McuMgrBleTransport extends BleManager {
    private static final UUID SMP_SERVICE = UUID.fromString("8D53DC1D-1DB7-4CD3-868B-8A527460AA84");
    private static final UUID SMP_CHARACTERISTIC = UUID.fromString("DA2E7828-FBCE-4E01-AE9E-261174997C48");

    /** Receives the device's answer to one request, or why there is none. */
    public interface ResponseCallback {
        void onResponse(McuMgrSmp response);
        void onError(McuMgrException error);
    }

    private final BluetoothDevice device;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private BluetoothGattCharacteristic smp;
    private ResponseCallback pending;
    private int initialMtu = 498;
    private Integer connPriority;

    public McuMgrBleTransport(Context context, BluetoothDevice device) {
        super(context);
        this.device = device;
    }

    public void setInitialMtu(int mtu) { initialMtu = mtu; }

    public void requestConnPriority(int priority) {
        connPriority = priority;
        if (isReady()) requestConnectionPriority(priority).enqueue();
    }

    @NonNull
    @Override
    public BluetoothDevice getBluetoothDevice() { return device; }

    /** Sends a request, connecting first when the transport is not connected. */
    public void send(McuMgrSmp request, ResponseCallback callback) {
        if (isReady()) {
            write(request, callback);
            return;
        }
        connect(device).useAutoConnect(false).timeout(10_000).retry(3, 200)
                .done(d -> write(request, callback))
                .fail((d, status) -> callback.onError(new McuMgrException("Connection failed: " + status)))
                .enqueue();
    }

    private void write(McuMgrSmp request, ResponseCallback callback) {
        // Only one request is outstanding, so a second send before the reply takes over the
        // callback, and the reply is not checked against the request's sequence number; mcumgr's
        // transport tracks several requests by their sequence numbers.
        pending = callback;
        incoming.reset();
        writeCharacteristic(smp, request.toBytes(), BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                .split()
                .fail((d, status) -> fail("Write failed: " + status))
                .enqueue();
    }

    private void onNotification(byte[] value) {
        if (value == null || pending == null) return;
        incoming.write(value, 0, value.length);
        byte[] frame = incoming.toByteArray();
        int length = McuMgrSmp.frameLength(frame);
        if (length < 0 || frame.length < length) return;
        ResponseCallback callback = pending;
        pending = null;
        incoming.reset();
        callback.onResponse(McuMgrSmp.parse(frame));
    }

    private void fail(String message) {
        ResponseCallback callback = pending;
        pending = null;
        if (callback != null) callback.onError(new McuMgrException(message));
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SMP_SERVICE);
        smp = service == null ? null : service.getCharacteristic(SMP_CHARACTERISTIC);
        return smp != null;
    }

    @Override
    protected void initialize() {
        requestMtu(initialMtu).enqueue();
        if (connPriority != null) requestConnectionPriority(connPriority).enqueue();
        setNotificationCallback(smp).with((d, data) -> onNotification(data.getValue()));
        enableNotifications(smp).enqueue();
    }

    @Override
    protected void onServicesInvalidated() {
        smp = null;
        fail("Device disconnected");
    }
}
