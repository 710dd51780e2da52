/*
 * Wraps an optional GraphData for Gson parsing and Parcel transport. It writes a 0/1 presence flag
 * before the nested data so the Parcel constructor knows whether to read it.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GraphSection(@SerializedName("graph_data") val graphData: GraphData?): Parcelable {
    /**
     * Must read in the same order writeToParcel writes. The nested data is read with GraphData's
     * own creator because no class name is stored in the Parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GraphData.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (graphData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            graphData.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GraphSection> {
        override fun createFromParcel(parcel: Parcel): GraphSection {
            return GraphSection(parcel)
        }

        override fun newArray(size: Int): Array<GraphSection?> {
            return arrayOfNulls(size)
        }
    }

}
