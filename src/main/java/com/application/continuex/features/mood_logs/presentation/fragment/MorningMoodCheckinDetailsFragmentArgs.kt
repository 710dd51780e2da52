/*
 * Holds the two navigation arguments of a mood check-in details screen, a transition view name and
 * a MoodDetail, and converts them to and from a Bundle or a SavedStateHandle. The writers
 * (toBundle, toSavedStateHandle) and the readers (fromBundle, fromSavedStateHandle) share the keys
 * "transition_view_name" and "mood_details", so renaming a key on one side breaks the other. The
 * readers throw IllegalArgumentException when a key is absent or holds null. Each method checks at
 * runtime that MoodDetail is Parcelable or Serializable and throws UnsupportedOperationException
 * when it is neither.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.application.continuex.features.mood_logs.data.repo.MoodDetail
import java.io.Serializable

/**
 * Both properties are non-null, and the from* factories enforce this when they read stored values
 * back.
 */
data class MorningMoodCheckinDetailsFragmentArgs(
  val transitionViewName: String,
  val moodDetails: MoodDetail
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("transition_view_name", this.transitionViewName)
    // Parcelable is tested before Serializable, so a MoodDetail that implements both is stored as
    // Parcelable; because the test is on the class rather than the instance, every call takes the
    // same branch.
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

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // These are the same keys toBundle uses, so fromSavedStateHandle and fromBundle read either
    // form the same way.
    result.set("transition_view_name", this.transitionViewName)
    if (Parcelable::class.java.isAssignableFrom(MoodDetail::class.java)) {
      result.set("mood_details", this.moodDetails as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MoodDetail::class.java)) {
      result.set("mood_details", this.moodDetails as Serializable)
    } else {
      throw UnsupportedOperationException(MoodDetail::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MorningMoodCheckinDetailsFragmentArgs {
      // Setting the app's class loader before any read lets the bundle unparcel MoodDetail;
      // without it, unmarshalling a Parcelable can fail with ClassNotFoundException.
      bundle.classLoader = MorningMoodCheckinDetailsFragmentArgs::class.java.classLoader
      val __transitionViewName : String?
      if (bundle.containsKey("transition_view_name")) {
        __transitionViewName = bundle.getString("transition_view_name")
        if (__transitionViewName == null) {
          throw IllegalArgumentException("Argument \"transition_view_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transition_view_name\" is missing and does not have an android:defaultValue")
      }
      val __moodDetails : MoodDetail?
      if (bundle.containsKey("mood_details")) {
        if (Parcelable::class.java.isAssignableFrom(MoodDetail::class.java) ||
            Serializable::class.java.isAssignableFrom(MoodDetail::class.java)) {
          // The cast to MoodDetail? throws ClassCastException if some other type was stored under
          // this key.
          __moodDetails = bundle.get("mood_details") as MoodDetail?
        } else {
          throw UnsupportedOperationException(MoodDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__moodDetails == null) {
          throw IllegalArgumentException("Argument \"mood_details\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mood_details\" is missing and does not have an android:defaultValue")
      }
      // Both locals have passed their null checks here, so they are passed to the constructor as
      // non-null values.
      return MorningMoodCheckinDetailsFragmentArgs(__transitionViewName, __moodDetails)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MorningMoodCheckinDetailsFragmentArgs {
      val __transitionViewName : String?
      if (savedStateHandle.contains("transition_view_name")) {
        __transitionViewName = savedStateHandle["transition_view_name"]
        if (__transitionViewName == null) {
          throw IllegalArgumentException("Argument \"transition_view_name\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transition_view_name\" is missing and does not have an android:defaultValue")
      }
      val __moodDetails : MoodDetail?
      if (savedStateHandle.contains("mood_details")) {
        if (Parcelable::class.java.isAssignableFrom(MoodDetail::class.java) ||
            Serializable::class.java.isAssignableFrom(MoodDetail::class.java)) {
          // Unlike fromBundle, no class loader is set; the value is taken directly from the handle
          // and then null-checked.
          __moodDetails = savedStateHandle["mood_details"]
        } else {
          throw UnsupportedOperationException(MoodDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__moodDetails == null) {
          throw IllegalArgumentException("Argument \"mood_details\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mood_details\" is missing and does not have an android:defaultValue")
      }
      return MorningMoodCheckinDetailsFragmentArgs(__transitionViewName, __moodDetails)
    }
  }
}
