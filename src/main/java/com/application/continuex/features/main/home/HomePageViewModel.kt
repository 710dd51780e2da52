/*
 * Builds the home feed by merging backend sections with values read from the tracker's local
 * tables. Sections come from fetchSections, on demand and from the refresh loop in
 * startComputation. Local values come from four loaders running as children of fwJob, which write
 * into the cached fields below. Every change ends in updateHomeList, which rebuilds the whole list
 * from those caches, so arrival order does not matter.
 */
package com.application.continuex.features.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.fcm.FCMEventBus
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.core.storage.entities.FWMetricAverages
import com.application.continuex.core.ui.DeviceScreenClassifier
import com.application.continuex.features.blev2.DeviceState
import com.application.continuex.features.blev2.DeviceStateNotifier
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.main.home.rv.items.ActivityLogsSectionItem
import com.application.continuex.features.main.home.rv.items.AverageMetricCardItem
import com.application.continuex.features.main.home.rv.items.DeviceStatusRvItem
import com.application.continuex.features.main.home.rv.items.GraphMetricCardItem
import com.application.continuex.features.main.home.rv.items.HeroMetricCardItem
import com.application.continuex.features.main.home.rv.items.HomeRvItem
import com.application.continuex.features.main.home.rv.items.MetricCardItem
import com.application.continuex.features.main.home.rv.items.MetricData
import com.application.continuex.features.main.home.rv.items.PeriodTrackerCardRvItem
import com.application.continuex.features.main.home.rv.items.RichInfoCardItem
import com.application.continuex.features.main.home.rv.items.SectionTitleItem
import com.application.continuex.features.main.home.rv.items.TextInfoCardItem
import com.application.continuex.features.main.home.sleep.repository.RefreshDuration
import com.application.continuex.features.main.home.v2.dtos.ActivityLogsSection
import com.application.continuex.features.main.home.v2.dtos.AverageMetricCard
import com.application.continuex.features.main.home.v2.dtos.Card
import com.application.continuex.features.main.home.v2.dtos.GraphMetricCard
import com.application.continuex.features.main.home.v2.dtos.HeroMetricCard
import com.application.continuex.features.main.home.v2.dtos.InfoDetailsSection
import com.application.continuex.features.main.home.v2.dtos.MetricCard
import com.application.continuex.features.main.home.v2.dtos.MetricsSection
import com.application.continuex.features.main.home.v2.dtos.PeriodInfoWidget
import com.application.continuex.features.main.home.v2.dtos.RichInfoCard
import com.application.continuex.features.main.home.v2.dtos.Section
import com.application.continuex.features.main.home.v2.dtos.TextInfoCard
import com.application.continuex.features.main.timeline.data.data.HomeResponse
import com.application.continuex.features.trend.models.DataPoint
import com.application.continuex.features.trend.models.Graph
import com.application.continuex.features.trend.models.GraphData
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Home screen state: the day's sections from the backend, the timeline response, and the tracker's
 * live values, which replace the current, average and graph values of cards in live sections.
 */
