/*
 * Builds the splash activity twice for one signed-in user and checks which screen it starts each
 * time. With no stored name it routes to personal information in sign-up mode. Once a name and a
 * current check-in timestamp are in prefs, the second launch routes to the main tabs.
 */
package com.application.continuex.account

import com.application.continuex.AppTestRunner
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.personal_information_page.PersonalInformationActivity
import com.application.continuex.features.splash.SplashActivity
import com.application.continuex.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The splash's routes for a signed-in user (the signed-out route: AppStartTest). */
@RunWith(AppTestRunner::class)
class SplashTest : AccountTest() {
    @Test
    fun signedInUserIsRoutedByTheirProfile() {
        signIn("splash@example.com")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Only a signed-in session exists here, with no user name yet, so sign-up mode is
        // expected.
        assertTrue(started(PersonalInformationActivity::class.java).getBooleanExtra("IS_SIGN_UP_FLOW", false))

        // with a name, and today's check-in done, the tabs open
        prefs.setUserName("Ana")
        prefs.setMoodCheckinTimeStamp(System.currentTimeMillis())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        started(MainTabActivity::class.java)
    }
}
