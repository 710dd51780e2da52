package com.application.continuex.features.onboarding

import com.google.gson.annotations.SerializedName

// Data classes for submission structure
data class SubmissionPage(
    @SerializedName("id") val id: String?,
    @SerializedName("questions") val questions: List<SubmissionQuestion>?
)
