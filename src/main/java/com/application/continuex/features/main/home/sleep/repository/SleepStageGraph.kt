/*
 * Wraps an optional graph detail so that it can go into a Parcel. The wrapper writes a presence
 * flag and then lets the detail write its own fields, and the reader mirrors those steps in the
 * same order.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SleepStageGraph(
    @SerializedName("graph") val graph: SleepStageGraphDetail? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (graph == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            graph.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepStageGraph> {
        override fun createFromParcel(parcel: Parcel): SleepStageGraph {
            return SleepStageGraph(
                parcel.readInt().let { exists ->
                    if (exists == 0) null else SleepStageGraphDetail.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<SleepStageGraph?> {
            return arrayOfNulls(size)
        }
    }
}
