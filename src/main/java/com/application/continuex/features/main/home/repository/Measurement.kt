/*
 * Carries one measurement's unit, quantity, calories and category from JSON, and packs them into a
 * Parcel in a fixed order that createFromParcel repeats.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Measurement(
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("quantity")
    val quantity: Double,
    @SerializedName("calories")
    val calories: Int?,
    @SerializedName("category")
    val category: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        // quantity is non-nullable, so it is written bare with no presence flag.
        parcel.writeDouble(quantity)
        // A calories value of 250 is written as 1 then 250, while null is written as a single 0.
        // The reader reads the value only after a 1.
        if (calories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(calories)
        }
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Measurement> {
        override fun createFromParcel(parcel: Parcel): Measurement {
            return Measurement(
                parcel.readString(),  // unit
                parcel.readDouble(),  // quantity
                if (parcel.readInt() == 0) null else parcel.readInt(),  // calories
                parcel.readString()   // category
            )
        }

        override fun newArray(size: Int): Array<Measurement?> {
            return arrayOfNulls(size)
        }
    }
}
