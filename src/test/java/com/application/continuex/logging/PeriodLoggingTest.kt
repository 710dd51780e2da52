/*
 * Tests period logging at three levels: the screens, the calendar builders in DateUtils, and the
 * onboarding view model. The first test runs onboarding through PeriodLoggingActivity, checks the
 * day stored on the backend user and the tracker page, then removes the day. The calendar test
 * works through the grids for a fixed date. The arithmetic test drives the view model with a fixed
 * clock and reads back the day types it shows.
 */
package com.application.continuex.logging

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.signIn
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.period_logging.data.repo.PeriodTrackerRepository
import com.application.continuex.features.period_logging.ui.activity.PeriodLoggingActivity
import com.application.continuex.features.period_logging.ui.fragment.PeriodLoggingTrackerFragment
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem.PLDateType.PERIOD
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem.PLDateType.PREDICTED_PERIOD
import com.application.continuex.features.period_logging.ui.models.PlMonthRvItem
import com.application.continuex.features.period_logging.ui.models.PlWeekRvItem
import com.application.continuex.features.period_logging.ui.models.normalizeWeek
import com.application.continuex.features.period_logging.ui.viewmodel.PeriodLoggingOnboardingViewModel
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month

/** Period onboarding, the logged period on the tracker calendar, and a change saved there. */
@RunWith(AppTestRunner::class)
class PeriodLoggingTest {
    @Test
    @Config(qualifiers = "h1400dp")
    fun onboardingLogsAPeriodThatTheTrackerShows() {
        val user = signIn("period@example.com")
        val today = LocalDate.now()
        val screen = launch(PeriodLoggingActivity::class.java, "isUserOnboarded" to false)
        settle { screen.findViewById<View>(R.id.btn_done).isShown }
        // click takes the last match, and months are listed oldest first, so today's number is the
        // one in the current month.
        screen.findViewById<RecyclerView>(R.id.rvTicketEvent).click("${today.dayOfMonth}")
        settle { screen.findViewById<View>(R.id.btn_done).isEnabled }
        // Two presses of the done button carry onboarding through. The stored period is checked
        // only after both.
        screen.findViewById<View>(R.id.btn_done).performClick()
        screen.findViewById<View>(R.id.btn_done).performClick()
        settle { user.periodDays.isNotEmpty() }
        assertEquals(setOf(today), user.periodDays.toSet())

        settle { screen.supportFragmentManager.findFragmentById(R.id.fcv_main) is PeriodLoggingTrackerFragment }
        settle { screen.root.shows("Remove log") }
        // With today as the only logged day, the tracker shows day 1 of the cycle.
        assertTrue(screen.findViewById<TextView>(R.id.tv_day).text.endsWith("| Day 1"))
        assertEquals("Cycle day 1", screen.findViewById<TextView>(R.id.tv_phase_message).text.toString())

        screen.findViewById<View>(R.id.btn_period_tracker).performClick()
        settle { screen.findViewById<View>(R.id.btn_save).isShown }
        // Tapping the logged day again removes it, and saving clears the stored period.
        screen.findViewById<RecyclerView>(R.id.rv_calendar).click("${today.dayOfMonth}")
        settle { screen.findViewById<View>(R.id.btn_save).isEnabled }
        screen.findViewById<View>(R.id.btn_save).performClick()
        settle { user.periodDays.isEmpty() && screen.root.shows("Log period") }
    }

