package com.application.continuex.features.onboarding

import com.google.gson.annotations.SerializedName

/**
 * A form as the server sends it: its pages in order and the flow's metadata.
 */
data class OnboardingFlow(
    @SerializedName("pages") val pages: List<Page>?,
    @SerializedName("flow_metadata") val flowMetadata: FlowMetadata?
)
