package com.application.continuex.features.onboarding

import com.google.gson.annotations.SerializedName

data class OnboardingSubmissionRequest(
    @SerializedName("form_type") val flowType: String,
    @SerializedName("form_version") val formVersion: Long,
    @SerializedName("pages") val pages: List<SubmissionPage>
)
