package com.application.continuex.features.activity_logging.exerciseLogging.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class LogExerciseRepository {

    /**
     * Sends a POST request to log an activity for the user.
     */
    suspend fun saveExercise(
        body: WorkoutRequest
    ): NetworkResult<WorkoutResponse> {
        // The body is serialised through its SerializedName keys; errors come back as
        // NetworkResult rather than being thrown.
        return run {
            NetworkManager.post(
                "v1/consumer/create-user-activity",
                body, // Request body containing activity details
                WorkoutResponse::class.java // Expected response class
            )
        }
    }
}
