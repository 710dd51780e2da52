/*
 * Holds a nullable show flag and option list read by Gson, flattens them into an Android Parcel,
 * and rebuilds them in the same order they were written.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import com.google.gson.annotations.SerializedName

data class FabConfig (

  @SerializedName("show_show"  ) val showShow : Boolean?      = null,
  @SerializedName("options"    ) val options  : List<String>? = null

):android.os.Parcelable {
  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    // Null writes only a 0 presence flag, true writes 1 then 1, and false writes 1 then 0, so the
    // reader can tell null apart from false.
    dest.writeInt(showShow?.let{ 1 } ?: 0)
    showShow?.let{ dest.writeInt(if (it) 1 else 0) }
    dest.writeStringList(options)
  }


  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<FabConfig> = object : android.os.Parcelable.Creator<FabConfig> {
      override fun createFromParcel(parcel: android.os.Parcel): FabConfig {
        return FabConfig(if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.createStringArrayList())
      }

      override fun newArray(size: Int): Array<FabConfig?> {
        return arrayOfNulls(size)
      }
    }
  }
}
