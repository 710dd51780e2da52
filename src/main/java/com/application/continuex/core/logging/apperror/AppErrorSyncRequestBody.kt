/*
 * Parcelable request body that Gson serializes with the message list under the field name Logs.
 */
package com.application.continuex.core.logging.apperror

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class AppErrorSyncRequestBody(
    @SerializedName("Logs")
    val logs: List<String>? = null
) : Parcelable
