/*
 * Carries three navigation arguments for a mood-response-submitted screen and converts them to and
 * from a Bundle or a SavedStateHandle. The instance methods write the fields under the keys
 * "icon_url", "greeting" and "mood_action", and the companion's readers look up the same keys to
 * rebuild the data class. MoodAction is stored as Parcelable or Serializable, whichever its class
 * implements, found by a runtime check. If it implements neither, every method throws
 * UnsupportedOperationException. Every key must be present when reading, and only greeting may
 * hold null.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.application.continuex.features.mood_logs.presentation.activity.MoodAction
import java.io.Serializable

data class MoodResponseSubmittedFragmentArgs(
  val iconUrl: String,
  val greeting: String?,
  val moodAction: MoodAction
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("icon_url", this.iconUrl)
    // A null greeting is still stored as an entry, so the key exists and fromBundle accepts it
    // when it reads it back.
    result.putString("greeting", this.greeting)
    // Parcelable is tested first, so a MoodAction implementing both interfaces is always written
    // as Parcelable.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Writes the same keys as toBundle, so fromSavedStateHandle and fromBundle read identical
    // layouts.
    result["icon_url"] = this.iconUrl
    result["greeting"] = this.greeting
    if (Parcelable::class.java.isAssignableFrom(MoodAction::class.java)) {
      result["mood_action"] = this.moodAction as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(MoodAction::class.java)) {
      result["mood_action"] = this.moodAction as Serializable
    } else {
      throw UnsupportedOperationException(MoodAction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoodResponseSubmittedFragmentArgs {
      // Sets the class loader so a Parcelable MoodAction can be unmarshalled with the app's
      // classes instead of the framework's.
      bundle.setClassLoader(MoodResponseSubmittedFragmentArgs::class.java.classLoader)
      val __iconUrl : String?
      if (bundle.containsKey("icon_url")) {
        __iconUrl = bundle.getString("icon_url")
        // A key present with a null value fails here, unlike a missing key, which fails below with
        // a different message.
        if (__iconUrl == null) {
          throw IllegalArgumentException("Argument \"icon_url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"icon_url\" is missing and does not have an android:defaultValue")
      }
      val __greeting : String?
      if (bundle.containsKey("greeting")) {
        // The presence check above lets a stored null through as a valid greeting, while an absent
        // key is rejected.
        __greeting = bundle.getString("greeting")
      } else {
        throw IllegalArgumentException("Required argument \"greeting\" is missing and does not have an android:defaultValue")
      }
      val __moodAction : MoodAction?
      if (bundle.containsKey("mood_action")) {
        if (Parcelable::class.java.isAssignableFrom(MoodAction::class.java) ||
            Serializable::class.java.isAssignableFrom(MoodAction::class.java)) {
          // Either storage form comes back through get; a value of another type under this key
          // fails the cast with ClassCastException.
          __moodAction = bundle.get("mood_action") as MoodAction?
        } else {
          throw UnsupportedOperationException(MoodAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__moodAction == null) {
          throw IllegalArgumentException("Argument \"mood_action\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mood_action\" is missing and does not have an android:defaultValue")
      }
      return MoodResponseSubmittedFragmentArgs(__iconUrl, __greeting, __moodAction)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MoodResponseSubmittedFragmentArgs {
      val __iconUrl : String?
      if (savedStateHandle.contains("icon_url")) {
        // The typed read relies on the declared String? type; a non-String stored value would fail
        // at this point.
        __iconUrl = savedStateHandle["icon_url"]
        if (__iconUrl == null) {
          throw IllegalArgumentException("Argument \"icon_url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"icon_url\" is missing and does not have an android:defaultValue")
      }
      val __greeting : String?
      if (savedStateHandle.contains("greeting")) {
        __greeting = savedStateHandle["greeting"]
      } else {
        throw IllegalArgumentException("Required argument \"greeting\" is missing and does not have an android:defaultValue")
      }
      val __moodAction : MoodAction?
      if (savedStateHandle.contains("mood_action")) {
        if (Parcelable::class.java.isAssignableFrom(MoodAction::class.java) ||
            Serializable::class.java.isAssignableFrom(MoodAction::class.java)) {
          // The same interface check as fromBundle guards this read, so both readers reject an
          // unsupported MoodAction identically.
          __moodAction = savedStateHandle["mood_action"]
        } else {
          throw UnsupportedOperationException(MoodAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__moodAction == null) {
          throw IllegalArgumentException("Argument \"mood_action\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mood_action\" is missing and does not have an android:defaultValue")
      }
      return MoodResponseSubmittedFragmentArgs(__iconUrl, __greeting, __moodAction)
    }
  }
}
