/*
 * Hosts the workout mode screen in a single fragment container. When a start time was passed in,
 * it shows WorkoutModeFragment; otherwise it shows WorkoutModeLandingFragment. The companion's
 * start packs the id, the name and an optional start time into the launching intent.
 */
package com.application.continuex.features.workout_mode.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.application.continuex.R
import com.application.continuex.databinding.ActivityWorkoutModeBinding

class WorkoutModeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWorkoutModeBinding

    companion object {

        const val START_TIME = "start_time"
        const val WORKOUT_ID = "workout_id"
        const val WORKOUT_NAME = "workout_name"

        /**
         * A null context skips the launch. A null startTime stores no usable long, so onCreate
         * reads -1 and opens the landing screen.
         */
        fun start(context: Context?, workoutId: String?, workoutName: String?, startTime: Long?) {
            val intent = Intent(context, WorkoutModeActivity::class.java)
            intent.putExtra(WORKOUT_ID, workoutId)
            intent.putExtra(WORKOUT_NAME, workoutName)
            intent.putExtra(START_TIME, startTime)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityWorkoutModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // -1 marks that no workout has started, so a caller passing -1 explicitly also gets the
        // landing screen.
        val startTime = intent?.getLongExtra(START_TIME, -1) ?: -1L
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // already in place, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            if (startTime!=-1L) {
                supportFragmentManager.beginTransaction().apply {
                    // A missing workout name or id is passed on as an empty string.
                    replace(
                        R.id.fcv_content, WorkoutModeFragment.newInstance(
                            intent?.getStringExtra(WORKOUT_NAME) ?: "",
                            intent?.getStringExtra(WORKOUT_ID) ?: "",
                            startTime
                        )
                    )
                }.commit()
            } else{
                supportFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.fcv_content, WorkoutModeLandingFragment.newInstance(
                            intent?.getStringExtra(WORKOUT_NAME) ?: "",
                            intent?.getStringExtra(WORKOUT_ID) ?: ""
                        )
                    )
                }.commit()
            }
        }
    }
}
