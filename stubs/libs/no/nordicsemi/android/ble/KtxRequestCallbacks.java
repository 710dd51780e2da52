// Part of the stand-in for Nordic's ble-ktx (no.nordicsemi.android:ble-ktx): sets the request's
// internal callbacks (package-private in the served ble library) so that awaiting a request
// leaves the app's own done/fail callbacks in place, then enqueues it.
package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

public final class KtxRequestCallbacks {
    private KtxRequestCallbacks() {}

    public static void enqueue(Request request, SuccessCallback success, FailCallback fail, InvalidRequestCallback invalid) {
        request.internalSuccess(success);
        request.internalFail(fail);
        request.invalid(invalid).enqueue();
    }
}
