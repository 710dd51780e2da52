/*
 * Checks the labels XAxisValueFormatter gives an x value counted from a base time in seconds, for
 * each interval. MINUTE, START_END and HOUR count x in minutes after the base, while DAY counts x
 * in days and names nearby days. Bases come from the default Calendar, so labels are compared in
 * the default time zone and follow today's real date.
 */
package com.application.continuex.commons.ui.graphs

import com.application.continuex.AppTestRunner
import com.application.continuex.commons.ui.graphs.XAxisValueFormatter.GraphTimeInterval
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(AppTestRunner::class)
class XAxisValueFormatterTest {
    /**
     * The formatter takes its base in seconds, so milliseconds are divided by 1000.
     */
    private fun seconds(cal: Calendar) = cal.timeInMillis / 1000

    private fun label(base: Long, interval: GraphTimeInterval, x: Float) =
        XAxisValueFormatter(base, interval).getAxisLabel(x, null)

    @Test
    fun minuteHourAndStartEndCountXInMinutes() {
        // clear() zeroes every field before the date is set, so this is midnight of that date.
        val midnight = seconds(Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 5) })
        assertEquals("1:00 AM", label(midnight, GraphTimeInterval.MINUTE, 60f))
        // 870 minutes is 14 h 30 min after midnight, giving 2:30 PM.
        assertEquals("2:30 PM", label(midnight, GraphTimeInterval.START_END, 870f))
        // HOUR leaves out the minutes when they are zero (60 gives 1 AM) but keeps them otherwise
        // (90 gives 1:30 AM).
        assertEquals("1 AM", label(midnight, GraphTimeInterval.HOUR, 60f))
        assertEquals("1:30 AM", label(midnight, GraphTimeInterval.HOUR, 90f))
    }

    @Test
    fun dayCountsXInDaysAndNamesTheNearDays() {
        // Keeps today's date and only resets the time of day to noon.
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }
        val base = seconds(today)
        assertEquals("Today", label(base, GraphTimeInterval.DAY, 0f))
        // Yesterday and tomorrow are named only within this calendar year
        for ((x, name) in listOf(-1 to "Yesterday", 1 to "Tomorrow")) {
            val day = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, x) }
            // When today is the first or last day of the year, the neighbour falls in another
            // year, so the full date with its year is expected instead of the name.
            val expected = if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) name
            else SimpleDateFormat("MMM d, yyyy", Locale.US).format(day.time)
            assertEquals(expected, label(base, GraphTimeInterval.DAY, x.toFloat()))
        }
        val year = today.get(Calendar.YEAR)
        // The month is chosen to lie in this year yet far from today: November in the first half,
        // February in the second. That yields a plain month and day without the year.
        val firstHalf = today.get(Calendar.MONTH) < Calendar.JULY
        val inYear = seconds(Calendar.getInstance().apply { clear(); set(year, if (firstHalf) Calendar.NOVEMBER else Calendar.FEBRUARY, 3, 12, 0) })
        assertEquals(if (firstHalf) "Nov 3" else "Feb 3", label(inYear, GraphTimeInterval.DAY, 0f))
        val lastYear = seconds(Calendar.getInstance().apply { clear(); set(year - 1, Calendar.JULY, 1, 12, 0) })
        // July 1 of last year plus one day is July 2. A date in another year shows the year.
        assertEquals("Jul 2, ${year - 1}", label(lastYear, GraphTimeInterval.DAY, 1f))
    }
}
