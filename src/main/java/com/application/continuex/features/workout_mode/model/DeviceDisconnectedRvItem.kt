/*
 * type always returns WorkoutRvItem's DEVICE_DISCONNECTED_RV_ITEM constant, whatever the message.
 */
package com.application.continuex.features.workout_mode.model

/**
 * The card shown among the metrics while the device is not all good; message says why.
 */
data class DeviceDisconnectedRvItem(
    val message: String
) : WorkoutRvItem {
    override val type: Int
        get() = WorkoutRvItem.DEVICE_DISCONNECTED_RV_ITEM
}
