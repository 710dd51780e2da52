/*
 * Converts epoch milliseconds to and from LocalDate in a zone (the system default unless one is
 * passed), and builds week-grouped lists for the period-logging and calendar screens. The list
 * builders step one day at a time from a start date, buffer days, and flush them as a week item on
 * each Sunday and once more after the loop. getInitialPlCalendar also puts a month header before
 * each month's first day, flushing any partial week first. The remaining helpers compare calendar
 * days, format durations and relative labels, and compute an age from a yyyyMMdd string.
 */
package com.application.continuex.utils

import com.application.continuex.features.calendar.model.DateBlock
import com.application.continuex.features.calendar.model.WeekBlock
import com.application.continuex.features.period_logging.ui.models.PeriodLoggingRvItem
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem
import com.application.continuex.features.period_logging.ui.models.PlMonthRvItem
import com.application.continuex.features.period_logging.ui.models.PlWeekRvItem

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil

object DateUtils {
    const val SECOND_IN_MILLIS = 1000L
    const val MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS
    const val HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS
    const val DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS

    const val FIVE_SECOND_IN_MILLIS = 5 * SECOND_IN_MILLIS
    const val FIVE_MINUTE_IN_MILLIS = 5 * MINUTE_IN_MILLIS

    /**
     * FORMAT_YYYYMMDD is the pattern getAgeFromDOB expects for birth dates.
     */
    const val FORMAT_YYYYMMDD = "yyyyMMdd"
    const val FORMAT_YYYYMMDD_DASH = "yyyy-MM-dd"

    /**
     * Expects the day before the month's first day, which is what getDayBeforeMonthStart returns,
     * and adds one back. Weeks end on Sunday, so the first and last weeks can be short. For
     * example, a month starting on a Wednesday yields a first week of five days, Wednesday to
     * Sunday.
     */
    fun getMonthByMonthPlTracker(dayBeforeStartOfMonth: LocalDate): List<PlWeekRvItem> {
        val startDate = dayBeforeStartOfMonth.plusDays(1)
        val endDate = startDate.with(TemporalAdjusters.lastDayOfMonth())
        val returnList = mutableListOf<PlWeekRvItem>()

        val tempDayList = mutableListOf<PlDateRvItem>()

        var dateIterator = startDate
        while (!dateIterator.isAfter(endDate)) {
            tempDayList.add(PlDateRvItem(dateIterator))
            val isEndOfWeek = dateIterator.dayOfWeek == DayOfWeek.SUNDAY
            if (isEndOfWeek) {
                moveTempList(returnList, tempDayList)
            }

            dateIterator = dateIterator.plusDays(1)
        }

        if (tempDayList.isNotEmpty()) {
            moveTempList(returnList, tempDayList)
        }

        return returnList
    }

    private fun moveTempList(
        returnList: MutableList<PlWeekRvItem>,
        tempDayList: MutableList<PlDateRvItem>
    ) {
        // toList copies the buffer before it is cleared, so the week item keeps its days.
        returnList.add(PlWeekRvItem(week = tempDayList.toList()))
        tempDayList.clear()
    }

    fun getInitialPlCalendar(currentTime: Long): List<PeriodLoggingRvItem> {
        val today = epochToLocalDate(currentTime)
        // Covers six months: the current month plus the five before it, from the 1st of the
        // earliest month to the last day of the current one. For example, mid-August gives 1 March
        // through 31 August.
        val startDate = today.minusMonths(5).withDayOfMonth(1)
        val endDate = today.with(TemporalAdjusters.lastDayOfMonth())
        val plRvItemList = mutableListOf<PeriodLoggingRvItem>()

        val tempDayItemList = mutableListOf<PlDateRvItem>()

        var dateIterator = startDate
        while (!dateIterator.isAfter(endDate)) {
            val isNewMonth = dateIterator.dayOfMonth == 1
            if (isNewMonth) {
                // Flushing here keeps a week from spanning two months, so a month's last week can
                // be short. If the previous month ended on a Sunday, the buffer is already empty.
                if (tempDayItemList.isNotEmpty()) {
                    moveTempListToPlCalendar(plRvItemList, tempDayItemList)
                }

                // month.name is the Month enum constant, so headers are uppercase English such as
                // MARCH.
                plRvItemList.add(PlMonthRvItem(dateIterator.month.name))
            }

            tempDayItemList.add(PlDateRvItem(dateIterator))
            val isEndOfWeek = dateIterator.dayOfWeek == DayOfWeek.SUNDAY
            if (isEndOfWeek) {
                moveTempListToPlCalendar(plRvItemList, tempDayItemList)
            }

            dateIterator = dateIterator.plusDays(1)
        }

        if (tempDayItemList.isNotEmpty()) {
            moveTempListToPlCalendar(plRvItemList, tempDayItemList)
        }

        return plRvItemList
    }

