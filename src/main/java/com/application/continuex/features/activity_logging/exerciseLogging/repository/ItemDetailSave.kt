package com.application.continuex.features.activity_logging.exerciseLogging.repository

import com.google.gson.annotations.SerializedName

/**
 * One catalogue item of a workout being saved, sent as {"id", "name"} like ItemDetail.
 */
data class ItemDetailSave(
    @SerializedName("id")
    val itemId: String?,

    @SerializedName("name")
    val itemName: String?
)
