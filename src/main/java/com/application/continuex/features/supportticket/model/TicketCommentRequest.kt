/*
 * Gson and Parcelable body that carries one optional comment under the JSON key comment.
 */
package com.application.continuex.features.supportticket.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketCommentRequest(
    @SerializedName("comment") val comment: String? = null
) : Parcelable
