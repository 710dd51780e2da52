/*
 * Checks the day's timeline on the home screen: one card of each type appears, only one is
 * expanded, and tapping a closed card makes it the only open one. Seeded readings and logs give
 * the sleep, bioscope, running, banana and mood cards.
 */
package com.application.continuex.home

import android.view.View
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

@RunWith(AppTestRunner::class)
class TimelineTest {
    @After fun tearDown() = stopKoin()

    /** The day's timeline shows a card of each type with one open; tapping a closed card opens it and closes the other. */
    @Test
    fun timelineShowsEachCardTypeAndExpandsOne() {
        val user = signIn("timeline@example.com")
        val today = dayStart()
        // The night spans the midnight, so the day gets a sleep card.
        user.night(today - 3_600_000)
        user.reading(today + 60_000, "glide_score" to 72.0, "cbf" to 61.0)
        log("workout", "running", today + 120_000, today + 1_320_000)
        log("nutrition", "banana", today + 1_380_000)
        log("mood", "good", today + 1_440_000)
        val cards = HomeScreen.open().cards
        settle { cards.texts().containsAll(listOf("Running", "Banana", "Good", "Sleep", "Bioscope")) }

        // A card counts as open when its cl_content is VISIBLE. The result lists child indexes in
        // order.
        fun open() = (0 until cards.childCount).filter { cards.getChildAt(it).findViewById<View>(R.id.cl_content).visibility == View.VISIBLE }
        assertEquals(1, open().size)
        // first throws if every laid-out card is open.
        val tapped = (0 until cards.childCount).first { it !in open() }
        cards.getChildAt(tapped).performClick()
        // Comparing to a one-element list shows the tapped card opened and the one open before it
        // closed.
        settle { open() == listOf(tapped) }
    }
}
