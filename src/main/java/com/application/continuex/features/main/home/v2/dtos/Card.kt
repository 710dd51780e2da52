package com.application.continuex.features.main.home.v2.dtos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Base of every home card; CardTypeAdapter picks the subclass from "type".
 */
abstract class Card : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("type")
    lateinit var type: String
}
