/*
 * Parcelable record of one ticket event that Gson reads from snake_case keys. Every field is
 * optional and defaults to null.
 */
package com.application.continuex.features.supportticket.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketEvent(
    @SerializedName("event_type") val eventType: String? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("status_change_to") val statusChangeTo: String? = null
) : Parcelable {

    companion object {
        /**
         * A known eventType value that marks an event where a comment was created.
         */
        const val EVENT_COMMENT_CREATED = "EVENT_COMMENT_CREATED"
    }
}
