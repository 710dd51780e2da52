/*
 * Builds the navigation action that leads to the mood details destination, carrying a transition
 * view name and a MoodDetail. Callers get it only through the companion factory as plain
 * NavDirections. The argument Bundle is built anew each time arguments is read.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.continuex.R
import com.application.continuex.features.mood_logs.data.repo.MoodDetail
import java.io.Serializable

class MorningMoodCheckinLandingFragmentDirections private constructor() {
  /**
   * Kept private so the only way to build one is through moveToDetails.
   */
  private data class MoveToDetails(
    public val transitionViewName: String,
    public val moodDetails: MoodDetail,
  ) : NavDirections {
    public override val actionId: Int = R.id.move_to_details

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("transition_view_name", this.transitionViewName)
        // The run-time type check prefers Parcelable and falls back to Serializable. Any other
        // type makes reading arguments throw.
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
