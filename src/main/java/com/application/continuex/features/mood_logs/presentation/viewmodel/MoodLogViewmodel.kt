/*
 * Gives the UI a way to load the mood catalogue and to create, update or delete a mood, with each
 * operation feeding its own LiveData of NetworkResult. Each call launches a coroutine in
 * viewModelScope, collects the repository flow and sets every emitted result on that LiveData. A
 * successful create, update or delete also clears the home repository's cached response.
 */
package com.application.continuex.features.mood_logs.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.mood_logs.data.repo.MoodCatalogue
import com.application.continuex.features.mood_logs.data.repo.MoodLogRepo
import com.application.continuex.features.mood_logs.data.repo.MoodRequest
import com.application.continuex.features.trustedTime.TimeProvider
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class MoodLogViewmodel(
    private val moodLogRepo: MoodLogRepo,
    private val homeRepository: HomeRepository,
    timeProvider: TimeProvider
) : ViewModel(), KoinComponent {

    /**
     * Set once from the TimeProvider when the view model is built. Nothing here changes it later,
     * so callers may overwrite it.
     */
    var selectedTimeMillis: Long = timeProvider.getTimeMilli()

    private val _moodCatalogueResponse = MutableLiveData<NetworkResult<MoodCatalogue>>()
    val moodCatalogueResponse: LiveData<NetworkResult<MoodCatalogue>> get() = _moodCatalogueResponse

    private val _createMoodResponse = MutableLiveData<NetworkResult<Unit>>()
    val createMoodResponse: LiveData<NetworkResult<Unit>> get() = _createMoodResponse

    private val _updateMoodResponse = MutableLiveData<NetworkResult<Unit>>()
    val updateMoodResponse: LiveData<NetworkResult<Unit>> get() = _updateMoodResponse

    private val _deleteMoodResponse = MutableLiveData<NetworkResult<Unit>>()
    val deleteMoodResponse: LiveData<NetworkResult<Unit>> get() = _deleteMoodResponse

    /**
     * Each call starts a new collector. Overlapping calls all write to the same LiveData, so the
     * latest emission from either one wins.
     */
    fun getMoodCatalogue() {
        viewModelScope.launch {
            moodLogRepo.getMoodCatalogue().collect { repoResult ->
                _moodCatalogueResponse.value = repoResult
            }
        }
    }

    /**
     * If the flow emits several results, observers see each one in order. Only a Success result
     * clears the home cache.
     */
    fun createMood(request: MoodRequest) {
        viewModelScope.launch {
            moodLogRepo.createMood(request).collect { repoResult ->
                _createMoodResponse.value = repoResult
                if (repoResult is NetworkResult.Success) {
                    // Dropping the cached home response makes the next home load go back to the
                    // repository, so the new mood appears there. A failed result leaves the cache
                    // as it was.
                    homeRepository.cachedHomeResponse = null
                }
            }
        }
    }

    fun updateMood(request: MoodRequest) {
        viewModelScope.launch {
            moodLogRepo.updateMood(request).collect { repoResult ->
                _updateMoodResponse.value = repoResult
                if (repoResult is NetworkResult.Success) {
                    homeRepository.cachedHomeResponse = null
                }
            }
        }
    }

    /**
     * Delete also takes a MoodRequest. Its result goes to a LiveData of its own, so observers of
     * create and update are not triggered.
     */
    fun deleteMood(request: MoodRequest) {
        viewModelScope.launch {
            moodLogRepo.deleteMood(request).collect { repoResult ->
                _deleteMoodResponse.value = repoResult
                if (repoResult is NetworkResult.Success) {
                    homeRepository.cachedHomeResponse = null
                }
            }
        }
    }
}
