/*
 * Represents a titled, typed grid of metric items from JSON and flattens it into a Parcel. The
 * title goes in as a Serializable and the type as a string, followed by the item list behind a
 * presence flag and its size.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class MetricGrid(
    @SerializedName("title")
    val textBlock: TextBlock?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("metric_grid_items")
    val metricGridItems: List<MetricGridItem>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(textBlock)
        parcel.writeString(type)
        // Three items write 1, 3 and then each item in turn; a null list writes only 0.
        if (metricGridItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metricGridItems.size)
            metricGridItems.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetricGrid> {
        override fun createFromParcel(parcel: Parcel): MetricGrid {
            // Items are rebuilt with the creator that kotlinx.parcelize's parcelableCreator finds
            // for MetricGridItem, matching the writeToParcel calls above.
            return MetricGrid(
                parcel.readSerializable() as TextBlock?,  // textBlock (Serializable)
                parcel.readString(),  // type
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<MetricGridItem>().createFromParcel(parcel) }  // metricGridItems
            )
        }

        override fun newArray(size: Int): Array<MetricGrid?> {
            return arrayOfNulls(size)
        }
    }
}
