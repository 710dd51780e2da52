/*
 * Wraps mood-log HTTP calls as cold flows that emit Loading, then the one result from
 * NetworkManager. The mood catalogue is kept per instance after its first success, so later
 * collections emit just that Success, without Loading or a network call.
 */
package com.application.continuex.features.mood_logs.data.repo

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

class MoodLogRepo {
    /**
     * Set only on success and cleared nowhere here, so an instance keeps its first catalogue.
     */
    var moodCatalogueCache: MoodCatalogue? = null

    fun getMoodCatalogue(): Flow<NetworkResult<MoodCatalogue>> = flow {
        // Check cache first
        moodCatalogueCache?.let {
            emit(NetworkResult.Success(it))
            return@flow
        }

        emit(NetworkResult.Loading)

        // A null after 10,000 ms becomes an Error, which is not cached, so the next collection
        // retries.
        val result = withTimeoutOrNull(10000L) {
            NetworkManager.get("v1/consumer/list-activity-catalogue/mood", MoodCatalogue::class.java)
        } ?: NetworkResult.Error("error", "Timeout: Could not fetch mood catalogue")

        if (result is NetworkResult.Success) {
            moodCatalogueCache = result.data
        }

        emit(result)
    }

    fun createMood(body: MoodRequest) : Flow<NetworkResult<Unit>> = flow {
        emit(NetworkResult.Loading)

        // Create, update and delete differ only in endpoint and have no timeout.
        val result = NetworkManager.post("v1/consumer/create-user-activity", body, Unit::class.java)

        emit(result)
    }

    fun updateMood(body: MoodRequest) : Flow<NetworkResult<Unit>> = flow {
        emit(NetworkResult.Loading)

        val result = NetworkManager.post("v1/consumer/update-user-activity", body, Unit::class.java)

        emit(result)
    }

    fun deleteMood(body : MoodRequest) : Flow<NetworkResult<Unit>> = flow {
        emit(NetworkResult.Loading)

        val result = NetworkManager.post("v1/consumer/delete-user-activity", body, Unit::class.java)

        emit(result)
    }
}
