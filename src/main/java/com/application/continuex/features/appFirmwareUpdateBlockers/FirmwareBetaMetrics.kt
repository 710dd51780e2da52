/*
 * Holds whether a firmware beta entry is shown and its ordering list from JSON, and writes both to
 * an Android Parcel that createFromParcel reads back field by field.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import com.google.gson.annotations.SerializedName

data class FirmwareBetaMetrics (

  @SerializedName("show_firmware_beta"  ) val showFirmwareBeta   : Boolean?      = null,
  @SerializedName("firmware_beta_order" ) val firmwareBetaOrders : List<String>? = null

) : android.os.Parcelable {
  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeInt(showFirmwareBeta?.let{ 1 } ?: 0)
    showFirmwareBeta?.let{ dest.writeInt(if (it) 1 else 0) }
    dest.writeStringList(firmwareBetaOrders)
  }


  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<FirmwareBetaMetrics> = object : android.os.Parcelable.Creator<FirmwareBetaMetrics> {
      override fun createFromParcel(parcel: android.os.Parcel): FirmwareBetaMetrics {
        return FirmwareBetaMetrics(
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          parcel.createStringArrayList()
        )
      }

      override fun newArray(size: Int): Array<FirmwareBetaMetrics?> {
        return arrayOfNulls(size)
      }
    }
  }
}
