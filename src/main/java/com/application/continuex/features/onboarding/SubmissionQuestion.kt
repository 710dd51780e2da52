/*
 * Gson maps each field by its annotated snake_case name; every field is nullable, so a missing
 * JSON key leaves null.
 */
package com.application.continuex.features.onboarding

import com.google.gson.annotations.SerializedName

data class SubmissionQuestion(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("selected_option_ids") val selectedOptionIds: List<String>?,
    @SerializedName("custom_response") val customResponse: String? = null
)
