// Stand-in for mcumgr's FirmwareUpgradeCallback: progress and result of a firmware upgrade.
package io.runtime.mcumgr.dfu;

import io.runtime.mcumgr.exception.McuMgrException;

public interface FirmwareUpgradeCallback<State> {
    void onUpgradeStarted(FirmwareUpgradeController controller);
    void onStateChanged(State prevState, State newState);
    void onUpgradeCompleted();
    void onUpgradeFailed(State state, McuMgrException error);
    void onUpgradeCanceled(State state);
    void onUploadProgressChanged(int current, int total, long timestamp);
}
