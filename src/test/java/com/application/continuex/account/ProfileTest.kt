/*
 * Exercises the personal information form in edit and sign-up modes, then logout from the profile
 * page. withProfile writes the user's backend profile as JSON before the form is built, so the
 * form's first load reads those values. Tests wait for the name field to fill before editing it.
 * The save button runs validation and upload, and assertions then read the backend profile and
 * local prefs. The logout test first stores a packet and schedules sync work, so it can show that
 * both are cleared along with the session.
 */
package com.application.continuex.account

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.core.storage.dao.BLEDataStreamDao
import com.application.continuex.core.storage.entities.BLEDataStream
import com.application.continuex.core.sync.BacklogSyncWorkManager
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.onboarding.OnboardingActivity
import com.application.continuex.features.personal_information_page.PersonalInformationActivity
import com.application.continuex.features.profilepage.ProfileActivity
import com.application.continuex.signIn
import com.application.continuex.waitUntil
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import stubs.backend.User
import java.util.UUID

/** Personal information edited and saved, and logout from the profile page. */
@RunWith(AppTestRunner::class)
class ProfileTest : AccountTest() {
    /**
     * Seeds a complete profile. The date of birth is stored as yyyyMMdd text and the form shows it
     * as dd/MM/yyyy, so "19900215" appears as "15/02/1990".
     */
    private fun withProfile(email: String): User = signIn(email).apply {
        profile = JsonParser.parseString("""{"name":"Ana","sex":"FEMALE","date_of_birth":"19900215","user_type":1,
            "height":{"unit":"cm","value":170},"weight":{"unit":"kg","value":60}}""").asJsonObject
    }

    /**
     * The signUp flag goes into the intent built by getIntent and chooses between creating a
     * profile and editing the existing one.
     */
    private fun form(signUp: Boolean) = Robolectric.buildActivity(PersonalInformationActivity::class.java,
        PersonalInformationActivity.getIntent(app, signUp)).setup().get()