    /** Onboarding's calendar: the last six months, a header per month, weeks ending on Sunday. */
    @Test
    fun calendarGrid() {
        // From 15 March 2025 the onboarding calendar goes back to October 2024.
        val items = DateUtils.getInitialPlCalendar(DateUtils.localDateToEpochMillis(LocalDate.of(2025, 3, 15)))
        assertEquals(listOf("OCTOBER", "NOVEMBER", "DECEMBER", "JANUARY", "FEBRUARY", "MARCH"),
            items.filterIsInstance<PlMonthRvItem>().map { it.month })
        val weeks = items.filterIsInstance<PlWeekRvItem>()
        val days = weeks.flatMap { it.week }.map { it.date }
        assertEquals(LocalDate.of(2024, 10, 1) to LocalDate.of(2025, 3, 31), days.first() to days.last())
        // October 31 + November 30 + December 31 + January 31 + February 28 + March 31 gives 182
        // days.
        assertEquals(182, days.size)
        weeks.forEach { w ->
            assertEquals(1, w.week.map { it.date.month }.distinct().size)
            val last = w.week.last().date
            // A week never crosses into another month. It ends on a Sunday or is cut short on the
            // month's last day.
            assertTrue(last.dayOfWeek == DayOfWeek.SUNDAY || last.plusDays(1).dayOfMonth == 1)
        }

        // March 2025 starts on a Saturday, so the weeks are 1–2, 3–9, 10–16, 17–23, 24–30 and 31,
        // which makes six.
        val march = DateUtils.getMonthByMonthPlTracker(DateUtils.getDayBeforeMonthStart(DateUtils.localDateToEpochMillis(LocalDate.of(2025, 3, 15))))
        assertEquals(6, march.size)
        // normalizeWeek pads the short first week at the front to seven days, Monday first, so 1
        // and 2 fall in the last two places.
        assertEquals(listOf(null, null, null, null, null, 1, 2), march.first().normalizeWeek().map { it?.date?.dayOfMonth })
        assertEquals(Month.MARCH, march.last().week.last().date.month)
        assertEquals(31, march.last().week.last().date.dayOfMonth)
    }

    /** A tapped day predicts the period's length; a predicted day taken up joins it; a tap within the gap predicts nothing. */
    @Test
    fun periodArithmetic() {
        signIn("period-rules@example.com")
        val clock = object : TimeProvider {
            override fun init() {}
            // The clock is fixed at 20 March 2025, so the February taps are in the past.
            override fun getTimeMilli() = DateUtils.localDateToEpochMillis(LocalDate.of(2025, 3, 20))
        }
        val vm = PeriodLoggingOnboardingViewModel(clock, PeriodTrackerRepository(), GlobalContext.get().get<HomeRepository>())
        // Gives the view model time to build its first calendar before any tap.
        idle()
        fun types() = vm.plRvItems.value!!.filterIsInstance<PlWeekRvItem>().flatMap { it.week }
            .filter { it.dateType != null }.associate { it.date.toString().takeLast(5) to it.dateType }
        fun tap(day: LocalDate) {
            val before = vm.plRvItems.value
            vm.onDateClick(day)
            // Waits until the view model publishes a new list object, since the list is compared
            // by identity.
            settle { vm.plRvItems.value !== before }
        }

        tap(LocalDate.of(2025, 2, 3))
        // One tapped day becomes a period, with the next four days predicted: five days in all.
        assertEquals(mapOf("02-03" to PERIOD, "02-04" to PREDICTED_PERIOD, "02-05" to PREDICTED_PERIOD,
            "02-06" to PREDICTED_PERIOD, "02-07" to PREDICTED_PERIOD), types())
        tap(LocalDate.of(2025, 2, 5))
        // Taking up Feb 5 fills Feb 4 as a period and drops the rest of the prediction, so the
        // longest period is three days.
        assertEquals(mapOf("02-03" to PERIOD, "02-04" to PERIOD, "02-05" to PERIOD), types())
        settle { vm.longestPeriodRange.value == 3 }

        tap(LocalDate.of(2025, 2, 12))
        // Feb 12 is logged on its own, with no predicted days after it.
        assertEquals(setOf("02-03", "02-04", "02-05", "02-12"), types().keys)
        tap(LocalDate.of(2025, 2, 3))
        // Untapping Feb 3 removes only that day, and the logged dates come back sorted.
        assertEquals(mapOf("02-04" to PERIOD, "02-05" to PERIOD, "02-12" to PERIOD), types())
        assertEquals(listOf(LocalDate.of(2025, 2, 4), LocalDate.of(2025, 2, 5), LocalDate.of(2025, 2, 12)), vm.getAllLoggedDates())
    }
}
