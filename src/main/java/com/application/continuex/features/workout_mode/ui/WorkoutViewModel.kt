/*
 * Keeps the list of workout cards that the screen shows, and keeps it current from three
 * coroutines that init starts in viewModelScope on the IO dispatcher. One collector follows device
 * state, one polling loop fills each card's max and average from the metric DAO, and one collector
 * writes each live firmware packet's value and zone into the cards. Each of them copies the
 * current list, finds the cards by their title and replaces them with copied items. It then posts
 * a new list on the main thread. They share lastKnownDeviceState and the list held in
 * _workoutRvItem, and each decides its disconnected flag from that shared state.
 */
package com.application.continuex.features.workout_mode.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.DeviceState
import com.application.continuex.features.blev2.DeviceStateNotifier
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.features.workout_mode.model.DeviceDisconnectedRvItem
import com.application.continuex.features.workout_mode.model.MetricRvItem
import com.application.continuex.features.workout_mode.model.WorkoutRvItem
import com.application.continuex.utils.DateUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent

class WorkoutViewModel(
    private val cnBleManager: CNBleManager,
    private val dsNotifier: DeviceStateNotifier,
    private val appPreferences: AppPreferences,
    private val fwMetricDao: FWMetricDao,
    private val timeProvider: TimeProvider
) : ViewModel(), KoinComponent {

    /**
     * Lower bound for both DAO queries in the polling loop; it is read again on every pass, so a
     * new value takes effect on the next poll.
     */
    var workoutStartTime: Long = -1
    var workoutEndTime: Long = -1

    /**
     * Starts as disconnected, so every card is flagged disconnected until the device-state
     * collector gets its first emission.
     */
    private var lastKnownDeviceState: DeviceState = DeviceState.DEVICE_DISCONNECTED
    /**
     * Declared above the init block, so the list is already set when the coroutines launched there
     * first read it.
     */
    private val _workoutRvItem: MutableLiveData<List<WorkoutRvItem>> = MutableLiveData(
        getInitialCardData()
    )
    val workoutRvItem: LiveData<List<WorkoutRvItem>>
        get() = _workoutRvItem

    private companion object {
        /**
         * 10 000 ms between aggregate polls.
         */
        const val POLLING_DURATION: Long = 10 * 1000
    }

    /**
     * The three launches run concurrently, so none of them can rely on another having updated the
     * list or the device state first.
     */
    init {
        subscribeDeviceState()
        calculateMetricAverages()
        subscribeMetrics()
    }

    // Recomputes max and average from the room db every POLLING_DURATION while the scope is active
    private fun calculateMetricAverages() {
        // The packet is read once, before the loop, so the fallback values stay those of the first
        // packet for the whole loop.
        viewModelScope.launch(Dispatchers.IO) {
            // Initial data for showing live values
            val currentFwMetricPkt = cnBleManager.fwMetricPacket.value
            while (isActive) {
                val endTime = timeProvider.getTimeMilli()
                val aggregated = fwMetricDao.getAveragesBetween(workoutStartTime, endTime)
                val maxValues = fwMetricDao.getMaxBetween(workoutStartTime, endTime)
                // Returning here ends the polling loop for good, not just this pass.
                if (workoutRvItem.value == null) {
                    return@launch
                }

                val mutableList = workoutRvItem.value!!.toMutableList()

                // Cards are found by exact title, so these strings must match the titles set in
                // getInitialCardData.
                val heartRateIdx =
                    mutableList.indexOfFirst { it is MetricRvItem && it.title == "Heart Rate (BPM)" }

                if (heartRateIdx != -1) {
                    val item = mutableList[heartRateIdx] as MetricRvItem
                    // max is filled from the max query and avg from the average query; a null
                    // result falls back to the first packet, then to 0.
                    mutableList[heartRateIdx] = item.copy(
                        max = maxValues?.hr ?: currentFwMetricPkt?.hr ?: 0,
                        avg = aggregated?.hr ?: currentFwMetricPkt?.hr ?: 0,
                        isDeviceDisconnected = lastKnownDeviceState != DeviceState.ALL_GOOD
                    )
                }

                val turbulenceIdx =
                    mutableList.indexOfFirst { it is MetricRvItem && it.title == "Turbulence" }

                if (turbulenceIdx != -1) {
                    val item = mutableList[turbulenceIdx] as MetricRvItem
                    // Turbulence comes from costOfCurvatures in the aggregates and from
                    // costOfCurvature in the packet, with the same fallback order as heart rate.
                    mutableList[turbulenceIdx] = item.copy(
                        max = maxValues?.costOfCurvatures ?: currentFwMetricPkt?.costOfCurvature ?: 0,
                        avg = aggregated?.costOfCurvatures ?: currentFwMetricPkt?.costOfCurvature ?: 0,
                        isDeviceDisconnected = lastKnownDeviceState != DeviceState.ALL_GOOD
                    )
                }

                // LiveData.value may only be set on the main thread, so the finished list is
                // posted from Main while the DAO work stays on IO.
                withContext(Dispatchers.Main) {
                    _workoutRvItem.value =
                        mutableList.toList() // Use toList() to send completely new list
                }
                // The delay suspends and can be cancelled, so clearing viewModelScope stops the
                // loop here or at the isActive check.
                delay(POLLING_DURATION)
            }
        }
    }

    private fun subscribeMetrics() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null packet is skipped, so the cards keep their last live values until a real
            // packet arrives.
            cnBleManager.fwMetricPacket.collect { fwMetricPacket ->
                if (fwMetricPacket == null) return@collect

                // Live data calculations
                val heartRateZonePair = calculateHeartRateLevel(fwMetricPacket.hr)
                // Each pair holds the message first and the numeric level second, matching the
                // levelMessage and level fields below.
                val turbulenceZonePair =
                    calculateTurbulenceLevel(fwMetricPacket.costOfCurvature)

                // Unlike the polling loop, this return only skips this packet; collection goes on.
                if (workoutRvItem.value == null) {
                    return@collect
                }

                val mutableList = workoutRvItem.value!!.toMutableList()

                val heartRateIdx =
                    mutableList.indexOfFirst { it is MetricRvItem && it.title == "Heart Rate (BPM)" }

                if (heartRateIdx != -1) {
                    val item = mutableList[heartRateIdx] as MetricRvItem
                    // Only value, level and levelMessage change here; max and avg set by the
                    // polling loop are kept through copy.
                    mutableList[heartRateIdx] = item.copy(
                        value = fwMetricPacket.hr,
                        level = heartRateZonePair.second,
                        levelMessage = heartRateZonePair.first,
                        isDeviceDisconnected = lastKnownDeviceState != DeviceState.ALL_GOOD
                    )
                }

                val turbulenceIdx =
                    mutableList.indexOfFirst { it is MetricRvItem && it.title == "Turbulence" }

                if (turbulenceIdx != -1) {
                    val item = mutableList[turbulenceIdx] as MetricRvItem
                    mutableList[turbulenceIdx] = item.copy(
                        value = fwMetricPacket.costOfCurvature,
                        level = turbulenceZonePair.second,
                        levelMessage = turbulenceZonePair.first,
                        isDeviceDisconnected = lastKnownDeviceState != DeviceState.ALL_GOOD
                    )
                }

                withContext(Dispatchers.Main) {
                    _workoutRvItem.value =
                        mutableList.toList() // Use toList() to send completely new list
                }
            }
        }
    }

    /**
     * For example, with the default age of 30, maxHr is 190, giving z1..z5 = 95, 114, 133, 152,
     * 171. A heart rate of 120 falls in 115..133 and returns ("Zone 2", 2). Anything above 190
     * returns ("", -1).
     */
    private fun calculateHeartRateLevel(heartRate: Int): Pair<String, Int> {
        // An age that cannot be derived from the stored date of birth falls back to 30.
        val age = DateUtils.getAgeFromDOB(appPreferences.dob) ?: 30
        val maxHr = 220 - age

        val z1 = (maxHr * 0.5).toInt()
        val z2 = (maxHr * 0.6).toInt()
        val z3 = (maxHr * 0.7).toInt()
        val z4 = (maxHr * 0.8).toInt()
        val z5 = (maxHr * 0.9).toInt()

        // The ranges are contiguous from Int.MIN_VALUE up to maxHr, so each heart rate maps to
        // exactly one zone.
        return when (heartRate) {
            in Int.MIN_VALUE..<z1 -> Pair("Zone 0", 0)
            in z1..z2 -> Pair("Zone 1", 1)
            in (z2 + 1)..z3 -> Pair("Zone 2", 2)
            in (z3 + 1)..z4 -> Pair("Zone 3", 3)
            in (z4 + 1)..z5 -> Pair("Zone 4", 4)
            in (z5 + 1)..maxHr -> Pair("Zone 5", 5)
            else -> Pair("", -1)
        }
    }

    /**
     * For example, 85 returns ("In the zone", 2). Values above 100 return ("", -1).
     */
    fun calculateTurbulenceLevel(value: Int): Pair<String, Int> {
        return when (value) {
            in Int.MIN_VALUE..59 -> Pair("Not active", 0)
            in 60..79 -> Pair("Warming up", 1)
            in 80..89 -> Pair("In the zone", 2)
            in 90..100 -> Pair("Pushing limits", 3)
            else -> Pair("", -1)
        }
    }

    private fun subscribeDeviceState() {
        viewModelScope.launch(Dispatchers.IO) {
            // The state is stored before the null check, so the other loops see the newest state
            // even when no list is held.
            dsNotifier.deviceState.collect { deviceState ->
                lastKnownDeviceState = deviceState
                if (_workoutRvItem.value == null) return@collect

                // Any earlier disconnected card is removed first, so repeated non-good states
                // never stack up duplicate banners.
                val mutableList = _workoutRvItem.value!!.toMutableList()

                // Removing DeviceDisconnectedRvItem from rv
                mutableList.removeIf { it is DeviceDisconnectedRvItem }

                // Adding DeviceDisconnectedRvItem after the first MetricRvItem while the device isn't all good
                if (lastKnownDeviceState != DeviceState.ALL_GOOD) {
                    // The banner goes right after the first metric card; for example, [Heart Rate,
                    // Turbulence] becomes [Heart Rate, banner, Turbulence].
                    val index =
                        mutableList.indexOfFirst { it is MetricRvItem }
                    if (index != -1) {
                        mutableList.add(index + 1, DeviceDisconnectedRvItem(deviceState.message))
                    }
                }

                // Change isDeviceDisconnected flag for every MetricRvItem
                for (i in mutableList.indices) {
                    // Every metric card is rewritten, so all cards agree with the newest state
                    // even before the next packet or poll.
                    val item = mutableList[i]
                    if (item is MetricRvItem) {
                        val updatedItem = item.copy(
                            isDeviceDisconnected = lastKnownDeviceState != DeviceState.ALL_GOOD
                        )
                        mutableList[i] = updatedItem
                    }
                }

                withContext(Dispatchers.Main) {
                    _workoutRvItem.value =
                        mutableList.toList() // Use toList() to send completely new list
                }
            }
        }
    }

    /**
     * The card titles here are the keys the update loops search for. totalLevels is one more
     * than the highest level each calculator returns: 6 for zones 0..5 and 4 for levels 0..3.
     */
    private fun getInitialCardData(): List<MetricRvItem> {
        // Both cards start with no value, level, max or avg set here; those are filled by the
        // collectors and the polling loop.
        return listOf(
            MetricRvItem(
                title = "Heart Rate (BPM)",
                totalLevels = 6,
                levelMessage = "Zone 1"
            ),
            MetricRvItem(
                title = "Turbulence",
                totalLevels = 4,
                levelMessage = "Not active"
            ),
        )
    }
}
