/*
 * Holds one onboarding page's id, questions and navigation, mapped from JSON keys through Gson's
 * SerializedName, and parcels itself by hand. writeToParcel writes the fields in a fixed order,
 * with a 0/1 presence int before each nullable list or object. CREATOR reads them back in that
 * same order and hands nested items to their own creators.
 */
package com.application.continuex.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("id") val id: String?,
    @SerializedName("questions") val questions: List<Question>?,
    @SerializedName("navigation") val navigation: Navigation?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so the two stay
        // distinct after the round trip.
        if (questions == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(questions.size)
            questions.forEach { it.writeToParcel(dest, flags) }
        }
        if (navigation == null) dest.writeInt(0) else { dest.writeInt(1); navigation.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            val id = parcel.readString()
            val questions = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                List(size) { Question.CREATOR.createFromParcel(parcel) }
            } else null
            val navigation = if (parcel.readInt() != 0) Navigation.CREATOR.createFromParcel(parcel) else null
            return Page(id, questions, navigation)
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }
}
