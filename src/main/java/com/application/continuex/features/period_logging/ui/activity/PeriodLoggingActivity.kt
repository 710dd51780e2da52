/*
 * Hosts the period logging screen and chooses, once per onCreate, whether to show onboarding or
 * the tracker based on the launch intent. start() packs both flags into the intent, and onCreate
 * inflates the binding and then calls initContainer, which reads those flags back and places one
 * fragment into the container. The edit-mode flag is passed to the tracker fragment as an argument
 * under the same key, and it is ignored when the user is not onboarded.
 */
package com.application.continuex.features.period_logging.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.application.continuex.R
import com.application.continuex.databinding.ActivityPeriodLoggingBinding
import com.application.continuex.features.period_logging.ui.fragment.PeriodLoggingOnboardingFragment
import com.application.continuex.features.period_logging.ui.fragment.PeriodLoggingTrackerFragment

class PeriodLoggingActivity: AppCompatActivity() {

    private var _binding: ActivityPeriodLoggingBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so any view access must come after
     * inflation.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        _binding = ActivityPeriodLoggingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initContainer()
    }

    private fun initContainer() {
        // A missing extra defaults to false, so an intent built without start() opens onboarding.
        val isUserOnboarded = intent.getBooleanExtra(EXTRA_IS_USER_ONBOARDED, false)

        val fragment = if (isUserOnboarded) {
            val openEditMode = intent.getBooleanExtra(EXTRA_OPEN_EDIT_MODE, false)
            PeriodLoggingTrackerFragment().apply {
                arguments = Bundle().apply { putBoolean(EXTRA_OPEN_EDIT_MODE, openEditMode) }
            }
        } else {
            PeriodLoggingOnboardingFragment()
        }

        // replace swaps out whatever the container holds, and this runs on every onCreate,
        // including recreation, so a new fragment instance is placed each time.
        supportFragmentManager.beginTransaction().replace(R.id.fcv_main, fragment).commit()
    }

    companion object {
        private const val EXTRA_IS_USER_ONBOARDED = "isUserOnboarded"
        private const val EXTRA_OPEN_EDIT_MODE = "openEditMode"

        /**
         * openEditMode defaults to false, so callers that only pass the onboarding state open the
         * tracker in normal mode.
         */
        fun start(context: Context, isUserOnboarded: Boolean, openEditMode: Boolean = false) {
            val intent = Intent(context, PeriodLoggingActivity::class.java).apply {
                putExtra(EXTRA_IS_USER_ONBOARDED, isUserOnboarded)
                putExtra(EXTRA_OPEN_EDIT_MODE, openEditMode)
            }

            context.startActivity(intent)
        }
    }
}
