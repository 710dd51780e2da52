/*
 * Runs MoodCheckinActivity for the morning and general actions and checks the log each one stores
 * and the screens that follow. It also edits a mood seeded on yesterday, reached through the
 * activity list. Finally it checks the morning check-in's time window and its once-a-day rule with
 * a clock whose time the test sets.
 */
package com.application.continuex.logging

import android.view.View
import android.widget.EditText
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.signIn
import com.application.continuex.extensions.shouldShowMorningMoodCheckin
import com.application.continuex.features.activity_logging.activityLoggingDetail.ActivityListPageActivity
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/** Morning and general check-ins through nav_graph_mood, and a logged mood edited. */
@RunWith(AppTestRunner::class)
class MoodCheckinTest {
    /**
     * Starts the check-in directly with the given action as a string extra.
     */
    private fun checkin(action: String) = launch(MoodCheckinActivity::class.java, MoodCheckinActivity.ARG_MOOD_ACTION to action)

    @Test
    fun morningCheckinSubmitted() {
        val user = signIn("morning@example.com")
        val checkin = checkin("MORNING_CHECKIN")
        settle { checkin.root.shows("Good") }
        checkin.root.click("Good")
        settle { checkin.findViewById<View?>(R.id.btn_submit)?.isShown == true }
        // Choosing a mood brings up the submit button together with a reply to the chosen mood.
        assertTrue(checkin.root.shows("Nice! Keep it going."))
        checkin.findViewById<EditText>(R.id.et_mood).setText("Slept well")
        checkin.findViewById<View>(R.id.btn_submit).performClick()

        settle { checkin.root.shows("Great, logged.") }
        val log = user.logs.values.single()
        // The "Good" choice is stored under the id "good".
        assertEquals("good", log.items().single()["id"].asString)
        assertEquals("Slept well", log["user_notes"].asString)
        started(MainTabActivity::class.java)
        assertTrue(checkin.isFinishing)
        val koin = GlobalContext.get()
        // A morning check-in that has been submitted stops the prompt for the rest of the day.
        assertFalse(shouldShowMorningMoodCheckin(koin.get<AppPreferences>(), koin.get<TimeProvider>()))
    }

    @Test
    fun generalCheckinSubmitted() {
        val user = signIn("general@example.com")
        val checkin = checkin("GENERAL_CHECKIN")
        settle { checkin.root.shows("Okay") }
        checkin.root.click("Okay")
        settle { checkin.findViewById<View?>(R.id.btn_save)?.isShown == true }
        checkin.findViewById<EditText>(R.id.et_notes).setText("After lunch")
        checkin.findViewById<View>(R.id.btn_save).performClick()

        settle { checkin.root.shows("Response submitted") }
        val log = user.logs.values.single()
        // The general check-in stores "Okay" under the id "neutral".
        assertEquals("neutral", log.items().single()["id"].asString)
        assertEquals("After lunch", log["user_notes"].asString)
        settle { checkin.isFinishing }
    }

    @Test
    fun loggedMoodEditedFromTheActivityList() {
        val user = signIn("mood-edit@example.com")
        val start = yesterdayAt10()
        user.seedLog("m1", "mood", "good", "Good", start)
        val list = Robolectric.buildActivity(ActivityListPageActivity::class.java).setup().get()
        settle { list.findViewById<View>(R.id.emptyContainer).isShown }
        // The list opens on today, and the chevron moves it to yesterday, where the seeded mood
        // sits.
        list.findViewById<View>(R.id.iv_chevron_back).performClick()
        settle { list.root.shows("Good") }
        list.root.click("Good")

        val edit = open(MoodCheckinActivity::class.java)
        settle { edit.findViewById<View?>(R.id.btn_save)?.isShown == true }
        // The edit screen shows the log's own time, and saving must leave start_time as it was.
        assertEquals(DateUtils.formatDate(start), edit.findViewById<EditText>(R.id.et_time).text.toString())
        edit.findViewById<EditText>(R.id.et_notes).setText("Better by noon")
        edit.findViewById<View>(R.id.btn_save).performClick()
        settle { edit.isFinishing }
        assertEquals("Better by noon", user.logs["m1"]!!["user_notes"].asString)
        assertEquals(start, user.logs["m1"]!!["start_time"].asLong)
    }

    /** The morning check-in is offered from 04:30 to 14:30, once a day. */
    @Test
    fun morningCheckinWindow() {
        fun at(h: Int, m: Int, day: LocalDate = LocalDate.now()) =
            day.atTime(LocalTime.of(h, m)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(listOf(false, true, true, false),
            listOf(at(4, 29), at(4, 30), at(14, 30), at(14, 31)).map { DateUtils.isMorningMoodCheckinTime(it) })

        val prefs = GlobalContext.get().get<AppPreferences>()
        var now = at(9, 0)
        // The clock reads the local now on every call, so reassigning now moves the time the check
        // sees.
        val clock = object : TimeProvider {
            override fun init() {}
            override fun getTimeMilli() = now
        }
        assertTrue(shouldShowMorningMoodCheckin(prefs, clock))
        // A check-in stamped at 05:00 today hides the prompt at 09:00 the same day.
        prefs.moodCheckinTimeStamp = at(5, 0)
        assertFalse(shouldShowMorningMoodCheckin(prefs, clock))
        // By 09:00 the next day the stamp is from an earlier day, so the prompt returns.
        now = at(9, 0, LocalDate.now().plusDays(1))
        assertTrue(shouldShowMorningMoodCheckin(prefs, clock))
    }
}
