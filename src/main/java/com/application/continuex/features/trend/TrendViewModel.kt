/*
 * Backs a single-metric trend screen. It loads daily, weekly and monthly trend responses into
 * three separate state flows. It keeps one metric card (current value, 15-minute, today and
 * yesterday averages, live flag, loading and error flags) in LiveData, and tracks a selected date
 * bounded by the first and last dates of the home calendar response. startSubscriptionForId seeds
 * the card and, for firmware metrics, watches device state and back-fills before subscribing.
 * fwJob owns the two loader coroutines: device state ALL_GOOD restarts it, disconnection or
 * stopped acquisition cancels it, and hasComputationStarted gates startComputation and
 * stopComputation.
 */
package com.application.continuex.features.trend

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.core.storage.entities.FWMetricAverages
import com.application.continuex.extensions.isNull
import com.application.continuex.features.blev2.DeviceState
import com.application.continuex.features.blev2.DeviceStateNotifier
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.features.calendar.repo.HomeCalendarRepository
import com.application.continuex.features.calendar.repo.HomeCalendarResponse
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.HomeFeedState
import com.application.continuex.features.main.home.repository.ActivityLog
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.main.home.v2.dtos.ActivityLogsSection
import com.application.continuex.features.trend.models.TrendMetricCard
import com.application.continuex.features.trend.models.TrendResponse
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Several dependencies and fields are internal rather than private so that same-module code, such
 * as the loader and collector objects constructed with this view model, can reach them.
 */
