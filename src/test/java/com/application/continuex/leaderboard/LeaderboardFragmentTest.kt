package com.application.continuex.leaderboard

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.AppTestRunner
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.profilepage.FragmentHolderActivity
import com.application.continuex.signIn
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import util.FilterPreferences
import java.time.Duration

/** The leaderboard as the profile menu opens it (FragmentHolderActivity "Leaderboard"), against the stand-in backend. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class LeaderboardFragmentTest {
    @get:Rule val compose = createEmptyComposeRule()

    /** Opens the page as the profile menu does. */
    private fun open(): ActivityController<FragmentHolderActivity> {
        var intent: Intent? = null
        FragmentHolderActivity.start(object : ContextWrapper(ApplicationProvider.getApplicationContext()) {
            override fun startActivity(i: Intent) { intent = i }
        }, "Leaderboard")
        return Robolectric.buildActivity(FragmentHolderActivity::class.java, intent).setup()
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The main looper's clock moves on too, for the view model's delays. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition()
    }

    private fun waitFor(text: String) = waitUntil { shows(text) }

    @Test
    fun boardLoadsWithPodiumAndList() {
        val me = signIn("lb-load@example.com")
        me.metrics[System.currentTimeMillis()] = mutableMapOf("cbf" to 80.0)
        open()
        waitFor("Chen L")
        // brain flow today: me 80, Chen 71, Asha 66 on the podium; Ben 58 and Diego 49 listed 4th and 5th
        listOf("lb-load", "Chen L", "Asha K", "Ben O", "Diego R", "Users", "All", "Brain Flow", "Today's Brain Flow", "4", "5")
            .forEach { compose.onNodeWithText(it).assertExists() }
        // members carry no streak, so the only "3" is the podium's rank badge
        assertEquals(1, compose.onAllNodesWithText("3").fetchSemanticsNodes().size)
        compose.onNodeWithText("The leaderboard is missing you!").assertDoesNotExist()
    }

    @Test
    fun chosenFilterAndTeamReloadAndAreRemembered() {
        signIn("lb-filter@example.com")
        val first = open()
        waitFor("Ben O")
        compose.onNodeWithText("Brain Flow").performClick()
        compose.onNodeWithText("Glide Score").performClick()
        waitFor("Today's Glide Score")
        compose.onNodeWithText("All").performClick()
        waitFor("Early Access") // the picker lists the boards once they have come in
        compose.onNodeWithText("Early Access").performClick()
        // early access by glide score: Eva 80, Asha 74, Chen 69; Ben is not on that board
        waitUntil { shows("Eva S") && !shows("Ben O") }
        compose.onNodeWithText("Glide Score").assertExists()
        first.pause().stop().destroy()

        open()
        waitFor("Eva S")
        listOf("Early Access", "Glide Score", "Today's Glide Score").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun blockerShowsItsCountdown() {
        signIn("lb-blocker@example.com")
        open()
        waitFor("The leaderboard is missing you!")
        compose.onNodeWithText("Today's board closes in").assertExists()
        val countdown = Regex("\\d\\dh \\d\\dm")
        compose.onNode(SemanticsMatcher("shows hours and minutes left") { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { countdown.matches(it.text) }
        }).assertExists()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheBoardReloads() {
        signIn("lb-401@example.com")
        val prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext())
        val oldToken = prefs.getAuthToken()
        Backend.expireTokens("lb-401@example.com")
        open()
        waitFor("Ben O")
        assertNotEquals(oldToken, prefs.getAuthToken())
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun otherErrorShowsItsMessage() {
        signIn("lb-error@example.com")
        FilterPreferences().saveLastBoard("retired", "Retired") // a board the backend no longer has: 404
        open()
        val message = "Unexpected error occurred.\nPlease try again."
        waitFor(message)
        compose.onNodeWithText("Retry").assertExists()
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }

    /** The last filter, board and gender choice are read back from the default preferences under their keys, and saved there after a load. */
    @Test
    fun filterChoicesAreKeptUnderTheirPreferenceKeys() {
        val me = signIn("lb-keys@example.com")
        me.profile = JsonObject().apply { addProperty("sex", "male") }
        me.metrics[System.currentTimeMillis()] = mutableMapOf("steps" to 3000.0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val stored = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        stored.edit().putString("last_filter_id", "steps").putString("last_board_id", "early_access")
            .putBoolean("gender_filter_selected", true).commit()
        open()
        // early access by steps, men only: Eva, Asha and Chen are left out, so the board holds just me
        waitFor("Today's Steps")
        compose.onNodeWithText("lb-keys").assertExists()
        listOf("Eva S", "Asha K", "Ben O").forEach { compose.onNodeWithText(it).assertDoesNotExist() }
        assertEquals(listOf("steps", "Steps", "early_access", "Early Access", true),
            listOf("last_filter_id", "last_filter_name", "last_board_id", "last_board_name", "gender_filter_selected").map { stored.all[it] })
    }
}
