/*
 * Describes one item by id, name, optional measurements and an activity subtype. Only
 * activitySubType carries a custom JSON key; Gson maps the other fields by their property names.
 * The parcel order is id, name, the measurements flag and its data, then the subtype.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemDetail(
    val id: String?,
    val name: String?,
    val measurements: Measurement?,
    @SerializedName("activity_subtype") val activitySubType: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemDetail> {
            override fun createFromParcel(parcel: Parcel) = ItemDetail(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Measurement.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ItemDetail>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The measurements flag sits between two strings, so the creator must read it before the
        // final readString or the subtype would be read from the wrong position.
        if (measurements == null) dest.writeInt(0) else { dest.writeInt(1); measurements.writeToParcel(dest, flags) }
        dest.writeString(activitySubType)
    }
}
