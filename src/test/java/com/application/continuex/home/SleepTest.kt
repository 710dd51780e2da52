package com.application.continuex.home

import android.view.View
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.features.main.home.sleep.SleepDiffCallBack
import com.application.continuex.features.main.home.sleep.SleepInformationBottomSheet
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesOptionsListRvItem
import com.application.continuex.features.profilepage.FragmentHolderActivity
import com.application.continuex.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config

/** Opens the sleep page as the timeline and the profile menu do. */
internal fun openSleep() = launch<FragmentHolderActivity> { FragmentHolderActivity.start(it, "Sleep") }

@Config(qualifiers = "h2000dp")
@RunWith(AppTestRunner::class)
class SleepTest {
    @After fun tearDown() = stopKoin()

    /** The sleep page shows the time in each stage of last night; a metric's info icon opens its information sheet. */
    @Test
    fun sleepShowsTheStagesOfTheNight() {
        signIn("sleep@example.com").apply { night(dayStart() - 3_600_000) }.reading(dayStart() - 3_000_000, "hr" to 55.0)
        val page = openSleep()
        settle {
            val shown = page.findViewById<View>(R.id.sectionContainer).texts()
            shown.windowed(2).containsAll(listOf(listOf("Light", "2h 0m"), listOf("Deep", "2h 0m"))) && shown.containsAll(listOf("REM", "Awake"))
        }
        settle { page.findViewById<View>(R.id.ivMoreInformation)?.isShown == true }
        (page.findViewById<View>(R.id.ivMoreInformation).parent as View).performClick()
        settle { page.supportFragmentManager.findFragmentByTag("Sleep metric information") is SleepInformationBottomSheet }
    }

    /** A day without a night's readings, which the backend answers "Empty", shows insufficient data. */
    @Test
    fun aDayWithoutSleepShowsInsufficientData() {
        signIn("no-sleep@example.com")
        val page = openSleep()
        settle { "Insufficient Data" in page.findViewById<View>(R.id.loader).texts() }
    }

    /** A new list's stage options row matches the old one, so it is rebound in place rather than removed and inserted. */
    @Test
    fun theStageOptionsRowMatchesItselfInANewList() {
        val stages = mapOf("Deep" to "#3F51B5")
        val diff = SleepDiffCallBack()
        assertTrue(diff.areItemsTheSame(SleepStagesOptionsListRvItem(stages), SleepStagesOptionsListRvItem(stages)))
        assertTrue(diff.areContentsTheSame(SleepStagesOptionsListRvItem(stages), SleepStagesOptionsListRvItem(stages)))
    }
}