class HomePageViewModel(
    private val fwMetricDao: FWMetricDao,
    private val deviceStateNotifier: DeviceStateNotifier,
    val fwAggregateMetricDao: FWAggregateMetricDao,
    val timeProvider: TimeProvider,
    private val deviceScreenClassifier: DeviceScreenClassifier,
    private val appPreferences: AppPreferences,
    private val fwMetricRepository: FWMetricRepository,
    val homeRepo: HomeRepository,
    fcmEventBus: FCMEventBus
) : ViewModel() {

    val _homeResponse = MutableLiveData<NetworkResult<HomeResponse>?>()
    val homeResponse: LiveData<NetworkResult<HomeResponse>?> get() = _homeResponse

    /**
     * Starts at LOADING; fillMissingData moves it to EMPTY, ERROR or SUCCESS.
     */
    val _homeFeedState = MutableLiveData(HomeFeedState.LOADING)
    val homeFeedState: LiveData<HomeFeedState> get() = _homeFeedState

    private val _homeMetricsCardData = MutableLiveData<List<HomeRvItem>>()
    val homeMetricsCardData: LiveData<List<HomeRvItem>> get() = _homeMetricsCardData

    /**
     * Shown in live section titles in place of the section's own timestamp.
     */
    var lastMetricsTimestamp: Long? = null
    /**
     * Starts as disconnected, so until a state arrives the feed shows the status item, with no
     * live values and no live loaders.
     */
    var lastKnownDeviceState: DeviceState = DeviceState.DEVICE_DISCONNECTED

    /**
     * Last good backend sections; a failed fetch keeps them, so the feed does not empty on a
     * network error.
     */
    private var sections: List<Section> = emptyList()
    private var refreshDuration: RefreshDuration? = null
    private var lastAggregate: FWAggregateMetric? = null
    /**
     * Latest raw metric row; preferred over lastAggregate for current values.
     */
    private var lastMetric: FWMetric? = null
    private var steps: Int? = null
    private var yesterdayAvg: FWMetricAverages? = null
    private var todayAvg: FWMetricAverages? = null
    private var fifteenMinAvg: FWMetricAverages? = null
    private var graphStartTime: Long? = null
    /**
     * For each metric key, the five-minute buckets from the last graph pass; empty until
     * getGraphData has run once.
     */
    private var graphPoints: Map<String, List<DataPoint>> = emptyMap()
    /**
     * Parent of the four loaders; null means they are not running, which startComputation relies
     * on to avoid starting them twice.
     */
    private var fwJob: Job? = null
    private var refreshJob: Job? = null

    init {
        // Both collectors are started before fillMissingData launches its load, so refresh signals
        // and device states are handled from the start.
        viewModelScope.launch { fcmEventBus.homeRefreshFlow.collect(RefreshSignalCollector(this@HomePageViewModel)) }
        viewModelScope.launch {
            val handler = DeviceStateHandler(this@HomePageViewModel)
            // withIndex pairs each state with its position in the stream before it reaches the
            // handler.
            deviceStateNotifier.deviceState.withIndex().collect { handler(it) }
        }
        fillMissingData()
    }

    /** Loads the timeline response and the day's sections for the given time. */
    fun getHomeResponse(timestamp: Long) {
        // The timeline response and the sections load in parallel; neither waits for the other.
        viewModelScope.launch {
            homeRepo.getHomePageResponse(timestamp).collect(HomeResponseCollector(this@HomePageViewModel))
        }
        viewModelScope.launch { fetchSections(timestamp) }
    }

    fun refreshHome(timestamp: Long) {
        // Drops the repository's cached response first so the reload does not reuse it.
        homeRepo.cachedHomeResponse = null
        getHomeResponse(timestamp)
    }

    private suspend fun fetchSections(timestamp: Long) {
        val result = homeRepo.getActivityListForDate(timestamp)
        if (result is NetworkResult.Success) {
            // Null lists and null sections are dropped; a non-success result leaves sections and
            // refreshDuration as they were.
            sections = result.data.sections.orEmpty().filterNotNull()
            refreshDuration = result.data.refreshDuration
            updateHomeList()
        }
    }

    /**
     * Back-fills the tracker's data when it never was, then shows EMPTY when neither the device
     * streams nor any data is stored, ERROR when the back-fill fails, else SUCCESS.
     */
    fun fillMissingData() {
        viewModelScope.launch {
            _homeFeedState.value = HomeFeedState.LOADING
            // The lookup runs on IO, while the feed state is always set on the main thread.
            val metricData = withContext(Dispatchers.IO) { FirstMetricDataLoader(this@HomePageViewModel)() }
            // Empty needs both conditions: the device is not ALL_GOOD and nothing is stored. A
            // connected ALL_GOOD device is never shown as empty, even with no rows yet.
            var isEmpty = lastKnownDeviceState != DeviceState.ALL_GOOD && metricData == null
            if (!appPreferences.hasL1DataBeenBackFilled()) {
                // The window runs from a minute before the first stored day to its minute.
                val firstTimestamp = metricData?.minuteTimestamp ?: timeProvider.getTimeMilli()
                // For example, a first row at 10:37:25 gives a window from one minute before that
                // day's midnight to 10:37:00; with no row, the current time is used instead.
                val result = fwMetricRepository.getBackFillData(
                    DateUtils.getStartOfDayEpoch(firstTimestamp) - 60000, firstTimestamp / 60000 * 60000
                )
                if (result is NetworkResult.Error) {
                    _homeFeedState.value = HomeFeedState.ERROR
                    // On error the live loaders are not started, and EMPTY is never shown.
                    return@launch
                }
                val backFilled = withContext(Dispatchers.IO) { FillMissingFirstEntryLoader(this@HomePageViewModel)() }
                // Emptiness is judged again after the back-fill, since it may have stored the
                // first rows.
                isEmpty = lastKnownDeviceState != DeviceState.ALL_GOOD && backFilled == null
            }
            if (isEmpty) {
                _homeFeedState.value = HomeFeedState.EMPTY
                return@launch
            }
            subscribeFwMetrics()
            _homeFeedState.value = HomeFeedState.SUCCESS
        }
    }

    /** Shows the device's state at the top of the feed; live streams stop while it is not ALL_GOOD. */
    fun updateDeviceState() {
        if (lastKnownDeviceState != DeviceState.ALL_GOOD) {
            // Clearing fwJob lets startComputation start the loaders again once the state returns
            // to ALL_GOOD.
            fwJob?.cancel()
            fwJob = null
        }
        // The list is rebuilt even when nothing was cancelled, so the status item at the top
        // follows the new state.
        updateHomeList()
    }

    fun subscribeFwMetrics() {
        // The previous loaders are cancelled first, so repeated calls never leave two sets of
        // collectors writing the same fields.
        fwJob?.cancel()
        fwJob = viewModelScope.launch {
            // Each loader is a separate child, so one stuck in a long collect or loop does not
            // hold up the others, and cancelling fwJob stops all four.
            launch { MetricsDataLoader(this@HomePageViewModel)() }
            launch { AveragesLoader(this@HomePageViewModel)() }
            launch { GraphDataLoader(this@HomePageViewModel)() }
            launch { StepsDataLoader(this@HomePageViewModel)() }
        }
    }

    /** Starts the live streams and the section refresh while the screen is shown. */
    fun startComputation() {
        // Loaders start only with a healthy device and only if they are not already running; the
        // refresh loop is restarted on every call.
        if (lastKnownDeviceState == DeviceState.ALL_GOOD && fwJob == null) subscribeFwMetrics()
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            while (isActive) {
                val duration = refreshDuration
                // The interval is chosen on each pass. With ALL_GOOD and deviceConnected = 30 it
                // waits 30 s. When the state is not ALL_GOOD, deviceDisconnected is missing and
                // duration = 120, it waits 120 s. With no refreshDuration at all, it waits 60 s.
                // The wait comes before the fetch.
                val seconds = (if (lastKnownDeviceState == DeviceState.ALL_GOOD) duration?.deviceConnected
                else duration?.deviceDisconnected) ?: duration?.duration ?: DEFAULT_REFRESH_SECONDS
                delay(seconds * 1000L)
                fetchSections(timeProvider.getTimeMilli())
            }
        }
    }

    fun stopComputation() {
        // Both jobs are cleared to null so the next startComputation starts them again.
        fwJob?.cancel()
        fwJob = null
        refreshJob?.cancel()
        refreshJob = null
    }

    suspend fun getMetricsData() {
        // Seeds the cards with the last stored aggregate before the live flow emits, then collects
        // until fwJob is cancelled.
        lastAggregate = withContext(Dispatchers.IO) { LastMetricsLoader(this@HomePageViewModel)() }
        updateHomeList()
        fwMetricDao.getLastEntry().collect(MetricsCollector(this))
    }

    fun updateMetricData(metric: FWMetric?) {
        // A null emission keeps the previous metric on screen.
        if (metric == null) return
        lastMetric = metric
        updateHomeList()
    }

    suspend fun getStepsData() {
        // The start of today is fixed when the loader starts; the seed sum and the flow both count
        // from it.
        val todayStartTime = DateUtils.getStartOfDayEpoch(timeProvider.getTimeMilli())
        updateStepsCard(withContext(Dispatchers.IO) { StepsSumLoader(this@HomePageViewModel, todayStartTime)() })
        fwAggregateMetricDao.getStepsSumAfter(todayStartTime).collect(StepsCollector(this))
    }

    fun updateStepsCard(steps: Int) {
        this.steps = steps
        updateHomeList()
    }

    /** Yesterday's averages are read once; today's and the last 15 minutes' every minute. */
    suspend fun getAverages() {
        val todayStart = DateUtils.getStartOfDayEpoch(timeProvider.getTimeMilli())
        // Yesterday is the 24 hours ending at today's start.
        yesterdayAvg = fwAggregateMetricDao.getAveragesBetween(todayStart - DAY_MILLIS, todayStart)
        // Runs until fwJob is cancelled, which takes effect at a suspension point such as the
        // delay.
        while (true) {
            val now = timeProvider.getTimeMilli()
            todayAvg = fwAggregateMetricDao.getAveragesBetween(DateUtils.getStartOfDayEpoch(now), now)
            fifteenMinAvg = fwAggregateMetricDao.getAveragesBetween(now - 15 * 60000L, now)
            updateHomeList()
            delay(60000L)
        }
    }

    /** Every five minutes: the last two hours in five-minute averages for each graph metric. */
    suspend fun getGraphData() {
        while (true) {
            val endTime = timeProvider.getTimeMilli()
            // For example, at 10:07:30 the window starts at 08:07:30. The first bucket is 08:05,
            // and buckets follow in five-minute steps while below 10:07:30, the last being 10:05,
            // 25 in all.
            val startTime = endTime - GRAPH_WINDOW_MILLIS
            val rows = fwAggregateMetricDao.getTimeRange(startTime, endTime)
            // Each row goes to the bucket its minute rounds down to; the first bucket holds only
            // rows from startTime on, since the query starts there.
            val grouped = rows.groupBy { it.minuteTimestamp / INTERVAL_MILLIS * INTERVAL_MILLIS }
            val intervals = generateSequence(startTime / INTERVAL_MILLIS * INTERVAL_MILLIS) { it + INTERVAL_MILLIS }
                .takeWhile { it < endTime }.toList()
            graphPoints = METRIC_KEYS.associateWith { key ->
                intervals.map { time ->
                    val values = grouped[time]?.mapNotNull { it.valueOf(key) }.orEmpty()
                    // A bucket with no value for the key still yields a point, with empty strings
                    // for its average, minimum and maximum; the average is truncated, so 72.8
                    // becomes "72".
                    DataPoint(
                        time,
                        values.takeIf { it.isNotEmpty() }?.average()?.toInt()?.toString() ?: "",
                        values.minOrNull()?.toInt()?.toString() ?: "",
                        values.maxOrNull()?.toInt()?.toString() ?: ""
                    )
                }
            }
            graphStartTime = startTime
            updateHomeList()
            delay(INTERVAL_MILLIS)
        }
    }

    private fun updateHomeList() {
        // The whole list is rebuilt from the cached fields each time, so any field change shows
        // once this runs.
        val isSmallScreen = deviceScreenClassifier.isSmallScreenDevice()
        val items = mutableListOf<HomeRvItem>()
        // Any state other than ALL_GOOD puts a device status item above all sections.
        if (lastKnownDeviceState != DeviceState.ALL_GOOD) items.add(DeviceStatusRvItem(lastKnownDeviceState))
        sections.forEach { section ->
            when (section) {
                is MetricsSection -> {
                    // A section is live only when the backend marks it live and the device is
                    // ALL_GOOD; otherwise its cards keep the backend values.
                    val isLive = section.isLive == true && lastKnownDeviceState == DeviceState.ALL_GOOD
                    section.title?.text?.let { items.add(SectionTitleItem(it, isLive, if (isLive) lastMetricsTimestamp else section.timestamp)) }
                    section.cards.orEmpty().filterNotNull().mapNotNullTo(items) { toHomeRvItem(it, isLive, isSmallScreen) }
                }
                is InfoDetailsSection ->
                    section.cards.orEmpty().filterNotNull().mapNotNullTo(items) { toHomeRvItem(it, false, isSmallScreen) }
                is ActivityLogsSection -> items.add(ActivityLogsSectionItem(section))
                is PeriodInfoWidget -> if (appPreferences.getShowPeriodTracker()) {
                    // The period card is left out entirely unless the user's preference enables
                    // it.
                    items.add(PeriodTrackerCardRvItem(section.title?.text ?: "", section.subtitle?.text ?: ""))
                }
            }
        }
        // The footer is always last, even when there are no sections.
        items.add(Footer)
        _homeMetricsCardData.value = items
    }

    private fun toHomeRvItem(card: Card, isLive: Boolean, isSmallScreen: Boolean): HomeRvItem? {
        // A card without an id gets an empty search id and takes no card-level local values.
        val searchId = card.id ?: ""
        // Card types not listed below map to null and are dropped by mapNotNullTo.
        return when (card) {
            is MetricCard -> MetricCardItem(searchId, card, isSmallScreen).let {
                // Steps replace the backend value only for the live steps card, and only once a
                // sum has loaded.
                if (isLive && card.id == STEPS && steps != null) it.copy(value = steps.toString()) else it
            }
            is AverageMetricCard -> AverageMetricCardItem(searchId, card, isLive, isSmallScreen).let {
                if (isLive) it.copy(metricsData = it.metricsData?.map { m -> m.withLocalValue(card.id) }) else it
            }
            is GraphMetricCard -> GraphMetricCardItem(
                searchId, card, isLive, isSmallScreen, graphStartTime ?: (timeProvider.getTimeMilli() - GRAPH_WINDOW_MILLIS)
            ).let {
                // Local points are used only if at least one bucket has a value; otherwise the
                // backend graph stays.
                val points = graphPoints[card.id]?.takeIf { p -> p.any { !it.isEmptyValue } }
                if (!isLive) it
                else it.copy(
                    metricsData = it.metricsData?.map { m -> m.withLocalValue(card.id) },
                    graph = points?.let { p -> GraphData(Graph(card.graph?.graph?.type, dataPoints = p), card.graph?.emptyState) } ?: it.graph
                )
            }
            is HeroMetricCard -> HeroMetricCardItem(searchId, card, isLive).let {
                if (isLive) it.copy(metricsData = it.metricsData?.map { m -> m.withLocalValue(null) }) else it
            }
            is RichInfoCard -> RichInfoCardItem(searchId, card)
            is TextInfoCard -> TextInfoCardItem(searchId, card)
            else -> null
        }
    }

    /**
     * The tracker's value for a card slot: "current", "avg_15", "avg_today" and "avg_yesterday"
     * of the card's metric, or a hero row's metric and its "avg_today_" average.
     */
    private fun MetricData.withLocalValue(cardMetric: String?): MetricData {
        // For example, "avg_today_heart_rate" loses its prefix, maps to hr and reads today's
        // average; "heart_rate" reads the current hr; "avg_15" on a cbf card reads the 15-minute
        // cbf average.
        val slot = type ?: return this
        val heroMetric = HERO_METRICS[slot.removePrefix(AVG_TODAY_PREFIX)]
        val value = when {
            heroMetric != null && slot.startsWith(AVG_TODAY_PREFIX) -> todayAvg?.valueOf(heroMetric)
            heroMetric != null -> currentValue(heroMetric)
            cardMetric == null -> null
            slot == CURRENT -> currentValue(cardMetric)
            slot == AVG_15 -> fifteenMinAvg?.valueOf(cardMetric)
            slot == AVG_TODAY -> todayAvg?.valueOf(cardMetric)
            slot == AVG_YESTERDAY -> yesterdayAvg?.valueOf(cardMetric)
            else -> null
        } ?: return this
        // When no local value exists, the backend value is kept. Otherwise the shown text is
        // truncated, so 72.8 becomes "72", while numericalValue keeps 72.8.
        return copy(value = value.toInt().toString(), numericalValue = value)
    }

    /**
     * The newest raw metric wins; the last stored aggregate fills in until one arrives, or when
     * the raw row lacks the key.
     */
    private fun currentValue(key: String): Double? = lastMetric?.valueOf(key) ?: lastAggregate?.valueOf(key)

    /**
     * The keys match METRIC_KEYS; any other key gives null, which leaves the slot's backend value
     * in place.
     */
    private fun FWMetric.valueOf(key: String): Double? = when (key) {
        "hr" -> hr
        "cbf" -> cbf
        "cost_of_curvature" -> costOfCurvature
        "glide_score" -> glideScoreV2
        "brain_variability_index" -> brainVariabilityIndex
        "vagal_tone" -> vagalTone
        "eca" -> eca
        "ica_corrected" -> icaCorrected
        "turbulence_v2" -> turbulenceV2
        else -> null
    }?.toDouble()

    private fun FWAggregateMetric.valueOf(key: String): Double? = when (key) {
        "hr" -> hr
        "cbf" -> cbf
        "cost_of_curvature" -> costOfCurvature
        "glide_score" -> glideScoreV2
        "brain_variability_index" -> brainVariabilityIndex
        "vagal_tone" -> vagalTone
        "eca" -> eca
        "ica_corrected" -> icaCorrected
        "turbulence_v2" -> turbulenceV2
        else -> null
    }

    private fun FWMetricAverages.valueOf(key: String): Double? = when (key) {
        "hr" -> hr
        "cbf" -> cbf
        "cost_of_curvature" -> costOfCurvatures
        "glide_score" -> glideScoreV2
        "brain_variability_index" -> brainVariabilityIndex
        "vagal_tone" -> vagalTone
        "eca" -> eca
        "ica_corrected" -> icaCorrected
        "turbulence_v2" -> turbulenceV2
        else -> null
    }?.toDouble()

    companion object {
        private const val DEFAULT_REFRESH_SECONDS = 60
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
        // Two hours of graph history, bucketed by INTERVAL_MILLIS.
        private const val GRAPH_WINDOW_MILLIS = 2 * 60 * 60 * 1000L
        private const val INTERVAL_MILLIS = 5 * 60 * 1000L
        private const val STEPS = "steps"
        private const val CURRENT = "current"
        private const val AVG_15 = "avg_15"
        private const val AVG_TODAY = "avg_today"
        private const val AVG_YESTERDAY = "avg_yesterday"
        private const val AVG_TODAY_PREFIX = "avg_today_"
        private val METRIC_KEYS = listOf(
            "hr", "cbf", "cost_of_curvature", "glide_score", "brain_variability_index",
            "vagal_tone", "eca", "ica_corrected", "turbulence_v2"
        )
        // Hero slot names mapped to the metric keys used by the valueOf lookups.
        private val HERO_METRICS = mapOf(
            "brain_flow" to "cbf", "turbulence" to "cost_of_curvature", "glide_score" to "glide_score", "heart_rate" to "hr"
        )
    }
}
