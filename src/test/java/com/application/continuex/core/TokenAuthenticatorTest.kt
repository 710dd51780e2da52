/*
 * Sends app-open calls through an OkHttp client whose only addition is TokenAuthenticator, so
 * every 401 reaches the authenticator. Without a token, nothing is retried. An expired token is
 * refreshed, both tokens are replaced and the call is retried. A second expiry within five minutes
 * stays a 401. A refresh the backend rejects clears the token and starts OnboardingActivity with
 * CLEAR_TASK.
 */
package com.application.continuex.core

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.AppTestRunner
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.network.TokenAuthenticator
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.onboarding.OnboardingActivity
import com.application.continuex.signIn
import com.application.continuex.waitUntil
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/** The 401 rules of TokenAuthenticator, on a client of its own as NetworkManager builds one. */
@RunWith(AppTestRunner::class)
class TokenAuthenticatorTest {
    private val app = ApplicationProvider.getApplicationContext<ContinueApplication>()
    /**
     * A getter, so each read uses the Koin context started for the current test.
     */
    private val prefs get() = GlobalContext.get().get<AppPreferences>()
    /**
     * Built lazily at the first appOpen, taking prefs and the authenticator's other dependency
     * from Koin at that point.
     */
    private val client by lazy {
        OkHttpClient.Builder().authenticator(TokenAuthenticator(prefs, GlobalContext.get().get())).build()
    }

    @After fun tearDown() = stopKoin()

    /** Status of an app-open call sent with the stored token (or none), on a thread of its own as OkHttp's are. */
    private fun appOpen(): Int {
        val request = Request.Builder().url(Backend.baseUrl + "v1/consumer/app-open")
            .apply { prefs.authToken?.takeIf { it.isNotEmpty() }?.let { header("Authorization", "Bearer $it") } }
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        val code = AtomicInteger()
        // execute blocks, so the call runs on its own thread while waitUntil polls from the test
        // thread. A real status is never 0, so 0 means not yet.
        thread { code.set(client.newCall(request).execute().use { it.code }) }
        waitUntil { code.get() != 0 }
        return code.get()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetriedOnceInFiveMinutes() {
        assertEquals("no token, no retry", 401, appOpen())
        val user = signIn("refresh@example.com")
        // Kept so the test can show that both tokens are replaced.
        val (access, refresh) = prefs.authToken to prefs.refreshToken
        Backend.expireTokens(user.email)

        assertEquals(200, appOpen())
        assertNotEquals(access, prefs.authToken)
        assertNotEquals(refresh, prefs.refreshToken)
        // One app-open is counted for the user: the call that succeeded after the refresh.
        assertEquals(1, user.appOpens)

        Backend.expireTokens(user.email)
        // Still within five minutes of the first refresh, so the authenticator gives up and the
        // 401 is returned.
        assertEquals("no second refresh within five minutes", 401, appOpen())
        // This 401 leaves the stored token in place.
        assertTrue(prefs.authToken!!.isNotEmpty())
    }

    @Test
    fun failedRefreshLogsTheUserOut() {
        val user = signIn("revoked@example.com")
        // Swapping in this refresh token makes the refresh fail.
        prefs.refreshToken = "rt-revoked"
        Backend.expireTokens(user.email)

        assertEquals(401, appOpen())
        // orEmpty accepts either null or an empty string as signed out.
        assertEquals("", prefs.authToken.orEmpty())
        val onboarding = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboarding.component!!.className)
        // Only the CLEAR_TASK bit is checked, so other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, onboarding.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
