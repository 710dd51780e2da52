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

    /** Job 13: the trend's date opens the calendar; a day picked there closes it and the trend reloads for that day. */
    @Test
    fun aDayPickedInTheCalendarReloadsTheScreenForIt() {
        val user = signIn("calendar@example.com")
        user.reading(dayStart() + 60_000, "hr" to 70.0)
        user.reading(dayStart(2) + 60_000, "hr" to 64.0)
        val trend = openTrend("hr", "Heart Rate")
        settle { trend.text(R.id.metricValue) == "70" }

        trend.findViewById<View>(R.id.tv_date).performClick()
        val target = LocalDate.now().minusDays(2)
        // the day's cell as last bound: out of loading (the calendar's answer applied) and not dimmed by a scroll
        fun day() = (trend.supportFragmentManager.findFragmentByTag(CalendarBottomSheet.TAG) as? CalendarBottomSheet)
            ?.view?.findViewById<RecyclerView>(R.id.rv_weeks)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) as CalendarViewHolder }.firstNotNullOfOrNull { holder ->
                    (rv.adapter as CalendarAdapter).currentList.getOrNull(holder.bindingAdapterPosition)?.dateBlocks
                        ?.indexOfFirst { it.localDate == target }?.takeIf { it >= 0 }?.let { holder.calendarDateViews[it] }
                }
            }
        settle { day()?.let { it.findViewById<View>(R.id.cv_date).visibility == View.VISIBLE && it.findViewById<View>(R.id.ll_root).alpha == 1f } == true }
        day()!!.findViewById<View>(R.id.ll_root).performClick()
        settle { trend.text(R.id.metricValue) == "64" }
        assertNull(trend.supportFragmentManager.findFragmentByTag(CalendarBottomSheet.TAG))
    }
}
