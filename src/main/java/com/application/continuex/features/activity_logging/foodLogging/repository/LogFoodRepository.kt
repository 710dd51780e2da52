/*
 * Sends a food activity to the create-user-activity endpoint through NetworkManager.post, asking
 * for the reply as a FoodActivityPost inside a NetworkResult.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class LogFoodRepository {
    suspend fun saveFood(body: FoodActivityPost): NetworkResult<FoodActivityPost> =
        NetworkManager.post(
            "v1/consumer/create-user-activity",
            body,
            FoodActivityPost::class.java
        )

}
