/*
 * Holds the state of a food-logging screen: the chosen date and time, the selected foods and the
 * outcome of a save request. The date and time pickers both write into one shared Calendar, and
 * each change republishes its epoch milliseconds through startDateTimeInMillis. Each change to the
 * food list recomputes whether submit is enabled. saveFood sends the request through the
 * repository on viewModelScope and reports loading, an error message or success, and clears
 * homeRepo.cachedHomeResponse on success.
 */
package com.application.continuex.features.activity_logging.foodLogging.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodActivityPost
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodItemDetail
import com.application.continuex.features.activity_logging.foodLogging.repository.LogFoodRepository
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.utils.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class LogFoodViewModel(private val repository: LogFoodRepository, private val homeRepo: HomeRepository) : ViewModel() {

    // LiveData for the selected date and time values
    private val _startDate = MutableLiveData<String>()
    val startDate: LiveData<String> get() = _startDate

    private val _startTime = MutableLiveData<String>()
    val startTime: LiveData<String> get() = _startTime

    /**
     * Starts at 0 and stays 0 until a date or time is picked, so observers never see the current
     * time before a selection.
     */
    private val _startDateTimeInMillis = MutableLiveData<Long>(0L)
    val startDateTimeInMillis: LiveData<Long> = _startDateTimeInMillis

    private val _selectedFoods = MutableLiveData<List<FoodItemDetail>>(emptyList())
    val selectedFoods: LiveData<List<FoodItemDetail>> = _selectedFoods

    /**
     * Has no initial value, so isSubmitEnabled stays null until the food list is first set or
     * filtered.
     */
    private var _isSubmitEnabled = MutableLiveData<Boolean>()

    val isSubmitEnabled: LiveData<Boolean> get() = _isSubmitEnabled

    // Centralized Calendar instance for time storage
    private var startCalendar: Calendar = Calendar.getInstance()



    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    private val _success: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val _error: MutableLiveData<String> = MutableLiveData()
    val success: LiveData<Boolean> get() = _success
    val error: LiveData<String> get() = _error
    val loading: LiveData<Boolean> get() = _loading


    fun saveFood(foodRequest: FoodActivityPost){
        // Loading is raised before the coroutine starts, and every branch below except Loading
        // lowers it again.
        _loading.value = true
        viewModelScope.launch {
            val result = try {
                 repository.saveFood(foodRequest)
            }catch (e: Exception){
                _loading.value = false
                _error.value = "Failed to save food: ${e.message}"
                return@launch
            }
            when(result){
                is NetworkResult.Error -> {
                    _loading.value = false
                    _error.value = result.message
                }
                // A Loading result keeps the loading flag true.
                NetworkResult.Loading ->{
                    _loading.value = true
                }
                is NetworkResult.Success -> {
                    _success.value = true
                    _loading.value = false
                    homeRepo.cachedHomeResponse = null
                }
            }
        }

    }

    fun updateSelectedFoods(foodList: List<FoodItemDetail>) {
        _selectedFoods.value = foodList
        enableDisableButton()
    }
    fun removeFoodItem(foodItem: FoodItemDetail) {
        // Removes every item whose id matches, so duplicates with the same id all go; if the list
        // is null it stays null and submit is disabled.
        _selectedFoods.value = _selectedFoods.value?.filter { it.id != foodItem.id}
        enableDisableButton()
    }
    // Function to handle date selection
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        // Month is zero-based as in Calendar: day 5 with month index 2 gives a label starting "5
        // Mar".
        val formattedDate = "$dayOfMonth ${getMonthName(month)} $year"
        _startDate.value = formattedDate
        // Only year, month and day change; the hour and minute from an earlier time pick, or from
        // creation, are kept.
        startCalendar.set(year, month, dayOfMonth)
        updateTimeInMillis()
        Log.d("CalendarFoodLogging","${_startDate.value}")
    }

    // Function to handle time selection
    fun onTimeSelected(hourOfDay: Int, minute: Int) {
        // This separate Calendar only formats the label; startCalendar is updated below.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)

        // 12-hour format: hourOfDay 14 and minute 5 give 02:05 followed by the default locale's PM
        // marker.
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val formattedTime = sdf.format(calendar.time)

        _startTime.value = formattedTime
        // Seconds and milliseconds are not reset, so they keep the values from when startCalendar
        // was created.
        startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        startCalendar.set(Calendar.MINUTE, minute)
        Log.d("CalendarFoodLogging","${startCalendar.time}")
        Log.d("CalendarFoodLogging","${startCalendar.timeInMillis}")

        updateTimeInMillis()

    }

    // Helper function to update time in milliseconds
    private fun updateTimeInMillis() {
        _startDateTimeInMillis.value = startCalendar.timeInMillis
    }

    fun resetErrorFlag() {
        // Sets an empty string rather than null, which observers receive as a new value.
        _error.value = ""
    }


    // Helper function to get month name from index
    private fun getMonthName(monthIndex: Int): String {
        val months = arrayOf(
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        )
        // monthIndex must be 0 to 11; any other value throws ArrayIndexOutOfBoundsException.
        return months[monthIndex]
    }

    fun enableDisableButton() {
        // True only when the list holds at least one item; a null or empty list disables submit.
        _isSubmitEnabled.value = !_selectedFoods.value.isNullOrEmpty()
    }
}
