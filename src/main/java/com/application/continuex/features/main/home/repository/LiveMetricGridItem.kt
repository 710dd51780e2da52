/*
 * Holds one live metric grid entry as parsed from JSON through the Gson field names, and lets it
 * travel through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order, because a Parcel carries no field names. Each nullable nested
 * value or number goes out as an Int presence flag, 0 for null and 1 for present, followed by the
 * value. Lists add their size after the flag.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.trend.models.GraphData
import com.google.gson.annotations.SerializedName

data class LiveMetricGridItem (
    @SerializedName("id")
    val id: String?,
    @SerializedName("last_sync_time")
    val lastTimeSync: Long?,
    @SerializedName("index_value")
    val indexValue: IndexValue?,
    @SerializedName("title")
    val title: TextBlock?,
    @SerializedName("bottom_line")
    val bottomLine: BottomLine?,
    @SerializedName("detail_items")
    val detailItems: List<DetailItem>? = null,
    @SerializedName("click_action")
    val clickAction: ClickAction?,
    @SerializedName("average_values")
    val avgValues: List<AverageValues>?,
    @SerializedName("graph_data")
    val graphData: GraphData?
) : Parcelable {
    /**
     * A detailItems list of two entries writes 1, 2 and then both items. A null list writes only
     * 0. An empty list writes 1, 0 and reads back as empty rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (lastTimeSync == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastTimeSync)
        }
        if (indexValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            indexValue.writeToParcel(parcel, flags)
        }
        // title has no presence flag because writeSerializable records null itself; the reader
        // casts the result back to TextBlock.
        parcel.writeSerializable(title)

        if (bottomLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bottomLine.writeToParcel(parcel, flags)
        }
        if (detailItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(detailItems.size)
            detailItems.forEach { it.writeToParcel(parcel, flags) }
        }
        if (clickAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clickAction.writeToParcel(parcel, flags)
        }
        if (avgValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avgValues.size)
            avgValues.forEach { it.writeToParcel(parcel, flags) }
        }
        if (graphData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            graphData.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveMetricGridItem> {
        override fun createFromParcel(parcel: Parcel): LiveMetricGridItem {
            // Kotlin evaluates these arguments left to right, so each read follows the write order
            // above. Moving a constructor parameter means moving its write to match.
            return LiveMetricGridItem(
                parcel.readString(),  // id
                if (parcel.readInt() == 0) null else parcel.readLong(),  // lastTimeSync
                if (parcel.readInt() == 0) null else IndexValue.CREATOR.createFromParcel(parcel),  // indexValue
                parcel.readSerializable() as TextBlock?,  // title
                if (parcel.readInt() == 0) null else BottomLine.CREATOR.createFromParcel(parcel),  // bottomLine
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { DetailItem.CREATOR.createFromParcel(parcel) },  // detailItems
                if (parcel.readInt() == 0) null else ClickAction.CREATOR.createFromParcel(parcel),  // clickAction
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { AverageValues.CREATOR.createFromParcel(parcel) },  // avgValues
                if (parcel.readInt() == 0) null else GraphData.CREATOR.createFromParcel(parcel)  // graphData
            )
        }

        override fun newArray(size: Int): Array<LiveMetricGridItem?> {
            return arrayOfNulls(size)
        }
    }
}
