/*
 * start launches it with no extras. onCreate sets the shared profile layout and puts a
 * ProfileFragment into its container.
 */
package com.application.continuex.features.profilepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.application.continuex.R

/**
 * Hosts ProfileFragment, opened from the menu icon of the main tabs.
 */
class ProfileActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // This happens only on a first creation; after re-creation the fragment manager brings
        // back the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, ProfileFragment()).commit()
        }
    }
}
