/*
 * Holds an optional manufacturer id and payload string from JSON, and parcels them in a fixed
 * order: the id's presence flag, then the id, then the payload.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import com.google.gson.annotations.SerializedName

data class Filters (

  @SerializedName("manufacture_id" ) val manufactureId : Int?    = null,
  @SerializedName("payload"        ) val payload       : String? = null

):android.os.Parcelable {
  // Parcelable implementation
  override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
    parcel.writeInt(manufactureId?.let { 1 } ?: 0)
    manufactureId?.let { parcel.writeInt(it) }
    // Parcel.writeString accepts null, so the payload needs no flag of its own, but it must stay
    // after the id so the reader's sequence lines up.
    parcel.writeString(payload)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : android.os.Parcelable.Creator<Filters> {
    override fun createFromParcel(parcel: android.os.Parcel): Filters {
      return Filters(
        manufactureId = if (parcel.readInt() == 0) null else parcel.readInt(),
        payload = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Filters?> {
      return arrayOfNulls(size)
    }
  }
}