    private fun moveTempListToPlCalendar(
        plRvItemList: MutableList<PeriodLoggingRvItem>,
        tempDayItemList: MutableList<PlDateRvItem>
    ) {
        plRvItemList.add(PlWeekRvItem(week = tempDayItemList.toList()))
        tempDayItemList.clear()
    }

    /**
     * Starts at the 1st of the month three months back, moved back to the Monday on or before it.
     * Ends at the last day of the current month, moved forward to the Sunday on or after it, so
     * every block holds seven days, Monday first. Only the day equal to selectedDate is marked
     * selected, and only the day matching currentTime is marked today.
     */
    fun getInitialDates(selectedDate: LocalDate, currentTime: Long): List<WeekBlock> {
        val today = epochToLocalDate(currentTime)
        val startDate = today.minusMonths(3).withDayOfMonth(1)
        val alignedStart = startDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

        val endOfMonth = today.with(TemporalAdjusters.lastDayOfMonth())
        val endDate = endOfMonth.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))

        val weeks = mutableListOf<WeekBlock>()
        var currentWeek = mutableListOf<DateBlock>()

        var date = alignedStart
        while (!date.isAfter(endDate)) {
            val isSelected = date == selectedDate
            val isToday = date == today
            currentWeek += DateBlock(date, null, isSelected = isSelected, isToday = isToday)

            if (currentWeek.size == 7) {
                weeks += WeekBlock(currentWeek)
                currentWeek = mutableListOf()
            }
            date = date.plusDays(1)
        }

        if (currentWeek.isNotEmpty()) {
            weeks += WeekBlock(currentWeek)
        }

        return weeks
    }

    /**
     * The same instant can fall on different dates in different zones, so callers comparing dates
     * should pass the same zone.
     */
    fun epochToLocalDate(epoch: Long, zoneId: ZoneId = ZoneId.systemDefault()): LocalDate {
        return Instant.ofEpochMilli(epoch)
            .atZone(zoneId)
            .toLocalDate()
    }

    fun localDateToEpochMillis(date: LocalDate, zoneId: ZoneId = ZoneId.systemDefault()): Long {
        return date.atStartOfDay(zoneId)
            .toInstant()
            .toEpochMilli()
    }

    fun calculateDuration(startTime: Long, endTime: Long): String {
        val durationMillis = endTime - startTime
        // Integer division truncates, so 90,500 ms counts as 1 minute and gives "1 mins".
        // 3,720,000 ms is 62 minutes, which gives "1 hr 2 mins". A negative duration makes hours
        // and minutes negative and falls through to "0 mins".
        val totalMinutes = durationMillis / (1000 * 60)
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        return when {
            hours > 0 && minutes > 0 -> "$hours hr $minutes mins"
            hours > 0 -> "$hours hr"
            minutes > 0 -> "$minutes mins"
            else -> "0 mins"
        }
    }

    fun parseDate(dateString: String, pattern: String, locale: Locale = Locale.getDefault()): LocalDate {
        val formatter = DateTimeFormatter.ofPattern(pattern, locale)
        // Throws if dateString does not match the pattern; nothing here catches it.
        return LocalDate.parse(dateString, formatter)
    }

    fun isSameDay(
        epoch1: Long,
        epoch2: Long,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Boolean {
        val localDate1 = Instant.ofEpochMilli(epoch1).atZone(zoneId).toLocalDate()
        val localDate2 = Instant.ofEpochMilli(epoch2).atZone(zoneId).toLocalDate()
        return localDate1 == localDate2
    }

    fun formatDisplayDate(epochMillis: Long, zoneId: ZoneId = ZoneId.systemDefault()): String {
        val inputDate = Instant.ofEpochMilli(epochMillis).atZone(zoneId).toLocalDate()
        val today = LocalDate.now(zoneId)
        val yesterday = today.minusDays(1)

        return when {
            // Only today and the day before get words. Future dates and older dates both fall to
            // the "d MMM" format in the default locale.
            inputDate == today -> "Today"
            inputDate == yesterday -> "Yesterday"
            else -> DateTimeFormatter.ofPattern("d MMM").format(inputDate)
        }
    }

    fun isSameOrBeforeDay(
        firstMillis: Long,
        secondMillis: Long,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Boolean {
        val firstDate = Instant.ofEpochMilli(firstMillis).atZone(zoneId).toLocalDate()
        val secondDate = Instant.ofEpochMilli(secondMillis).atZone(zoneId).toLocalDate()
        // Argument order matters: this returns true when the second date is on or before the
        // first. isSameOrAfterDay mirrors it.
        return secondDate.isEqual(firstDate) || secondDate.isBefore(firstDate)
    }

    fun isSameOrAfterDay(
        firstMillis: Long,
        secondMillis: Long,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Boolean {
        val firstDate = Instant.ofEpochMilli(firstMillis).atZone(zoneId).toLocalDate()
        val secondDate = Instant.ofEpochMilli(secondMillis).atZone(zoneId).toLocalDate()
        return secondDate.isEqual(firstDate) || secondDate.isAfter(firstDate)
    }

    /**
     * Truncates to local midnight in the zone and converts back to milliseconds.
     */
    fun getStartOfDayEpoch(epochMillis: Long, zoneId: ZoneId = ZoneId.systemDefault()): Long {
        return Instant.ofEpochMilli(epochMillis)
            .atZone(zoneId)
            .toLocalDate()
            .atStartOfDay(zoneId)
            .toInstant()
            .toEpochMilli()
    }

    fun getTimeLabels(timestampMillis: Long?, nowMillis: Long?): String {
        // A missing value on either side yields an empty label rather than an error.
        if (timestampMillis == null || nowMillis == null) return ""

        val timeDiffMillis = nowMillis - timestampMillis

        val timeDiffMinutes = timeDiffMillis / MINUTE_IN_MILLIS
        // Hours are kept as a Double so the hour branch can round up and the day branch can divide
        // fractional hours.
        val timeDiffHours = timeDiffMillis / HOUR_IN_MILLIS.toDouble()

        return when {
            // Whole minutes are truncated, so anything under 6 minutes is "Now", and so are
            // negative (future) differences.
            timeDiffMinutes <= 5 -> "Now"
            timeDiffHours < 1 -> "${(timeDiffMillis / MINUTE_IN_MILLIS).toInt()} min ago"
            // Hours round up: 90 minutes gives "2 hours ago", and exactly 60 minutes gives "1
            // hours ago".
            timeDiffHours < 24 -> "${ceil(timeDiffHours).toInt()} hours ago"
            else -> {
                // Days truncate: 47 hours gives "1 day ago" and 48 hours gives "2 days ago".
                val days = (timeDiffHours / 24).toInt()
                if (days == 1) "1 day ago" else "$days days ago"
            }
        }
    }

    fun getAgeFromDOB(dobString: String?): Int? {
        // Null or empty input gives null, a null parse result gives -1, and a parse exception
        // gives null.
        if (dobString.isNullOrEmpty()) return null

        val sdf = SimpleDateFormat(DateUtils.FORMAT_YYYYMMDD, Locale.US)
        return try {
            val dob = sdf.parse(dobString) ?: return -1
            val dobCalendar = Calendar.getInstance().apply { time = dob }
            val today = Calendar.getInstance()

            var age = today.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR)
            // If birthday hasn't occurred this year yet, subtract 1
            val todayMonth = today.get(Calendar.MONTH)
            val dobMonth = dobCalendar.get(Calendar.MONTH)
            // For example, someone born on 15 August and checked on 14 August fourteen years later
            // gets 14 - 1 = 13.
            if (todayMonth < dobMonth ||
                (todayMonth == dobMonth && today.get(Calendar.DAY_OF_MONTH) < dobCalendar.get(Calendar.DAY_OF_MONTH))
            ) {
                age--
            }
            age
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns true if time is between 4:30 AM and 2:30 PM.
     */
    fun isMorningMoodCheckinTime(timeMillis: Long): Boolean {
        // Calendar.getInstance uses the device's default zone and locale, so the window follows
        // local wall-clock time.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timeMillis
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val totalMinutes = hour * 60 + minute
        val startMinutes = 4 * 60 + 30 // 4:30 AM
        val endMinutes = 14 * 60 + 30  // 2:30 PM

        // The range 270..870 is inclusive and seconds are ignored, so 14:30:59 counts and 14:31
        // does not.
        return totalMinutes in startMinutes..endMinutes
    }

    /**
     * runCatching turns an invalid pattern into null instead of throwing. The default pattern
     * yields a day, short month, year, then a 12-hour time with AM/PM.
     */
    fun formatDate(timeMillis: Long, pattern: String = "dd MMM yyyy | hh:mm a"): String? {
        return Instant.ofEpochMilli(timeMillis)
            .atZone(ZoneId.systemDefault())
            .runCatching { format(DateTimeFormatter.ofPattern(pattern)) }
            .getOrNull()
    }

    /**
     * Gives the last day of the month before the one containing timeInMillis, the input
     * getMonthByMonthPlTracker expects.
     */
    fun getDayBeforeMonthStart(timeInMillis: Long): LocalDate {
        return epochToLocalDate(timeInMillis)
            .with(TemporalAdjusters.firstDayOfMonth())
            .minusDays(1)
    }
}