    private fun PersonalInformationActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Opens the date picker from the birthday field, sets the date and confirms it. It then idles
     * the main looper, so the picked date reaches the field before the caller checks it.
     */
    private fun PersonalInformationActivity.pickBirthday(year: Int, month: Int, day: Int) {
        findViewById<View>(R.id.dobContainer).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from zero, so the caller's month 1 to 12 is shifted down by
            // one; month 5 becomes 4, which is May.
            updateDate(year, month - 1, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun PersonalInformationActivity.save() = findViewById<View>(R.id.saveButton).performClick()

    @Test
    fun profileIsEditedAndSaved() {
        val user = withProfile("profile.edit@example.com")
        val screen = form(signUp = false)
        waitUntil { screen.text(R.id.nameContainer) == "Ana" }
        assertEquals("15/02/1990", screen.text(R.id.dobContainer))
        assertEquals("Female", screen.text(R.id.genderContainer))
        // Save starts disabled while the form still matches the loaded profile, and the checks
        // after the edits show it enabled once something changes.
        assertFalse(screen.findViewById<View>(R.id.saveButton).isEnabled)

        screen.findViewById<TextView>(R.id.nameContainer).text = "Ana Maria"
        screen.pickBirthday(1991, 5, 20)
        assertTrue(screen.findViewById<View>(R.id.saveButton).isEnabled)
        screen.save()

        waitUntil { screen.isFinishing }
        assertEquals("Changes saved successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("Ana Maria", user.profile!!["name"].asString)
        // The picked date, 20 May 1991, goes back in the same yyyyMMdd form, giving "19910520".
        assertEquals("19910520", user.profile!!["date_of_birth"].asString)
        assertEquals("Ana Maria", prefs.getUserName())
    }

    @Test
    fun aMissingHeightIsDefaultedAndTheWeightKept() {
        // This profile has no height. After saving with only the name changed, the height comes
        // back with value 1 and the weight of 60 is kept.
        val user = signIn("profile.partial@example.com").apply {
            profile = JsonParser.parseString("""{"name":"Ana","sex":"FEMALE","date_of_birth":"19900215","user_type":1,
                "weight":{"unit":"kg","value":60}}""").asJsonObject
        }
        val screen = form(signUp = false)
        waitUntil { screen.text(R.id.nameContainer) == "Ana" }
        screen.findViewById<TextView>(R.id.nameContainer).text = "Ana Maria"
        screen.save()

        waitUntil { screen.isFinishing }
        assertEquals(60, user.profile!!["weight"].asJsonObject["value"].asInt)
        assertEquals(1, user.profile!!["height"].asJsonObject["value"].asInt)
    }

    @Test
    fun emptyNameIsRefused() {
        val user = withProfile("profile.empty@example.com")
        val screen = form(signUp = false)
        waitUntil { screen.text(R.id.nameContainer) == "Ana" }

        // An empty name is refused locally: a toast appears, the screen stays open and the backend
        // name is unchanged.
        screen.findViewById<TextView>(R.id.nameContainer).text = ""
        screen.save()

        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertEquals("Ana", user.profile!!["name"].asString)
    }

    @Test
    fun signUpChecksEachFieldInTurnThenCreatesTheProfile() {
        val user = signIn("profile.new@example.com")
        val screen = form(signUp = true)
        // Returns the latest toast, then resets the shadow so the next check can't pass on a stale
        // message.
        fun refusal(): String = ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }

        // Sign-up checks fields in a fixed order: name format, then date of birth, then gender.
        // Each save stops at the first field that fails. This name is refused as invalid, while
        // the name set two lines below passes and the refusal moves on to the missing birthday.
        screen.findViewById<TextView>(R.id.nameContainer).text = "Ana/B Lee"
        screen.save()
        assertEquals("Please enter a valid name", refusal())
        screen.findViewById<TextView>(R.id.nameContainer).text = "Ana Lee-O'Neil B/C"
        screen.save()
        assertEquals("Please enter your date of birth", refusal())
        screen.pickBirthday(1988, 12, 3)
        screen.save()
        assertEquals("Please select your gender", refusal())
        // None of the refused saves reached the backend, so no profile exists yet.
        assertNull(user.profile)

        // the gender field's drop-down opens on a tap and its third row, "Other", is tapped
        screen.findViewById<View>(R.id.genderContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Index 2 is the drop-down's third row; the field then shows "Other" and the backend
        // receives "OTHER".
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2)
        assertEquals("Other", screen.text(R.id.genderContainer))
        screen.save()

        // A complete sign-up save leads on to the main tabs rather than just finishing.
        started(MainTabActivity::class.java)
        assertEquals("Ana Lee-O'Neil B/C", user.profile!!["name"].asString)
        assertEquals("OTHER", user.profile!!["sex"].asString)
        assertEquals("19881203", user.profile!!["date_of_birth"].asString)
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToOnboarding() {
        withProfile("logout@example.com")
        // The token is captured before logout, so backendAccepts can later confirm the backend no
        // longer takes it.
        val token = prefs.getAuthToken()
        val koin = GlobalContext.get()
        val packets = koin.get<BLEDataStreamDao>()
        runBlocking {
            // One stored packet makes the zero count after logout meaningful.
            packets.insert(BLEDataStream(UUID.randomUUID(), "D4:CA", "1.4.2", 0, 1000, ByteArray(4), false, 0, "4", 1000, 25, 0, 80, 80, 1))
        }
        // Schedules periodic sync before logout, so the work state can be checked afterward.
        koin.get<BacklogSyncWorkManager>().schedulePeriodicSyncWorker()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertEquals("logout@example.com", profile.findViewById<TextView>(R.id.userEmail).text.toString())

        profile.findViewById<View>(R.id.logout_button).performClick()
        // Logout asks for confirmation, and only the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val onboarding = started(OnboardingActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TASK on the onboarding intent removes the existing task, so back
        // cannot return to signed-in screens.
        assertTrue(onboarding.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(profile.isFinishing)
        assertNull(prefs.getAuthToken())
        assertFalse(prefs.isUserLoggedIn())
        assertEquals(0, runBlocking { packets.getAllPacketsCount() })
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ble_data_sync").get()
        // Every work item under that unique name must be cancelled.
        assertTrue(work.all { it.state == WorkInfo.State.CANCELLED })
        assertFalse(backendAccepts(token))
    }
}
