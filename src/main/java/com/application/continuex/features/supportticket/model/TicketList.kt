/*
 * Parcelable wrapper that Gson fills from a JSON object whose tickets key holds an array of
 * tickets.
 */
package com.application.continuex.features.supportticket.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketList(
    @SerializedName("tickets") val tickets: List<Ticket>
) : Parcelable
