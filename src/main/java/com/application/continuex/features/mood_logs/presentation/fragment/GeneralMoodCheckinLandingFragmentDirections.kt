/*
 * Builds the navigation action from the mood list screen to the details screen, carrying a
 * transition name and the chosen MoodDetail as arguments. The only entry point is moveToDetails;
 * the private constructor means the class is never instantiated.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.continuex.R
import com.application.continuex.features.mood_logs.data.repo.MoodDetail
import java.io.Serializable

class GeneralMoodCheckinLandingFragmentDirections private constructor() {
  private data class MoveToDetails(
    public val transitionViewName: String,
    public val moodDetails: MoodDetail
  ) : NavDirections {
    /**
     * Selects which action in the navigation graph runs.
     */
    public override val actionId: Int = R.id.move_to_details

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("transition_view_name", this.transitionViewName)
        // Picks Parcelable before Serializable, checking MoodDetail's type each time the arguments
        // are built. If neither applies, the throw happens when navigation reads the arguments,
        // not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(MoodDetail::class.java)) {
          result.putParcelable("mood_details", this.moodDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MoodDetail::class.java)) {
          result.putSerializable("mood_details", this.moodDetails as Serializable)
        } else {
          throw UnsupportedOperationException(MoodDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun moveToDetails(transitionViewName: String, moodDetails: MoodDetail): NavDirections =
        MoveToDetails(transitionViewName, moodDetails)
  }
}
