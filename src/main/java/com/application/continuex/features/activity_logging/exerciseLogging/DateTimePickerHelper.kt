/*
 * Shows themed date and time picker dialogs that edit one of two stored epoch-millisecond
 * timestamps, a start and an end. Each dialog first loads the stored value for the chosen side
 * through setInitialCalendarTime. On a pick, it writes the result back through updateTimeVariable,
 * which keeps the end after the start, then reports to the listener and to an optional callback.
 * showDateTimePicker chains the date dialog into the time dialog, so the time dialog opens on the
 * date just stored. Future values are blocked: the date dialog through maxDate, the time dialog by
 * clamping the hour and minute to the current ones.
 */
package com.application.continuex.features.activity_logging.exerciseLogging

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.Log
import android.view.ContextThemeWrapper
import android.widget.Toast
import com.application.continuex.R
import java.util.Calendar
import com.application.continuex.utils.DateUtils

class DateTimePickerHelper(
    private val context: Context,
    private val initialStartTime: Long? = null,
    private val initialEndTime: Long? = null,
    private val dateTimePickerListener: DateTimePickerListener? = null
) {
    /**
     * Shared scratch Calendar: each show call reloads it from the stored timestamp before reading
     * its fields, so its contents are meaningful only right after setInitialCalendarTime.
     */
    private val calendar = Calendar.getInstance()

    private var startTime: Long = initialStartTime ?: (System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS) // Default: 1 hour ago
    private var endTime: Long = initialEndTime ?: (startTime + DateUtils.HOUR_IN_MILLIS) // Default: startTime + 1 hour

    init {
        // Ensure endTime is after startTime if only startTime is provided
        if (initialEndTime == null && initialStartTime != null) {
            endTime = startTime + DateUtils.HOUR_IN_MILLIS // 1 hour after start
        }
    }

    private fun getListener(): DateTimePickerListener? {
        // An explicit listener takes precedence; otherwise the Context is used only if it
        // implements DateTimePickerListener, and if neither applies no listener call is made.
        return dateTimePickerListener ?: (context as? DateTimePickerListener)
    }

    /**
     * The year, month and day come as DatePickerDialog reports them, with month zero-based (0 =
     * January), just as Calendar uses it.
     */
    fun showDatePicker(isStartDate: Boolean, onDateSelected: ((year: Int, month: Int, day: Int) -> Unit)? = null) {
        Log.d("helper", "called");
        setInitialCalendarTime(isStartDate)

        // Using your custom SpinnerDatePickerDialogStyle
        val datePickerDialog = DatePickerDialog(
            ContextThemeWrapper(context, R.style.SpinnerDatePickerDialogStyle),
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                // calendar.set kept the time of day loaded by setInitialCalendarTime, so only the
                // date changes. The value is stored before notifying, so the time dialog chained
                // by showDateTimePicker reads the new date.
                updateTimeVariable(isStartDate, calendar.timeInMillis)
                getListener()?.onDateSelected(isStartDate, year, month, dayOfMonth)
                onDateSelected?.invoke(year, month, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Disable future dates
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        // Set transparent background
        datePickerDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        datePickerDialog.show()
    }

    /**
     * The selected hour and minute are applied onto the stored date for that side.
     */
    fun showTimePicker(isStartDate: Boolean, onTimeSelected: ((hour: Int, minute: Int) -> Unit)? = null) {
        setInitialCalendarTime(isStartDate)

        // Captured once when the dialog opens, so "now" for the future check is that moment, not
        // the moment of the pick.
        val currentCalendar = Calendar.getInstance()
        // The clone keeps the stored date and seconds, so the pick changes only the hour and
        // minute, and the shared calendar stays untouched.
        val selectedCalendar = calendar.clone() as Calendar

        val initialHour = calendar.get(Calendar.HOUR_OF_DAY)
        val initialMinute = calendar.get(Calendar.MINUTE)

        // Using your custom SpinnerTimePickerDialogStyle
        val timePickerDialog = TimePickerDialog(
            ContextThemeWrapper(context, R.style.SpinnerTimePickerDialogStyle),
            { _, hourOfDay, minute ->
                selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                selectedCalendar.set(Calendar.MINUTE, minute)

                // Validate the selected time (no future times)
                val validatedCalendar = validateSelectedTime(selectedCalendar, currentCalendar, isStartDate)

                // The stored value, the listener and the callback all receive the validated time,
                // which may differ from what the user picked.
                updateTimeVariable(isStartDate, validatedCalendar.timeInMillis)
                getListener()?.onTimeSelected(isStartDate, validatedCalendar.get(Calendar.HOUR_OF_DAY), validatedCalendar.get(Calendar.MINUTE))
                onTimeSelected?.invoke(validatedCalendar.get(Calendar.HOUR_OF_DAY), validatedCalendar.get(Calendar.MINUTE))
            },
            initialHour,
            initialMinute,
            false // Use false for AM/PM, true for 24-hour format
        )

        // Set transparent background
        timePickerDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        timePickerDialog.show()
    }

    /**
     * The time dialog opens only after a date is confirmed; if either dialog is dismissed,
     * onDateTimeSelected is not called.
     */
    fun showDateTimePicker(isStartDate: Boolean, onDateTimeSelected: ((year: Int, month: Int, day: Int, hour: Int, minute: Int) -> Unit)? = null) {
        showDatePicker(isStartDate) { year, month, dayOfMonth ->
            showTimePicker(isStartDate) { hour, minute ->
                onDateTimeSelected?.invoke(year, month, dayOfMonth, hour, minute)
            }
        }
    }

    private fun setInitialCalendarTime(isStartDate: Boolean) {
        when {
            isStartDate -> calendar.timeInMillis = startTime
            !isStartDate -> calendar.timeInMillis = endTime
        }
    }

    /**
     * Keeps endTime strictly after startTime. Example with start 10:00 and end 11:00: picking
     * start 11:30 moves end to 11:30 plus HOUR_IN_MILLIS. Picking end 09:00 moves start to 09:00
     * minus HOUR_IN_MILLIS, floored at 0.
     */
    private fun updateTimeVariable(isStartDate: Boolean, timeInMillis: Long) {
        if (isStartDate) {
            startTime = timeInMillis
            // Adjust endTime if startTime is later than endTime
            if (endTime <= startTime) {
                endTime = startTime + DateUtils.HOUR_IN_MILLIS
            }
        } else {
            endTime = timeInMillis
            // Adjust startTime if endTime is earlier than startTime
            if (endTime <= startTime) {
                startTime = endTime - DateUtils.HOUR_IN_MILLIS
                if (startTime < 0) startTime = 0
            }
        }
    }

    /**
     * Only the hour and minute are replaced, with those of currentCalendar; the date and seconds
     * stay as selected, and a toast tells the user.
     */
    private fun validateSelectedTime(selectedCalendar: Calendar, currentCalendar: Calendar, isStartDate: Boolean): Calendar {
        val validatedCalendar = selectedCalendar.clone() as Calendar

        // Prevent future date-times
        if (validatedCalendar.timeInMillis > currentCalendar.timeInMillis) {
            validatedCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY))
            validatedCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE))
             Toast.makeText(context, "Future time not allowed.", Toast.LENGTH_SHORT).show()
        }

        return validatedCalendar
    }
}
