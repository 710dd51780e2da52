/*
 * Pairs an id with metric metadata. Gson reads it from JSON, and it passes between Android
 * components as a hand-written Parcelable.
 */
package com.application.continuex.features.main.timeline.data.data

import android.os.Parcel
import android.os.Parcelable

import com.application.continuex.features.main.home.repository.MetricMetaData
import com.google.gson.annotations.SerializedName

data class HeroMetric(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("meta_data")
    val metaData: MetricMetaData? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: the id string first, then the
     * metadata. A change to either side must be mirrored on the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as MetricMetaData?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The metadata goes through Java serialization rather than Parcelable, which is why the
        // constructor reads it back with readSerializable.
        parcel.writeSerializable(metaData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeroMetric> = object : Parcelable.Creator<HeroMetric> {
            override fun createFromParcel(parcel: Parcel): HeroMetric {
                return HeroMetric(parcel)
            }

            override fun newArray(size: Int): Array<HeroMetric?> {
                return arrayOfNulls(size)
            }
        }
    }
}
