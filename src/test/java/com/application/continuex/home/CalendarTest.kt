/*
 * Checks that picking a day in the calendar sheet reloads the trend screen for that day. It uses
 * the trend helpers and settle from the shared home test code. The test finds the day's cell
 * through the sheet's RecyclerView, whose only child views are the rows currently laid out.
 */
package com.application.continuex.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.features.calendar.adapter.CalendarAdapter
import com.application.continuex.features.calendar.bottomsheet.CalendarBottomSheet
import com.application.continuex.features.calendar.viewholder.CalendarViewHolder
import com.application.continuex.signIn
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.time.LocalDate

@RunWith(AppTestRunner::class)
class CalendarTest {
    @After fun tearDown() = stopKoin()

    /** The trend's date opens the calendar; a day picked there closes it and the trend reloads for that day. */
    @Test
    fun aDayPickedInTheCalendarReloadsTheScreenForIt() {
        val user = signIn("calendar@example.com")
        // Today's 70 and the 64 from two days ago let the test tell which day the screen is
        // showing.
        user.reading(dayStart() + 60_000, "hr" to 70.0)
        user.reading(dayStart(2) + 60_000, "hr" to 64.0)
        val trend = openTrend("hr", "Heart Rate")
        settle { trend.text(R.id.metricValue) == "70" }

        // Tapping the date label is what adds CalendarBottomSheet under its TAG.
        trend.findViewById<View>(R.id.tv_date).performClick()
        val target = LocalDate.now().minusDays(2)
        // Returns null until the sheet is added and its view created, so it is polled through
        // settle.
        fun weeks() = (trend.supportFragmentManager.findFragmentByTag(CalendarBottomSheet.TAG) as? CalendarBottomSheet)
            ?.view?.findViewById<RecyclerView>(R.id.rv_weeks)
        settle { weeks() != null }
        val rv = weeks()!!
        // the sheet opens on the month's last weeks; the user scrolls to the day's
        rv.scrollToPosition((rv.adapter as CalendarAdapter).currentList.indexOfFirst { w -> w.dateBlocks.any { it.localDate == target } })
        // Only attached children are searched: each holder's adapter position gives its week, and
        // the target's index in that week's dateBlocks picks the cell among calendarDateViews.
        // takeIf drops the -1 from a week without the date, so the result is null until the
        // scrolled row is bound.
        fun day() = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) as CalendarViewHolder }.firstNotNullOfOrNull { holder ->
            (rv.adapter as CalendarAdapter).currentList.getOrNull(holder.bindingAdapterPosition)?.dateBlocks
                ?.indexOfFirst { it.localDate == target }?.takeIf { it >= 0 }?.let { holder.calendarDateViews[it].findViewById<View>(R.id.ll_root) }
        }
        // its cell as last bound: out of loading (the calendar's answer applied) and not dimmed by a scroll
        settle { day()?.let { it.findViewById<View>(R.id.cv_date).visibility == View.VISIBLE && it.alpha == 1f } == true }
        day()!!.performClick()
        // 64 is the only reading two days ago, so this value shows that the reload used the picked
        // day.
        settle { trend.text(R.id.metricValue) == "64" }
        // Picking the day must also dismiss the sheet, leaving no fragment under its tag.
        assertNull(trend.supportFragmentManager.findFragmentByTag(CalendarBottomSheet.TAG))
    }
}
