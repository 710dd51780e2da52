/*
 * Holds the workout part of the catalogue: a list of ItemDetail exercises and a list of
 * WorkoutStat entries, either of which may be null. Each list is written to a Parcel as a presence
 * flag, an element count and then every element, and read back in the same order. Both sides must
 * keep the itemDetails list before the stats list.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Data class representing the workout details.
 */
data class Workout(
    @SerializedName("item_details")
    val itemDetails: List<ItemDetail>?,


    @SerializedName("stats")
    val stats: List<WorkoutStat>?

):Parcelable {
    /**
     * For a list of three items the parcel holds 1, 3, then three ItemDetail records. An empty
     * list writes 1, 0 and reads back as an empty list, not null.
     */
    constructor(parcel: android.os.Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<ItemDetail>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ItemDetail.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else mutableListOf<WorkoutStat>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcelableCreator<WorkoutStat>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        if (itemDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemDetails.size)
            itemDetails.forEach { it.writeToParcel(parcel, flags) }
        }
        if (stats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stats.size)
            stats.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Workout> {
        override fun createFromParcel(parcel: android.os.Parcel): Workout {
            return Workout(parcel)
        }

        override fun newArray(size: Int): Array<Workout?> {
            return arrayOfNulls(size)
        }
    }
}
