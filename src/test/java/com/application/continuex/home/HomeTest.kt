/*
 * Drives the home tab through MainTabActivity and checks its sections and timeline against what
 * the stub backend returns. HomeScreen wraps the activity controller, and its getters look the
 * fragment, sheet and lists up again on every access, so they reflect the current views after
 * reloads. The test swaps in a controllable TimeProvider so it can move the app's day forward. It
 * then checks three loads: the first, a pull-to-refresh, and a pause and resume after midnight.
 */
package com.application.continuex.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.core.UserSessionManager
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.main.home.HomeFragment
import com.application.continuex.features.main.timeline.ui.bottomsheet.TimelineBottomSheet
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.signIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The home tab as MainTabActivity opens it, its fragment and its timeline sheet. */
internal class HomeScreen(val controller: ActivityController<MainTabActivity>) {
    /**
     * single() throws if there is no HomeFragment or more than one.
     */
    val home get() = controller.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    /**
     * The cast throws if the sheet has not been added yet.
     */
    val sheet get() = home.childFragmentManager.findFragmentByTag(TimelineBottomSheet.TAG) as TimelineBottomSheet
    fun feed() = home.requireView().findViewById<View>(R.id.recyclerView).texts()
    val cards get() = sheet.requireView().findViewById<RecyclerView>(R.id.rv_timeline)

    companion object {
        // The extra skips the mood check-in, and setup() drives the activity through create, start
        // and resume. The settle waits until the home fragment is attached, so the getters above
        // can find it.
        fun open() = HomeScreen(Robolectric.buildActivity(MainTabActivity::class.java,
            Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.SKIP_MOOD_CHECKIN, true)).setup())
            .also { s -> settle { s.controller.get().supportFragmentManager.fragments.any { it is HomeFragment } } }
    }
}

/**
 * A very tall screen lets the lists lay out far more rows at once, and texts() only sees rows that
 * are laid out.
 */
@Config(qualifiers = "h3000dp")
@RunWith(AppTestRunner::class)
class HomeTest {
    @After fun tearDown() = stopKoin()

    /** Home shows the day's sections and timeline from the backend; a pull to refresh and a new day reload them. */
    @Test
    fun homeShowsTheDaysSectionsAndReloadsOnRefreshAndOnANewDay() {
        val user = signIn("home@example.com")
        val today = dayStart()
        // The clock starts 10 minutes before today's midnight, so the app's day is yesterday's
        // date until now is moved.
        val clock = object : TimeProvider {
            var now = today - 600_000
            override fun init() {}
            override fun getTimeMilli() = now
        }
        // The app then reads the time from this object instead of the real clock.
        loadKoinModules(module { single<TimeProvider> { clock } })
        // a minute of the tracker worn (home stays on its "connect your device" state without one)
        user.reading(today - 3_600_000, "cbf" to 60.0, "hr" to 72.0, "steps" to 1200.0, "glide_score" to 65.0, "is_onbody" to 1.0)
        user.reading(dayStart(1) - 3_600_000, "glide_score" to 60.0)
        // The period started 3 days before the date and so 2 days before the app's day, which
        // makes it "Cycle day 3".
        user.periodDays += LocalDate.now().minusDays(3)
        log("workout", "running", today - 2_400_000, today - 1_200_000)
        // the session as sign-in bootstraps it (tabs: the period tracker is on)
        runBlocking { UserSessionManager.execute() }
        val screen = HomeScreen.open()
        settle { "Running" in screen.feed() && "Running" in screen.cards.texts() }
        // the metric, graph, average, rich-info, text-info and period cards, from the readings and period days
        assertTrue(screen.feed().toString(), screen.feed().containsAll(listOf("Steps", "1200", "Brain Flow", "60", "Heart Rate", "72", "65", "5 vs yesterday",
            "Tracker worn for 0h 1m", "Cycle day 3", "Follicular phase")))

        log("nutrition", "banana", today - 900_000)
        val refresh = screen.home.requireView() as SwipeRefreshLayout
        val t = SystemClock.uptimeMillis()
        // All four events share downtime t. The drag from y 10 to 900 down the middle goes past
        // the layout's trigger distance, so the release starts a refresh.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (action, y) -> refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, refresh.width / 2f, y, 0)) }
        assertTrue(refresh.isRefreshing)
        // Robolectric draws no frames, so the spinner's animation, whose end reports the refresh, is played out
        // here (robolectric#5375): timed as over, it ends on the frame after the one that sees it so
        refresh.children.mapNotNull { it.animation }.forEach { it.startTime = refresh.drawingTime - it.duration - 1 }
        repeat(2) { refresh.draw(Canvas(Bitmap.createBitmap(refresh.width, refresh.height, Bitmap.Config.ARGB_8888))) }
        // The banana was logged after the first load, so it can only appear through the refresh.
        settle { "Banana" in screen.feed() && "Banana" in screen.cards.texts() }
        // a meal's row shows no duration
        assertFalse("--" in screen.home.requireView().findViewById<View>(R.id.activityContainer).texts())

        // The mood falls 5 minutes after the coming midnight, in the next day.
        log("mood", "good", today + 300_000)
        // Moving the clock 10 minutes past midnight before pause and resume makes the resume load
        // a new day.
        clock.now = today + 600_000
        screen.controller.pause().resume()
        settle { "Good" in screen.feed() && "Good" in screen.cards.texts() }
        // The running log belongs to the previous day, so the new day's feed and cards must drop
        // it.
        assertFalse("Running" in screen.feed() || "Running" in screen.cards.texts())
    }
}
