/*
 * Checks getTimeRemaining's text for target times ahead of, at and behind the current clock: hours
 * and minutes while time is left, and "00:00" once it has run out.
 */
package com.application.continuex.leaderboard

import leaderboard.ui.getTimeRemaining
import org.junit.Assert.assertEquals
import org.junit.Test

/** The blocker's countdown text: hours and minutes left, and "00:00" (where its refresh loop stops) once the time has come. */
class LeaderboardCountdownTest {
    @Test
    fun countdownShowsHoursAndMinutesThenEndsAtZero() {
        val now = System.currentTimeMillis()
        // 150 minutes plus 30 seconds is 2 h 30 m 30 s. The spare seconds keep the result at 30
        // minutes even though a few milliseconds pass before the function reads the clock, and
        // they show that seconds are dropped.
        assertEquals("02h 30m", getTimeRemaining(now + (150 * 60 + 30) * 1000L))
        // Hours are not wrapped at a day: 25 hours stays "25h 00m".
        assertEquals("25h 00m", getTimeRemaining(now + (25 * 3600 + 30) * 1000L))
        // Thirty seconds left still counts as time left. It rounds down to "00h 00m", not to the
        // finished "00:00".
        assertEquals("00h 00m", getTimeRemaining(now + 30_000))
        assertEquals("00:00", getTimeRemaining(now))
        assertEquals("00:00", getTimeRemaining(now - 60_000))
    }
}
