// Stand-in for mcumgr's mcuboot FirmwareUpgradeManager: uploads the first image of the set to the
// device over the transport in chunks, then marks it for test, resets the device, waits the
// estimated swap time and confirms the new image, reporting each step through the callback.
package io.runtime.mcumgr.dfu.mcuboot;

import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import io.runtime.mcumgr.McuMgrSmp;
import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.dfu.FirmwareUpgradeCallback;
import io.runtime.mcumgr.dfu.FirmwareUpgradeController;
import io.runtime.mcumgr.dfu.mcuboot.model.ImageSet;
import io.runtime.mcumgr.dfu.mcuboot.model.TargetImage;
import io.runtime.mcumgr.exception.McuMgrException;

public class FirmwareUpgradeManager implements FirmwareUpgradeController {
    private static final int CHUNK_SIZE = 256;

    /**
     * Has no VALIDATE state, so an upgrade starts uploading without first reading the device's
     * image list as mcumgr's manager does.
     */
    public enum State { NONE, UPLOAD, TEST, RESET, CONFIRM, SUCCESS }

    public enum Mode { TEST_AND_CONFIRM }

    public static class Settings {
        final boolean eraseAppSettings;
        final int estimatedSwapTime;
        final int memoryAlignment;

        Settings(Builder builder) {
            eraseAppSettings = builder.eraseAppSettings;
            estimatedSwapTime = builder.estimatedSwapTime;
            memoryAlignment = Math.max(1, builder.memoryAlignment);
        }

        public static class Builder {
            private boolean eraseAppSettings = true;
            private int estimatedSwapTime;
            private int memoryAlignment = 1;

            public Builder setEraseAppSettings(boolean erase) { eraseAppSettings = erase; return this; }
            public Builder setEstimatedSwapTime(int millis) { estimatedSwapTime = millis; return this; }
            // Requests are answered one at a time here, so a window of more than one is not used.
            public Builder setWindowCapacity(int capacity) { return this; }
            public Builder setMemoryAlignment(int alignment) { memoryAlignment = alignment; return this; }
            public Settings build() { return new Settings(this); }
        }
    }

    private final McuMgrBleTransport transport;
    private final FirmwareUpgradeCallback<State> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Mode mode = Mode.TEST_AND_CONFIRM;
    private boolean callbackOnUiThread;
    private State state = State.NONE;
    private Settings settings;
    private TargetImage target;
    private byte[] hash;
    private int sequence;

    public FirmwareUpgradeManager(McuMgrBleTransport transport, FirmwareUpgradeCallback<State> callback) {
        this.transport = transport;
        this.callback = callback;
    }

    public Mode getMode() { return mode; }

    /**
     * The mode is kept only for getMode, and every upgrade here tests, resets and confirms;
     * mcumgr's manager also has modes that skip testing or confirming.
     */
    public void setMode(Mode mode) { this.mode = mode; }

    public void setCallbackOnUiThread(boolean uiThread) { callbackOnUiThread = uiThread; }

    public void start(ImageSet images, Settings settings) {
        this.settings = settings;
        // Only the first image of the set is sent, while mcumgr's manager uploads each image in
        // the set.
        target = images.getImages().get(0);
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(target.data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        report(() -> callback.onUpgradeStarted(this));
        setState(State.UPLOAD);
        if (settings.eraseAppSettings) {
            request(McuMgrSmp.GROUP_IMAGE, McuMgrSmp.ID_IMAGE_ERASE, new LinkedHashMap<>(), r -> upload(0));
        } else {
            upload(0);
        }
    }

    private void upload(int offset) {
        int chunk = CHUNK_SIZE - CHUNK_SIZE % settings.memoryAlignment;
        byte[] data = java.util.Arrays.copyOfRange(target.data, offset, Math.min(target.data.length, offset + chunk));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("image", target.imageIndex);
        body.put("off", offset);
        body.put("data", data);
        if (offset == 0) {
            body.put("len", target.data.length);
            body.put("sha", hash);
        }
        request(McuMgrSmp.GROUP_IMAGE, McuMgrSmp.ID_IMAGE_UPLOAD, body, response -> {
            int next = ((Number) response.body.get("off")).intValue();
            report(() -> callback.onUploadProgressChanged(next, target.data.length, System.currentTimeMillis()));
            if (next < target.data.length) upload(next); else test();
        });
    }

    private void test() {
        setState(State.TEST);
        request(McuMgrSmp.GROUP_IMAGE, McuMgrSmp.ID_IMAGE_STATE, imageState(false), r -> reset());
    }

    private void reset() {
        setState(State.RESET);
        request(McuMgrSmp.GROUP_OS, McuMgrSmp.ID_OS_RESET, new LinkedHashMap<>(),
                r -> handler.postDelayed(this::confirm, settings.estimatedSwapTime));
    }

    private void confirm() {
        setState(State.CONFIRM);
        request(McuMgrSmp.GROUP_IMAGE, McuMgrSmp.ID_IMAGE_STATE, imageState(true), r -> {
            setState(State.SUCCESS);
            report(callback::onUpgradeCompleted);
        });
    }

    private Map<String, Object> imageState(boolean confirm) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("hash", hash);
        body.put("confirm", confirm);
        return body;
    }

    private void request(int group, int id, Map<String, Object> body, Consumer<McuMgrSmp> onSuccess) {
        McuMgrSmp request = new McuMgrSmp(McuMgrSmp.OP_WRITE, group, sequence++ & 0xFF, id, body);
        transport.send(request, new McuMgrBleTransport.ResponseCallback() {
            @Override
            public void onResponse(McuMgrSmp response) {
                Object rc = response.body.get("rc");
                if (rc != null && ((Number) rc).intValue() != 0) {
                    onError(new McuMgrException("Device answered rc " + rc + " in " + state));
                } else {
                    onSuccess.accept(response);
                }
            }

            @Override
            public void onError(McuMgrException error) {
                State failed = state;
                state = State.NONE;
                report(() -> callback.onUpgradeFailed(failed, error));
            }
        });
    }

    private void setState(State newState) {
        State prev = state;
        state = newState;
        report(() -> callback.onStateChanged(prev, newState));
    }

    private void report(Runnable event) {
        if (callbackOnUiThread) handler.post(event); else event.run();
    }
}
