/*
 * Holds a metric's title, value and icon, filled by Gson from matching JSON keys and passed
 * between Android components as a Parcelable. Its parcel layout is the same as HeroMetric's: an
 * int flag per field, 0 for null and 1 followed by that object's own parcelled fields.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Metric(
  @SerializedName("title")
  val title: TextData?,
  @SerializedName("value")
  val value: MetricValue?,
  @SerializedName("icon")
  val icon: Icon?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order here fixes the byte layout. Any new field must be added at the same position in
   * createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (title == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      title.writeToParcel(dest, flags)
    }
    if (value == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      value.writeToParcel(dest, flags)
    }
    if (icon == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      icon.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<Metric> {
    /**
     * The flag reads must run in writeToParcel's order, otherwise a nested object would be read
     * from the wrong bytes.
     */
    override fun createFromParcel(parcel: Parcel): Metric {
      return Metric(
        if (parcel.readInt() == 0) null else TextData.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetricValue.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Icon.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<Metric?> {
      return arrayOfNulls(size)
    }
  }
}
