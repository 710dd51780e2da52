/*
 * Turns x-axis values into time labels. Each value is an offset from baseTimeSeconds, converted to
 * a Date and formatted in the default locale and time zone. The format depends on the chosen
 * GraphTimeInterval. SleepGraphMarkerView uses the same enum and conversion, so a given x shows
 * the same time on the axis and in the marker.
 */
package com.application.continuex.commons.ui.graphs

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class XAxisValueFormatter(
    private val baseTimeSeconds: Long,
    private val graphTimeInterval: GraphTimeInterval = GraphTimeInterval.HOUR
) : ValueFormatter() {

    /**
     * Sets both the unit of x (days for DAY, minutes for the rest) and the label style.
     */
    enum class GraphTimeInterval {
        MINUTE, HOUR, START_END, DAY
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Fractional x keeps seconds: 1.5 in HOUR mode adds 90 seconds, and toLong drops any
        // remainder below one second.
        val actualTimestamp = baseTimeSeconds + when (graphTimeInterval) {
            GraphTimeInterval.MINUTE -> (value * 60).toLong()
            GraphTimeInterval.HOUR -> (value * 60).toLong()
            GraphTimeInterval.DAY -> (value * 24 * 60 * 60).toLong()
            GraphTimeInterval.START_END -> (value * 60).toLong()
        }
        val date = Date(actualTimestamp * 1000)

        val calendar = Calendar.getInstance()
        calendar.time = date

        return when (graphTimeInterval) {
            GraphTimeInterval.MINUTE -> {
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
            }
            GraphTimeInterval.HOUR -> {
                // Check if it's the first minute of the hour (00 minutes)
                val minutes = calendar.get(Calendar.MINUTE)
                if (minutes == 0) {
                    // First minute of hour - show only hour (e.g., "1 am")
                    SimpleDateFormat("h a", Locale.getDefault()).format(date)
                } else {
                    // Other times show as "h:mm a" (e.g., "12:30 am")
                    SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
                }
            }
            GraphTimeInterval.DAY -> {
                // Today, Yesterday and Tomorrow compare day-of-year with the clock at format time,
                // so labels change as days pass even when the chart data does not.
                val now = Calendar.getInstance()
                val dateCalendar = Calendar.getInstance()
                dateCalendar.time = date
                when {
                    now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR) -> "Today"
                    now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) - dateCalendar.get(Calendar.DAY_OF_YEAR) == 1 -> "Yesterday"
                    now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            dateCalendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 1 -> "Tomorrow"
                    now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) -> SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
                    else -> SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)
                }
            }
            GraphTimeInterval.START_END -> {
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
            }
        }
    }
}
