/*
 * Parcelable wrapper that Gson fills from a JSON object holding one ticket under the key ticket.
 */
package com.application.continuex.features.supportticket.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketDetail(
    @SerializedName("ticket") val ticket: Ticket
) : Parcelable
