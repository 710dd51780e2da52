/*
 * Fetches the workout exercise catalogue through NetworkManager's GET. It asks NetworkManager to
 * map the body to ExerciseCatalogResponse and returns the resulting NetworkResult unchanged.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class FindExerciseRepository {

    /**
     * Sends a GET request to retrieve the workout exercise catalogue.
     */
    suspend fun getExerciseList(): NetworkResult<ExerciseCatalogResponse> {
        return run {
            NetworkManager.get(
                "v1/consumer/list-activity-catalogue/workout",
                ExerciseCatalogResponse::class.java
            )
        }
    }
}
