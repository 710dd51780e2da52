/*
 * Holds one default measurement (unit, quantity, calories, category) parsed from JSON by Gson, and
 * flattens it into an Android Parcel so it can be passed between components. The secondary
 * constructor and writeToParcel must handle the fields in exactly the same order.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DefaultMeasurement(

    @SerializedName("unit")
    val unit: String?,

    @SerializedName("quantity")
    val quantity: Int?,

    @SerializedName("calories")
    val calories: Int?,

    @SerializedName("category")
    val category: String?

):Parcelable {
    /**
     * Arguments are evaluated left to right, matching the write order. Each nullable Int is
     * preceded by a presence flag, so a quantity of 5 is read as 1 then 5, while null is read as a
     * single 0.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(unit)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        if (calories == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(calories)
        }
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultMeasurement> {
        override fun createFromParcel(parcel: android.os.Parcel): DefaultMeasurement {
            return DefaultMeasurement(parcel)
        }

        override fun newArray(size: Int): Array<DefaultMeasurement?> {
            return arrayOfNulls(size)
        }
    }
}
