/*
 * Holds the app configuration the server returns as JSON and lets the whole object be passed
 * between Android components as a Parcelable. Every one of the ten sections is nullable.
 * writeToParcel writes each section as an int marker, 0 for null and 1 otherwise, followed by that
 * section's own parcel data. createFromParcel reads the markers and sections back in the same
 * fixed order. Both methods must list the fields in matching order, because reordering one side
 * shifts every later read onto the wrong data.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a section the server leaves out stays null, and callers must
 * handle any section being absent.
 */
data class AppConfigResponse(
    @SerializedName("server_time")
    val serverTime: ServerTime? = null,
    @SerializedName("ble_device_config")
    val bleDeviceConfig: BleDeviceConfig? = null,
    @SerializedName("fab_config")
    val fabConfig: FabConfig? = null,
    @SerializedName("feed_meta_data")
    val feedMetaData: FeedMetaData? = null,
    @SerializedName("side_menu_meta_data")
    val sideMenuMetaData: SideMenuMetaData? = null,
    @SerializedName("home_page_meta_data")
    val homePageMetaData: HomePageMetaData? = null,
    @SerializedName("app_version")
    val appVersion: AppVersion? = null,
    @SerializedName("consent_config")
    val consentConfig: ConsentConfig? = null,
    @SerializedName("firmware_version")
    val firmwareVersion: FirmwareVersion? = null,
    @SerializedName("raw_data_config")
    val rawDataConfig: RawDataConfig? = null,
): Parcelable {
    /**
     * The companion is named CREATOR so the platform finds the static creator it requires when it
     * rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<AppConfigResponse> {
        override fun createFromParcel(parcel: Parcel): AppConfigResponse {
            // Each argument first reads its marker; 0 means the writer stored null, and any other
            // value means that nested object's data follows at once. Arguments are evaluated left
            // to right, so their order is the read order and must mirror writeToParcel.
            return AppConfigResponse(
                if (parcel.readInt() == 0) null else ServerTime.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BleDeviceConfig.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FabConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FeedMetaData.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SideMenuMetaData.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else HomePageMetaData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AppVersion.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ConsentConfig.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FirmwareVersion.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RawDataConfig.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for platform code that
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<AppConfigResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, with only appVersion set, the parcel receives six 0 markers, then 1 and
        // appVersion's data, then three more 0 markers.
        if (serverTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // serverTime is a val, so the null check smart-casts it and the call needs no
            // safe-call operator; the same holds for each branch below.
            serverTime.writeToParcel(dest, flags)
        }
        if (bleDeviceConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bleDeviceConfig.writeToParcel(dest, flags)
        }
        if (fabConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fabConfig.writeToParcel(dest, flags)
        }
        if (feedMetaData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            feedMetaData.writeToParcel(dest, flags)
        }
        if (sideMenuMetaData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sideMenuMetaData.writeToParcel(dest, flags)
        }
        if (homePageMetaData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            homePageMetaData.writeToParcel(dest, flags)
        }
        if (appVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appVersion.writeToParcel(dest, flags)
        }
        if (consentConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            consentConfig.writeToParcel(dest, flags)
        }
        if (firmwareVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firmwareVersion.writeToParcel(dest, flags)
        }
        // This is the last field written, matching the last argument read in createFromParcel.
        if (rawDataConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rawDataConfig.writeToParcel(dest, flags)
        }
    }
}
