package com.application.continuex.features.activity_logging.exerciseLogging

// Interface to communicate date/time selection back to Fragment/Activity
interface DateTimePickerListener {
    /**
     * month is zero-based (0 = January), as delivered by DatePickerDialog.
     */
    fun onDateSelected(isStartDate: Boolean, year: Int, month: Int, dayOfMonth: Int)
    fun onTimeSelected(isStartDate: Boolean, hourOfDay: Int, minute: Int)
}
