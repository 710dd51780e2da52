/*
 * Covers signing in from the login bottom sheet on the onboarding screen, by e-mail code and by
 * Google. requestOtp opens the sheet, submits an address and returns the code screen. Tests then
 * read the code the backend issued for that address and type it box by box. Google sign-in is
 * answered by delivering a result to the activity's pending activity-for-result request.
 * Assertions check which screen started next, the session values in prefs, and whether the backend
 * accepts the stored token.
 */
package com.application.continuex.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.application.continuex.R
import com.application.continuex.AppTestRunner
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.onboarding.OnboardingActivity
import com.application.continuex.features.otp.OTPVerificationActivity
import com.application.continuex.features.personal_information_page.PersonalInformationActivity
import com.application.continuex.signIn
import com.application.continuex.waitUntil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import java.time.Duration
import java.util.Base64

/** Sign-in from the sign-in sheet, by e-mail OTP or by Google. */
@RunWith(AppTestRunner::class)
class SignInTest : AccountTest() {
    /**
     * The six code boxes in order; type fills them pairwise with the code's characters.
     */
    private val otpFields = listOf(R.id.etOtp1, R.id.etOtp2, R.id.etOtp3, R.id.etOtp4, R.id.etOtp5, R.id.etOtp6)

    private fun loginSheet(): Pair<OnboardingActivity, View> {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // requireView fails if the sheet's view doesn't exist yet, so the returned view is ready
        // for findViewById.
        return activity to shownFragment<BottomSheetDialogFragment>(activity, "LoginBottomSheet").requireView()
    }

    private fun requestOtp(email: String): OTPVerificationActivity {
        val (_, sheet) = loginSheet()
        sheet.findViewById<EditText>(R.id.email_edit_text).setText(email)
        sheet.findViewById<View>(R.id.submit_button).performClick()
        return opened(OTPVerificationActivity::class.java)
    }

    private fun OTPVerificationActivity.type(code: String) =
        otpFields.zip(code.toList()).forEach { (id, digit) -> findViewById<EditText>(id).setText(digit.toString()) }

    @Test
    fun otpSignInStoresTheSessionAndOpensSignUp() {
        val email = "otp.user@example.com"
        val otp = requestOtp(email)
        assertEquals(email, otp.findViewById<TextView>(R.id.tvEmail).text.toString())

        // No verify button is pressed: typing the code alone must lead on to the next screen.
        otp.type(Backend.lastOtp(email)!!)

        val next = started(PersonalInformationActivity::class.java)
        // A new user without a profile is sent to the personal information screen in sign-up mode.
        assertTrue(next.getBooleanExtra("IS_SIGN_UP_FLOW", false))
        assertEquals(Backend.user(email)!!.id, prefs.getUserId())
        assertEquals(email, prefs.getEmail())
        assertTrue(backendAccepts(prefs.getAuthToken()))
        // the session was bootstrapped from the device config before the next screen opened
        assertTrue(prefs.getFirmwareBetaMetrics()!!.showFirmwareBeta == true)
    }

    @Test
    fun wrongOtpShowsTheErrorAndStoresNothing() {
        val email = "wrong.otp@example.com"
        val otp = requestOtp(email)
        // Adds one to each digit modulo 10, so every position differs from the real code; "382910"
        // becomes "493021".
        val wrong = Backend.lastOtp(email)!!.map { '0' + ((it - '0' + 1) % 10) }.joinToString("")

        otp.type(wrong)

        val error = otp.findViewById<TextView>(R.id.tvError)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Invalid OTP, please try again", error.text.toString())
        assertNull(prefs.getAuthToken())
        // No activity was started, so a wrong code leaves the user on this screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun googleSignInHandsItsTokenToTheLogin() {
        val email = "google.user@example.com"
        // Gives this address a backend profile, then clears prefs, so sign-in starts from an empty
        // local session while the backend still knows the user.
        signIn(email).profile = JsonParser.parseString("""{"name":"Gia","date_of_birth":"19900101","sex":"FEMALE"}""").asJsonObject
        prefs.clearPreferences()
        val (activity, sheet) = loginSheet()

        sheet.findViewById<View>(R.id.btn_login_with_google).performClick()
        googleAnswers(activity, email)

        // a returning user with a profile goes straight to the tabs
        started(MainTabActivity::class.java)
        assertEquals(Backend.user(email)!!.id, prefs.getUserId())
        assertEquals("Gia", prefs.getUserName())
        assertTrue(backendAccepts(prefs.getAuthToken()))
        assertTrue(prefs.getFirmwareBetaMetrics()!!.showFirmwareBeta == true)
    }

    @Test
    fun googleFailuresLeaveTheSheetUsable() {
        val (activity, sheet) = loginSheet()
        val submit = sheet.findViewById<View>(R.id.submit_button)
        val google = sheet.findViewById<View>(R.id.btn_login_with_google)

        google.performClick()
        // While Google sign-in is pending the e-mail submit is disabled, and each failure below
        // must re-enable it.
        assertFalse(submit.isEnabled)
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the pending request with RESULT_CANCELED and no data, as when the picker is
        // dismissed.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google sign-in failed"))
        assertTrue(submit.isEnabled)

        // an account whose token the backend refuses
        google.performClick()
        googleAnswers(activity, "not-an-email")
        // This wait needs the exact message, while the cancelled case above only checks the
        // prefix.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Google sign-in failed" }
        assertTrue(submit.isEnabled)
        assertNull(prefs.getAuthToken())
    }

    @Test
    fun invalidEmailIsRefusedBeforeAnyRequest() {
        val (_, sheet) = loginSheet()
        sheet.findViewById<EditText>(R.id.email_edit_text).setText("someone@")
        sheet.findViewById<View>(R.id.submit_button).performClick()

        val error = sheet.findViewById<TextView>(R.id.error_text_view)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Invalid email address", error.text.toString())
        // No backend user exists for the malformed address, which shows validation stopped before
        // any request.
        assertNull(Backend.user("someone@"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun resendIsOfferedOnlyAfterTheTimer() {
        val email = "resend@example.com"
        val otp = requestOtp(email)
        val resend = otp.findViewById<TextView>(R.id.btnResendOtp)
        val first = Backend.lastOtp(email)
        assertFalse(resend.isEnabled)

        // Moves the clock 31 seconds on, past the resend timer, so the timer must be no longer
        // than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(resend.isEnabled)
        resend.performClick()

        // A fresh code replaces the first one. The button is disabled again while a new timer
        // runs, and the new code is the one that works.
        waitUntil { Backend.lastOtp(email) != first }
        assertFalse(resend.isEnabled)
        otp.type(Backend.lastOtp(email)!!)
        started(PersonalInformationActivity::class.java)
    }

    /** Google's account picker, answered as the sign-in service does: the chosen account with an ID token. */
    private fun googleAnswers(activity: Activity, email: String) {
        // Base64url without padding is the encoding JWT segments use, so the email claim sits in
        // the token's middle segment.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"email":"$email"}""".toByteArray())
        // The expiry is far in the future; dividing by 1000 leaves room to multiply by 1000
        // without overflowing Long.
        val account = GoogleSignInAccount.zab("""{"id":"g-1","tokenId":"e30.$claims.sig","email":"$email",
            "expirationTime":"${Long.MAX_VALUE / 1000}","obfuscatedIdentifier":"g-1","grantedScopes":["email"]}""")
        val request = shadowOf(activity).nextStartedActivityForResult
        // The account travels under the "googleSignInAccount" extra of a RESULT_OK reply to the
        // request the sheet started.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }
}
