/*
 * Top-level response holding server time, device config, firmware update and consent sections,
 * each of them optional. Writing emits, for each section in declaration order, a presence flag
 * followed by that section's own parcel data. Reading walks the same order and hands the parcel to
 * each section's CREATOR. Each section's reader must consume exactly what its writer produced, or
 * every later section reads shifted data.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import com.google.gson.annotations.SerializedName

data class FirmwareResponse (
  @SerializedName("server_time"      ) val serverTime     : ServerTime?     = null,
  @SerializedName("ble_device_config"  ) val bleDeviceConfig : BleDeviceConfig? = null,
  @SerializedName("firmware_update"  ) val firmwareUpdate : FirmwareUpdate? = null,
  @SerializedName("consent_config" ) val consentConfig: ConsentConfig? = null
) : android.os.Parcelable {
  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeInt(serverTime?.let{ 1 } ?: 0)
    // When serverTime is null, only the 0 flag is written and the ?. call adds nothing more, which
    // matches the reader skipping ServerTime.CREATOR.
    serverTime?.writeToParcel(dest, flags)
    dest.writeInt(bleDeviceConfig?.let{ 1 } ?: 0)
    bleDeviceConfig?.writeToParcel(dest, flags)
    dest.writeInt(firmwareUpdate?.let{ 1 } ?: 0)
    firmwareUpdate?.writeToParcel(dest, flags)
    dest.writeInt(consentConfig?.let{ 1 } ?: 0)
    consentConfig?.writeToParcel(dest, flags)
  }


  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<FirmwareResponse> = object : android.os.Parcelable.Creator<FirmwareResponse> {
      override fun createFromParcel(parcel: android.os.Parcel): FirmwareResponse {
        return FirmwareResponse(
          if (parcel.readInt() == 0) null else ServerTime.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else BleDeviceConfig.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else FirmwareUpdate.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else ConsentConfig.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<FirmwareResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
