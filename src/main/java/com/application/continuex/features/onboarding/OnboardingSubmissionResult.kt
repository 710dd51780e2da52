package com.application.continuex.features.onboarding

import com.google.gson.annotations.SerializedName

/**
 * A null nextPage ends onboarding; otherwise it names the next form to open.
 */
data class OnboardingSubmissionResult(
    @SerializedName("next_page") val nextPage: NextPage?
)
