/*
 * Holds an optional graph and empty state parsed by Gson and carries them through an Android
 * Parcel. The graph goes behind a 0/1 presence flag and the empty state is written as a
 * Serializable. The Parcel constructor reads them back in that same order.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.v2.dtos.EmptyState
import com.google.gson.annotations.SerializedName

data class GraphData(
    @SerializedName("graph") var graph: Graph? = null,
    @SerializedName("empty_state") var emptyState: EmptyState? = null
) : Parcelable {
    /**
     * A 0 flag means no graph fields follow, so nothing more is read for it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Graph.createFromParcel(parcel),
        parcel.readSerializable() as EmptyState?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local because a var property cannot be smart-cast after a null check.
        val graph = graph
        if (graph == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            graph.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(emptyState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GraphData> {
        override fun createFromParcel(parcel: Parcel): GraphData {
            return GraphData(parcel)
        }

        override fun newArray(size: Int): Array<GraphData?> {
            return arrayOfNulls(size)
        }
    }

}
