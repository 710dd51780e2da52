/*
 * Holds a title and value pair mapped from JSON by Gson, and writes it into a Parcel and reads it
 * back. writeToParcel and Creator.createFromParcel must handle the fields in the same order: the
 * title goes through Java serialization, then an int presence flag, then the value's own TextData
 * fields when it is present.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName

data class BreakdownItem(
    @SerializedName("title") val textBlock: TextBlock? = null,
    @SerializedName("value") val value: TextData? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(textBlock)
    // With a 0 flag, the reader returns a null value without trying to read any TextData fields.
    if (value == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      value.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<BreakdownItem> {
    override fun createFromParcel(parcel: Parcel): BreakdownItem {
      return BreakdownItem(
          parcel.readSerializable() as TextBlock?,
          parcel.readInt().let { if (it == 0) null else TextData.CREATOR.createFromParcel(parcel) }
      )
    }

    override fun newArray(size: Int): Array<BreakdownItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BreakdownItem> = Creator()
  }
}
