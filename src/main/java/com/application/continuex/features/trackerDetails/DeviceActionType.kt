/*
 * Selects the trailing row icon that DeviceInfoAdapter shows.
 */
package com.application.continuex.features.trackerDetails

enum class DeviceActionType {
    OPEN_DEVICE_NAME,
    COPY_TO_CLIPBOARD
}
