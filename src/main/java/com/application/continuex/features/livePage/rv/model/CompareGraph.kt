/*
 * Holds a titled list of metrics read from JSON by Gson and lets it travel through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay mirror images. Each nullable field goes out
 * as a 0/1 flag, followed by its content when the flag is 1. The list is written as its size and
 * then each element, and reading in any other order shifts every later value.
 */
package com.application.continuex.features.livePage.rv.model

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.Label
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CompareGraph(

    @SerializedName("title")
    val title: Label? = null,

    @SerializedName("metrics")
    val metrics: List<Metric>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (metrics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader knows how many Metric entries to
            // read; two metrics write 1, 2, metric, metric.
            parcel.writeInt(metrics.size)
            for (metric in metrics) {
                metric.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompareGraph> {
        override fun createFromParcel(parcel: Parcel): CompareGraph {
            return CompareGraph(
                if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<Metric>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Metric.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CompareGraph?> {
            return arrayOfNulls(size)
        }
    }
}
