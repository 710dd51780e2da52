/*
 * Holds the state for a one-day activity list: the selected day's timestamp, whether that day is
 * today, and LiveData for loading, error and the log cards. The screen sets currentTimestamp and
 * uses isPreviousDatePossible and isNextDatePossible to bound day navigation. It then calls
 * fetchData, which clears the cards and asks HomeRepository for that date. A successful response
 * has every ActivityLogsSection flattened into cardData.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.main.home.repository.ActivityLog
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.main.home.v2.dtos.ActivityLogsSection
import com.application.continuex.features.main.home.v2.dtos.NewHomeResponse
import com.application.continuex.features.main.home.v2.dtos.Section
import com.application.continuex.features.trustedTime.TimeProvider
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class ActivityListViewModel(
    private val homeRepository: HomeRepository,
    private val timeProvider: TimeProvider
) : ViewModel() {

    var isToday: Boolean = false
        private set

    /**
     * The initializer writes the backing field directly without running the setter, so isToday
     * stays false until the first assignment.
     */
    var currentTimestamp: Long = timeProvider.getTimeMilli()
        set(timestamp) {
            field = timestamp
            isToday = isCurrentTimestampToday()
        }

    private val _loading = MutableLiveData(true)
    /**
     * The Boolean says whether to show the error or empty state. The String is the Error message,
     * "empty" from a section, or blank when cleared.
     */
    private val _error = MutableLiveData<Pair<Boolean, String>>()
    private val _cardData = MutableLiveData<List<ActivityLog>>()

    val loading: LiveData<Boolean> get() = _loading
    val error: LiveData<Pair<Boolean, String>> get() = _error
    val cardData: LiveData<List<ActivityLog>> get() = _cardData


    private fun isCurrentTimestampToday(): Boolean {
        val today = Calendar.getInstance()
        val inputDate = Calendar.getInstance().apply { timeInMillis = currentTimestamp }

        return today.get(Calendar.YEAR) == inputDate.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == inputDate.get(Calendar.DAY_OF_YEAR)
    }


    /**
     * The floor is 30 days before timeProvider's time, at the same clock time. With now at 10:00
     * on 31 May the floor is 10:00 on 1 May, so a currentTimestamp of 2 May 09:00 steps back to 1
     * May 09:00 and returns false.
     */
    fun isPreviousDatePossible(): Boolean {
        val calendar = Calendar.getInstance().apply { timeInMillis = timeProvider.getTimeMilli() }
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        val minimumAllowedDate = calendar.timeInMillis

        val previousCalendar =
            Calendar.getInstance().apply { timeInMillis = currentTimestamp }
        previousCalendar.add(Calendar.DAY_OF_MONTH, -1)

        return previousCalendar.timeInMillis >= minimumAllowedDate
    }

    /**
     * Compares calendar dates against the device clock, not timeProvider. With currentTimestamp
     * yesterday the next day is today and this returns true; with currentTimestamp today it
     * returns false.
     */
    fun isNextDatePossible(): Boolean {
        val nextCalendar = Calendar.getInstance().apply { timeInMillis = currentTimestamp }
        nextCalendar.add(Calendar.DAY_OF_MONTH, 1)

        val today = Calendar.getInstance()

        // The year is compared first, so on 31 Dec the next day in January (day 1, later
        // year) is rejected by the year check only when it falls past today.
        return nextCalendar.get(Calendar.YEAR) < today.get(Calendar.YEAR) ||
                (nextCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                        nextCalendar.get(Calendar.DAY_OF_YEAR) <= today.get(Calendar.DAY_OF_YEAR))
    }

    fun fetchData(date: Date) {
        // Clearing first removes the old day's cards at once. If the response yields no logs, this
        // empty list is what stays shown.
        _cardData.postValue(listOf())
        _loading.postValue(true)
        viewModelScope.launch {
            val response = try {
                homeRepository.getActivityListForDate(date.time)
            } catch (e: Exception) {
                // A thrown exception ends loading without touching error, so no error state is
                // shown.
                _loading.postValue(false)
                return@launch
            }
            when (response) {
                is NetworkResult.Error -> {
                    _loading.postValue(false)
                    _error.value = Pair(true, response.message)
                }

                is NetworkResult.Loading -> {
                    _loading.postValue(true)
                    _error.value = Pair(false, "")
                }

                is NetworkResult.Success -> {
                    _loading.postValue(false)
                    _error.value = Pair(false, "")
                    handleSuccess(response.data!!.sections ?: listOf())
                }
            }
        }
    }

    private fun handleSuccess(sections: List<Section>) {
        val cards = mutableListOf<ActivityLog>()
        sections.forEach {
            if (it is ActivityLogsSection) {
                it.activityLogs?.forEach { logCard ->
                    cards.add(logCard)
                }
                // This postValue lands after the direct set in fetchData, so the section's empty
                // flag replaces the cleared pair. With several sections, the last one wins.
                _error.postValue(
                    Pair(
                        it.emptyState?.isEmpty ?: false,
                        "empty"
                    )
                )

            }
        }
        if (cards.isNotEmpty()) _cardData.postValue(cards)
    }


}
