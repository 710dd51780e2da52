/*
 * Opens DeeplinkActivity with a VIEW intent per link and reads the next activity it started from
 * the application shadow. Every open asserts that the deep-link activity is already finishing
 * after create, so it only routes. Each link is checked for the class it starts and the extras it
 * passes on: numeric times arrive as Long, an empty time is left out, and string parameters are
 * forwarded. form_type picks between two onboarding screens. An unmatched host falls back to
 * MainTabActivity, and a tabs link for the home tab starts nothing.
 */
package com.application.continuex.core

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.AppTestRunner
import com.application.continuex.core.deeplink.DeeplinkActivity
import com.application.continuex.features.activity_logging.exerciseLogging.activity.FindExerciseActivity
import com.application.continuex.features.activity_logging.exerciseLogging.activity.LogExerciseActivity
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.onboarding.BioscopeOnboardingActivity
import com.application.continuex.features.onboarding.OnboardingLanding
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeActivity
import com.application.continuex.features.trend.TrendActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Each deep-link host, opened as a VIEW link, starts its screen with the link's parameters. */
@RunWith(AppTestRunner::class)
class DeeplinkActivityTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun eachHostOpensItsScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        fun open(link: String): Intent? {
            // Only create() runs, so the routing must be done within onCreate.
            val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get()
            // The link is the failure message, so a failing assertion names the link.
            assertEquals(link, true, activity.isFinishing)
            // nextStartedActivity removes what it returns, so each open sees only its own start,
            // or null if there was none.
            return shadowOf(app).nextStartedActivity
        }
        fun screen(link: String) = open(link)!!.component!!.className

        assertEquals(TrendActivity::class.java.name, screen("continuex://trends?id=hr&page_title=Heart&time_offset=1700000000000"))
        assertEquals(FirmwareUpgradeActivity::class.java.name, screen("continuex://firmware_update?version=1.5.0&device_type=ring"))
        // form_type user_persona leads to OnboardingLanding, while bioscope below leads to
        // BioscopeOnboardingActivity.
        assertEquals(OnboardingLanding::class.java.name, screen("continuex://bioscope_onboarding?form_type=user_persona"))
        open("continuex://add_activity?start_time=1000&end_time=2000")!!.let {
            assertEquals(FindExerciseActivity::class.java.name, it.component!!.className)
            // start_time arrives as a Long extra, not as the query string.
            assertEquals(1000L, it.extras!!.get(FindExerciseActivity.START_TIME))
        }
        // An empty start_time leaves that extra unset while end_time is still passed on.
        open("continuex://add_activity?start_time=&end_time=2000")!!.let {
            assertEquals(FindExerciseActivity::class.java.name, it.component!!.className)
            assertNull(it.extras!!.get(FindExerciseActivity.START_TIME))
            assertEquals(2000L, it.extras!!.get(FindExerciseActivity.END_TIME))
        }
        open("continuex://save_activity?activity_id=run&page_title=Run")!!.let {
            assertEquals(LogExerciseActivity::class.java.name, it.component!!.className)
            assertEquals("run", it.getStringExtra(LogExerciseActivity.WORKOUT_ID))
        }
        open("continuex://bioscope_onboarding?form_type=bioscope")!!.let {
            assertEquals(BioscopeOnboardingActivity::class.java.name, it.component!!.className)
            assertEquals("bioscope", it.getStringExtra(BioscopeOnboardingActivity.FORM_TYPE))
        }
        // tabs with tab_id sleep and sleep_details both set OPEN_SLEEP_TAB. An unknown host still
        // opens the main tabs, with the flag false.
        listOf("continuex://tabs?tab_id=sleep&time_offset=1700000000000" to true, "continuex://sleep_details" to true, "continuex://elsewhere" to false)
            .forEach { (link, sleepTab) ->
                val main = open(link)!!
                assertEquals(link, MainTabActivity::class.java.name, main.component!!.className)
                assertEquals(link, sleepTab, main.getBooleanExtra(MainTabActivity.OPEN_SLEEP_TAB, false))
            }
        // A tabs link for home starts no activity, though open has already asserted that
        // DeeplinkActivity finishes.
        assertNull(open("continuex://tabs?tab_id=home"))
    }
}
