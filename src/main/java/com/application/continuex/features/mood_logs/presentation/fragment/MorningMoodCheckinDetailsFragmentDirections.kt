/*
 * Builds the navigation action from this screen to the response-submitted destination.
 * moveToResponseSubmitted wraps an icon URL, an optional greeting and a MoodAction in a
 * NavDirections, whose action id and argument Bundle a navigation controller reads.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.continuex.R
import com.application.continuex.features.mood_logs.presentation.activity.MoodAction
import java.io.Serializable

/**
 * The private constructor prevents instances, so callers use the companion factory only.
 */
class MorningMoodCheckinDetailsFragmentDirections private constructor() {
  private data class MoveToResponseSubmitted(
    val iconUrl: String,
    val greeting: String?,
    val moodAction: MoodAction,
  ) : NavDirections {
    override val actionId: Int = R.id.move_to_response_submitted


    /**
     * The Bundle is rebuilt from the fields on every access of this property.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("icon_url", this.iconUrl)
        // A null greeting is still written, so the receiver sees the key present with a null
        // value.
        result.putString("greeting", this.greeting)
        // The Parcelable-or-Serializable check runs when the arguments are read, so an unsupported
        // MoodAction fails at navigation time, not when the factory is called.
        if (Parcelable::class.java.isAssignableFrom(MoodAction::class.java)) {
          result.putParcelable("mood_action", this.moodAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MoodAction::class.java)) {
          result.putSerializable("mood_action", this.moodAction as Serializable)
        } else {
          throw UnsupportedOperationException(MoodAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun moveToResponseSubmitted(
      iconUrl: String,
      greeting: String?,
      moodAction: MoodAction,
    ): NavDirections = MoveToResponseSubmitted(iconUrl, greeting, moodAction)
  }
}
