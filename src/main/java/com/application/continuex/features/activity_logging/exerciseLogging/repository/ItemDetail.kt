/*
 * Describes one catalogue exercise by id, name and optional Measurements. In a Parcel it is stored
 * as two strings, then a presence flag, then, when present, the Measurements fields written by
 * Measurements itself.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemDetail(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("measurements")
    val measurements: Measurements?
):Parcelable {
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Measurements.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (measurements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            measurements.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemDetail> {
        override fun createFromParcel(parcel: android.os.Parcel): ItemDetail {
            return ItemDetail(parcel)
        }

        override fun newArray(size: Int): Array<ItemDetail?> {
            return arrayOfNulls(size)
        }
    }
}
