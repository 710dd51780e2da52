package com.application.continuex.core.analytics

/**
 * This tracker can be used on both Activity and Fragment, for tracking data of any event.
 * Every event is forwarded to all registered integrations.
 */

@Suppress("unused")
object Tracker {

    // Names for all trackers.
    const val BONDING_EVENT = "bonding_event"
    const val USER_INITIATED_DEVICE_CONNECT = "user_initiated_device_connect"
    const val USER_INITIATED_DEVICE_DISCONNECT = "user_initiated_device_disconnect"
    const val USER_INITIATED_DEVICE_RESET = "user_initiated_device_reset"
    const val USER_INITIATED_READ_DATA_TOGGLE = "user_initiated_read_data_toggle"
    const val USER_INITIATED_RAW_DATA_COLLECTION_TOGGLE =
        "user_initiated_raw_data_collection_toggle"
    const val USER_INITIATED_FW_UPGRADE = "user_initiated_fw_upgrade"
    const val USER_INITIATED_CLEAR_BACKLOG = "user_initiated_clear_backlog"
    const val USER_INITIATED_LOGOUT = "user_initiated_logout"
    const val USER_INITIATED_NAME_CHANGE = "user_initiated_name_change"
    const val DEVICE_NAME_CHANGED = "device_name_changed"
    const val CHANGE_REAL_TIME_DATA_READ_INTERVAL = "change_real_time_data_read_interval"
    const val APP_INITIATED_DEVICE_DISCONNECT = "app_initiated_device_disconnect"
    const val APP_INITIATED_LAST_DEVICE_CONNECT = "app_initiated_last_device_connect"
    const val APP_WENT_TO_BACKGROUND = "app_went_to_background"
    const val APP_CAME_BACK_TO_FOREGROUND = "app_came_back_to_foreground"
    const val FIRMWARE_UPGRADE_ERROR = "firmware_upgrade_error"
    const val LOGOUT = "logout"
    const val DEVICE_BATTERY_LEVEL_INFO = "device_battery_level_info"
    const val DEVICE_FIRMWARE_VERSION_INFO = "device_firmware_version_info"
    const val DEVICE_READ_DATA_TOGGLE_INFO = "device_read_data_toggle_info"
    const val DEVICE_CONNECTION_FAILED = "device_connection_failed"
    const val DEVICE_FW_UPGRADED = "device_fw_upgraded"
    const val API_ERROR = "api_error"


    // Local store for all integrations.
    private val integrations = mutableListOf<TrackerIntegration>()

    /**
     * Tracks the event
     *
     * @param eventName Name of the event
     * @param properties Any additional properties that you want to add to the event
     */
    fun trackEvent(eventName: String, properties: Map<String, Any>? = null) {
        // Integrations are called synchronously in registration order; an exception from one stops
        // delivery to the rest and reaches the caller.
        integrations.forEach { tracker -> tracker.trackEvent(eventName, properties) }
    }

    /**
     * Duplicates are not checked, so registering the same integration twice makes it receive every
     * event twice. The list is not synchronized, so registering while another thread tracks can
     * fail.
     */
    fun registerIntegration(integration: TrackerIntegration) {
        integrations.add(integration)
    }

}
