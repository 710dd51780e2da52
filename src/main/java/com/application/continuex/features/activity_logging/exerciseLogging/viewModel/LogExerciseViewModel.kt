/*
 * Holds the start and end of an exercise session as two Calendars and republishes them through
 * LiveData as formatted date and time strings, epoch millis, a readable duration and a submit
 * flag. setExerciseTime seeds both calendars, while onDateSelected and onTimeSelected each change
 * one part of one calendar. Each of these three then calls updateTimeInMillis and validateEndTime,
 * so the derived values match the calendars. saveExercise sends a WorkoutRequest through the
 * repository and reports loading, an error message or the saved activity id.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.extensions.getMonthName
import com.application.continuex.features.activity_logging.exerciseLogging.repository.LogExerciseRepository
import com.application.continuex.features.activity_logging.exerciseLogging.repository.WorkoutRequest
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LogExerciseViewModel(
    private val repository: LogExerciseRepository,
    private val homeRepo: HomeRepository
) : ViewModel() {

    companion object {
        /**
         * An Int; it is widened to Long wherever it is added to or subtracted from a millisecond
         * time.
         */
        const val ONE_HOUR_MILLIS = 3600000
    }

    private val _startDate = MutableLiveData<String>()

    val startDate: LiveData<String> get() = _startDate

    private val _startTime = MutableLiveData<String>()

    val startTime: LiveData<String> get() = _startTime

    private val _endDate = MutableLiveData<String>()

    val endDate: LiveData<String> get() = _endDate

    private val _endTime = MutableLiveData<String>()

    val endTime: LiveData<String> get() = _endTime

    /**
     * Reads 0L until one of the setters has run updateTimeInMillis.
     */
    private val _startDateTimeInMillis = MutableLiveData(0L)

    val startDateTimeInMillis: LiveData<Long> get() = _startDateTimeInMillis

    private val _endDateTimeInMillis = MutableLiveData(0L)

    val endDateTimeInMillis: LiveData<Long> get() = _endDateTimeInMillis

    private val _duration = MutableLiveData("")

    val duration: LiveData<String> get() = _duration

    /**
     * These calendars hold the real state; every LiveData above is derived from them.
     */
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()

    private val _isSubmitEnabled = MutableLiveData<Boolean>()

    val isSubmitEnabled: LiveData<Boolean> get() = _isSubmitEnabled

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _success = SingleLiveEvent<Pair<Boolean, String>>()
    val success: LiveData<Pair<Boolean, String>> get() = _success

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    /**
     * Null arguments are filled in by resolveTimes. Both formats use the device locale, and the
     * time uses a 12-hour clock with AM/PM.
     */
    fun setExerciseTime(startTime: Long?, endTime: Long?) {
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        val (resolvedStartTime, resolvedEndTime) = resolveTimes(startTime, endTime)

        startCalendar.timeInMillis = resolvedStartTime
        endCalendar.timeInMillis = resolvedEndTime

        _startDate.value = dateFormat.format(startCalendar.time)
        _startTime.value = timeFormat.format(startCalendar.time)
        _endDate.value = dateFormat.format(endCalendar.time)
        _endTime.value = timeFormat.format(endCalendar.time)

        updateTimeInMillis()
        validateEndTime()
    }

    // Missing bounds default to a one-hour window; an end derived from the start never passes the current time.
    private fun resolveTimes(startTime: Long?, endTime: Long?): Pair<Long, Long> {
        val currentTimeMillis = Calendar.getInstance().timeInMillis

        return when {
            endTime != null -> {
                // When both bounds are given they are kept as passed, even if end precedes start;
                // validateEndTime then disables submit.
                val resolvedStartTime = startTime ?: (endTime - ONE_HOUR_MILLIS)
                Pair(resolvedStartTime, endTime)
            }

            startTime != null -> {
                // Example: start 10:30 with now at 11:00 gives an end of 11:00, so the duration is
                // 30 mins, not a full hour.
                val resolvedEndTime = minOf(startTime + ONE_HOUR_MILLIS, currentTimeMillis)
                Pair(startTime, resolvedEndTime)
            }

            else -> {
                val resolvedEndTime = currentTimeMillis
                val resolvedStartTime = resolvedEndTime - ONE_HOUR_MILLIS
                Pair(resolvedStartTime, resolvedEndTime)
            }
        }
    }

    /**
     * Loading is set before the coroutine starts, so the UI can show progress at once. A thrown
     * exception is turned into an error message and is not rethrown.
     */
    fun saveExercise(workoutRequest: WorkoutRequest) {
        _loading.value = true
        viewModelScope.launch {
            val result = try {
                repository.saveExercise(workoutRequest)
            } catch (e: Exception) {
                _loading.value = false
                _error.value = "Failed to save data: ${e.message}"
                return@launch
            }
            when (result) {
                is NetworkResult.Error -> {
                    _loading.value = false
                    _error.value = result.message
                }

                // A Loading result keeps the spinner on and publishes nothing else.
                NetworkResult.Loading -> _loading.value = true
                is NetworkResult.Success -> {
                    homeRepo.cachedHomeResponse = null
                    val activityId = result.data.activityId
                    // A null activityId is sent as an empty string. SingleLiveEvent is used so the
                    // success pair is consumed once.
                    _success.value = Pair(true, activityId ?: "")
                    _loading.value = false
                }
            }
        }
    }

    /**
     * The month is zero-based, as Calendar expects. The label comes from getMonthName and does not
     * pad the day (5 stays "5"), unlike the dd pattern in setExerciseTime. Calendar.set(year,
     * month, day) keeps the existing hour and minute.
     */
    fun onDateSelected(isStartDate: Boolean, year: Int, month: Int, dayOfMonth: Int) {
        val formattedDate = "$dayOfMonth ${getMonthName(month)} $year"
        if (isStartDate) {
            _startDate.value = formattedDate
            startCalendar.set(year, month, dayOfMonth)
            // Compares full instants. Example: end is 10 Mar 09:00 and start is moved to 12 Mar
            // 14:00, so end becomes 12 Mar 09:00. That is still before start, so submit stays off.
            // Changing the end date never moves the start.
            if (endCalendar.before(startCalendar)) {
                _endDate.value = formattedDate
                endCalendar.set(year, month, dayOfMonth)
            }
        } else {
            _endDate.value = formattedDate
            endCalendar.set(year, month, dayOfMonth)
        }
        updateTimeInMillis()
        validateEndTime()
    }

    fun resetErrorFlag() {
        _error.value = ""
    }

    fun onTimeSelected(isStartDate: Boolean, hourOfDay: Int, minute: Int) {
        // A separate calendar that is used only to format the picked hour and minute.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val formattedTime = timeFormat.format(calendar.time)

        if (isStartDate) {
            _startTime.value = formattedTime
            // Only the hour and minute change; seconds and milliseconds keep their earlier values.
            startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            startCalendar.set(Calendar.MINUTE, minute)
        } else {
            _endTime.value = formattedTime
            endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            endCalendar.set(Calendar.MINUTE, minute)
        }
        updateTimeInMillis()
        validateEndTime()
    }

    private fun updateTimeInMillis() {
        _startDateTimeInMillis.value = startCalendar.timeInMillis
        _endDateTimeInMillis.value = endCalendar.timeInMillis

        val durationMillis = (_endDateTimeInMillis.value ?: 0L) - (_startDateTimeInMillis.value ?: 0L)

        // Integer division truncates. For example, 5,430,000 ms is 90 minutes, which gives "1 hr
        // 30 mins". A negative span, such as -30 minutes, makes hours 0 and minutes -30, so the
        // result falls through to "0 mins".
        val totalMinutes = durationMillis / (1000 * 60)
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        _duration.value = when {
           hours > 0 && minutes > 0 -> "$hours hr $minutes mins"
           hours > 0 -> "$hours hr"
           minutes > 0 -> "$minutes mins"
           else -> "0 mins"
        }
    }

    private fun validateEndTime() {
        // Equal start and end times still enable submit.
        _isSubmitEnabled.value = !endCalendar.before(startCalendar)
    }
}
