/*
 * Holds a period-logging calendar as month-header rows and week rows of days, and lets the user
 * tap days to mark period days, with predicted days filled in around them. A tap flattens the week
 * rows into one list of days and changes the day types. It then recounts the longest run of period
 * days and rebuilds the rows, which are posted back to the LiveData on the main thread. Period
 * metadata fetched at init replaces the default cycle gap and period length used by the tap logic.
 * Logging sends only the confirmed period dates to the repository and clears the home repository's
 * cached response when the call succeeds.
 */
package com.application.continuex.features.period_logging.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.period_logging.data.models.PeriodLogRequest
import com.application.continuex.features.period_logging.data.repo.PeriodTrackerRepository
import com.application.continuex.features.period_logging.ui.models.PeriodLoggingRvItem
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem.PLDateType
import com.application.continuex.features.period_logging.ui.models.PlMonthRvItem
import com.application.continuex.features.period_logging.ui.models.PlWeekRvItem
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils

import java.time.DayOfWeek
import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent

class PeriodLoggingOnboardingViewModel(
    private val timeProvider: TimeProvider,
    private val periodRepo: PeriodTrackerRepository,
    private val homeRepo: HomeRepository
) : ViewModel(), KoinComponent {

    /**
     * The starting rows are built from the time given by the TimeProvider, not from the device
     * clock.
     */
    private val _plRvItems = MutableLiveData(DateUtils.getInitialPlCalendar(timeProvider.getTimeMilli()))
    val plRvItems: LiveData<List<PeriodLoggingRvItem>> = _plRvItems

    var hasScrolledToLast = false

    /**
     * The length of the longest unbroken run of PERIOD days, recounted after every tap.
     */
    private val _longestPeriodRange = MutableLiveData(0)
    val longestPeriodRange: LiveData<Int> = _longestPeriodRange

    var isFirstPeriodSelected = false
    private val _periodLogResponse = MutableLiveData<NetworkResult<Any>>()
    val periodLogResponse:LiveData<NetworkResult<Any>> = _periodLogResponse

    /**
     * These defaults stay in use until getMetaData succeeds; a tap made before then uses 10 and 5.
     */
    private var differenceBetweenCycle = 10
    /**
     * Counts the tapped day, so with 5 a new period gets the tapped day plus 4 predicted days.
     */
    private var predictedPeriodRange = 5

    init {
        getMetaData()
    }

    /**
     * Only PERIOD days are sent; PREDICTED_PERIOD days are left out.
     */
    fun logPeriod() {
        viewModelScope.launch {
            val allDates = getAllLoggedDates()
            val newDates = allDates.map { DateUtils.localDateToEpochMillis(it) }

            periodRepo.logPeriodData(PeriodLogRequest(newDates))
                .collect{
                    _periodLogResponse.value = it
                    if(it is NetworkResult.Success){
                        homeRepo.cachedHomeResponse = null
                    }
                }
        }
    }

    /**
     * Sends an empty date list through the same request and result path as logPeriod.
     */
    fun logEmptyPeriod() {
        viewModelScope.launch {
            periodRepo.logPeriodData(PeriodLogRequest(emptyList()))
                .collect{
                    _periodLogResponse.value = it
                    if(it is NetworkResult.Success){
                        homeRepo.cachedHomeResponse = null
                    }
                }
        }
    }

    /**
     * Only a Success result changes the defaults; a null field or a failed call keeps the current
     * values.
     */
    fun getMetaData() {
        viewModelScope.launch {
            periodRepo.getPeriodMetaData()
                .collect {
                    if (it is NetworkResult.Success) {
                        it.data.minGapBetweenPeriods?.toInt()?.let { differenceBetweenCycle = it }
                        it.data.periodDuration?.toInt()?.let { predictedPeriodRange = it }
                    }
                }
        }
    }

    /**
     * Month header rows are skipped; if there are no rows yet, the result is an empty list.
     */
    fun getAllLoggedDates(): List<LocalDate> {
        return plRvItems.value?.filterIsInstance<PlWeekRvItem>()?.flatMap { it.week }
            ?.filter { it.dateType == PlDateRvItem.PLDateType.PERIOD }?.map { it.date } ?: emptyList()
    }

    fun onDateClick(date: LocalDate) {

        // The edits run on a flat copy of the days, so the visible rows change only when the
        // finished list is posted.
        viewModelScope.launch(Dispatchers.Default) {
            val existingList =
                _plRvItems.value?.filterIsInstance<PlWeekRvItem>()?.flatMap { it.week }
                    ?.toMutableList() ?: mutableListOf()


            val currentDateIdx = existingList.indexOfFirst { it.date == date }
            when (existingList[currentDateIdx].dateType) {
                PLDateType.PERIOD -> {
                    // Unmark the day and drop the prediction that follows it
                    existingList[currentDateIdx] = existingList[currentDateIdx].copy(dateType = null)

                    var i = currentDateIdx + 1
                    // Unmarking a period day also clears the run of predicted days that follows
                    // it.
                    while (i < existingList.lastIndex && existingList[i].dateType == PLDateType.PREDICTED_PERIOD) {
                        existingList[i] = existingList[i].copy(dateType = null)
                        i++
                    }

                }

                PLDateType.PREDICTED_PERIOD -> {
                    // Confirm the predicted days up to this one and clear the rest of the prediction
                    existingList[currentDateIdx] =
                        existingList[currentDateIdx].copy(dateType = PLDateType.PERIOD)

                    var i = currentDateIdx - 1

                    // Predicted days before the tap become PERIOD and predicted days after it are
                    // cleared. For example, with predictions on days 11–14 and a tap on 12, days
                    // 11 and 12 become PERIOD and days 13 and 14 are cleared.
                    while (i > 0 && existingList[i].dateType == PLDateType.PREDICTED_PERIOD) {
                        existingList[i] = existingList[i].copy(dateType = PLDateType.PERIOD)
                        i--
                    }

                    i = currentDateIdx + 1

                    while (i < existingList.lastIndex && existingList[i].dateType == PLDateType.PREDICTED_PERIOD) {
                        existingList[i] = existingList[i].copy(dateType = null)
                        i++
                    }

                }

                else -> {
                    existingList[currentDateIdx] =
                        existingList[currentDateIdx].copy(dateType = PLDateType.PERIOD)


                    // Looks only at the one or two days just before the tap for a predicted day.
                    var inCloseProximate = false
                    var i = currentDateIdx - 1
                    while (i >= 0 && i >= currentDateIdx - 2) {
                        if (existingList[i].dateType == PLDateType.PREDICTED_PERIOD) {
                            inCloseProximate = true
                            break
                        }
                        i--
                    }

                    // A prediction just before the click: fill the gap back to the previous period
                    if (inCloseProximate) {
                        i = currentDateIdx - 1
                        // Walks back at most differenceBetweenCycle days and stops at the first
                        // PERIOD day. For example, with day 10 as PERIOD, days 11–14 predicted and
                        // a tap on 16, day 14 triggers the fill, so days 15 back to 11 become
                        // PERIOD.
                        while (i >= 0 && i >= currentDateIdx - differenceBetweenCycle && existingList[i].dateType != PLDateType.PERIOD) {
                            existingList[i] = existingList[i].copy(dateType = PLDateType.PERIOD)
                            i--
                        }

                    }

                    var periodInCloseProximity = false

                    // Searches ahead within predictedPeriodRange + differenceBetweenCycle days,
                    // which is 15 with the defaults, for another PERIOD day.
                    i = currentDateIdx + 1
                    while (i < existingList.lastIndex && i < predictedPeriodRange + currentDateIdx + differenceBetweenCycle) {
                        if (existingList[i].dateType == PLDateType.PERIOD) {
                            periodInCloseProximity = true
                            break
                        }
                        i++
                    }

                    if (!periodInCloseProximity) {
                        // If nothing is found ahead, searches back up to differenceBetweenCycle
                        // days.
                        i = currentDateIdx - 1

                        while (i > 0 && i >= currentDateIdx - differenceBetweenCycle) {
                            if (existingList[i].dateType == PLDateType.PERIOD) {
                                periodInCloseProximity = true
                                break
                            }
                            i--
                        }
                    }
                    // No other period nearby: predict the following days of this period
                    if (!periodInCloseProximity) {
                        // With the defaults, a tap at index 20 marks indexes 21–24 as predicted.
                        i = currentDateIdx + 1
                        while (i < existingList.lastIndex && i < predictedPeriodRange + currentDateIdx) {
                            existingList[i] =
                                existingList[i].copy(dateType = PLDateType.PREDICTED_PERIOD)
                            i++
                        }
                    }

                }
            }

            // This child coroutine counts the run while the rows are rebuilt; the list is not
            // changed after this point.
            launch { updateLongestPeriodRange(existingList) }

            val rvList = convertDateListToRvList(existingList)
            // The LiveData value is set on the main thread.
            withContext(Dispatchers.Main) {
                _plRvItems.value = rvList
            }
        }

    }

    /**
     * Counts consecutive PERIOD days and resets the count on any other type. For example, P P – P
     * P P gives 3.
     */
    private suspend fun updateLongestPeriodRange(existingList: List<PlDateRvItem>) {
        withContext(Dispatchers.Default) {
            var longestRange = 0
            var currentRange = 0
            existingList.forEach {
                if (it.dateType == PLDateType.PERIOD) {
                    currentRange++
                    if (currentRange > longestRange) {
                        longestRange = currentRange
                    }
                } else {
                    currentRange = 0
                }
            }

            withContext(Dispatchers.Main) {
                _longestPeriodRange.value = longestRange
            }
        }

    }

    /**
     * A month header goes before each 1st of the month and a week row ends on each Sunday. For
     * example, if the 1st is a Wednesday, the Monday and Tuesday before it form a short row, then
     * the header, then a Wednesday–Sunday row.
     */
    private fun convertDateListToRvList(daysList: List<PlDateRvItem>): List<PeriodLoggingRvItem> {
        val rvList = mutableListOf<PeriodLoggingRvItem>()
        val tempDayItemList = mutableListOf<PlDateRvItem>()
        for (i in daysList.indices) {
            if (daysList[i].date.dayOfMonth == 1) {
                // Closes the partial week before the header so that days from two months never
                // share a row.
                if (tempDayItemList.isNotEmpty()) {
                    moveTempList(rvList = rvList, tempDayItemList)
                }

                rvList.add(PlMonthRvItem(daysList[i].date.month.name))
            }
            tempDayItemList.add(
                PlDateRvItem(
                    daysList[i].date,
                    daysList[i].dateType
                )
            )
            if (daysList[i].date.dayOfWeek.value == DayOfWeek.SUNDAY.value) {
                moveTempList(rvList = rvList, tempDayItemList)
            }
        }
        // Days after the last Sunday still form a final row.
        if (tempDayItemList.isNotEmpty()) {
            moveTempList(rvList = rvList, tempDayItemList)
        }

        return rvList
    }

    private fun moveTempList(
        rvList: MutableList<PeriodLoggingRvItem>,
        tempDayItemList: MutableList<PlDateRvItem>
    ) {
        // The row gets its own copy of the days because the temporary list is cleared and reused
        // right after.
        rvList.add(PlWeekRvItem(tempDayItemList.toList()))
        tempDayItemList.clear()
    }


}
