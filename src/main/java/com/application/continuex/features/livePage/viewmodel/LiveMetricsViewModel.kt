/*
 * Backs the live metrics page with two card lists: a fixed eight-item firmware list filled from
 * local DAO flows and polling loops, and a beta list built from a home repository response. A
 * collector on the BLE connection flow keeps a shared connected flag, and on each change it
 * refreshes the live flags and status text of both lists. Every updater copies the current list,
 * replaces items at fixed indices by casting them to their card type, and assigns the new list, so
 * the item order set at construction must not change. fetchFirmwareSectionData starts the firmware
 * collectors and loops, and getBetaMetricsResponse fetches the beta list on demand.
 */
package com.application.continuex.features.livePage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.livePage.rv.model.LiveAverageMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveExpandedMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveGraphOverlayRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricTitleRvItem
import com.application.continuex.features.livePage.rv.model.mapToPresentation
import com.application.continuex.features.main.home.repository.HomePageResponse
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.trend.models.DataPoint
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Takes its DAOs, clock and repositories through the constructor; all coroutines run in
 * viewModelScope and stop when the ViewModel is cleared.
 */
class LiveMetricsViewModel(
    private val fwMetricDao: FWMetricDao,
    private val fwAggregateMetricDao: FWAggregateMetricDao,
    private val timeProvider: TimeProvider,
    private val bleRepository: BleRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    /**
     * Starts false, so a first Connected emission counts as a change and triggers refreshes, while
     * a first non-connected emission does not. It is read by getCurrentStatus and by every updater
     * that sets isLive.
     */
    private var lastKnownConnectionState = false
    private val _loading = MutableLiveData<Boolean>(true)
    private val _error = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Starts true and is overwritten on every emission, even when the connected flag has not
     * changed, unlike lastKnownConnectionState.
     */
    private val _connectionState = MutableLiveData<Boolean>(true)
    val connectionState: LiveData<Boolean> = _connectionState
    /**
     * Written both by the beta response and by the firmware last-entry flow, so whichever wrote
     * last decides the relative label shown while disconnected; null until either has run.
     */
    private var lastMetricsTimestamp: Long? = null
    /**
     * Set once the first non-null last entry arrives and never reset; after that a null step total
     * no longer reports an error.
     */
    private var hasLiveMetrics = false

    /**
     * Layout by index: 0 title, 1 glide score expanded, 2 turbulence average, 3 brain flow
     * average, 4 heart rate expanded, 5 vagal tone average, 6 steps card, 7 longevity expanded.
     * Each updater casts by these positions, so reordering or removing an entry throws a
     * ClassCastException or IndexOutOfBoundsException at update time.
     */
    private val _firmwareSectionData = MutableLiveData<List<LiveMetricRvItem>>(
        getInitialLiveMetricSection()
    )
    val firmwareSectionData: LiveData<List<LiveMetricRvItem>> get() = _firmwareSectionData

    /**
     * Starts in Loading so the page shows a loading state until the first fetch completes.
     */
    private val _betaMetricsData = MutableLiveData<NetworkResult<List<LiveMetricRvItem>>>(
        NetworkResult.Loading
    )
    val betaMetricsData: LiveData<NetworkResult<List<LiveMetricRvItem>>> = _betaMetricsData

    init {
        // Listen for connectivity changes
        viewModelScope.launch {
            // The collector lives for the whole ViewModel scope; any state other than Connected
            // counts as disconnected.
            bleRepository.connectionState.collect { state ->
                val isConnected = state == BleRepository.ConnectionState.Connected
                _connectionState.value = isConnected
                // Two different non-connected states in a row map to the same false value, so they
                // cause no refresh.
                if (isConnected != lastKnownConnectionState) {
                    lastKnownConnectionState = isConnected
                    updateConnectivityStatus()
                    updateMetricsStatus()
                }
            }
        }
    }

    /**
     * Reports the last value seen by the collector, not the LiveData value, so it is false until a
     * Connected state arrives.
     */
    fun isConnected(): Boolean = lastKnownConnectionState

    private fun updateConnectivityStatus() {
        (_betaMetricsData.value as? NetworkResult.Success<MutableList<LiveMetricRvItem>>)?.data?.let {
            // A fresh copy is built so LiveData receives a new list instance rather than a mutated
            // one.
            val updatedData = it.toMutableList()
            updatedData[0] = (updatedData[0] as LiveMetricTitleRvItem).copy(
                isLive = lastKnownConnectionState,
                subText = getCurrentStatus()
            )
            _betaMetricsData.value = NetworkResult.Success(updatedData)
        }
    }

    /**
     * Each call launches an independent fetch; the last one to finish sets the final value.
     */
    fun getBetaMetricsResponse() {
        viewModelScope.launch {
            // Reset a previous error to loading before fetching again
            val value = _betaMetricsData.value
            // Only an Error is reset; an existing Success stays on screen while the refetch runs.
            if (value is NetworkResult.Error) {
                _betaMetricsData.value = NetworkResult.Loading
            }
            val currentTime = getCurrentTime()
            when (
                val response =
                    homeRepository.getBetaMetric(
                        currentTime
                    )
            ) {
                is NetworkResult.Error -> {
                    // Any repository error is replaced by the same fixed message, and the error
                    // code is left empty.
                    _betaMetricsData.value = NetworkResult.Error("", "Something went wrong")
                }

                else -> {
                    // This branch also handles a non-Success, non-Error response, in which case
                    // the safe cast yields null and the list holds only the title.
                    val metricGridItems =
                        (response as? NetworkResult.Success<HomePageResponse>)?.data?.sections?.metricGrid1?.metricGridItems
                    // Get the latest time_sync value or fallback
                    lastMetricsTimestamp =
                        metricGridItems
                            ?.maxOfOrNull { it.lastTimeSync ?: currentTime }
                    val graphSection =
                        (response as? NetworkResult.Success<HomePageResponse>)?.data?.sections?.compareGraphSection
                    val items =
                        (metricGridItems ?: emptyList())
                            .map { it.mapToPresentation() }
                            .toMutableList()

                    // The graph item is inserted at 0 and then the title is also inserted at 0, so
                    // the final order is title, graph, then grid items.
                    if (graphSection != null) {
                        val liveGraphItem =
                            LiveGraphOverlayRvItem(
                                id = graphSection.title?.text ?: "",
                                title = graphSection.title?.text,
                                baseTime = currentTime,
                                compareGraph = graphSection
                            )
                        // The graph item's id falls back to an empty string when the section has
                        // no title.
                        items.add(0, liveGraphItem)
                    }

                    // Insert the Beta Metrics title with the current connection status
                    items.add(
                        0,
                        LiveMetricTitleRvItem(
                            "Beta Metrics",
                            isLive = lastKnownConnectionState,
                            subText = getCurrentStatus()
                        )
                    )

                    // The title at index 0 is what updateConnectivityStatus later patches.
                    _betaMetricsData.value = NetworkResult.Success(items)
                }
            }
        }
    }

    val loading: LiveData<Boolean> get() = _loading
    val error: LiveData<Pair<Boolean, String>> get() = _error

    /**
     * Runs only from the connection collector. Index 0 keeps its subText, and indices 6 and 7 keep
     * their previous status; only 1 to 5 receive the new status string.
     */
    private fun updateMetricsStatus() {
        // Update ALL metric cards at once, not individually
        _firmwareSectionData.value?.let { currentData ->
            val updatedData = currentData.toMutableList()
            // The cast depends on the fixed layout built by getInitialLiveMetricSection.
            updatedData[0] = (updatedData[0] as LiveMetricTitleRvItem).copy(
                isLive = lastKnownConnectionState
            )

            // Update all metric cards with the same status
            val currentStatus = getCurrentStatus()
            updatedData[1] = (updatedData[1] as LiveExpandedMetricCardRvItem).copy(currentStatus = currentStatus)
            updatedData[2] = (updatedData[2] as LiveAverageMetricCardRvItem).copy(currentStatus = currentStatus)
            updatedData[3] = (updatedData[3] as LiveAverageMetricCardRvItem).copy(currentStatus = currentStatus)
            updatedData[4] = (updatedData[4] as LiveExpandedMetricCardRvItem).copy(currentStatus = currentStatus)
            updatedData[5] = (updatedData[5] as LiveAverageMetricCardRvItem).copy(currentStatus = currentStatus)
            // Steps card (index 6) doesn't need status
            _firmwareSectionData.value = updatedData
        }
    }

    fun fetchFirmwareSectionData() {
        // postValue is used here, while list updates assign value directly; both run on the main
        // thread in this ViewModel.
        _loading.postValue(true)
        // Each call launches a new set of collectors and loops alongside any started by earlier
        // calls.
        subscribeFirmwareSectionData()
    }

    private fun subscribeFirmwareSectionData() {
        // Observe today's step count
        viewModelScope.launch {
            // The start of day is computed once when the flow is created, so the total keeps
            // counting from that day until the collector is restarted.
            fwMetricDao.getStepsSumAfter(
                DateUtils.getStartOfDayEpoch(
                    timeProvider.getTimeMilli()
                )
            ).collect { steps ->
                if (steps != null) {
                    val stepsCount = steps.toInt()
                    val currentList = _firmwareSectionData.value
                    if (currentList != null) {
                        val updatedList = currentList.toMutableList()

                        // Update only the steps card (index 6)
                        updatedList[6] = (updatedList[6] as LiveMetricCardRvItem).copy(
                            numerator = steps.toString()
                        )
                        // Only index 6 is replaced; the steps card has no status field to update.
                        _firmwareSectionData.value = updatedList
                        _loading.postValue(false)
                        _error.postValue(Pair(false, ""))
                        // Skips the error branch below; a null total before any metric entry, or a
                        // missing list, falls through and reports "No Live Metrics Found".
                        return@collect
                    }
                }
                // A null total is ignored once live metrics have been seen. Before that, or when
                // the list is null, it clears loading and posts the error.
                if (steps == null && hasLiveMetrics) return@collect
                _loading.postValue(false)
                _error.postValue(Pair(true, "No Live Metrics Found"))
            }
        }

        // Observe all metrics and update them together
        viewModelScope.launch {
            // Emits the newest firmware metric entry, or null when there is none.
            fwMetricDao.getLastEntry().collect { metrics ->
                // Update last timestamp
                lastMetricsTimestamp = metrics?.timestamp ?: timeProvider.getTimeMilli()

                // On a null entry only the timestamp changes; the list and the error state stay as
                // they were.
                if (metrics != null) {
                    // Setting this before the list check means later null step totals are ignored
                    // even if this update cannot be applied.
                    hasLiveMetrics = true
                    // Get current data list
                    val currentList = _firmwareSectionData.value
                    if (currentList != null) {
                        val updatedList = currentList.toMutableList()

                        // Update connectivity status
                        updatedList[0] = (updatedList[0] as LiveMetricTitleRvItem).copy(
                            isLive = lastKnownConnectionState, subText = if (metrics.isOnBody == 0) "Temple Off Body" else null
                        )

                        // Update ALL metric cards at once with the same status
                        val currentStatus = getCurrentStatus()

                        // Glide Score Card (index 1)
                        updatedList[1] = (updatedList[1] as LiveExpandedMetricCardRvItem).copy(
                            numerator = metrics.glideScoreV2.toString(),
                            currentStatus = currentStatus
                        )

                        // Turbulence Card (index 2)
                        updatedList[2] = (updatedList[2] as LiveAverageMetricCardRvItem).copy(
                            numerator = metrics.costOfCurvature.toString(),
                            currentStatus = currentStatus
                        )

                        // Brain Flow Card (index 3)
                        updatedList[3] = (updatedList[3] as LiveAverageMetricCardRvItem).copy(
                            numerator = metrics.cbf.toString(),
                            currentStatus = currentStatus
                        )

                        // Heart Rate Card (index 4)
                        updatedList[4] = (updatedList[4] as LiveExpandedMetricCardRvItem).copy(
                            numerator = metrics.hr.toString(),
                            currentStatus = currentStatus
                        )

                        // Vagal Tone Card (index 5)
                        updatedList[5] = (updatedList[5] as LiveAverageMetricCardRvItem).copy(
                            numerator = metrics.brainVariabilityIndex.toString(),
                            currentStatus = currentStatus
                        )

                        // Longevity Card (index 7)
                        updatedList[7] = (updatedList[7] as LiveExpandedMetricCardRvItem).copy(
                            numerator = metrics.longevityQuotient.toString(),
                            currentStatus = currentStatus
                        )

                        // Post all updates at once
                        _firmwareSectionData.value = updatedList
                        // Clears loading and the error pair only after the list has been replaced.
                        _loading.postValue(false)
                        _error.postValue(Pair(false, ""))
                    } else {
                        // Reached only when the firmware list is null.
                        _loading.postValue(false)
                        _error.postValue(Pair(true, "No Live Metrics Found"))
                    }
                }
            }
        }

        // Both loops start immediately and run alongside the two collectors.
        getAverages()
        getGraphData()
    }

    private fun getGraphData() {
        // Runs until the scope is cancelled, rebuilding the three graph series on each pass.
        viewModelScope.launch {
            while (isActive) {
                // Calculate time window - last 2 hours
                val endTime = timeProvider.getTimeMilli()
                // 2 hours is 7,200,000 ms.
                val startTime = endTime - (2 * 60 * 60 * 1000) // 2 hours ago

                // Fetch minute-level data
                val last2hoursData =
                    fwAggregateMetricDao.getTimeRange(
                        startTime,
                        endTime
                    )

                // 5 minutes is 300,000 ms; it sets both the bucket width and the pause between
                // passes.
                val intervalMs = 5 * 60 * 1000L // 5 minutes in milliseconds

                // Floors each minute timestamp to its 5-minute bucket. Example: 1,000,450,000
                // divided by 300,000 is 3334, giving bucket 1,000,200,000.
                fun List<FWAggregateMetric>.groupByInterval(): Map<Long, List<FWAggregateMetric>> {
                    return groupBy { metric ->
                        (metric.minuteTimestamp / intervalMs) * intervalMs
                    }
                }

                val groupedData = last2hoursData.groupByInterval()
                // Uses the same flooring as the group keys so that every generated bucket can
                // match a map entry.
                val alignedStart = (startTime / intervalMs) * intervalMs

                // Buckets start at or before startTime and stay below endTime: 24 buckets when
                // startTime is already aligned, otherwise 25, with the first one only partly
                // covered by the fetched range.
                val allIntervals =
                    generateSequence(alignedStart) { it + intervalMs }
                        .takeWhile { it < endTime }
                        .toList()

                // A bucket with no data, or with only null heart rates, produces a point whose
                // value, low and high are all empty strings.
                val hrDataPoints =
                    allIntervals.map { intervalTimestamp ->
                        val metricsInInterval = groupedData[intervalTimestamp]

                        val hrValues =
                            metricsInInterval?.mapNotNull {
                                it.hr?.toInt()
                            }

                        // A Double average that is truncated to an Int below. Example: 70 and 71
                        // average to 70.5 and display as 70.
                        val hrAverage =
                            hrValues
                                ?.takeIf { it.isNotEmpty() }
                                ?.average()
                        DataPoint(
                            time = intervalTimestamp,
                            value = hrAverage?.toInt()?.toString() ?: "",
                            low = hrValues?.minOrNull()?.toString() ?: "",
                            high = hrValues?.maxOrNull()?.toString() ?: ""
                        )
                    }

                val glideDataPoints =
                    allIntervals.map { intervalTimestamp ->
                        val metricsInInterval = groupedData[intervalTimestamp]
                        // This series is built from longevityQuotient and is later placed on the
                        // index 7 card.
                        val glideValues = metricsInInterval?.mapNotNull { it.longevityQuotient?.toInt() }

                        // Like the heart-rate series, an empty list yields a null average and an
                        // empty value string.
                        val glideAverage = glideValues?.takeIf { it.isNotEmpty() }?.average()
                        DataPoint(
                            time = intervalTimestamp,
                            value = glideAverage?.toInt()?.toString() ?: "",
                            low = glideValues?.minOrNull()?.toString() ?: "",
                            high = glideValues?.maxOrNull()?.toString() ?: ""
                        )
                    }

                val glideDataPointsV2 =
                    allIntervals.map { intervalTimestamp ->
                        val metricsInInterval = groupedData[intervalTimestamp]
                        val glideValues =
                            metricsInInterval?.mapNotNull { it.glideScoreV2?.toInt() }
                        val glideAverage =
                            glideValues?.takeIf { it.isNotEmpty() }?.let { it.sum() / it.size }
                        DataPoint(
                            time = intervalTimestamp,
                            value = glideAverage?.toString() ?: "",
                            low = glideValues?.minOrNull()?.toString() ?: "",
                            high = glideValues?.maxOrNull()?.toString() ?: ""
                        )
                    }

                // Every card receives startTime as baseTime, even though the first bucket may
                // begin before it.
                val currentList = _firmwareSectionData.value
                currentList?.let {
                    val updatedList = currentList.toMutableList()

                    // Update the graph points of the expanded cards (indices 1, 4 and 7)
                    updatedList[1] = (updatedList[1] as LiveExpandedMetricCardRvItem).copy(
                        graphData = glideDataPointsV2, baseTime = startTime
                    )
                    updatedList[4] = (updatedList[4] as LiveExpandedMetricCardRvItem).copy(
                        graphData = hrDataPoints, baseTime = startTime
                    )
                    updatedList[7] = (updatedList[7] as LiveExpandedMetricCardRvItem).copy(
                        graphData = glideDataPoints, baseTime = startTime
                    )
                    // Like the other updaters this assigns synchronously, which is allowed
                    // because viewModelScope runs on the main dispatcher.
                    _firmwareSectionData.value = updatedList
                }

                // The first pass runs immediately, and each later pass follows 5 minutes after the
                // previous one has finished.
                delay(intervalMs) // 5 minutes
            }
        }
    }

    // "Live" while connected, otherwise a label relative to the last metrics time
    private fun getCurrentStatus(): String = if (lastKnownConnectionState) {
        "Live"
    } else {
        // Passes the possibly null last-metrics time together with the current clock time.
        DateUtils.getTimeLabels(lastMetricsTimestamp, timeProvider.getTimeMilli())
    }

    /**
     * Refreshes the average fields of cards 1 to 5 every minute; cards 6 and 7 are not touched.
     */
    private fun getAverages() {
        viewModelScope.launch {
            // The window runs from the start of the previous day to the start of today. It is
            // computed once, before the loop, so it is not recalculated after midnight.
            val metricAverages =
                fwAggregateMetricDao.getAveragesBetween(
                    DateUtils.getStartOfDayEpoch(
                        timeProvider.getTimeMilli() - 24 * 60 * 60 * 1000
                    ),
                    DateUtils.getStartOfDayEpoch(timeProvider.getTimeMilli())
                )

            // Keep calling getAverages every minute to update periodically
            while (isActive) {
                // Runs from the start of today up to the present moment and is recomputed on each
                // pass.
                val todayMetricAverages =
                    fwAggregateMetricDao.getAveragesBetween(
                        DateUtils.getStartOfDayEpoch(timeProvider.getTimeMilli()),
                        timeProvider.getTimeMilli()
                    )

                // Covers the last 15 minutes, which is 900,000 ms.
                val m15MetricAverages =
                    fwAggregateMetricDao.getAveragesBetween(
                        timeProvider.getTimeMilli() - 15 * 60 * 1000,
                        timeProvider.getTimeMilli()
                    )

                val currentList = _firmwareSectionData.value
                currentList?.let {
                    val updatedList = currentList.toMutableList()

                    // Only the two expanded cards, at indices 1 and 4, show today and yesterday
                    // averages; the average cards get only the 15-minute value.
                    updatedList[1] = (updatedList[1] as LiveExpandedMetricCardRvItem).copy(
                        avg15 = m15MetricAverages?.glideScoreV2?.toString(),
                        avgToday = todayMetricAverages?.glideScoreV2?.toString(),
                        avgYesterday = metricAverages?.glideScoreV2?.toString(),
                        currentStatus = getCurrentStatus()
                    )

                    // A null averages result leaves avg15 null, and getCurrentStatus is evaluated
                    // again for every card.
                    updatedList[2] = (updatedList[2] as LiveAverageMetricCardRvItem).copy(
                        avg15 = m15MetricAverages?.costOfCurvatures?.toString(),
                        currentStatus = getCurrentStatus()
                    )
                    updatedList[3] = (updatedList[3] as LiveAverageMetricCardRvItem).copy(
                        avg15 = m15MetricAverages?.cbf?.toString(),
                        currentStatus = getCurrentStatus()
                    )
                    updatedList[4] = (updatedList[4] as LiveExpandedMetricCardRvItem).copy(
                        avg15 = m15MetricAverages?.hr?.toString(),
                        avgToday = todayMetricAverages?.hr?.toString(),
                        avgYesterday = metricAverages?.hr?.toString(),
                        currentStatus = getCurrentStatus()
                    )
                    updatedList[5] = (updatedList[5] as LiveAverageMetricCardRvItem).copy(
                        avg15 = m15MetricAverages?.brainVariabilityIndex?.toString(),
                        currentStatus = getCurrentStatus()
                    )
                    _firmwareSectionData.value = updatedList
                }

                // Update every minute
                delay(60 * 1000L)
            }
        }
    }

    /**
     * Provides the timestamp passed to the beta request, which is also the fallback sync time and
     * the graph item's baseTime.
     */
    fun getCurrentTime() = timeProvider.getTimeMilli()

    /**
     * Runs during property initialization, after lastKnownConnectionState has been set, so the
     * title starts with isLive false. The "--" placeholders remain until the first update arrives,
     * while steps start at "0".
     */
    private fun getInitialLiveMetricSection(): List<LiveMetricRvItem> = listOf(
        LiveMetricTitleRvItem("Firmware Metrics", isLive = lastKnownConnectionState),
        LiveExpandedMetricCardRvItem(
            "glide_score",
            "Glide Score",
            numerator = "--",
            denominator = null
        ),
        LiveAverageMetricCardRvItem(
            "cost_of_curvature",
            "Turbulence",
            numerator = "--",
            denominator = null
        ),
        LiveAverageMetricCardRvItem(
            "cbf",
            "Brain Flow",
            numerator = "--",
            denominator = "bvpm"
        ),
        LiveExpandedMetricCardRvItem(
            "hr",
            "Heart Rate",
            numerator = "--",
            denominator = "bpm",
            useCandleChart = true
        ),
        LiveAverageMetricCardRvItem(
            "brain_variability_index",
            "Vagal Tone",
            numerator = "--",
            denominator = null
        ),
        LiveMetricCardRvItem(
            "steps",
            "Step Count",
            numerator = "0",
            denominator = "steps"
        ),
        LiveExpandedMetricCardRvItem(
            "longevity_quotient",
            "Glide Score",
            numerator = "--",
            denominator = null
        ),
    )
}
