/*
 * Wraps an optional refresh frequency from JSON and moves it through an Android Parcel as a
 * presence flag followed by the value.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import com.google.gson.annotations.SerializedName

data class FeedMetaData (

  @SerializedName("refresh_frequency" ) val refreshFrequency : Int? = null

):android.os.Parcelable {
  // Parcelable implementation
  override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
    // A refresh frequency of 5 writes 1 then 5, while null writes only 0, which createFromParcel
    // maps back to null.
    parcel.writeInt(refreshFrequency?.let { 1 } ?: 0)
    refreshFrequency?.let { parcel.writeInt(it) }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : android.os.Parcelable.Creator<FeedMetaData> {
    override fun createFromParcel(parcel: android.os.Parcel): FeedMetaData {
      return FeedMetaData(
        refreshFrequency = if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<FeedMetaData?> {
      return arrayOfNulls(size)
    }
  }
}
