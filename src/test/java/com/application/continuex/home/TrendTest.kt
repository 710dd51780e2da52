/*
 * Checks the metric trend screen and its view model. TrendTest opens the screen for heart rate
 * over seeded readings and reads the values shown on the day, week and month tabs. It also checks
 * that leaving and returning leaves one observer on the view model's logs. TrendDatesTest drives
 * the view model directly, checking how the current timestamp is clamped and moved per aggregation
 * level against a calendar whose first day with data is 40 days ago.
 */
package com.application.continuex.home

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.trend.AggregationLevel
import com.application.continuex.features.trend.TrendActivity
import com.application.continuex.features.trend.TrendViewModel
import com.application.continuex.signIn
import com.application.continuex.utils.DateUtils
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Opens a metric's trend screen as the app starts it, for today. */
internal fun openTrend(metric: String, label: String) =
    launch<TrendActivity> { TrendActivity.start(it, TrendActivity.TrendStarter(metric, label, System.currentTimeMillis(), true)) }

internal fun TrendActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

@RunWith(AppTestRunner::class)
class TrendTest {
    // Stops the global Koin context after each test so the next one can start its own.
    @After fun tearDown() = stopKoin()

    /**
     * A metric's trend shows the day's value, unit and graph, and on the W tab the week's value and daily bars, on the M tab
     * the 31 days' value; the date label is shown (CalendarTest taps it).
     */
    @Test
    fun trendShowsAMetricByDayAndByWeek() {
        // Day: 70 and 80 today average to 75. Week: 70, 80 and 60 give 210 / 3 = 70. Month: the
        // readings from 30 days ago up to today give 400 / 5 = 80.
        val user = signIn("trend@example.com")
        user.reading(dayStart() + 60_000, "hr" to 70.0)
        user.reading(dayStart() + 120_000, "hr" to 80.0)
        user.reading(dayStart(3) + 60_000, "hr" to 60.0)
        // a history longer than a week, so the W window ends today (a shorter one starts on the first day)
        user.reading(dayStart(8) + 60_000, "hr" to 90.0)
        // the month's first day (30 days ago) counts, the day before it not
        user.reading(dayStart(30) + 60_000, "hr" to 100.0)
        // This reading is one day outside the month window; counted, it would make the month 600 /
        // 6 = 100.
        user.reading(dayStart(31) + 60_000, "hr" to 200.0)
        val trend = openTrend("hr", "Heart Rate")
        settle { trend.text(R.id.metricValue) == "75" }
        assertEquals("bpm", trend.text(R.id.metricUnitSingle))
        assertEquals("Heart Rate", trend.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, trend.findViewById<View>(R.id.line_chart_container).visibility)
        assertTrue(trend.findViewById<View>(R.id.tv_date).isShown)

        // Tab index 1 is the week tab.
        trend.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle { trend.text(R.id.metricValue) == "70" }
        val bars = trend.findViewById<BarChart>(R.id.weekly_bar_chart).data.dataSets
        // One bar per day with data in the week, oldest first: 60 from three days ago, then
        // today's 70 and 80 averaged to 75; the reading from eight days ago is outside the window.
        assertEquals(listOf(60f, 75f), bars.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } })
        assertEquals(View.VISIBLE, trend.findViewById<View>(R.id.weekly_chart_container).visibility)
        // The week label starts six days ago, so the seven-day window ends today.
        assertTrue(trend.text(R.id.tv_date).startsWith(LocalDate.now().minusDays(6).format(DateTimeFormatter.ofPattern("dd MMM"))))

        trend.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        settle { trend.text(R.id.metricValue) == "80" }
        // The month label starts 30 days ago, matching the 31-day window.
        assertTrue(trend.text(R.id.tv_date).startsWith(LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("dd MMM"))))
    }

    /** Leaving the trend screen and coming back keeps one observer of the day's logs, so a new log list fetches the trend once. */
    @Test
    fun comingBackToTheTrendKeepsOneLogObserver() {
        signIn("trend-back@example.com")
        TrendActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(),
            TrendActivity.TrendStarter("hr", "Heart Rate", System.currentTimeMillis(), true))
        // The TrendActivity is built from the intent the start call fired.
        val trend = Robolectric.buildActivity(TrendActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Leaves and returns to the screen twice.
        repeat(2) { trend.pause().stop().restart().resume() }
        val store = trend.get().viewModelStore
        // Finds the screen's one TrendViewModel in its store; single fails if none or several
        // exist.
        val model = store.keys().map { store[it] }.filterIsInstance<TrendViewModel>().single()
        // Reads LiveData's private observer map by reflection to count its observers; more than
        // one would mean each return added another.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        assertEquals(1, (observers.get(model.activityLogs) as Iterable<*>).count())
    }
}

