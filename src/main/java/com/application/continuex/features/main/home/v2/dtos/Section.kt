/*
 * Abstract base of the home sections, holding the "type" string; Gson handles it through
 * SectionTypeAdapterFactory.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.v2.typeadapters.SectionTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(SectionTypeAdapterFactory::class)
abstract class Section : Serializable {
    /**
     * Reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    @SerializedName("type")
    lateinit var type : String
}
