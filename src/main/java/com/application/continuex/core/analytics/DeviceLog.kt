package com.application.continuex.core.analytics

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Represents the log data from different sources.
 *
 * @property device Data from the device.
 * @property mattress Data from the mattress.
 * @property app Data from the application.
 */
@Parcelize
data class DeviceLog(
    @SerializedName("device")
    val device: SystemSessionData?,
    @SerializedName("mattress")
    val mattress: SystemSessionData?,
    @SerializedName("app")
    val app: SystemSessionData?,
) : Parcelable
