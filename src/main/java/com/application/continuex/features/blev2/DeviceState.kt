package com.application.continuex.features.blev2

/**
 * States that can affect whether the device can be scanned for and connected to.
 */
enum class DeviceState(val priority: Int, val message: String) {
    /**
     * No internet connection available.
     */
    NO_INTERNET(
        priority = 1,
        message = "No internet connection",
    ),

    /**
     * Required Bluetooth permissions have not been granted.
     */
    BLUETOOTH_PERMISSIONS_DENIED(
        priority = 2,
        message = "Bluetooth permissions required",
    ),

    /**
     * Required location permissions have not been granted.
     */
    LOCATION_PERMISSIONS_DENIED(
        priority = 3,
        message = "Location permissions required",
    ),

    /**
     * Bluetooth is disabled on the device.
     */
    BLUETOOTH_DISABLED(
        priority = 4,
        message = "Bluetooth disabled",
    ),

    /**
     * Device is disconnected.
     */
    DEVICE_DISCONNECTED(
        priority = 5,
        message = "Device disconnected",
    ),

    /**
     * Data acquisition is completely stopped.
     */
    DATA_ACQUISITION_STOPPED(
        priority = 6,
        message = "Data acquisition stopped",
    ),

    /**
     * Sensor is off body.
     */
    DATA_ACQUISITION_OFF_BODY(
        priority = 7,
        message = "Device off body",
    ),

    /**
     * Sensor has bad contact.
     */
    DATA_ACQUISITION_BAD_CONTACT(
        priority = 8,
        message = "Bad contact detected",
    ),

    /**
     * All systems operational.
     */
    ALL_GOOD(
        priority = 9,
        message = "All systems operational",
    ), ;

    /**
     * Priorities must stay unique and ordered by severity, since this picks the single state to
     * show; ALL_GOOD stands last at 9.
     */
    companion object {
        /**
         * Returns the highest priority state (lowest priority number) from a list of states,
         * or ALL_GOOD if the list is empty.
         */
        fun getHighestPriorityState(states: List<DeviceState>): DeviceState =
            states.minByOrNull { it.priority } ?: ALL_GOOD
    }
}
