/*
 * Holds one headline metric (title, value and icon) that Gson fills from JSON keys of the same
 * names and that Android can pass between components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order (title, value, icon). Each field is
 * preceded by an int flag, so null fields take no further space.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HeroMetric(
    @SerializedName("title")
    val title: TextData?,
    @SerializedName("value")
    val value: MetricValue?,
    @SerializedName("icon")
    val icon: Icon?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: title null, value and icon present writes 0, then 1 followed by the value's fields,
     * then 1 followed by the icon's url. Reordering these blocks breaks createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
    }

    /**
     * Each readInt consumes the flag written for that field, so the three reads must stay in
     * title, value, icon order to line up with writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<HeroMetric> {
        override fun createFromParcel(parcel: Parcel): HeroMetric {
            return HeroMetric(
                if (parcel.readInt() == 0) null else TextData.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MetricValue.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Icon.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HeroMetric?> {
            return arrayOfNulls(size)
        }
    }
}
