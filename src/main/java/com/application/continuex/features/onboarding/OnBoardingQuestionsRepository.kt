/*
 * Fetches an onboarding form by type and posts form responses through NetworkManager, handing back
 * NetworkResult values.
 */
package com.application.continuex.features.onboarding

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class OnBoardingQuestionsRepository {

    /**
     * The result wraps success or failure rather than throwing.
     */
    suspend fun getOnboardingFlow(type: String): NetworkResult<OnboardingFlow> {
        // Passes the type in a parameter map and maps the reply to OnboardingFlow.
        return NetworkManager.get(
            "v1/user-data/form-data",
            mapOf("type" to type),
            OnboardingFlow::class.java
        )
    }

    suspend fun submitResponse(submissionRequest: OnboardingSubmissionRequest): NetworkResult<OnboardingSubmissionResult> {
        // Hands the request object to the form-response path, expecting an
        // OnboardingSubmissionResult.
        return NetworkManager.post(
            "v1/user-data/form-response",
            submissionRequest,
            OnboardingSubmissionResult::class.java
        )
    }
}
