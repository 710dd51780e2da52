/*
 * Builds the navigation request from the mood check-in details screen to the response-submitted
 * destination. Callers use moveToResponseSubmitted, which wraps an icon URL, an optional greeting
 * and a MoodAction in a private NavDirections tied to R.id.move_to_response_submitted. Its
 * arguments property builds a fresh Bundle on each read.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.continuex.R
import com.application.continuex.features.mood_logs.presentation.activity.MoodAction
import java.io.Serializable

class GeneralMoodCheckinDetailsFragmentDirections private constructor() {
    /**
     * As a data class, two requests with equal icon URL, greeting and action compare equal.
     */
    private data class MoveToResponseSubmitted(
        val iconUrl: String,
        val greeting: String?,
        val moodAction: MoodAction
    ) : NavDirections {
        override val actionId: Int = R.id.move_to_response_submitted

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("icon_url", this.iconUrl)
                // A null greeting is still stored under its key, so the receiver sees the key
                // present with a null value.
                result.putString("greeting", this.greeting)
                // The choice between Parcelable and Serializable depends only on MoodAction's
                // class; if it implements neither, reading arguments throws, while constructing
                // the request does not.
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
            moodAction: MoodAction
        ): NavDirections = MoveToResponseSubmitted(iconUrl, greeting, moodAction)
    }
}
