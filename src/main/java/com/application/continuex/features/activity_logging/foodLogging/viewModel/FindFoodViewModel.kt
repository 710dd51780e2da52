package com.application.continuex.features.activity_logging.foodLogging.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.activity_logging.foodLogging.repository.FindFoodRepository
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodItemDetail
import kotlinx.coroutines.launch

class FindFoodViewModel(
    private val repository: FindFoodRepository
) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    val _allFoods = MutableLiveData<List<FoodItemDetail>>()

    val selectedFoodsList = MutableLiveData<List<FoodItemDetail>>(mutableListOf())

    // Available quantity types from API response
    val quantityTypes: MutableList<String> = mutableListOf()

    private val _error = MutableLiveData<Pair<Boolean, String>>()
    val error: LiveData<Pair<Boolean, String>> = _error


    // Filtered foods for search
    private val _filteredFoodList = MutableLiveData<List<FoodItemDetail>>()
    val filteredFoodList: LiveData<List<FoodItemDetail>> = _filteredFoodList

    // Track if search query exactly matches any food name
    private val _exactMatch = MutableLiveData<Boolean>()
    val exactMatch: LiveData<Boolean> = _exactMatch

    // Create button visibility
    private val _createButtonVisibility = MutableLiveData<Boolean>()
    val createButtonVisibility: LiveData<Boolean> = _createButtonVisibility

    // Submit button state
    private val _isSubmitEnabled = MutableLiveData<Boolean>().apply { value = false }
    val isSubmitEnabled: LiveData<Boolean> = _isSubmitEnabled

    // Track item selection changes for UI updates
    private val _itemStateChanged = MutableLiveData<FoodItemDetail?>()
    val itemStateChanged: LiveData<FoodItemDetail?> = _itemStateChanged

    fun fetchData() {
        _loading.value = true
        // Submit is disabled during the fetch and is re-evaluated only on success.
        _isSubmitEnabled.value = false
        viewModelScope.launch {
            val result = try {
                repository.getFoodList()
            } catch (e: Exception) {
                _loading.value = false
                _error.value = Pair(true, "Failed to fetch data: ${e.message}")
                _isSubmitEnabled.value = false
                return@launch
            }

            when (result) {
                is NetworkResult.Error -> {
                    _loading.value = false
                    // postValue delivers later than the setValue calls around it, so observers may
                    // see loading end before the error arrives.
                    _error.postValue(Pair(true, "Network Error"))
                    _isSubmitEnabled.value = false
                }

                NetworkResult.Loading -> {
                    _loading.value = true
                }

                is NetworkResult.Success -> {
                    _loading.value = false
                    // Filter out empty food items
                    val foodItems = result.data.nutrition?.itemDetails?.filter { it.name != "" }
                        ?: emptyList()
                    // An empty result sets the error flag, which keeps submit disabled until
                    // something clears the error.
                    if (foodItems.isEmpty()) {
                        _error.value = Pair(true, "No food items found.")
                    } else if (_error.value?.first == true) {
                        _error.value = Pair(false, "")
                    }

                    // Only the first quantity type group is read, and values are appended without
                    // clearing, so a repeated fetch adds duplicates.
                    result.data.quantityTypes?.firstOrNull()?.values?.forEach {
                        quantityTypes.add(it)
                    }

                    _allFoods.value = foodItems
                    _filteredFoodList.value = foodItems
                    updateSubmitButtonState()
                }
            }
        }
    }

    fun addFoodToSelectedList(item: FoodItemDetail) {
        // The list is copied before editing so observers receive a new instance instead of a
        // mutated one.
        val currentList = (selectedFoodsList.value ?: emptyList()).toMutableList()
        // Duplicates are detected by name, not equality, so two items sharing a name can never
        // both be selected.
        if (!currentList.any { it.name == item.name }) {
            // The newest selection goes first, so the selected block at the top of the filtered
            // list is newest first.
            currentList.add(0, item) // Add to beginning of list
            selectedFoodsList.value = currentList
            _itemStateChanged.value = item // Notify UI of change
            updateSubmitButtonState()
            // Passing null clears any active search query, so the list shows every unselected food
            // again.
            filterFoods(null) // Refresh the filtered list
        }
    }

    fun removeFoodFromSelectedList(item: FoodItemDetail) {
        val currentList = (selectedFoodsList.value ?: emptyList()).toMutableList()
        // Removal uses equality rather than name, unlike adding, so the item passed must equal the
        // stored one.
        if (currentList.contains(item)) {
            currentList.remove(item)
            selectedFoodsList.value = currentList
            _itemStateChanged.value = item // Notify UI of change
            updateSubmitButtonState()
            filterFoods(null) // Refresh the filtered list
        }
    }

    fun isFoodSelected(item: FoodItemDetail): Boolean {
        return selectedFoodsList.value?.contains(item) ?: false
    }

    private fun updateSubmitButtonState() {
        // Only enable submit if there are selected foods AND no error is present
        val hasFoodsSelected = !selectedFoodsList.value.isNullOrEmpty()
        // The error flag is reset when a later fetch returns food items, so submit can be enabled
        // again after a failure.
        val hasError = _error.value?.first == true
        _isSubmitEnabled.value = hasFoodsSelected && !hasError
    }

    fun filterFoods(query: String?) {
        val trimmedQuery = (query ?: "").trim()
        val lowercaseQuery = trimmedQuery.lowercase()
        val allFoods = _allFoods.value ?: emptyList()
        val selectedFoods = selectedFoodsList.value ?: emptyList()

        // Filter out selected foods from the search results
        val nonSelectedFoods = if (trimmedQuery.isEmpty()) {
            // Selected foods are excluded here and prepended below, so each selected item appears
            // once, at the top.
            allFoods.filter { !selectedFoods.contains(it) }
        } else {
            allFoods.filter { item ->
                !selectedFoods.contains(item) &&
                        item.name?.lowercase()?.contains(lowercaseQuery) == true
            }
        }

        // Ensure only items from selectedFoodsList appear at the top of the filtered list.
        val filteredList = mutableListOf<FoodItemDetail>().apply {
            // Selected foods stay at the top even when they do not match the query.
            addAll(selectedFoods)
            addAll(nonSelectedFoods)
        }

        // Check if the query exactly matches any food item name
        val hasExactMatch = allFoods.any { it.name.equals(trimmedQuery, ignoreCase = true) }

        // Update exact match status
        _exactMatch.value = hasExactMatch || trimmedQuery.isEmpty()

        // Show create button only if there's a query and no exact match exists
        _createButtonVisibility.value = trimmedQuery.isNotEmpty() && !hasExactMatch

        _filteredFoodList.value = filteredList
    }
}
