package com.application.continuex.features.onboarding

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.application.continuex.databinding.OnboardingLandingBinding

/**
 * Introduces the persona questionnaire (deep link form_type "user_persona") before it starts.
 */
class OnboardingLanding : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val binding = OnboardingLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnDismiss.setOnClickListener { finish() }
        binding.bt.setOnClickListener {
            BioscopeOnboardingActivity.startActivity(this, "user_persona")
            finish()
        }
    }
}
