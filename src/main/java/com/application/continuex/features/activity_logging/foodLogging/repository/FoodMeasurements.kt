/*
 * Groups an optional default measurement and an optional list of custom ones, read from the JSON
 * keys "default" and "custom" and passable through a Parcel. Each field is preceded by a 0/1
 * presence flag, and the list also writes its size before its elements, so the reading constructor
 * can rebuild it in the same order.
 */
package com.application.continuex.features.activity_logging.foodLogging.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class FoodMeasurements(
    @SerializedName("default") val defaultMeasurement: DefaultMeasurement?,
    @SerializedName("custom") val customMeasurements: List<CustomMeasurement>?
) : Parcelable {
    /**
     * Element creators come from parcelableCreator, which finds each type's CREATOR; with no
     * default and two custom items the ints read are 0, then 1 and 2, followed by two element
     * bodies.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<DefaultMeasurement>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let {
            val count = parcel.readInt()
            ArrayList<CustomMeasurement>(count).apply {
                repeat(count) { add(parcelableCreator<CustomMeasurement>().createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (defaultMeasurement == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            defaultMeasurement.writeToParcel(parcel, flags)
        }
        if (customMeasurements == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(customMeasurements.size)
            customMeasurements.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FoodMeasurements> {
            override fun createFromParcel(parcel: Parcel) = FoodMeasurements(parcel)
            override fun newArray(size: Int): Array<FoodMeasurements?> = arrayOfNulls(size)
        }
    }
}