/** The trend's date windows by granularity, over a calendar whose first day with data is 40 days ago. */
@RunWith(AppTestRunner::class)
class TrendDatesTest {
    @After fun tearDown() = stopKoin()

    /**
     * Fixed when the test instance is created, so every date in a test is relative to the same
     * day.
     */
    private val today = LocalDate.now()
    private fun ms(d: LocalDate) = DateUtils.localDateToEpochMillis(d)
    private fun day(t: Long) = DateUtils.epochToLocalDate(t)

    private fun model(level: AggregationLevel): TrendViewModel {
        // The single reading 40 days ago makes that day the first day with data in the calendar.
        signIn("trend-dates@example.com").reading(ms(today.minusDays(40)) + 60_000, "hr" to 70.0)
        return GlobalContext.get().get<TrendViewModel>().also { vm ->
            settle { vm.homeCalendarResponse.value is NetworkResult.Success }
            vm.setAggregationLevel(level)
        }
    }

    @Test
    fun windowsFollowTheGranularityAndStartNoEarlierThanTheFirstDay() {
        val vm = model(AggregationLevel.WEEKLY)
        // Days from a window's start to its end, per level in declaration order: 0 for a day, 6
        // for a week, 30 for the third level.
        assertEquals(listOf(0, 6, 30), AggregationLevel.entries.map { vm.setAggregationLevel(it); vm.getDaysDiffBasedOnAggregationLevel() })
        vm.setAggregationLevel(AggregationLevel.WEEKLY)
        // A week ending 38 days ago would start 44 days ago, before the first day, so the end
        // moves to 34 days ago, making the window 40 to 34 days ago.
        vm.setCurrentTimestamp(ms(today.minusDays(38)))
        assertEquals(today.minusDays(34), day(vm.getCurrentTimestamp()))
        assertFalse(vm.isPreviousDatePossible())
        // A week ending 33 days ago starts 39 days ago, one day after the first day, so it is kept
        // and an earlier window remains possible.
        vm.setCurrentTimestamp(ms(today.minusDays(33)))
        assertEquals(today.minusDays(33), day(vm.getCurrentTimestamp()))
        assertTrue(vm.isPreviousDatePossible())
        vm.setAggregationLevel(AggregationLevel.DAILY)
        // A single-day window on the first day itself is kept, with nothing before it.
        vm.setCurrentTimestamp(ms(today.minusDays(40)))
        assertEquals(today.minusDays(40), day(vm.getCurrentTimestamp()))
        assertFalse(vm.isPreviousDatePossible())
    }

    @Test
    fun previousAndNextMoveAWholeWindowWithinTheCalendar() {
        val vm = model(AggregationLevel.WEEKLY)
        vm.setCurrentTimestamp(System.currentTimeMillis())
        assertFalse(vm.isNextDatePossible())
        // Previous moves back one whole week, from today to seven days ago.
        assertEquals(today.minusDays(7), day(vm.getPreviousDate()))
        vm.setCurrentTimestamp(ms(today.minusDays(33)))
        // From 33 days ago a week back would end 40 days ago; clamped, it ends 34 days ago so the
        // window starts on the first day.
        assertEquals(today.minusDays(34), day(vm.getPreviousDate()))
        vm.setCurrentTimestamp(ms(today.minusDays(14)))
        // Next moves forward one whole week, from 14 days ago to 7.
        assertEquals(today.minusDays(7), day(vm.getNextDate()))
        vm.setCurrentTimestamp(ms(today.minusDays(3)))
        assertTrue(vm.isNextDatePossible())
        val before = System.currentTimeMillis()
        // A week forward from three days ago would pass today; the result is no earlier than the
        // moment before the call.
        assertTrue(vm.getNextDate() >= before)
    }
}
