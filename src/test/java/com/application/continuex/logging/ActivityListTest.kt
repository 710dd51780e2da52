/*
 * Drives the activity-logging screens under Robolectric against data seeded for a signed-in test
 * user, then checks the stored logs in user.logs. Each test launches the list or detail screen,
 * opens the edit sheet through editSheet, clicks its controls and passes settle a condition before
 * checking. The first test also hands the detail screen's result back to the list.
 */
package com.application.continuex.logging

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.signIn
import com.application.continuex.features.activity_logging.activityLoggingDetail.ActivityListPageActivity
import com.application.continuex.features.activity_logging.activityLoggingDetail.EditLogBottomSheet
import com.application.continuex.features.activity_logging.activityLoggingDetail.LogDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** A day's logs listed; a log opened, edited and deleted. */
@RunWith(AppTestRunner::class)
class ActivityListTest {
    /**
     * Passes settle a lookup for the newest EditLogBottomSheet that has a created view, since a
     * freshly added sheet has none at first; lastOrNull skips older sheets still listed.
     */
    private fun LogDetailActivity.editSheet(): EditLogBottomSheet {
        findViewById<View>(R.id.icEditIcon).performClick()
        var sheet: EditLogBottomSheet? = null
        settle { sheet = supportFragmentManager.fragments.filterIsInstance<EditLogBottomSheet>().lastOrNull { it.view != null }; sheet != null }
        return sheet!!
    }

    @Test
    fun dayListedThenLogOpenedEditedAndDeleted() {
        val user = signIn("list@example.com")
        val start = yesterdayAt10()
        // The workout lasts 3_600_000 ms, one hour, and the meal comes 7_200_000 ms, two hours,
        // after start. The 60 metric entries below are a minute apart with hr cycling from 120.0
        // to 129.0, so minute 13 gives 123.0.
        user.seedLog("w1", "workout", "running", "Running", start, start + 3_600_000)
        user.seedLog("n1", "nutrition", "banana", "Banana", start + 7_200_000)
        (0 until 60).forEach { user.metrics[start + it * 60_000L] = mutableMapOf("hr" to 120.0 + it % 10) }

        val list = Robolectric.buildActivity(ActivityListPageActivity::class.java).setup().get()
        // The list must first show emptyContainer, and the chevron click then has to reach the day
        // with both seeded logs.
        settle { list.findViewById<View>(R.id.emptyContainer).isShown }
        list.findViewById<View>(R.id.iv_chevron_back).performClick()
        settle { list.root.shows("Running") && list.root.shows("Banana") }

        list.root.click("Running")
        // Robolectric records a started activity instead of running it, so the test builds the
        // detail from this intent and keeps the intent to route the result back later.
        val opened = shadowOf(list).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(LogDetailActivity::class.java, opened).setup().get()
        settle { detail.findViewById<View?>(R.id.icEditIcon)?.isShown == true }

        detail.editSheet().requireView().apply {
            findViewById<EditText>(R.id.tvNotes).setText("Felt strong")
            findViewById<View>(R.id.saveWorkoutButton).performClick()
        }
        settle { detail.root.shows("Felt strong") }
        assertEquals("Felt strong", user.logs["w1"]!!["user_notes"].asString)
        // Editing only the notes leaves end_time one hour after start.
        assertEquals(start + 3_600_000, user.logs["w1"]!!["end_time"].asLong)

        // Deleting needs the positive dialog button on the next line, after which the detail
        // finishes with deleted=true in its result.
        detail.editSheet().requireView().findViewById<View>(R.id.btDelete).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { detail.isFinishing }
        assertFalse("w1" in user.logs)
        assertTrue(shadowOf(detail).resultIntent.getBooleanExtra("deleted", false))

        // Only this result tells the list of the deletion, so Running must go while Banana stays.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        settle { !list.root.shows("Running") && list.root.shows("Banana") }
    }

    /** The edit sheet refuses a workout that ends before it starts, or one in the future. */
    @Test
    fun editRefusesEndBeforeStartAndFutureTimes() {
        val user = signIn("edit-rules@example.com")
        // Adding 2 * 86_400_000 ms puts the workout two days after yesterdayAt10, ahead of now.
        val start = yesterdayAt10() + 2 * 86_400_000
        user.seedLog("w2", "workout", "yoga", "Yoga", start, start + 3_600_000)
        val detail = launch(LogDetailActivity::class.java, "id" to "w2", "name" to "Yoga", "date" to "Tomorrow", "workout" to "workout")
        settle { detail.findViewById<View?>(R.id.icEditIcon)?.isShown == true }
        val sheet = detail.editSheet().requireView()

        // 09:00 AM is expected to fall before the seeded start, while 11:00 AM below passes that
        // check but is still ahead of now.
        sheet.findViewById<TextView>(R.id.tv_end_time_value).text = "09:00 AM"
        sheet.findViewById<View>(R.id.saveWorkoutButton).performClick()
        assertEquals("End time should be after start time", ShadowToast.getTextOfLatestToast())

        sheet.findViewById<TextView>(R.id.tv_end_time_value).text = "11:00 AM"
        sheet.findViewById<View>(R.id.saveWorkoutButton).performClick()
        assertEquals("Time cannot be in the future.", ShadowToast.getTextOfLatestToast())
        // Unchanged notes show that neither refused save wrote anything.
        assertEquals("", user.logs["w2"]!!["user_notes"].asString)
    }

    /** The edit sheet saves a workout across midnight as it was, and a meal whose stored end is later than now. */
    @Test
    fun editSavesAWorkoutAcrossMidnightAndAMealWithALaterEnd() {
        val user = signIn("edit-saves@example.com")
        // This is one day before yesterdayAt10 plus 48_600_000 ms, or 13.5 hours, and with one
        // hour added it is the docstring's across-midnight case.
        val start = yesterdayAt10() - 86_400_000 + 48_600_000
        user.seedLog("w3", "workout", "running", "Running", start, start + 3_600_000)
        val now = System.currentTimeMillis()
        // The meal began a minute ago, and its stored end is an hour ahead.
        user.seedLog("n3", "nutrition", "banana", "Banana", now - 60_000, now + 3_600_000)
        listOf("w3" to "workout", "n3" to "nutrition").forEach { (id, type) ->
            val detail = launch(LogDetailActivity::class.java, "id" to id, "name" to id, "date" to "Today", "workout" to type)
            settle { detail.findViewById<View?>(R.id.icEditIcon)?.isShown == true }
            detail.editSheet().requireView().apply {
                findViewById<EditText>(R.id.tvNotes).setText("Saved")
                findViewById<View>(R.id.saveWorkoutButton).performClick()
            }
            // Waits on the stored notes, so each log is saved before the next launch.
            settle { user.logs[id]!!["user_notes"].asString == "Saved" }
        }
        assertEquals(start + 3_600_000, user.logs["w3"]!!["end_time"].asLong)
    }
}
