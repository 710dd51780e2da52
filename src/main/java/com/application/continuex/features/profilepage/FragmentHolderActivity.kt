/*
 * start puts the page name into the intent, and onCreate maps that name to a fragment placed in
 * the shared profile container. A missing or unknown name finishes the activity at once.
 */
package com.application.continuex.features.profilepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.application.continuex.R
import com.application.continuex.features.leaderBoardPage.LeaderboardFragment
import com.application.continuex.features.livePage.fragment.LiveMetricsFragment
import com.application.continuex.features.main.home.sleep.SleepDetailFragment

/**
 * Shows one full-screen page picked by name from the profile menu: "Leaderboard", "Sleep" or
 * "Beta" (the live metrics); the pages close it themselves with their back buttons.
 */
class FragmentHolderActivity : AppCompatActivity() {

    companion object {
        private const val FRAGMENT_NAME = "fragment_name"

        fun start(context: Context, name: String) {
            context.startActivity(Intent(context, FragmentHolderActivity::class.java).putExtra(FRAGMENT_NAME, name))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // After re-creation the fragment manager restores the page already shown, so committing
        // again would stack a second copy.
        if (savedInstanceState != null) return
        val fragment: Fragment = when (intent.getStringExtra(FRAGMENT_NAME)) {
            "Leaderboard" -> LeaderboardFragment()
            "Sleep" -> SleepDetailFragment()
            "Beta" -> LiveMetricsFragment.newInstance()
            else -> return finish()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }
}
