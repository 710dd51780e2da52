/*
 * Loads the exercise list from the repository once, then filters it locally for a search screen.
 * fetchData stores the fetched items in allWorkouts and publishes the full list, a category list
 * and any error through LiveData. filterWorkouts reads only allWorkouts, so it returns empty
 * results until a fetch has succeeded. Each filterWorkouts call publishes the matching items,
 * whether the query equals an existing name, and whether a create button should show. Device
 * readiness is read from the injected notifier on demand.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.activity_logging.exerciseLogging.repository.FindExerciseRepository
import com.application.continuex.features.activity_logging.exerciseLogging.repository.ItemDetail
import com.application.continuex.features.blev2.DeviceState
import com.application.continuex.features.blev2.DeviceStateNotifier

import java.util.Locale

import kotlinx.coroutines.launch

class FindExerciseViewModel(
    private val repository: FindExerciseRepository,
    private val deviceStateNotifier: DeviceStateNotifier
) : ViewModel() {

    // Expose all LiveData as immutable LiveData to prevent external modification
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    private val _workoutList = MutableLiveData<List<ItemDetail>>()
    val workoutList: LiveData<List<ItemDetail>> get() = _workoutList

    private val _categoryList = MutableLiveData<List<String>>()
    val categoryList: LiveData<List<String>> get() = _categoryList

    private val _error = MutableLiveData<Pair<Boolean, String>>()
    val error: LiveData<Pair<Boolean, String>> get() = _error

    private val _filteredWorkoutList = MutableLiveData<List<ItemDetail>?>()
    val filteredWorkoutList: LiveData<List<ItemDetail>?> get() = _filteredWorkoutList

    private val _exactMatch = MutableLiveData<Boolean>()
    val exactMatch: LiveData<Boolean> get() = _exactMatch

    private val _createButtonVisibility = MutableLiveData<Boolean>()
    val createButtonVisibility: LiveData<Boolean> get() = _createButtonVisibility

    /**
     * Unfiltered source for every filter pass; replaced on each successful fetch and left
     * unchanged after errors or exceptions.
     */
    private var allWorkouts: List<ItemDetail> = emptyList()

    /** Check if device is connected and ready */
    fun isDeviceConnected(): Boolean {
        // Any state other than ALL_GOOD counts as not connected.
        return deviceStateNotifier.deviceState.value == DeviceState.ALL_GOOD
    }

    fun fetchData() {
        // Set before launching so observers see loading at once, before the request suspends.
        _loading.value = true
        viewModelScope.launch {
            try {
                when (val result = repository.getExerciseList()) {
                    is NetworkResult.Success -> {
                        _loading.value = false
                        // Extract itemDetails from workout
                        allWorkouts = result.data?.workout?.itemDetails ?: emptyList()

                        if(allWorkouts.isEmpty()) {
                            // An empty result is flagged as an error but still published below, so
                            // observers get both an empty list and the message.
                            _error.value = Pair(true, "No workouts found.")
                        }

                        _workoutList.value = allWorkouts
                        _filteredWorkoutList.value = allWorkouts

                        // Extract unique categories
                        val categories = mutableListOf("All").apply {
                            // "All" always comes first; items without a category add an empty
                            // string, so categories Cardio, null, Cardio give [All, Cardio, ""].
                            addAll(allWorkouts.map{ it.measurements?.defaultMeasurement?.category ?: "" }.distinct())
                        }
                        _categoryList.value = categories
                    }

                    is NetworkResult.Error -> {
                        _loading.value = false
                        _error.value = Pair(true, "Network Error")
                    }

                    NetworkResult.Loading -> {
                        _loading.value = true
                    }
                }
            } catch (e: Exception) {
                _loading.value = false
                // A null exception message becomes the text "null" through toString.
                _error.value = Pair(true, e.message.toString())
            }
        }
    }

    fun filterWorkouts(query: String?, category: String = "All") {
        val trimmedQuery = query?.trim() ?: ""
        val lowerCaseQuery = trimmedQuery.lowercase(Locale.ROOT)

        // Any category other than "All" keeps only exact matches, so items with a null category
        // drop out.
        val categoryList = if (category == "All") {
            allWorkouts
        } else {
            allWorkouts.filter { it.measurements?.defaultMeasurement?.category == category }
        }

        val filteredList = if (trimmedQuery.isEmpty()) {
            categoryList
        } else {
            // Exact matches first, then prefix matches, then the rest; shorter names first within each group
            categoryList.filter { (it.name ?: "").lowercase(Locale.ROOT).contains(lowerCaseQuery) }
                .sortedWith(
                    compareBy<ItemDetail> {
                        val name = (it.name ?: "").lowercase(Locale.ROOT)
                        when {
                            name == lowerCaseQuery -> 0
                            name.startsWith(lowerCaseQuery) -> 1
                            else -> 2
                        }
                    }.thenBy { (it.name ?: "").length }
                )
        }

        // An empty query counts as an exact match so the create button stays hidden
        val hasExactMatch = allWorkouts.any { it.name.equals(trimmedQuery, ignoreCase = true) } || trimmedQuery.isEmpty()

        _exactMatch.value = hasExactMatch
        // The create button shows only for a non-empty query that matches no existing name.
        _createButtonVisibility.value = !hasExactMatch && trimmedQuery.isNotEmpty()
        _filteredWorkoutList.value = filteredList
    }

}
