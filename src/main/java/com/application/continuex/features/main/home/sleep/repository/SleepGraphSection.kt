/*
 * SleepGraphSection holds the list of sleep graphs for one section, named sleep_graphs in JSON. It
 * parcels the list as a presence flag, then a count and each SleepGraph in order. The constructor
 * mirrors this, so a null list stays null while an empty list comes back as an empty list.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.v2.dtos.Section
import com.google.gson.annotations.SerializedName

public data class SleepGraphSection(
    @SerializedName("sleep_graphs") val sleepGraphs: List<SleepGraph>? = null
) : Section(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            ArrayList<SleepGraph>().apply {
                // Reads exactly the count that writeToParcel wrote; for example, a count of 3
                // consumes three SleepGraph records.
                repeat(parcel.readInt()) {
                    add(SleepGraph.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sleepGraphs?.let { 1 } ?: 0)
        sleepGraphs?.let {
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SleepGraphSection> {
        override fun createFromParcel(parcel: Parcel): SleepGraphSection {
            return SleepGraphSection(parcel)
        }

        override fun newArray(size: Int): Array<SleepGraphSection?> {
            return arrayOfNulls(size)
        }
    }
}
