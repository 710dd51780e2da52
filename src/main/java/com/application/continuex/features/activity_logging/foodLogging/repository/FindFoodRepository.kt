/*
 * Fetches the nutrition activity catalogue.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class FindFoodRepository {
    /**
     * Suspends, so call from a coroutine; NetworkManager.get parses the response into FoodActivity
     * and wraps success or failure in NetworkResult.
     */
    suspend fun getFoodList(): NetworkResult<FoodActivity> {
        return NetworkManager.get(
            "v1/consumer/list-activity-catalogue/nutrition",
            FoodActivity::class.java
        )
    }
}