@HiltViewModel
class TrendViewModel @Inject constructor(
    private val trendRepository: TrendRepository,
    private val homeCalendarRepository: HomeCalendarRepository,
    private val homeRepository: HomeRepository,
    private val fwMetricDao: FWMetricDao,
    internal val fwAggregateMetricDao: FWAggregateMetricDao,
    private val dsNotifier: DeviceStateNotifier,
    internal val timeProvider: TimeProvider,
    private val appPreferences: AppPreferences,
    private val fwMetricRepo: FWMetricRepository,
) : ViewModel() {

    /**
     * Holds at most one TrendResponse per AggregationLevel, since a map key keeps one value; a
     * newer response for the same level replaces the older one.
     */
    internal val responseMap = mutableMapOf<AggregationLevel, TrendResponse>()

    /**
     * Each level has its own flow starting at Loading, so the three views load independently and a
     * collector sees Loading until that level's first emission.
     */
    private val _dailyTrendFlow = MutableStateFlow<NetworkResult<TrendResponse>>(
        NetworkResult.Loading
    )
    private val _weeklyTrendFlow = MutableStateFlow<NetworkResult<TrendResponse>>(
        NetworkResult.Loading
    )
    private val _monthlyTrendFlow = MutableStateFlow<NetworkResult<TrendResponse>>(
        NetworkResult.Loading
    )

    /**
     * Read-only views; each getter returns the same underlying MutableStateFlow instance.
     */
    val dailyTrendFlow: StateFlow<NetworkResult<TrendResponse>> get() = _dailyTrendFlow
    val weeklyTrendFlow: StateFlow<NetworkResult<TrendResponse>> get() = _weeklyTrendFlow
    val monthlyTrendFlow: StateFlow<NetworkResult<TrendResponse>> get() = _monthlyTrendFlow

    // Metric code from arguments
    private var metricId: String? = null

    // Current aggregation level
    private var aggregationLevel: AggregationLevel = AggregationLevel.DAILY

    // Metrics data
    internal val _metricValue = MutableStateFlow("")
    /**
     * Header name and value start empty and are internal, so writes come from outside this class's
     * own methods.
     */
    internal val _metricName = MutableStateFlow("")
    var metricUnit = ""

    /**
     * Second name and value pair for headers that show two figures; the units are plain vars
     * rather than flows, so changing them does not notify observers.
     */
    internal val _metricSecondValue = MutableStateFlow("")
    internal val _metricSecondName = MutableStateFlow("")
    var metricSecondUnit = ""

    // Metrics state flow getters
    val metricValue: StateFlow<String> get() = _metricValue
    val metricName: StateFlow<String> get() = _metricName

    val metricSecondValue: StateFlow<String> get() = _metricSecondValue
    val metricSecondName: StateFlow<String> get() = _metricSecondName

    // Home calendar data
    internal var selectedTime = timeProvider.getTimeMilli()
    /**
     * Starts as Loading; the date navigation methods read its current value and treat anything
     * other than Success as having no calendar.
     */
    internal var _homeCalendarResponse =
        MutableLiveData<NetworkResult<HomeCalendarResponse>>(NetworkResult.Loading)

    val homeCalendarResponse: LiveData<NetworkResult<HomeCalendarResponse>> =_homeCalendarResponse

    /**
     * Stays empty until fetchActivityLogs posts a non-empty list.
     */
    private val _activityLogs = MutableLiveData<List<ActivityLog>>()
    val activityLogs: LiveData<List<ActivityLog>> get() = _activityLogs

    // Agreggate and raw metric data
    private var _metricCardState = MutableLiveData<HomeFeedState>(HomeFeedState.LOADING)
    /**
     * Exposes the same instance as _metricCardState, typed as MutableLiveData.
     */
    val metricCardState: MutableLiveData<HomeFeedState> = _metricCardState

    /**
     * Has no value until startSubscriptionForId seeds it; every card update copies the current
     * value and returns early or throws while it is null.
     */
    private var _metricCardData = MutableLiveData<TrendMetricCard>()
    val metricCardData: LiveData<TrendMetricCard> get() = _metricCardData

    /**
     * Parent job of the two loader children; cancelling it cancels both.
     */
    var fwJob : Job?=null
    /**
     * Set by subscribeFwMetrics and cleared by stopComputation; startComputation checks it to
     * avoid a second subscription.
     */
    var hasComputationStarted = false
    /**
     * Defaults to disconnected, so until the first device state arrives the card is not live and
     * fillMissingData treats the device as not streaming.
     */
    internal var lastKnownDeviceState: DeviceState = DeviceState.DEVICE_DISCONNECTED
    /**
     * Recomputed by setCurrentTimestamp and can be overridden through setIsToday.
     */
    private var isToday = false

    /**
     * Fetches calendar data for the current time at construction, so date bounds can be available
     * before the user navigates.
     */
    init {
        getHomeCalendarData(timeProvider.getTimeMilli())
    }

    /**
     * The collect call suspends for the life of viewModelScope. Each ALL_GOOD emission restarts
     * the loaders, because subscribeFwMetrics cancels any previous job. States other than the
     * three handled ones leave the running job untouched.
     */
    private fun subscribeDeviceState() {
        viewModelScope.launch {
            dsNotifier.deviceState.collect {
                lastKnownDeviceState = it
                when (it) {
                    DeviceState.ALL_GOOD -> {
                        subscribeFwMetrics()
                    }

                    DeviceState.DEVICE_DISCONNECTED,
                    DeviceState.DATA_ACQUISITION_STOPPED -> {
                        fwJob?.cancel()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Cancels the previous fwJob before replacing it, so repeated calls do not leave an older
     * loader pair attached to the field.
     */
    fun subscribeFwMetrics() {
        // Set before launching so that startComputation does not start a second subscription;
        // stopComputation clears it.
        hasComputationStarted = true
        fwJob?.cancel()
        // Launching both loaders as children of one parent lets a single cancel on fwJob stop
        // both.
        fwJob = viewModelScope.launch {
            launch { MetricsLoader(this@TrendViewModel)() }
            launch { AveragesLoader(this@TrendViewModel)() }
        }
    }

    /**
     * metricId must be set before any loader runs, because valueForMetric and avgValueForMetric
     * read it. The card is seeded with isLoading true so that the update helpers, which need a
     * non-null card, have something to copy. Non-firmware metrics get only this seeded card.
     */
    fun startSubscriptionForId(id: String, isFirmwareMetric: Boolean) {
        this.metricId = id
        _metricCardData.value = TrendMetricCard(
            id,
            "",
            "",
            currentValue = null,
            avg15Min = null,
            avgToday = null,
            avgYesterday = null,
            isLive = false,
            lastUpdateTimestamp = null,
            isLoading = true,
            hasError = false,
        )

        if (isFirmwareMetric) {
            subscribeDeviceState()
            fillMissingData()
        }
    }

    /**
     * Ends in one of three card states. EMPTY means the device is not streaming and no data is
     * found. ERROR means the back-fill network call failed. SUCCESS is set one second after the
     * loaders are started.
     */
    fun fillMissingData() {
        viewModelScope.launch {
            updateLoadingState(true)
            _metricCardState.value = HomeFeedState.LOADING
            // The preference flag decides whether the network back-fill is skipped entirely.
            val hasBackfilledPreviousData = appPreferences.hasL1DataBeenBackFilled()
            val metricData = withContext(Dispatchers.IO) {
                FirstMetricDataSuspend(this@TrendViewModel)()
            }
            // Empty only when both hold: the device is not in ALL_GOOD and the first local metric
            // lookup returned null.
            val isEmptyState = (lastKnownDeviceState != DeviceState.ALL_GOOD) && metricData.isNull()
            if (hasBackfilledPreviousData && isEmptyState) {
                _metricCardState.value = HomeFeedState.EMPTY
                updateLoadingState(false)
                return@launch
            }
            // When back-fill was already done, the network call is skipped; the one-second delay
            // keeps LOADING showing for that long after the loaders start.
            if (hasBackfilledPreviousData) {
                subscribeFwMetrics()
                delay(1000)
                _metricCardState.value = HomeFeedState.SUCCESS
                updateLoadingState(false)
                return@launch
            }
            // With no stored metric, the back-fill window is anchored at the current time.
            val firstMetricTimeStamp = metricData?.minuteTimestamp ?: timeProvider.getTimeMilli()
            // Back-fill from one minute before the start of that day up to the metric's minute
            val startTime = DateUtils.getStartOfDayEpoch(firstMetricTimeStamp) - 60000
            // Integer division floors to the whole minute, for example 1_700_000_123_456 / 60000 *
            // 60000 = 1_700_000_100_000.
            val endTime = firstMetricTimeStamp / 60000 * 60000
            val fetchDataResponse = fwMetricRepo.getBackFillData(startTime, endTime)
            // The local lookup runs even when the fetch failed. Because the error check comes
            // first, a failed fetch shows ERROR even if local data exists.
            val backFilledFwMetricsData = withContext(Dispatchers.IO) {
                FillMissingDataSuspend(this@TrendViewModel)()
            }
            val postIsEmptyState = (lastKnownDeviceState != DeviceState.ALL_GOOD) && backFilledFwMetricsData.isNull()
            if (fetchDataResponse is NetworkResult.Error) {
                _metricCardState.value = HomeFeedState.ERROR
                updateErrorState(true)
                updateLoadingState(false)
                return@launch
            }
            if (postIsEmptyState) {
                _metricCardState.value = HomeFeedState.EMPTY
                updateLoadingState(false)
                return@launch
            }
            subscribeFwMetrics()
            delay(1000)
            _metricCardState.value = HomeFeedState.SUCCESS
            updateLoadingState(false)
        }
    }

    /**
     * Starting a load clears hasError; ending one keeps whatever error flag was already set. Does
     * nothing while the card is null.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        val current = _metricCardData.value ?: return
        _metricCardData.value = current.copy(
            isLoading = isLoading,
            hasError = if (isLoading) false else current.hasError
        )
    }

    /**
     * Marking an error always ends loading, so the card never shows both flags from this path.
     */
    private fun updateErrorState(hasError: Boolean) {
        val current = _metricCardData.value ?: return
        _metricCardData.value = current.copy(
            hasError = hasError,
            isLoading = false
        )
    }

    /**
     * First pushes the latest aggregate, then collects the newest filtered raw entry through
     * MetricsDataCollector. The collect suspends until fwJob is cancelled. CancellationException
     * is rethrown so that a cancel does not turn into an error card.
     */
    internal suspend fun getMetricsData() {
        try {
            val lastAggregate = withContext(Dispatchers.IO) {
                MetricsDataSuspend(this@TrendViewModel)()
            }
            updateMetricData(lastAggregate)
            fwMetricDao.getLastEntryFiltered().collect(MetricsDataCollector(this))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("SingleMetricVM", "Error getting metrics data", e)
            updateErrorState(true)
        }
    }

    /**
     * A null aggregate leaves the card unchanged. The value is truncated by toInt, so 72.9 becomes
     * 72. isLive is true only while the device state is ALL_GOOD.
     */
    private fun updateMetricData(metrics: FWAggregateMetric?) {
        if (metrics == null) return
        try {
            val current = _metricCardData.value ?: return
            val timestamp = lastMetricsTimestamp
            val status = getCurrentStatus()
            _metricCardData.value = current.copy(
                currentValue = valueForMetric(metrics)?.toInt(),
                lastUpdateTimestamp = timestamp,
                isLive = status
            )
        } catch (e: Exception) {
            Log.e("SingleMetricVM", "Error getting metrics data", e)
            updateErrorState(true)
        }
    }

    /**
     * Unlike the aggregate overload, this one has no try block and requires the card to already be
     * set.
     */
    internal fun updateMetricData(metrics: FWMetric?) {
        if (metrics == null) return
        val timestamp = lastMetricsTimestamp
        val status = getCurrentStatus()
        val current = _metricCardData.value!!
        _metricCardData.value = current.copy(
            currentValue = valueForMetric(metrics)?.toInt(),
            lastUpdateTimestamp = timestamp,
            isLive = status
        )
    }

    /**
     * Maps metricId to one FWMetric field. An unknown or null id gives null, so the card's
     * currentValue becomes null. Non-nullable fields such as hr are converted without a null
     * check.
     */
    private fun valueForMetric(metrics: FWMetric): Double? {
        return when (metricId) {
            "bw_delta_freq" -> metrics.bwDeltaFreq?.toDouble()
            "ica_corrected" -> metrics.icaCorrected?.toDouble()
            "turbulence_v2" -> metrics.turbulenceV2?.toDouble()
            "bw_theta_freq" -> metrics.bwThetaFreq?.toDouble()
            "brain_variability_index" -> metrics.brainVariabilityIndex.toDouble()
            "cost_of_curvature" -> metrics.costOfCurvature.toDouble()
            "bw_gamma_power" -> metrics.bwGammaPower?.toDouble()
            "bw_alpha_freq" -> metrics.bwAlphaFreq?.toDouble()
            "glide_score" -> metrics.glideScoreV2?.toDouble()
            "bw_beta_power" -> metrics.bwBetaPower?.toDouble()
            "hr" -> metrics.hr.toDouble()
            "cbf" -> metrics.cbf.toDouble()
            "eca" -> metrics.eca?.toDouble()
            "bw_gamma_freq" -> metrics.bwGammaFreq?.toDouble()
            "bw_delta_power" -> metrics.bwDeltaPower?.toDouble()
            "bw_theta_power" -> metrics.bwThetaPower?.toDouble()
            "signal_quality" -> metrics.signalQuality?.toDouble()
            "bw_beta_freq" -> metrics.bwBetaFreq?.toDouble()
            "vagal_tone" -> metrics.vagalTone?.toDouble()
            "bw_alpha_power" -> metrics.bwAlphaPower?.toDouble()
            else -> null
        }
    }

    /**
     * Aggregate fields are returned as they are. Ids without a branch here, turbulence_v2 among
     * them, give null.
     */
    private fun valueForMetric(metrics: FWAggregateMetric): Double? {
        return when (metricId) {
            "bw_delta_freq" -> metrics.bwDeltaFreq
            "ica_corrected" -> metrics.icaCorrected
            "bw_theta_freq" -> metrics.bwThetaFreq
            "brain_variability_index" -> metrics.brainVariabilityIndex
            "cost_of_curvature" -> metrics.costOfCurvature
            "bw_gamma_power" -> metrics.bwGammaPower
            "bw_alpha_freq" -> metrics.bwAlphaFreq
            "glide_score" -> metrics.glideScoreV2
            "bw_beta_power" -> metrics.bwBetaPower
            "hr" -> metrics.hr
            "cbf" -> metrics.cbf
            "eca" -> metrics.eca
            "bw_gamma_freq" -> metrics.bwGammaFreq
            "bw_delta_power" -> metrics.bwDeltaPower
            "bw_theta_power" -> metrics.bwThetaPower
            "signal_quality" -> metrics.signalQuality
            "bw_beta_freq" -> metrics.bwBetaFreq
            "vagal_tone" -> metrics.vagalTone
            "bw_alpha_power" -> metrics.bwAlphaPower
            else -> null
        }
    }

    /**
     * Only nine ids have averages; the band frequency and power ids, and any other id, give null.
     */
    private fun avgValueForMetric(avg: FWMetricAverages?): Double? {
        avg ?: return null
        return when (metricId) {
            "ica_corrected" -> avg.icaCorrected?.toDouble()
            "turbulence_v2" -> avg.turbulenceV2?.toDouble()
            "brain_variability_index" -> avg.brainVariabilityIndex?.toDouble()
            "cost_of_curvature" -> avg.costOfCurvatures?.toDouble()
            "glide_score" -> avg.glideScoreV2?.toDouble()
            "hr" -> avg.hr?.toDouble()
            "cbf" -> avg.cbf?.toDouble()
            "eca" -> avg.eca?.toDouble()
            "vagal_tone" -> avg.vagalTone?.toDouble()
            else -> null
        }
    }

    /**
     * Live means the last device state seen was ALL_GOOD.
     */
    private fun getCurrentStatus() = lastKnownDeviceState == DeviceState.ALL_GOOD

    /**
     * Yesterday's average is read once; today and the last 15 minutes (900000 ms) are re-read
     * every 60 seconds. At 10:07:30, the 15-minute window is 09:52:30 to 10:07:30 and today's
     * window runs from midnight to 10:07:30.
     */
    internal suspend fun getAverages() {
        try {
            val currentTime = timeProvider.getTimeMilli()
            val yesterdayStartOfDay =
                DateUtils.getStartOfDayEpoch(timeProvider.getTimeMilli() - DateUtils.DAY_IN_MILLIS)
            val todayStartOfDay = DateUtils.getStartOfDayEpoch(timeProvider.getTimeMilli())
            val yesterdayAvg =
                fwAggregateMetricDao.getAveragesBetween(yesterdayStartOfDay, todayStartOfDay)
            // Avoids the next queries if fwJob was cancelled during the first query.
            if (!coroutineContext.isActive) return
            var todayAvg =
                fwAggregateMetricDao.getAveragesBetween(
                    DateUtils.getStartOfDayEpoch(currentTime), currentTime
                )
            var fifteenMinAvg =
                fwAggregateMetricDao.getAveragesBetween(currentTime - 900000, currentTime)
            // Leaves only through cancellation (delay throws), the isActive check, or the card
            // becoming null.
            while (true) {
                val current = _metricCardData.value ?: return
                _metricCardData.value = current.copy(
                    avgYesterday = avgValueForMetric(yesterdayAvg)?.toInt(),
                    avgToday = avgValueForMetric(todayAvg)?.toInt(),
                    avg15Min = avgValueForMetric(fifteenMinAvg)?.toInt(),
                    hasError = false
                )
                // Add delay at the end, so that first time values are updated without delay
                delay(60000)
                // Checked after the delay so that a cancelled job does not run two more queries.
                if (!coroutineContext.isActive) break
                val now = timeProvider.getTimeMilli()
                todayAvg =
                    fwAggregateMetricDao.getAveragesBetween(
                        DateUtils.getStartOfDayEpoch(now), now
                    )
                fifteenMinAvg =
                    fwAggregateMetricDao.getAveragesBetween(now - 900000, now)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("SingleMetricVM", "Error getting averages", e)
            updateErrorState(true)
        }
    }

    /**
     * Read by both updateMetricData overloads as the card's lastUpdateTimestamp; internal so that
     * same-module code can set it.
     */
    internal var lastMetricsTimestamp: Long? = null

    /**
     * Does nothing while loaders are already running or before a metric id has been chosen.
     */
    fun startComputation() {
        if (hasComputationStarted || metricId == null) return
        subscribeFwMetrics()
    }

    /**
     * Clearing the flag lets a later startComputation subscribe again.
     */
    fun stopComputation() {
        if (!hasComputationStarted) return
        fwJob?.cancel()
        fwJob = null
        hasComputationStarted = false
    }

    /**
     * Clamps the selection so that the aggregation window does not start before the first calendar
     * date. In weekly mode (6 days), picking two days after the first date puts the window start
     * four days before it, so selectedTime becomes the first date plus 6 days. Without calendar
     * data the timestamp is used as given.
     */
    fun setCurrentTimestamp(timestamp: Long) {
        val calendarResponse: HomeCalendarResponse? =
            (homeCalendarResponse.value as? NetworkResult.Success)?.data
        val dateObj =
            calendarResponse?.calendar?.dates?.firstOrNull()?.date?.let {
                DateUtils.parseDate(it, "yyyyMMdd")
            }

        val selectedLocalDate = DateUtils.epochToLocalDate(timestamp)
        val previousLocalDate = selectedLocalDate.minusDays(getDaysDiffBasedOnAggregationLevel().toLong())

        selectedTime = if(dateObj != null && previousLocalDate.isBefore(dateObj)){
            val dateObjWithDateDiff = dateObj.plusDays(getDaysDiffBasedOnAggregationLevel().toLong()) // For reflecting prev from min date
            DateUtils.localDateToEpochMillis(dateObjWithDateDiff)
        }else{
            timestamp
        }
        // Derived from the stored selectedTime, which may differ from the timestamp passed in.
        isToday = isCurrentTimestampToday()
    }

    //This method fetches activitiesLog based on the timestamp parameter and sets it in the Livedata
    fun fetchActivityLogs(timestamp: Long) {
        // Clears the previous date's logs at once. A failed or non-success call, or a response
        // with no activity sections, leaves the list empty.
        _activityLogs.postValue(emptyList())
        viewModelScope.launch {
            val networkResult = try {
                homeRepository.getActivityListForDate(timestamp)
            } catch (e: Exception) {
                return@launch
            }

            if (networkResult is NetworkResult.Success) {
                val homeResponse = networkResult.data
                val sections = homeResponse.sections ?: emptyList()

                val logs = mutableListOf<ActivityLog>()

                for (section in sections) {
                    if (section is ActivityLogsSection) {
                        for (activity in section.activityLogs ?: emptyList()) {
                            logs.add(activity)
                        }
                    }
                }

                if (logs.isNotEmpty()) {
                    _activityLogs.postValue(logs)
                }
            }
        }
    }

    /**
     * Each call launches a new collector; forceCall is passed straight to the repository.
     */
    fun getHomeCalendarData(timeInMillis: Long , forceCall:Boolean=false) {
        viewModelScope.launch {
            homeCalendarRepository.getHomeCalendarData(timeInMillis , forceCall).collect(HomeCalendarCollector(this@TrendViewModel))
        }
    }

    /**
     * Compares the year and day of year from the system calendar and default time zone, not from
     * timeProvider.
     */
    internal fun isCurrentTimestampToday(): Boolean {
        val today = Calendar.getInstance()
        val selectedDate = Calendar.getInstance().apply { timeInMillis = selectedTime }
        return today.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR)
    }

    fun getCurrentTimestamp() = selectedTime

    /**
     * Overrides the value computed in setCurrentTimestamp until the next call to that method.
     */
    fun setIsToday(isToday: Boolean) {
        this.isToday = isToday
    }

    fun isToday() = isToday

    /**
     * Steps back one full window. For selected day S in weekly mode, this goes back 13 days,
     * clamps to the first calendar date, then adds 6, giving S minus 7. Daily gives S minus 1;
     * monthly gives S minus 31.
     */
    fun getPreviousDate(): Long{
        val calendarResponse: HomeCalendarResponse? =
            (homeCalendarResponse.value as? NetworkResult.Success)?.data
        val dateObj =
            DateUtils.parseDate(
                calendarResponse?.calendar?.dates?.firstOrNull()?.date!!, "yyyyMMdd"
            )

        val selectedLocalDate = DateUtils.epochToLocalDate(selectedTime)
        val previousLocalDate = selectedLocalDate.minusDays(2*getDaysDiffBasedOnAggregationLevel()+1L)

        val dateObjToReturn =  if (previousLocalDate.isBefore(dateObj)) {
            dateObj
        } else {
            previousLocalDate
        }

        val dateObjWithDateDiff = dateObjToReturn.plusDays(getDaysDiffBasedOnAggregationLevel().toLong())
        return DateUtils.localDateToEpochMillis(dateObjWithDateDiff)
    }

    /**
     * Steps forward by the window length plus one and clamps to the last calendar date. In weekly
     * mode S becomes S plus 7. Unlike getPreviousDate, no offset is added after clamping.
     */
    fun getNextDate(): Long{
        val calendarResponse: HomeCalendarResponse? =
            (homeCalendarResponse.value as? NetworkResult.Success)?.data
        val lastDateObj =
            DateUtils.parseDate(
                calendarResponse?.calendar?.dates?.lastOrNull()?.date!!
                , "yyyyMMdd")
        val selectedDate = DateUtils.epochToLocalDate(selectedTime)
        val plusOneDay = selectedDate.plusDays(getDaysDiffBasedOnAggregationLevel() + 1L)

        val nextDateWithDateDiff =  if (plusOneDay.isAfter(lastDateObj)) {
            lastDateObj
        } else {
            plusOneDay
        }

        val nextDateMillis = DateUtils.localDateToEpochMillis(nextDateWithDateDiff)
        // When the target is today, returning the current instant instead of midnight keeps
        // today's window ending at now.
        val currentTimestamp = timeProvider.getTimeMilli()

        // If the target date matches today's date, return exact `getTimeMilli()`
        return if (DateUtils.isSameDay(currentTimestamp, nextDateMillis)) {
            currentTimestamp
        } else {
            nextDateMillis
        }
    }

    /**
     * Returns false without calendar data. In weekly mode, S minus 7 must not fall before the
     * first calendar date.
     */
    fun isPreviousDatePossible(): Boolean {
        val calendarResponse = (homeCalendarResponse.value as? NetworkResult.Success)?.data
        val minDateStr = calendarResponse?.calendar?.dates?.firstOrNull()?.date
            ?: return false

        val minDate = DateUtils.parseDate(minDateStr, "yyyyMMdd") // Convert String to LocalDate

        val selectedLocalDate = DateUtils.epochToLocalDate(selectedTime)
        val prevDate = selectedLocalDate.minusDays(getDaysDiffBasedOnAggregationLevel().toLong()+1L)

        return !prevDate.isBefore(minDate)// Returns true if prevDate is after or equal to minDate
    }

    /**
     * Steps exactly one day whatever the aggregation level; returns false without calendar data.
     */
    fun isNextDatePossible(): Boolean {
        val calendarResponse = (homeCalendarResponse.value as? NetworkResult.Success)?.data
        val maxDateStr = calendarResponse?.calendar?.dates?.lastOrNull()?.date
            ?: return false

        val maxDate = DateUtils.parseDate(maxDateStr, "yyyyMMdd") // Convert String to LocalDate

        val selectedDate = DateUtils.epochToLocalDate(selectedTime)
        val nextDate = selectedDate.plusDays(1L) // Increment by exactly one day

        return !nextDate.isAfter(maxDate) // Returns true if nextDate is before or equal to maxDate
    }

    /**
     * The three public wrappers differ only in the level and the target flow they pass to
     * getTrend.
     */
    fun getDailyTrend(metricType: String , timeStamp: Long) {
        getTrend(metricType , timeStamp , AggregationLevel.DAILY, _dailyTrendFlow)
    }

    fun getWeeklyTrend(metricType: String , timeStamp: Long) {
        getTrend(metricType , timeStamp , AggregationLevel.WEEKLY, _weeklyTrendFlow)
    }

    fun getMonthlyTrend(metricType: String , timeStamp: Long) {
        getTrend(metricType , timeStamp , AggregationLevel.MONTHLY, _monthlyTrendFlow)
    }

    /**
     * Changes only the navigation step and clamping; it does not refetch any trend.
     */
    fun setAggregationLevel(aggregationLevel: AggregationLevel) {
        this.aggregationLevel = aggregationLevel
    }

    fun getAggregationLevel(): AggregationLevel{
        return aggregationLevel
    }

    /**
     * Window length minus one, since both ends are inclusive: 1 day for daily, 7 for weekly and 31
     * for monthly.
     */
    fun getDaysDiffBasedOnAggregationLevel(): Int{
        return when (aggregationLevel) {
            AggregationLevel.DAILY -> {
                0
            }
            AggregationLevel.WEEKLY -> {
                6
            }
            AggregationLevel.MONTHLY -> {
                30
            }
        }
    }

    /**
     * Sends the level's aggregation value to the repository and routes every emission through
     * TrendCollector into the given flow.
     */
    private fun getTrend(
        metricType: String,
        timeStamp: Long,
        aggregationLevel: AggregationLevel,
        targetFlow: MutableStateFlow<NetworkResult<TrendResponse>>
    ) {
        viewModelScope.launch {
            // Only successful responses are kept in responseMap, so a later error or loading state
            // does not replace the last good data for that level; they also set the header values.
            trendRepository.getTrend(metricType, timeStamp, aggregationLevel.aggregation)
                .collect(TrendCollector(this@TrendViewModel, aggregationLevel, targetFlow))
        }
    }
}
