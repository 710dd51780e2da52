// Stand-in for mcumgr's FirmwareUpgradeController: the handle of a running upgrade handed to
// FirmwareUpgradeCallback.onUpgradeStarted (the app keeps no use of it).
package io.runtime.mcumgr.dfu;

/**
 * Declares no methods here, while mcumgr's controller can pause, resume and cancel an upgrade and
 * report whether it is paused or running.
 */
public interface FirmwareUpgradeController {
}
