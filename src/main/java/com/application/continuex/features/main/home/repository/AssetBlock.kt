/*
 * Gson-mapped holder for an asset's value, dimensions, type and url, all nullable, passed as Java
 * Serializable rather than Parcelable.
 */
package com.application.continuex.features.main.home.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AssetBlock(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("dimensions")
    val dimensions: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Serializable
