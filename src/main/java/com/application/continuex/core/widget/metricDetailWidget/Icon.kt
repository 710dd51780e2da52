/*
 * Wraps an icon URL from JSON so it can be parcelled as part of a metric.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Icon(
  @SerializedName("url")
  val url: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The single nullable string is the whole parcel payload. readString in createFromParcel gives
   * back null when null was written.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(url)
  }

  companion object CREATOR : Parcelable.Creator<Icon> {
    override fun createFromParcel(parcel: Parcel): Icon {
      return Icon(parcel.readString())
    }

    override fun newArray(size: Int): Array<Icon?> {
      return arrayOfNulls(size)
    }
  }
}
