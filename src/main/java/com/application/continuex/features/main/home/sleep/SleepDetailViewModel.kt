/*
 * Drives the sleep detail screen: it loads the home calendar once at construction and turns each
 * sleep-detail fetch into a flat, ordered list of recycler items exposed through LiveData. Day
 * navigation is checked by comparing selectedTime with the first and last dates of the loaded
 * calendar, so callers must keep selectedTime in step with the day shown. getSleepDetails feeds
 * raw hypnogram points through getSleepStagesList, and the merged periods and a
 * stage-title-to-color map are shared by every graph item it builds. A separate toggle set records
 * which sleep stages the user has selected.
 */
package com.application.continuex.features.main.home.sleep

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.extensions.isNotNull
import com.application.continuex.features.calendar.repo.HomeCalendarRepository
import com.application.continuex.features.calendar.repo.HomeCalendarResponse
import com.application.continuex.features.main.home.sleep.repository.HypnogramDatePoint
import com.application.continuex.features.main.home.sleep.repository.SleepDetailRepository
import com.application.continuex.features.main.home.sleep.repository.SleepPeriod
import com.application.continuex.features.main.home.sleep.repository.SleepEfficiencySection
import com.application.continuex.features.main.home.sleep.repository.SleepGraphSection
import com.application.continuex.features.main.home.sleep.repository.SleepInfoCardSection
import com.application.continuex.features.main.home.sleep.repository.SleepStagesSection
import com.application.continuex.features.main.home.sleep.repository.getSleepType
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepEfficiencyRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepGraphRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepInfoCardRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepMetricSectionItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesOptionsListRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesRvItem
import com.application.continuex.features.main.home.v2.dtos.MetricsSection
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SleepDetailViewModel @Inject constructor(
    private val repository: SleepDetailRepository,
    private val homeCalendarRepository: HomeCalendarRepository,
    timeProvider: TimeProvider,
) : ViewModel() {
    var isToday: Boolean = true
    /**
     * Fixed at construction; the navigation checks read it, so callers must update it whenever the
     * shown day changes.
     */
    var selectedTime: Long = timeProvider.getTimeMilli()

    private val _sleepDetailRes = MutableLiveData<NetworkResult<List<SleepRvItem>>>()
    val sleepDetailRes: LiveData<NetworkResult<List<SleepRvItem>>> = _sleepDetailRes

    /**
     * Starts as Loading, so both navigation checks return false until a Success arrives.
     */
    private val _homeCalendarResponse = MutableLiveData<NetworkResult<HomeCalendarResponse>>(NetworkResult.Loading)
    val homeCalendarResponse: LiveData<NetworkResult<HomeCalendarResponse>> = _homeCalendarResponse

    /**
     * Stage titles the user has toggled on, read only through getSleepStagesList's sibling
     * getSelectedSleepStages as a copy.
     */
    private val selectedSleepStage = mutableSetOf<String>()

    /**
     * Kept so the next getSleepDetails call can cancel a fetch still in flight.
     */
    private var sleepDetailsJob: Job? = null

    init {
        getHomeCalendarData(timeProvider.getTimeMilli())
    }

    /**
     * Toggles membership: passing "Deep" twice adds it and then removes it, while an empty string
     * clears every selection.
     */
    fun updateSelectedSleepStages(sleepStage: String) {
        if (sleepStage.isEmpty()){
            selectedSleepStage.clear()
            return
        }
        if (selectedSleepStage.contains(sleepStage)) {
            selectedSleepStage.remove(sleepStage)
        } else {
            selectedSleepStage.add(sleepStage)
        }
    }

    /**
     * Returns a snapshot, so later toggles do not change a set already handed out and callers
     * cannot modify the internal one.
     */
    fun getSelectedSleepStages(): Set<String> = selectedSleepStage.toSet()

    fun isPreviousDatePossible(): Boolean {
        // Uses the first calendar date, parsed as yyyyMMdd; returns false early when the calendar
        // is not a Success or has no dates.
        val firstDateInMillis = DateUtils.localDateToEpochMillis(DateUtils.parseDate((homeCalendarResponse.value as? NetworkResult.Success<HomeCalendarResponse>)?.data?.calendar?.dates?.firstOrNull()?.date ?: return false,"yyyyMMdd"))
        val isPreviousDayPossible = firstDateInMillis?.let {
            // Compares the first calendar date with the day before selectedTime (minus 86,400,000
            // ms) through DateUtils.isSameOrAfterDay; a null parse result gives false.
            DateUtils.isSameOrAfterDay(it, selectedTime - 24 * 60 * 60 * 1000L)
        }
        return isPreviousDayPossible ?: false
    }

    fun isNextDatePossible(): Boolean {
        // Mirrors isPreviousDatePossible with the last calendar date and the day after
        // selectedTime.
        val lastDateInMillis = DateUtils.localDateToEpochMillis(DateUtils.parseDate((homeCalendarResponse.value as? NetworkResult.Success<HomeCalendarResponse>)?.data?.calendar?.dates?.lastOrNull()?.date ?: return false,"yyyyMMdd"))

        val isNextDayPossible = lastDateInMillis?.let {
            DateUtils.isSameOrBeforeDay(it, selectedTime + 24 * 60 * 60 * 1000L)
        }
        return isNextDayPossible ?: false
    }

    /**
     * Each call launches a new collector that writes every emission into the LiveData; earlier
     * collectors are not cancelled here.
     */
    fun getHomeCalendarData(timeInMillis: Long, forceCall: Boolean = false) {
        viewModelScope.launch {
            homeCalendarRepository.getHomeCalendarData(timeInMillis, forceCall).collect {
                _homeCalendarResponse.value = it
            }
        }
    }

    fun getSleepDetails(timeInMillis: Long) {
        sleepDetailsJob?.cancel()
        sleepDetailsJob = viewModelScope.launch {
            // Every call starts a new collection and cancels the previous one, so only the
            // latest request emits.
            repository.fetch(timeInMillis).collect { res ->
                _sleepDetailRes.value = when (res) {
                    is NetworkResult.Error -> {
                        // Rebuilt with the same code and message, because the LiveData holds a
                        // list type rather than the repository's response type.
                        NetworkResult.Error(res.code, res.message)
                    }

                    NetworkResult.Loading -> {
                        NetworkResult.Loading
                    }

                    is NetworkResult.Success -> {
                        // Item order is display order: the efficiency card first, then the
                        // sections in the order the response lists them.
                        val temList: ArrayList<SleepRvItem> = arrayListOf()
                        // When sleepData is null, the result is a Success with an empty list.
                        if (isNotNull(res.data.sleepData)) {
                            val sleepEfficiencySection = SleepEfficiencySection(
                                header = res.data.textBlock,
                                subHeader = res.data.subtitle,
                                textBlock = res.data.sleepData?.textBlock,
                                score = res.data.sleepData?.score,
                                duration = res.data.sleepData?.duration?.firstOrNull(),
                                breakdown = res.data.sleepData?.breakdown,
                                clickButtonText = res.data.subtitleClickAction?.text
                            )
                            temList.add(SleepEfficiencyRvItem(sleepEfficiencySection))

                            // Map of sleep stage title -> color
                            val sleepStageColorMap = mutableMapOf<String, String>()
                            // Colors come only from the first SleepStagesSection; a later stage
                            // with the same title overwrites an earlier one, and a null title or
                            // color becomes the string "null" through toString.
                            res.data.sleepData?.sleepSections
                                ?.filterIsInstance<SleepStagesSection>()
                                ?.firstOrNull()?.stages?.forEach { stage ->
                                    val title = stage.textBlock?.text.toString()
                                    val color = stage.color
                                    sleepStageColorMap[title] = color.toString()
                                }
                    
                            // Merged once per response and passed to every graph item, not
                            // recomputed per graph.
                            var hypnogramDataPoints : List<SleepPeriod>? = res.data.sleepData?.sleepStageGraph?.graph?.dataPoints?.let {
                                getSleepStagesList(it)
                            }

                            // Sections of any type not matched below add no item.
                            res.data.sleepData?.sleepSections?.forEach { item ->
                                when (item) {
                                    is SleepStagesSection -> {
                                        temList.add(SleepStagesRvItem(item))
                                    }

                                    is MetricsSection -> {
                                        temList.add(SleepMetricSectionItem(item))
                                    }

                                    is SleepInfoCardSection -> {
                                        temList.add(SleepInfoCardRvItem(item))
                                    }

                                    is SleepGraphSection -> {
                                        // For each graph section with a non-null list, one stage
                                        // options item is added before its graphs, and graphs
                                        // whose data points are null or empty are skipped.
                                        item.sleepGraphs?.let {
                                            temList.add(SleepStagesOptionsListRvItem(sleepStageColorMap))
                                            it.forEach {
                                                if (!it.graph?.dataPoints.isNullOrEmpty())
                                                    temList.add(SleepGraphRvItem(it,hypnogramDataPoints, sleepStageColorMap))
                                            }
                                        }
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                        NetworkResult.Success(temList)
                    }
                }
            }
        }
    }

    /**
     * Merges adjacent points of the same stage into one period: Deep 0-10, Deep 10-20, Light 20-30
     * becomes Deep 0-20 and Light 20-30. Stages are compared after getSleepType, so two raw types
     * that map to the same name merge. A point missing its stage, start or end is skipped without
     * breaking the current run. A merged period ends at its last point's end, whatever gaps lie
     * between points. Empty input gives null, while input with no complete point gives an empty
     * list.
     */
    fun getSleepStagesList(hypnogramDataPoints: List<HypnogramDatePoint>): List<SleepPeriod>? {
        if (hypnogramDataPoints.isEmpty()) return null

        val mergedIntervals = mutableListOf<SleepPeriod>()

        var currentInterval: SleepPeriod? = null

        hypnogramDataPoints.forEach { dataPoint ->
            if (dataPoint.stageType != null && dataPoint.startTime != null && dataPoint.endTime != null) {
                val stageName = getSleepType(dataPoint.stageType)
                val startTime = dataPoint.startTime
                val endTime = dataPoint.endTime

                if (currentInterval == null || currentInterval!!.type != stageName) {
                    // Complete the current interval if it exists
                    if (currentInterval != null) {
                        mergedIntervals.add(currentInterval!!)
                    }

                    // Start a new interval
                    currentInterval = SleepPeriod(startTime, endTime, stageName)
                } else {
                    // Extend the current interval's end time
                    currentInterval = currentInterval!!.copy(endTime = endTime)
                }
            }
        }

        // Don't forget the last one
        currentInterval?.let { mergedIntervals.add(it) }

        // Returns a read-only copy of the merged periods.
        return mergedIntervals.toList()
    }

}
