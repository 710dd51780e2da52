/*
 * Models a widget payload made of a title, a timestamp, an empty-data flag, one hero metric and a
 * list of metrics, mapped from JSON by Gson names and flattened into a Parcel. writeToParcel
 * writes the five fields in declaration order, each behind a 0/1 presence int, and
 * createFromParcel reads them back in that same order. Nested types append their own bytes inline,
 * so any change on one side must be mirrored on the other or every later read shifts.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WidgetResponse(
    @SerializedName("widget_title") val widgetTitle: WidgetTitle?,
    @SerializedName("timestamp") val timestamp: Long?,
    @SerializedName("is_empty_data") val isEmptyData: Boolean?,
    @SerializedName("hero_metric") val heroMetric: HeroMetric?,
    @SerializedName("metrics") val metrics: List<Metric>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (widgetTitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            widgetTitle.writeToParcel(dest, flags)
        }
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timestamp)
        }
        if (isEmptyData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean gets its own int after the presence flag. False writes 1 then 0, true
            // writes 1 then 1, and null writes only 0.
            dest.writeInt(if (isEmptyData) 1 else 0)
        }
        if (heroMetric == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            heroMetric.writeToParcel(dest, flags)
        }
        if (metrics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many Metric records
            // follow. An empty list writes 1 then 0 and reads back as an empty list, not as null.
            dest.writeInt(metrics.size)
            metrics.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetResponse> {
        override fun createFromParcel(parcel: Parcel): WidgetResponse {
            return WidgetResponse(
                if(parcel.readInt() == 0) null else WidgetTitle.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else HeroMetric.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else
                    mutableListOf<Metric>().also {
                        // The stored count drives the loop. A list of three writes flag 1, size 3
                        // and then three Metric payloads, and this loop reads exactly three back.
                        val size = parcel.readInt()
                        repeat(size) { _ ->
                            it.add(Metric.CREATOR.createFromParcel(parcel))
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<WidgetResponse?> {
            return arrayOfNulls(size)
        }
    }
}
