/*
 * Drives the onboarding questionnaire activity end to end under Robolectric: each test signs in a
 * user, builds the activity with a "form_type" extra, and waits for question titles to appear. It
 * then taps option labels and presses next. Finally it checks the toasts, the back button, the
 * success fragment and the forms stored on the signed-in user. One test recreates the activity
 * mid-flow, and another starts from the landing screen and chains two forms.
 */
package com.application.continuex.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.features.onboarding.BioscopeOnboardingActivity
import com.application.continuex.features.onboarding.OnboardingLanding
import com.application.continuex.features.onboarding.OnboardingSuccessFragment
import com.application.continuex.signIn
import com.application.continuex.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Collects EditTexts depth-first: the view itself if it is one, otherwise the EditTexts of a
 * ViewGroup's children, recursively; any other view yields an empty sequence.
 */
private fun View.edits(): Sequence<EditText> = if (this is EditText) sequenceOf(this) else (this as? ViewGroup)?.children?.flatMap { it.edits() }.orEmpty()

/** The onboarding questionnaire, paged, answered, submitted. */
@RunWith(AppTestRunner::class)
class OnboardingTest : AccountTest() {
    // Builds the activity with the form type as the "form_type" extra, runs it through setup() to
    // the resumed state, and returns the instance.
    private fun questionnaire(formType: String) = Robolectric.buildActivity(BioscopeOnboardingActivity::class.java,
        Intent(app, BioscopeOnboardingActivity::class.java).putExtra("form_type", formType)).setup().get()

    // A null from withText means no view in the window shows the title yet, so the wait keeps
    // going until the page is on screen.
    private fun BioscopeOnboardingActivity.waitForQuestion(title: String) = waitUntil { window.decorView.withText(title) != null }

    private fun BioscopeOnboardingActivity.next() = findViewById<View>(R.id.btn_next).performClick()

    @Test
    fun answersAreSubmittedAndSuccessShown() {
        // The returned user is kept because the submitted forms are read back from it at the end.
        val user = signIn("onboarding@example.com")
        val screen = questionnaire("bioscope")
        val root = screen.window.decorView

        screen.waitForQuestion("What does a usual day look like?")
        root.tap("Shift work")
        screen.next()
        // shift work skips the goals page (the page's conditional rule)
        screen.waitForQuestion("Anything else that affects your day?")
        root.tap("Caffeine")
        root.tap("Other")
        // "Other" opens a field for the answer in the user's words
        root.edits().single { it.isShown }.setText("Night shifts")
        screen.next()

        // The success fragment must have its view created, not just be added, before its message
        // view can be read.
        waitUntil { screen.supportFragmentManager.fragments.any { it is OnboardingSuccessFragment && it.view != null } }
        assertEquals(screen.getString(R.string.lbl_success_up_your_bioscopes), screen.findViewById<TextView>(R.id.successMessage).text.toString())
        // Flattens every page's "questions" array into one list of JSON objects.
        val questions = user.forms["bioscope"]!!.getAsJsonArray("pages").flatMap { it.asJsonObject.getAsJsonArray("questions") }.map { it.asJsonObject }
        // The whole map is compared, so the submission may hold no question beyond these two; a
        // question from the skipped goals page would fail the assertion.
        val answers = questions.associate { it["id"].asString to it.getAsJsonArray("selected_option_ids").map { o -> o.asString } }
        assertEquals(mapOf("q_routine" to listOf("shift"), "q_extra" to listOf("caffeine", "other")), answers)
        // The typed text travels in "custom_response" alongside the "other" option id.
        assertEquals("Night shifts", questions.single { it["id"].asString == "q_extra" }["custom_response"].asString)
        // After a successful submit, the onboarding flag in preferences is cleared.
        assertFalse(prefs.getShowOnboarding())

        // The success page's button finishes the activity.
        screen.findViewById<View>(R.id.bt).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun nextNeedsAnAnswerAndBackOnlyWhereThePageAllowsIt() {
        signIn("onboarding.rules@example.com")
        val screen = questionnaire("bioscope")
        val root = screen.window.decorView
        val back = screen.findViewById<View>(R.id.btn_back)
        screen.waitForQuestion("What does a usual day look like?")

        // Pressing next with nothing selected shows the toast and stays on the first page, where
        // back is disabled.
        screen.next()
        assertEquals("Please answer the question", ShadowToast.getTextOfLatestToast())
        assertFalse(back.isEnabled)

        root.tap("Mostly at a desk")
        screen.next()
        screen.waitForQuestion("What would you like to improve?")
        // Back becomes enabled once the flow has moved past the first page.
        assertTrue(back.isEnabled)
        back.performClick()
        screen.waitForQuestion("What does a usual day look like?")
    }

    /** A questionnaire recreated (as on rotation) shows its question again and still takes its answer. */
    @Test
    fun aRecreatedQuestionnaireShowsItsQuestionAndTakesTheAnswer() {
        signIn("onboarding.recreated@example.com")
        val controller = Robolectric.buildActivity(BioscopeOnboardingActivity::class.java,
            Intent(app, BioscopeOnboardingActivity::class.java).putExtra("form_type", "bioscope")).setup()
        controller.get().waitForQuestion("What does a usual day look like?")
        // recreate destroys the activity and builds a new one, so the instance must be fetched
        // again from the controller.
        controller.recreate()
        val screen = controller.get()
        screen.waitForQuestion("What does a usual day look like?")
        screen.window.decorView.tap("Mostly at a desk")
        screen.next()
        screen.waitForQuestion("What would you like to improve?")
    }

    @Test
    fun landingLeadsThroughThePersonaIntoTheNextForm() {
        val user = signIn("persona@example.com")
        val landing = Robolectric.buildActivity(OnboardingLanding::class.java).setup().get()
        // The landing button starts the questionnaire, which opened() then picks up.
        landing.findViewById<View>(R.id.bt).performClick()
        val screen = opened(BioscopeOnboardingActivity::class.java)
        val root = screen.window.decorView

        screen.waitForQuestion("Why did you get a tracker?")
        root.tap("Just curious")
        screen.next()
        screen.waitForQuestion("When will you wear it?")
        root.tap("At night")
        screen.next()
        // The persona answers are stored under the "user_persona" form.
        waitUntil { user.forms.containsKey("user_persona") }

        // the submission names the next form: its title is shown, then that form loads
        waitUntil { root.withText("Thanks, you're set") != null }
        // Advances the main looper clock by three seconds so the delayed step after the title runs
        // and the next form loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        screen.waitForQuestion("What does a usual day look like?")
        assertEquals("Set up your Bioscope", screen.findViewById<TextView>(R.id.header_title).text.toString())
        // Only the persona form is submitted; the bioscope form loaded next has no answers yet.
        assertNull(user.forms["bioscope"])
    }
}
