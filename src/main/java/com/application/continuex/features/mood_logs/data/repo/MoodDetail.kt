/*
 * Gson-mapped mood entry that is also Parcelable. writeToParcel writes the five fields in
 * constructor order, and createFromParcel reads them back in that same order; the icon goes
 * through Java serialization.
 */
package com.application.continuex.features.mood_logs.data.repo

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.AssetBlock
import com.google.gson.annotations.SerializedName

data class MoodDetail( @SerializedName("id") val id: String?,
                       @SerializedName("name") val name: String?,
                       @SerializedName("activity_submitted_note") val activityMoodNote: String? = null,
                       @SerializedName("activity_subtitle") val activitySubtitle: String? = null,
                       @SerializedName("icon") val icon: AssetBlock? = null) : Parcelable {

  /**
   * Parcel values are positional, so this order must match the reads in createFromParcel exactly.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
      parcel.writeString(name)
      parcel.writeString(activityMoodNote)
    parcel.writeString(activitySubtitle)
      parcel.writeSerializable(icon)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
   * Parcelable lookup requires.
   */
  companion object CREATOR : Parcelable.Creator<MoodDetail> {
    override fun createFromParcel(parcel: Parcel): MoodDetail {
      return MoodDetail(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as AssetBlock?
      )
    }

    override fun newArray(size: Int): Array<MoodDetail?> {
      return arrayOfNulls(size)
    }
  }
}
