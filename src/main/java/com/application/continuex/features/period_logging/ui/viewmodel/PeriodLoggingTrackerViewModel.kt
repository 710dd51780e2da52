/*
 * Drives a month-by-month period calendar screen. It keeps a growing list of week rows, fills the
 * shown month from the repository's cycle data, and lets the user toggle period days in an edit
 * mode; only the added and removed days are sent on save. Two lists run side by side: allWeeksData
 * holds the last loaded state and editableWeeksData holds unsaved edits, and getPeriodDateDiff
 * compares them. Phase info and cycle data come from two private LiveData sources that are
 * combined, and the screen is rebuilt only once neither is loading. Most handlers read the last
 * successful state through currentState and publish a copy, so fields they do not touch carry
 * over.
 */
package com.application.continuex.features.period_logging.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.extensions.combine
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.period_logging.data.models.PeriodCycleResponse
import com.application.continuex.features.period_logging.data.models.PeriodLogRequest
import com.application.continuex.features.period_logging.data.models.PeriodPhaseInfo
import com.application.continuex.features.period_logging.data.models.PeriodPhasesList
import com.application.continuex.features.period_logging.data.repo.PeriodTrackerRepository
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem.PLDateType
import com.application.continuex.features.period_logging.ui.models.PlWeekRvItem
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import com.application.continuex.utils.SingleLiveEvent

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class PeriodLoggingTrackerViewModel(
    private val timeProvider: TimeProvider,
    private val periodTrackerRepository: PeriodTrackerRepository,
    internal val homeRepository: HomeRepository
) : ViewModel(), KoinComponent {

    /**
     * Anchor of the shown month: the month starts the day after this date, and its epoch millis
     * string is both the cycle request key and the check for stale responses.
     */
    private var dayBeforeStartOfMonth = DateUtils.getDayBeforeMonthStart(timeProvider.getTimeMilli())
    /**
     * Date picked outside edit mode, starting at today from the time provider; it is selected
     * again after each cycle load.
     */
    private var selectedDate = DateUtils.epochToLocalDate(timeProvider.getTimeMilli())
    /**
     * Starts with the weeks of the current month only; previousMonth and nextMonth add further
     * months at either end.
     */
    private var allWeeksData: MutableList<PlWeekRvItem> =
        DateUtils.getMonthByMonthPlTracker(dayBeforeStartOfMonth).toMutableList()
    /**
     * A separate list, so edits never reorder or replace rows in allWeeksData; day items are
     * replaced via copy here, never changed in place.
     */
    private var editableWeeksData: MutableList<PlWeekRvItem> = allWeeksData.toMutableList()
    /**
     * Holds the selection hidden on entering edit mode, so discarding edits can bring it back.
     */
    private var tempSelectedRvDateItem: PlDateRvItem? = null
    private var isEditMode = false

    private val _screenState =
        MutableLiveData<NetworkResult<PeriodTrackerScreenState>>(NetworkResult.Loading)
    val screenState: LiveData<NetworkResult<PeriodTrackerScreenState>> = _screenState

    private val _periodLogResponse = SingleLiveEvent<NetworkResult<Any>>()
    val periodLogResponse: SingleLiveEvent<NetworkResult<Any>> = _periodLogResponse

    /**
     * Fed by getPeriodPhaseInfo and getPeriodCalendarData and read together in subscribeLiveData;
     * getPeriodPhaseDetail also reads the phase value directly.
     */
    private val periodPhasesLiveData = MutableLiveData<NetworkResult<PeriodPhasesList>>()
    private val periodCyclesLiveData = MutableLiveData<NetworkResult<PeriodCycleResponse>>()

    /**
     * Taken from metadata periodDuration; in edit mode it sets the length of the predicted run
     * drawn after a new, isolated period day.
     */
    internal var predictedPeriodCycle: Int = 0
    /**
     * Taken from metadata minGapBetweenPeriods; in edit mode it is the search window, in days, for
     * nearby logged or predicted days. It stays 10 until metadata arrives.
     */
    internal var differenceBetweenCycle = 10


    /**
     * Starts the loads for the current month; the screen state stays Loading until the combined
     * observer sees both phases and cycles settle.
     */
    init {
        getMetaData()
        getPeriodPhaseInfo()
        getPeriodCalendarData(DateUtils.localDateToEpochMillis(dayBeforeStartOfMonth).toString())
        subscribeLiveData()
    }

    fun isNextMonthEnabled(): Boolean {
        val currentMonth = DateUtils.epochToLocalDate(timeProvider.getTimeMilli())
            .with(TemporalAdjusters.firstDayOfMonth())
        // Forward navigation is blocked once the shown month is the current one. The first day of
        // the shown month is compared with the first day of the current month, year included.
        return dayBeforeStartOfMonth.plusDays(1).isBefore(currentMonth)
    }

    /**
     * Only Success results are used, and a null field leaves the previous value in place.
     */
    fun getMetaData() {
        viewModelScope.launch {
            periodTrackerRepository.getPeriodMetaData().collect {
                if (it is NetworkResult.Success) {
                    it.data.minGapBetweenPeriods?.let { differenceBetweenCycle = it }
                    it.data.periodDuration?.let { predictedPeriodCycle = it }
                }
            }
        }
    }

    fun getEditModeEnabled(): Boolean {
        return isEditMode
    }

    /**
     * Predicted days are ignored. Example: logged days {3,4,5} and edited {4,5,6} give added {6}
     * and removed {3}.
     */
    fun getPeriodDateDiff(): Pair<Set<LocalDate>, Set<LocalDate>> {
        val originalDates = allWeeksData.flatMap { it.week }
            .filter { it.dateType == PLDateType.PERIOD }
            .map { it.date }
            .toSet()

        val modifiedDates = editableWeeksData.flatMap { it.week }
            .filter { it.dateType == PLDateType.PERIOD }
            .map { it.date }
            .toSet()

        val addedDates = modifiedDates - originalDates
        val removedDates = originalDates - modifiedDates

        return Pair(addedDates, removedDates)
    }

    private fun subscribeLiveData() {
        // Runs on every change of either source and rebuilds the shown month from the cycle data.
        combine(periodPhasesLiveData, periodCyclesLiveData).observeForever {
            val periodPhases = it.first
            val periodCycles = it.second

            // A phase Error does not block rendering; only a cycle Error turns the screen into an
            // error state.
            if (periodPhases is NetworkResult.Loading || periodCycles is NetworkResult.Loading) return@observeForever

            when (periodCycles) {
                is NetworkResult.Error -> {
                    _screenState.value = NetworkResult.Error("very bad", "Something went wrong")
                }

                is NetworkResult.Success -> {
                    val datesData = periodCycles.data.dates ?: listOf()
                    // Mapping is by position: the i-th entry of the response describes the i-th
                    // day of the shown month's weeks. A missing entry leaves the day untyped, and
                    // logged wins over predicted.
                    val rvDates =
                        currentState().selectedMonthWeekItems.flatMap { it.week }.mapIndexed { index, value ->
                            val periodInfo = datesData.getOrNull(index)
                            PlDateRvItem(
                                date = value.date,
                                dateType = when {
                                    periodInfo?.data?.isLogged == true -> PLDateType.PERIOD
                                    periodInfo?.data?.isPredicted == true -> PLDateType.PREDICTED_PERIOD
                                    else -> null
                                },
                                phase = periodInfo?.data?.phase,
                                subtitle = periodInfo?.data?.subtitle,
                                daysSinceLastCycle = periodInfo?.data?.daysSinceLastCycle,
                                isLoading = false
                            )
                        }
                    val updatedWeekList = groupDatesByWeek(rvDates)
                    // Rows are matched by their first date and replaced in both lists, which
                    // overwrites unsaved edits in those weeks; rows of other loaded months are
                    // left as they are.
                    updatedWeekList.forEach { week ->
                        allWeeksData.indexOfFirst { it.week.firstOrNull()?.date == week.week.firstOrNull()?.date }
                            .let { index ->
                                if (index != -1) {
                                    allWeeksData[index] = week
                                    editableWeeksData[index] = week
                                }
                            }
                    }
                    _screenState.value =
                        NetworkResult.Success(currentState().copy(selectedMonthWeekItems = updatedWeekList))

                    // In edit mode the selection stays hidden. Otherwise selectedDate is picked
                    // again; if it lies outside the shown month the entry is null and the phase
                    // panel falls back to the menstrual phase.
                    if(isEditMode) _screenState.value = NetworkResult.Success(currentState().copy(selectedDate = null))
                    else if(currentState().selectedDate?.date != selectedDate){
                        val entry = rvDates.firstOrNull { it.date == selectedDate }
                        _screenState.value =
                            NetworkResult.Success(
                                currentState().copy(
                                    selectedDate = entry,
                                    selectedDatePhaseInfo = getPeriodPhaseDetail(entry?.phase)
                                )
                            )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The key is the epoch millis string of a month anchor. Results for a month the user has since
     * left are dropped by comparing the key with the current anchor.
     */
    fun getPeriodCalendarData(timeStamp: String) {
        viewModelScope.launch {
            periodTrackerRepository.getPeriodCycle(timeStamp).collect {
                if (timeStamp == DateUtils.localDateToEpochMillis(dayBeforeStartOfMonth).toString()) {
                    periodCyclesLiveData.value = it
                }
            }
        }
    }

    fun getPeriodPhaseInfo() {
        viewModelScope.launch {
            periodTrackerRepository.getPeriodPhaseInfo().collect {
                periodPhasesLiveData.value = it
            }
        }
    }

    /**
     * Closes a row after each Sunday, so rows run Monday to Sunday, and a trailing partial row is
     * kept. Example: seven days from Wednesday to Tuesday give rows Wednesday–Sunday and
     * Monday–Tuesday.
     */
    fun groupDatesByWeek(list: List<PlDateRvItem>): List<PlWeekRvItem> {
        val weekList = mutableListOf<PlWeekRvItem>()
        val tempList = mutableListOf<PlDateRvItem>()

        list.forEach { dateItem ->
            tempList.add(dateItem)
            if (dateItem.date.dayOfWeek == DayOfWeek.SUNDAY) {
                moveTempList(weekList, tempList)
            }
        }
        if (tempList.isNotEmpty()) moveTempList(weekList, tempList)

        return weekList
    }

    private fun moveTempList(weekList: MutableList<PlWeekRvItem>, tempList: MutableList<PlDateRvItem>) {
        weekList.add(PlWeekRvItem(tempList.toList()))
        tempList.clear()
    }

    /**
     * Also closes a row on the last day of a month, so a week spanning two months becomes two
     * rows. Each month's rows then start on its first day, which the month-slicing loops look for
     * by first date. Example: days 30, 31 (month end) and 1 give rows ending 31 and starting 1.
     */
    fun groupDatesByWeekForMonths(list: List<PlDateRvItem>): List<PlWeekRvItem> {
        val weekList = mutableListOf<PlWeekRvItem>()
        val tempList = mutableListOf<PlDateRvItem>()

        list.forEach { dateItem ->
            tempList.add(dateItem)
            if (dateItem.date.dayOfWeek == DayOfWeek.SUNDAY || dateItem.date == dateItem.date.with(
                    TemporalAdjusters.lastDayOfMonth()
                )
            ) {
                moveTempListForMonths(weekList, tempList)
            }
        }
        if (tempList.isNotEmpty()) moveTempListForMonths(weekList, tempList)

        return weekList
    }

    private fun moveTempListForMonths(weekList: MutableList<PlWeekRvItem>, tempList: MutableList<PlDateRvItem>) {
        weekList.add(PlWeekRvItem(tempList.toList()))
        tempList.clear()
    }

    /**
     * Sends only the diff, as epoch millis; allWeeksData is not updated here, so the saved state
     * shows only after a reload such as refreshCalendarData.
     */
    fun savePeriodCycleChanges() {
        viewModelScope.launch {
            val diff = getPeriodDateDiff()
            periodTrackerRepository.logPeriodData(
                PeriodLogRequest(
                    diff.first.map { DateUtils.localDateToEpochMillis(it) },
                    diff.second.map { DateUtils.localDateToEpochMillis(it) }
                )
            ).collect {
                _periodLogResponse.value = it
                if (it is NetworkResult.Success) {
                    // Clears the home repository's cached response after a successful save.
                    homeRepository.cachedHomeResponse = null
                }
            }
        }
    }

    /**
     * Jumps back to the current month and drops all other loaded months and any edits; metadata
     * and phases are not requested again.
     */
    fun refreshCalendarData() {
        dayBeforeStartOfMonth = DateUtils.getDayBeforeMonthStart(timeProvider.getTimeMilli())
        selectedDate = DateUtils.epochToLocalDate(timeProvider.getTimeMilli())
        allWeeksData = DateUtils.getMonthByMonthPlTracker(dayBeforeStartOfMonth).toMutableList()
        editableWeeksData = allWeeksData.toMutableList()

        _screenState.value = NetworkResult.Loading
        getPeriodCalendarData(DateUtils.localDateToEpochMillis(dayBeforeStartOfMonth).toString())
    }

    /**
     * Entering edit mode hides the selection. Discarding, even with isEditMode true, restores the
     * loaded state and the saved selection. Leaving edit mode without discarding reloads the
     * current month.
     */
    fun switchMode(isEditMode: Boolean, editModeDiscarded: Boolean) {
        this.isEditMode = isEditMode
        when {
            isEditMode && !editModeDiscarded -> unselectAlreadySelectedDate()
            editModeDiscarded -> resetCalendarToNormalState()
            else -> refreshCalendarData()
        }
    }

    private fun unselectAlreadySelectedDate() {
        tempSelectedRvDateItem = currentState().selectedDate
        _screenState.value =
            NetworkResult.Success(currentState().copy(selectedDate = null))
    }

    private fun resetCalendarToNormalState() {
        // Discards edits by copying the loaded rows again before the shown month is cut out of
        // them.
        editableWeeksData = allWeeksData.toMutableList()
        val startOfMonth = dayBeforeStartOfMonth.plusDays(1)
        val nextMonthStartDate = startOfMonth.plusMonths(1)

        // Cuts out the shown month: it starts at the row whose first day is the month's first day
        // and stops at the row starting the next month.
        val index = allWeeksData.indexOfFirst { it.week.firstOrNull()?.date == startOfMonth }
        val selectedMonthWeekItems = mutableListOf<PlWeekRvItem>()
        for (i in index until allWeeksData.size) {
            if (allWeeksData[i].week.firstOrNull()?.date == nextMonthStartDate) break
            selectedMonthWeekItems.add(allWeeksData[i])
        }
        _screenState.value =
            NetworkResult.Success(
                currentState().copy(
                    selectedMonthWeekItems = selectedMonthWeekItems,
                    selectedDate = tempSelectedRvDateItem
                )
            )
    }

    /**
     * In normal mode the entry is null when the date is outside the shown month.
     */
    fun onDateClick(date: LocalDate) {
        if (isEditMode) {
            onEditModeDateClick(date)
            return
        }
        selectedDate = date
        val entry = currentState().selectedMonthWeekItems.flatMap { it.week }.firstOrNull { it.date == date }
        _screenState.value =
            NetworkResult.Success(
                currentState().copy(
                    selectedDate = entry,
                    selectedDatePhaseInfo = getPeriodPhaseDetail(entry?.phase)
                )
            )
    }

    private fun onEditModeDateClick(date: LocalDate) {
        // Future days cannot be edited. Work is done on a flat list of every loaded day, so a run
        // can cross month boundaries within the loaded range.
        if (date.isAfter(DateUtils.epochToLocalDate(timeProvider.getTimeMilli()))) return
        val flattenedData = editableWeeksData.flatMap { it.week }.toMutableList()
        val tappedDateIndex = flattenedData.indexOfFirst { it.date == date }

        when (flattenedData[tappedDateIndex].dateType) {
            // Tapping a logged day clears it together with the predicted run right after it.
            PLDateType.PERIOD -> {
                flattenedData[tappedDateIndex] =
                    flattenedData[tappedDateIndex].copy(dateType = null)
                var index = tappedDateIndex + 1
                while (index < flattenedData.lastIndex && flattenedData[index].dateType == PLDateType.PREDICTED_PERIOD) {
                    flattenedData[index] =
                        flattenedData[index].copy(dateType = null)
                    index++
                }
            }

            // Tapping a predicted day logs it and every predicted day just before it, and clears
            // the predicted days after it. Example: predicted indexes 10–14, tap 12, give 10–12
            // logged and 13–14 untyped.
            PLDateType.PREDICTED_PERIOD -> {
                flattenedData[tappedDateIndex] =
                    flattenedData[tappedDateIndex].copy(dateType = PLDateType.PERIOD)
                var index = tappedDateIndex - 1
                while (index >= 0 && flattenedData[index].dateType == PLDateType.PREDICTED_PERIOD) {
                    flattenedData[index] =
                        flattenedData[index].copy(dateType = PLDateType.PERIOD)
                    index--
                }
                index = tappedDateIndex + 1
                while (index < flattenedData.lastIndex && flattenedData[index].dateType == PLDateType.PREDICTED_PERIOD) {
                    flattenedData[index] =
                        flattenedData[index].copy(dateType = null)
                    index++
                }
            }

            else -> {
                // An untyped day becomes logged, and nearby days then decide whether to extend a
                // prediction or draw a new one.
                flattenedData[tappedDateIndex] =
                    flattenedData[tappedDateIndex].copy(dateType = PLDateType.PERIOD)

                // Check for predicted period in close proximity
                var isPredictionInCloseProximity = false
                // Looks at most two days back for a predicted day.
                var predictionDateIndex = tappedDateIndex - 1
                while (predictionDateIndex >= 0 && predictionDateIndex >= tappedDateIndex - 2) {
                    if (flattenedData[predictionDateIndex].dateType == PLDateType.PREDICTED_PERIOD) {
                        isPredictionInCloseProximity = true
                        break
                    }
                    predictionDateIndex--
                }

                if (isPredictionInCloseProximity) {
                    predictionDateIndex = tappedDateIndex - 1
                    // Logs up to differenceBetweenCycle days back, stopping at the first logged
                    // day. Example: tap index 20, window 10, predicted at 19; indexes 19 down to
                    // 10 become logged unless a logged day is met first.
                    while (predictionDateIndex >= 0 && predictionDateIndex >= tappedDateIndex - differenceBetweenCycle && flattenedData[predictionDateIndex].dateType != PLDateType.PERIOD) {
                        flattenedData[predictionDateIndex] =
                            flattenedData[predictionDateIndex].copy(dateType = PLDateType.PERIOD)
                        predictionDateIndex--
                    }
                }

                // Check for logged period in close proximity
                var isPeriodInCloseProximity = false
                // Searches forward across predictedPeriodCycle plus differenceBetweenCycle days
                // for a logged day.
                predictionDateIndex = tappedDateIndex + 1
                while (predictionDateIndex < flattenedData.lastIndex && predictionDateIndex < predictedPeriodCycle + tappedDateIndex + differenceBetweenCycle) {
                    if (flattenedData[predictionDateIndex].dateType == PLDateType.PERIOD) {
                        isPeriodInCloseProximity = true
                        break
                    } else {
                        predictionDateIndex++
                    }
                }

                if (!isPeriodInCloseProximity) {
                    // Searches backward across differenceBetweenCycle days. After the backfill
                    // above, index tapped-1 is already logged, so that case always ends here with
                    // no new prediction.
                    predictionDateIndex = tappedDateIndex - 1
                    while (predictionDateIndex >= 0 && predictionDateIndex >= tappedDateIndex - differenceBetweenCycle) {
                        if (flattenedData[predictionDateIndex].dateType == PLDateType.PERIOD) {
                            isPeriodInCloseProximity = true
                            break
                        } else {
                            predictionDateIndex--
                        }
                    }
                }

                if (!isPeriodInCloseProximity) {
                    predictionDateIndex = tappedDateIndex + 1
                    // An isolated tap predicts the next predictedPeriodCycle minus one days.
                    // Example: cycle 5 and tap at index 20 give predicted 21–24, a five-day run
                    // with the tapped day.
                    while (predictionDateIndex < flattenedData.lastIndex && predictionDateIndex < predictedPeriodCycle + tappedDateIndex) {
                        flattenedData[predictionDateIndex] =
                            flattenedData[predictionDateIndex].copy(dateType = PLDateType.PREDICTED_PERIOD)
                        predictionDateIndex++
                    }
                }
            }
        }
        // Regroups with month splits so the slicing below finds the month's first row; only
        // editableWeeksData changes.
        val updatedWeekList = groupDatesByWeekForMonths(flattenedData)
        editableWeeksData = updatedWeekList.toMutableList()

        val startOfMonth = dayBeforeStartOfMonth.plusDays(1)
        val nextMonthStartDate = startOfMonth.plusMonths(1)

        val index = updatedWeekList.indexOfFirst { it.week.firstOrNull()?.date == startOfMonth }
        val selectedMonthWeekItems = mutableListOf<PlWeekRvItem>()
        for (i in index until updatedWeekList.size) {
            if (updatedWeekList[i].week.firstOrNull()?.date == nextMonthStartDate) break
            selectedMonthWeekItems.add(updatedWeekList[i])
        }
        _screenState.value =
            NetworkResult.Success(currentState().copy(selectedMonthWeekItems = selectedMonthWeekItems))
    }

    /**
     * A null key falls back to the menstrual phase panel. The result is null when phases have not
     * loaded successfully or no panel key matches.
     */
    private fun getPeriodPhaseDetail(phaseKey: String?): PeriodPhaseInfo? =
        (periodPhasesLiveData.value as? NetworkResult.Success)?.data?.infoPanels?.firstOrNull { it.key == (phaseKey ?: PeriodPhase.MENSTRUAL_PHASE.key) }

    /**
     * While the state is Loading or Error, a new state built from allWeeksData is used, so copies
     * made then start from that state instead of the last shown one.
     */
    private fun currentState() =
        (_screenState.value as? NetworkResult.Success)?.data ?: PeriodTrackerScreenState(
            allWeeksData
        )

    fun previousMonth() {
        // The anchor is the last day of month M-1 while M is shown. Its first day minus one is the
        // last day of M-2, so M-1 is shown next.
        dayBeforeStartOfMonth =
            dayBeforeStartOfMonth.with(TemporalAdjusters.firstDayOfMonth()).minusDays(1)
        updateMonthData(forward = false)
    }

    fun nextMonth() {
        // The anchor plus one is the first day of M, and that month's last day makes M+1 the shown
        // month.
        dayBeforeStartOfMonth = dayBeforeStartOfMonth.plusDays(1).with(TemporalAdjusters.lastDayOfMonth())
        updateMonthData(forward = true)
    }

    private fun updateMonthData(forward: Boolean) {
        val startOfMonth = dayBeforeStartOfMonth.plusDays(1)
        val nextMonthStartDate = startOfMonth.plusMonths(1)

        // Cache hit when a loaded row starts on the month's first day. The index comes from
        // allWeeksData, but in edit mode the rows are read from editableWeeksData so edits stay
        // visible.
        val index = allWeeksData.indexOfFirst { it.week.firstOrNull()?.date == startOfMonth }
        if (index != -1) {
            val selectedData = if (isEditMode) editableWeeksData else allWeeksData
            val selectedMonthWeekItems = mutableListOf<PlWeekRvItem>()
            for (i in index until selectedData.size) {
                if (selectedData[i].week.firstOrNull()?.date == nextMonthStartDate) break
                selectedMonthWeekItems.add(selectedData[i])
            }
            _screenState.value =
                NetworkResult.Success(currentState().copy(selectedMonthWeekItems = selectedMonthWeekItems))
            return
        }

        // On a miss the new month's weeks are added at the end matching the direction. They are
        // shown at once with the day items as DateUtils returns them, then cycle data is
        // requested.
        val newWeekList = DateUtils.getMonthByMonthPlTracker(dayBeforeStartOfMonth)
        allWeeksData = (if (forward) allWeeksData + newWeekList else newWeekList + allWeeksData)
            as MutableList<PlWeekRvItem>
        editableWeeksData =
            (if (forward) editableWeeksData + newWeekList else newWeekList + editableWeeksData) as MutableList<PlWeekRvItem>
        _screenState.value =
            NetworkResult.Success(currentState().copy(selectedMonthWeekItems = newWeekList))

        getPeriodCalendarData(DateUtils.localDateToEpochMillis(dayBeforeStartOfMonth).toString())
    }

    /**
     * Changes only the phase panel; the selected date stays as it is.
     */
    fun updateSelectedPeriodPhase(phase: PeriodPhase) {
        _screenState.value =
            NetworkResult.Success(
                currentState().copy(selectedDatePhaseInfo = getPeriodPhaseDetail(phase.key))
            )
    }

    /**
     * An unknown key maps to the menstrual phase, matching the fallback in getPeriodPhaseDetail.
     */
    fun getPeriodPhaseFromKey(key: String): PeriodPhase {
        return PeriodPhase.entries.firstOrNull { it.key == key } ?: PeriodPhase.MENSTRUAL_PHASE
    }
}
