/*
 * Holds one hypnogram span: start and end times, a value string and a stage type, all mapped from
 * JSON. The reader consumes the Parcel in the same order the writer fills it. Each nullable Long
 * is written as an int flag followed by the long, because a Parcel cannot store null for a
 * primitive. The strings are written directly because writeString accepts null.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HypnogramDatePoint(
    @SerializedName("start_time") val startTime: Long? = null,
    @SerializedName("end_time") val endTime: Long? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("stage_type") val stageType: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Example: a null startTime writes only 0, and the reader returns null without reading a long.
    // A startTime of 1234 writes 1 and then 1234.
    if (startTime == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(startTime)
    }
    if (endTime == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(endTime)
    }
    parcel.writeString(value)
    parcel.writeString(stageType)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<HypnogramDatePoint> {
    override fun createFromParcel(parcel: Parcel): HypnogramDatePoint {
      return HypnogramDatePoint(
          parcel.readInt().let { if (it == 0) null else parcel.readLong() },
          parcel.readInt().let { if (it != 0) parcel.readLong() else null },
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<HypnogramDatePoint?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HypnogramDatePoint> = Creator()
  }
}
