/*
 * Checks a signed-out start: the application comes up with Koin running, and the first activity
 * the splash screen starts is onboarding.
 */
package com.application.continuex

import androidx.test.core.app.ApplicationProvider
import com.application.continuex.app.ContinueApplication
import com.application.continuex.features.onboarding.OnboardingActivity
import com.application.continuex.features.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The application starts from the manifest and the splash routes a new user to sign-in. */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun signedOutUserIsRoutedToSignIn() {
        val app = ApplicationProvider.getApplicationContext<ContinueApplication>()
        // A Koin context already exists before any activity is built.
        assertNotNull(GlobalContext.getOrNull())

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        // peek leaves the intent queued, so the next line can take and check it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
