/*
 * Hosts either the mood edit screen or a mood check-in flow, chosen from the action string that
 * start puts in the intent. An exact MOOD_EDIT match shows the edit container and adds a
 * MoodEditFragment built from the parcel extra. Any other value shows the navigation host and sets
 * the graph's start destination. The binding must be inflated in onCreate before either path
 * touches its views.
 */
package com.application.continuex.features.mood_logs.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.application.continuex.R
import com.application.continuex.databinding.ActivityMoodCheckinBinding
import com.application.continuex.extensions.show
import com.application.continuex.features.mood_logs.presentation.fragment.MoodEditFragment

class MoodCheckinActivity : AppCompatActivity() {

   /**
    * Throws if read before onCreate assigns _binding.
    */
   private val binding get() = _binding!!
   private var _binding: ActivityMoodCheckinBinding? = null

   companion object {
      var ARG_MOOD_ACTION = "arg_mood_action"
      var ARG_MOOD_EDIT_PARCEL = "arg_mood_edit_parcel"

      /**
       * moodAction should be a MoodAction name; MOOD_EDIT also needs a non-null moodEditParcel,
       * which initEditContainer asserts.
       */
      fun start(
         context: Context,
         moodAction: String,
         moodEditParcel: MoodEditParcel? = null,
         navigateWithoutAnimation: Boolean = false
      ) {
         val intent = Intent(context, MoodCheckinActivity::class.java)
         intent.putExtra(ARG_MOOD_ACTION, moodAction)
         intent.putExtra(ARG_MOOD_EDIT_PARCEL, moodEditParcel)

         if (navigateWithoutAnimation) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
         }
         context.startActivity(intent)
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      enableEdgeToEdge()
      _binding = ActivityMoodCheckinBinding.inflate(LayoutInflater.from(this))
      setContentView(binding.root)

      // Case-sensitive, unlike the lookup in initNavHost, so "mood_edit" skips this branch,
      // matches MOOD_EDIT there and opens the general landing.
      if (intent.getStringExtra(ARG_MOOD_ACTION) == MoodAction.MOOD_EDIT.name) {
         initEditContainer()
      } else {
         initNavHost()
      }
   }

   private fun initEditContainer() {
      binding.fcvEdit.show()
      // On recreation the fragment manager restores the edit fragment with its state.
      if (supportFragmentManager.findFragmentById(R.id.fcv_edit) != null) return

      val moodEditParcel = intent.getParcelableExtra<MoodEditParcel>(ARG_MOOD_EDIT_PARCEL)!!

      val fragment = MoodEditFragment.newInstance(moodEditParcel)

      supportFragmentManager.beginTransaction()
         .replace(R.id.fcv_edit, fragment)
         .commit()
   }

   private fun initNavHost() {
      binding.fcvFlows.show()

      val activityType = intent.getStringExtra(ARG_MOOD_ACTION) ?: ""
      // A missing or unknown action falls back to MORNING_CHECKIN; "general_checkin" matches
      // GENERAL_CHECKIN.
      val moodAction =
         MoodAction.entries.find { it.name.equals(activityType, ignoreCase = true) } ?: MoodAction.MORNING_CHECKIN

      val navHost = supportFragmentManager.findFragmentById(R.id.fcv_flows) as NavHostFragment
      val navController = navHost.navController
      val graph = navController.navInflater.inflate(R.navigation.nav_graph_mood)
      // Only MORNING_CHECKIN has its own landing; every other action starts at the general
      // landing.
      val startFragment = when (moodAction) {
         MoodAction.MORNING_CHECKIN -> R.id.morningMoodCheckinLandingFragment
         else -> R.id.generalMoodCheckinLandingFragment
      }
      // Set before assigning the graph, because assigning it navigates to the start destination.
      graph.setStartDestination(startFragment)
      navController.graph = graph
   }
}
