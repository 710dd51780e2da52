/*
 * Picks the screen to open at app launch and then closes the splash. onCreate sets up the splash
 * and portrait layout, then runs UserSessionManager.execute in lifecycleScope and calls
 * handleLogin once it returns. handleLogin reads the stored login state and user name from
 * AppPreferences. Logged-in users start the app-open call and profile fetch in SplashViewModel,
 * then go to personal information, a running workout, the morning mood check-in or the main tabs,
 * in that priority. Logged-out users go to onboarding.
 */
package com.application.continuex.features.splash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.application.continuex.R
import com.application.continuex.core.UserSessionManager
import com.application.continuex.extensions.shouldShowMorningMoodCheckin
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.onboarding.OnboardingActivity
import com.application.continuex.features.personal_information_page.PersonalInformationActivity
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.features.workout_mode.service.WorkoutService
import com.application.continuex.features.workout_mode.ui.WorkoutModeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {
    private val viewModel: SplashViewModel by viewModel()
    private val timeProvider: TimeProvider by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Install splash screen FIRST
        installSplashScreen()

        // Enable edge-to-edge display
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Force portrait orientation for this screen
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Set layout
        setContentView(R.layout.activity_splash)

        // handleLogin runs only after UserSessionManager.execute returns, so whatever that step
        // does happens before the preferences are read.
        lifecycleScope.launch {
            UserSessionManager.execute()
            // Navigation and finish run on the main thread. The splash is finished after exactly
            // one next screen has been started.
            withContext(Dispatchers.Main) {
                handleLogin()
                this@SplashActivity.finish()
            }
        }



    }
    fun handleLogin()
    {
        val prefs = AppPreferences.getInstance(applicationContext)
        if (prefs.isUserLoggedIn()) {

            // Both view model calls only launch coroutines and return at once. Navigation below
            // does not wait for their network results.
            viewModel.triggerAppOpenAPI()

            val userName = prefs.getUserName()
            viewModel.fetchUserProfile()
            // A null or empty stored name sends the user to the personal information screen before
            // any other destination is considered.
            if(userName.isNullOrEmpty())
            {
                startActivity(PersonalInformationActivity.getIntent(this, true))
                finish()
            }
            else
            {
                // An active workout service takes priority over the mood check-in and main tabs.
                // Its workout id, name and start time are passed on so that screen shows the same
                // session.
                if(WorkoutService.isRunning()){
                    // Restore UI
                    WorkoutModeActivity.start(
                        context = this,
                        workoutId = WorkoutService.workoutId,
                        workoutName = WorkoutService.workoutName,
                        startTime = WorkoutService.startTime
                    )
                } else  {
                    if (shouldShowMorningMoodCheckin(prefs, timeProvider)
                    ) {
                        // The check-in is opened whenever the morning rule passes.
                        MoodCheckinActivity.start(
                            context = this,
                            moodAction = "MORNING_CHECKIN"
                        )
                    } else {
                        // Navigate to MainTabActivity
                        val intent = Intent(this, MainTabActivity::class.java)
                        startActivity(intent)
                    }

                }
            }

        } else {
            // Any user not marked as logged in goes to onboarding, whatever the other stored
            // values are.
            val intent = Intent(this, OnboardingActivity::class.java)
            startActivity(intent)
        }
    }
}
