/*
 * Holds the two arguments a mood check-in details screen needs, a transition view name and a
 * MoodDetail, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "transition_view_name" and "mood_details". The instance methods write both values, and the
 * companion methods read them back. Reading throws IllegalArgumentException when a key is absent
 * or holds null. MoodDetail is stored as Parcelable when its class implements Parcelable, and
 * otherwise as Serializable. A class implementing neither makes every conversion throw
 * UnsupportedOperationException. Writers and readers must use identical keys for a round trip to
 * succeed.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.application.continuex.features.mood_logs.data.repo.MoodDetail
import java.io.Serializable

data class GeneralMoodCheckinDetailsFragmentArgs(
    val transitionViewName : String,
    val moodDetails : MoodDetail
) : NavArgs {
    fun toBundle() : Bundle {
        val result = Bundle()
        result.putString("transition_view_name",this.transitionViewName)
        // The check is on MoodDetail's class, not on the instance, so every call takes the same
        // branch; Parcelable wins if the class implements both interfaces.
        if(Parcelable::class.java.isAssignableFrom(MoodDetail::class.java)) {
            result.putParcelable("mood_details",this.moodDetails as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(MoodDetail::class.java)) {
            result.putSerializable("mood_details",this.moodDetails as Serializable)
        } else {
            // Reached only when MoodDetail implements neither interface, so the failure comes at
            // conversion time, not when the args object is constructed.
            throw UnsupportedOperationException(MoodDetail::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can read the result back unchanged.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("transition_view_name",this.transitionViewName)
        if(Parcelable::class.java.isAssignableFrom(MoodDetail::class.java)) {
            result.set("mood_details",this.moodDetails as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(MoodDetail::class.java)) {
            result.set("mood_details",this.moodDetails as Serializable)
        } else {
            throw UnsupportedOperationException(MoodDetail::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeneralMoodCheckinDetailsFragmentArgs {
            // The class loader is set before any read so a Parcelable MoodDetail can be
            // unparcelled with the classes this code was loaded with.
            bundle.classLoader = GeneralMoodCheckinDetailsFragmentArgs::class.java.classLoader
            val __transitionViewName : String?
            if (bundle.containsKey("transition_view_name")) {
                __transitionViewName = bundle.getString("transition_view_name")
                if (__transitionViewName == null) {
                    throw IllegalArgumentException("""Argument "transition_view_name" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transition_view_name\" is missing and does not have an android:defaultValue")
            }
            val __moodDetails : MoodDetail?
            if (bundle.containsKey("mood_details")) {
                if (Parcelable::class.java.isAssignableFrom(MoodDetail::class.java) ||
                    Serializable::class.java.isAssignableFrom(MoodDetail::class.java)) {
                    // bundle.get returns whatever object sits under the key; the cast throws
                    // ClassCastException if a value of another type was stored there.
                    __moodDetails = bundle.get("mood_details") as MoodDetail?
                } else {
                    throw UnsupportedOperationException(MoodDetail::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__moodDetails == null) {
                    throw IllegalArgumentException("""Argument "mood_details" is marked as non-null but was passed a null value.""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mood_details\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here because every null path above has already thrown.
            return GeneralMoodCheckinDetailsFragmentArgs(__transitionViewName, __moodDetails)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                GeneralMoodCheckinDetailsFragmentArgs {
            // Applies the same presence and null rules as fromBundle, reading from the handle
            // instead of a Bundle.
            val __transitionViewName : String?
            if (savedStateHandle.contains("transition_view_name")) {
                __transitionViewName = savedStateHandle["transition_view_name"]
                if (__transitionViewName == null) {
                    throw IllegalArgumentException("""Argument "transition_view_name" is marked as non-null but was passed a null value""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transition_view_name\" is missing and does not have an android:defaultValue")
            }
            val __moodDetails : MoodDetail?
            if (savedStateHandle.contains("mood_details")) {
                if (Parcelable::class.java.isAssignableFrom(MoodDetail::class.java) ||
                    Serializable::class.java.isAssignableFrom(MoodDetail::class.java)) {
                    __moodDetails = savedStateHandle.get<MoodDetail?>("mood_details")
                } else {
                    throw UnsupportedOperationException(MoodDetail::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__moodDetails == null) {
                    throw IllegalArgumentException("""Argument "mood_details" is marked as non-null but was passed a null value""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mood_details\" is missing and does not have an android:defaultValue")
            }
            return GeneralMoodCheckinDetailsFragmentArgs(__transitionViewName, __moodDetails)
        }
    }
}
