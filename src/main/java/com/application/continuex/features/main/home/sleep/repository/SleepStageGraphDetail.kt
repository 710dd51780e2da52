/*
 * Carries an optional list of hypnogram data points to and from a Parcel. The list is stored as a
 * presence flag, then a count, then each point in turn, written by the point's own writeToParcel.
 * The reader rebuilds the points in the same order through HypnogramDatePoint.CREATOR.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SleepStageGraphDetail(
    @SerializedName("data_points") val dataPoints: List<HypnogramDatePoint>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dataPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count lets the reader know how many point records follow.
            dest.writeInt(dataPoints.size)
            dataPoints.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepStageGraphDetail> {
        override fun createFromParcel(parcel: Parcel): SleepStageGraphDetail {
            return SleepStageGraphDetail(
                parcel.readInt().let { exists ->
                    if (exists == 0) {
                        null
                    } else {
                        // Three points are written as 1, 3 and then three point records, and the
                        // reader calls CREATOR three times. An empty list is written as 1 and 0,
                        // so it comes back empty rather than null.
                        val length = parcel.readInt()
                        buildList {
                            repeat(length) {
                                add(HypnogramDatePoint.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<SleepStageGraphDetail?> {
            return arrayOfNulls(size)
        }
    }
}
