/*
 * Holds a metric grid's title, type and list of items. The JSON key "title" fills textBlock. The
 * parcel order is the title as a serializable, the type string, and then a flag, size and items
 * for the list.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveMetricGrid(
    @SerializedName("title") val textBlock: TextBlock?,
    @SerializedName("type") val type: String?,
    @SerializedName("metric_grid_items") val metricGridItems: List<LiveMetricGridItem>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveMetricGrid> {
            // The cast is nullable because a null textBlock is written as a null serializable;
            // since writeSerializable compiles, TextBlock implements Serializable.
            override fun createFromParcel(parcel: Parcel) = LiveMetricGrid(
                parcel.readSerializable() as TextBlock?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<LiveMetricGridItem>().apply { repeat(parcel.readInt()) { add(LiveMetricGridItem.CREATOR.createFromParcel(parcel)) } }
            )

            override fun newArray(size: Int) = arrayOfNulls<LiveMetricGrid>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // null is written as a null serializable.
        dest.writeSerializable(textBlock)
        dest.writeString(type)
        // The list uses the same flag-then-size layout, so 0 means null and 1, 0 means an empty
        // list.
        if (metricGridItems == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(metricGridItems.size); metricGridItems.forEach { it.writeToParcel(dest, flags) } }
    }
}
