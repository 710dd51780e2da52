/*
 * Describes one label/value row for DeviceInfoAdapter, whose label also serves as its diff
 * identity.
 */
package com.application.continuex.features.trackerDetails

data class DeviceInfoUiModel(
    val label: String,
    val value: String,
    val actionType: DeviceActionType
)
