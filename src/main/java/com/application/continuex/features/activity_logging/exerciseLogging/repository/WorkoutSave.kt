/*
 * Gson request body sending the item detail list under the item_details key.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import com.google.gson.annotations.SerializedName

data class WorkoutSave (
    @SerializedName("item_details")
    val itemDetails: List<ItemDetailSave>
)
