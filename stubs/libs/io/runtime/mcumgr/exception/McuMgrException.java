// Stand-in for mcumgr's McuMgrException: a failed request or an error code answered by the device.
package io.runtime.mcumgr.exception;

public class McuMgrException extends Exception {
    public McuMgrException(String message) { super(message); }
}
