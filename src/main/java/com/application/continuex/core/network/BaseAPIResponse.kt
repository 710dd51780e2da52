/*
 * Gson model of the server reply envelope: an optional status with code and message, plus a typed
 * data payload.
 */
package com.application.continuex.core.network

import com.google.gson.annotations.SerializedName

data class BaseAPIResponse<T>(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("data")
    val data: T? = null,
) {
    data class Status(
        val code: String? = null,
        val message: String? = null
    )
}
