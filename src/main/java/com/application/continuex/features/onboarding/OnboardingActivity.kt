package com.application.continuex.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.application.continuex.R
import com.application.continuex.features.login.LoginBottomSheet

/**
 * Where a signed-out user lands (from the splash, logout or a failed token refresh): the welcome
 * screen with the sign-in sheet over it.
 */
class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_onboarding)
        // A tap on the welcome screen brings the sheet back after it was swiped away.
        findViewById<View>(android.R.id.content)!!.setOnClickListener { showLogin() }
        if (savedInstanceState == null) showLogin()
    }

    private fun showLogin() {
        if (supportFragmentManager.findFragmentByTag(LOGIN_TAG) == null) {
            LoginBottomSheet.newInstance().show(supportFragmentManager, LOGIN_TAG)
        }
    }

    companion object {
        private const val LOGIN_TAG = "LoginBottomSheet"
    }
}
