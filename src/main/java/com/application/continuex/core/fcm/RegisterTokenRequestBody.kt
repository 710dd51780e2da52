/*
 * Carries the user, token, device, platform and app version sent when registering a messaging
 * token; SerializedName fixes each field's Gson JSON key.
 */
package com.application.continuex.core.fcm

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RegisterTokenRequestBody(
    @SerializedName("userId") val userId: String?,
    @SerializedName("fcmToken") val fcmToken: String,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("platform") val platform: String,
    @SerializedName("appVersion") val appVersion: String
) : Parcelable
