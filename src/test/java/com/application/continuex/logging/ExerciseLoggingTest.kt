/*
 * Exercises the exercise search, the log form and the hand-off to the detail page. A search helper
 * types a query and reads the names of the rows now shown. A chosen exercise is opened from the
 * started intent, saved, and checked in the user's stored log. The later tests check how search
 * ranks its matches and how the form refuses an end before the start.
 */
package com.application.continuex.logging

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.signIn
import com.application.continuex.features.activity_logging.activityLoggingDetail.LogDetailActivity
import com.application.continuex.features.activity_logging.exerciseLogging.activity.FindExerciseActivity
import com.application.continuex.features.activity_logging.exerciseLogging.activity.LogExerciseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** An exercise found by search, logged with its times and notes, then its page opened. */
@RunWith(AppTestRunner::class)
class ExerciseLoggingTest {
    /**
     * The query goes into the search bar and the looper gets 500 ms to apply it. The result is the
     * names on the visible rows, in display order.
     */
    private fun FindExerciseActivity.search(query: String): List<String> {
        findViewById<EditText>(R.id.logging_search_bar_search_bar).setText(query)
        idle()
        return findViewById<RecyclerView>(R.id.exercise_recycler_view).children.filter { it.isShown }
            .map { it.findViewById<TextView>(R.id.tvItemName).text.toString() }.toList()
    }

    @Test
    fun exerciseFoundBySearchIsLogged() {
        val user = signIn("exercise@example.com")
        val find = Robolectric.buildActivity(FindExerciseActivity::class.java).setup().get()
        settle { find.root.shows("Yoga") }
        find.search("cycl")
        find.root.click("Cycling")

        val log = open(LogExerciseActivity::class.java)
        // A new exercise log defaults to one hour.
        assertEquals("1 hr", log.findViewById<TextView>(R.id.tvDurationValue).text.toString())
        log.findViewById<EditText>(R.id.tvNotes).setText("Hill loop")
        log.findViewById<View>(R.id.saveWorkoutButton).performClick()
        settle { user.logs.isNotEmpty() }
        val saved = user.logs.values.single()
        assertEquals("cycling", saved.items().single()["id"].asString)
        assertEquals("Hill loop", saved["user_notes"].asString)
        assertEquals(3_600_000, saved["end_time"].asLong - saved["start_time"].asLong)

        // Saving starts the detail page with the new log's id and finishes the form.
        val detail = started(LogDetailActivity::class.java)
        assertEquals(saved["activity_log_id"].asString, detail.getStringExtra("id"))
        assertTrue(log.isFinishing)
    }

    /** Search ranks exact matches first, then prefixes, then other matches; "add new" shows when none is exact. */
    @Test
    fun searchRanksExactThenPrefixThenContains() {
        signIn("search@example.com")
        val find = Robolectric.buildActivity(FindExerciseActivity::class.java).setup().get()
        settle { find.root.shows("Yoga") }
        val addNew = find.findViewById<View>(R.id.add_new_workout_container)

        // Surrounding spaces and letter case are ignored. An exact hit hides the "add new" row.
        assertEquals(listOf("Running", "Running intervals", "Trail running"), find.search(" RUNNING "))
        assertFalse(addNew.isShown)
        // For "run", "Running" and "Running intervals" start with it and "Trail running" only
        // contains it. With no exact hit the "add new" row offers the query as typed.
        assertEquals(listOf("Running", "Running intervals", "Trail running"), find.search("run"))
        assertTrue(addNew.isShown)
        assertEquals("run", find.findViewById<TextView>(R.id.add_new_workout_text).text.toString())
        assertEquals(emptyList<String>(), find.search("swim"))
    }

    /** A workout that ends before it starts is refused with a message, and nothing is sent. */
    @Test
    fun endBeforeStartIsRefused() {
        val user = signIn("exercise-rules@example.com")
        val log = launch(LogExerciseActivity::class.java, "workoutName" to "Yoga", "workoutId" to "yoga")
        val today = java.time.LocalDate.now()
        // Both dates are set to today. The month passed is zero-based, as from a date picker.
        listOf(true, false).forEach { log.onDateSelected(it, today.year, today.monthValue - 1, today.dayOfMonth) }
        // With the start at 00:01 and the end at 00:00 the end comes first, so the form warns and
        // disables saving.
        log.onTimeSelected(true, 0, 1)
        log.onTimeSelected(false, 0, 0)
        assertEquals("End time can't be before start time", ShadowToast.getTextOfLatestToast())
        assertFalse(log.findViewById<View>(R.id.saveWorkoutButton).isEnabled)
        // Clearing the toasts makes the next check prove that the click itself raised the message
        // again.
        ShadowToast.reset()
        log.findViewById<View>(R.id.saveWorkoutButton).performClick()
        idle()
        assertEquals("End time can't be before start time", ShadowToast.getTextOfLatestToast())
        assertTrue(user.logs.isEmpty())
    }
}
