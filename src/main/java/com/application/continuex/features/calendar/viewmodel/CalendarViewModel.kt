/*
 * Holds the calendar screens' data as LiveData, with each request stamped with the current time
 * from TimeProvider. getHomeCalendarResponse copies every result the repository flow emits into
 * homeCalendarResponse. getSleepCalendarResponse fetches sleep data for now and for two months
 * earlier at the same time and publishes one merged list. Both run in viewModelScope, so clearing
 * the ViewModel cancels pending work.
 */
package com.application.continuex.features.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.calendar.model.WeekBlock
import com.application.continuex.features.calendar.repo.HomeCalendarRepository
import com.application.continuex.features.calendar.repo.HomeCalendarResponse
import com.application.continuex.features.calendar.repo.SleepDate
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class CalendarViewModel(private val homeCalendarRepository: HomeCalendarRepository, private val timeProvider: TimeProvider) : ViewModel(),
    KoinComponent {

    private val _homeCalendarResponse = MutableLiveData<NetworkResult<HomeCalendarResponse>>()
    val homeCalendarResponse: LiveData<NetworkResult<HomeCalendarResponse>>
        get() = _homeCalendarResponse
    var weekBlocks = listOf<WeekBlock>()
    /**
     * Each call starts another collection, and earlier ones keep running until their flow
     * completes or the scope is cleared.
     */
    fun getHomeCalendarResponse() {
        viewModelScope.launch {
            homeCalendarRepository.getHomeCalendarData(timeProvider.getTimeMilli())
                .collect {
                    // Assigning value directly works because viewModelScope runs on the main
                    // dispatcher, and each emission replaces the previous one for observers.
                    _homeCalendarResponse.value = it
                }
        }
    }

    private val _sleepCalendarResponse = MutableLiveData<NetworkResult<List<SleepDate>>>()
    val sleepCalendarResponse: LiveData<NetworkResult<List<SleepDate>>> = _sleepCalendarResponse
    fun getSleepCalendarResponse() {
        viewModelScope.launch {
            val currentEpoch = timeProvider.getTimeMilli()
            // minusMonths clamps to the month's last valid day, so 31 May becomes 31 March and 30
            // April becomes 28 or 29 February.
            val previousEpoch = DateUtils.epochToLocalDate(currentEpoch)
                .minusMonths(2).let { DateUtils.localDateToEpochMillis(it) }
            // Both requests start before either await, so they run concurrently.
            val currentMonthDeferredData = async {
                homeCalendarRepository.getSleepCalendarData(currentEpoch)
            }
            val previousMonthDeferredData = async {
                homeCalendarRepository.getSleepCalendarData(previousEpoch)
            }
            val currentMonthResponse = currentMonthDeferredData.await()
            val previousMonthResponse = previousMonthDeferredData.await()
            // An error is reported only when both halves fail.
            if (currentMonthResponse is NetworkResult.Error && previousMonthResponse is NetworkResult.Error) {
                _sleepCalendarResponse.value = NetworkResult.Error("Error", "Something went wrong")
            } else {
                // Earlier dates first, a failed half contributes no dates
                val combinedDates = ((previousMonthResponse as? NetworkResult.Success)?.data?.dates
                    ?: emptyList()) + ((currentMonthResponse as? NetworkResult.Success)?.data?.dates
                    ?: emptyList())
                // If the earlier fetch returns two dates and the current one fails, this still
                // publishes Success holding those two dates.
                _sleepCalendarResponse.value = NetworkResult.Success(combinedDates)
            }
        }
    }

}
