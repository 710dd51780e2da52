/*
 * Holds one hero metric card parsed from JSON by Gson field names and lets it travel inside an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must read and write in the same
 * order: first the id, then both text blocks as serializables, then each nested object. If a field
 * is added or moved on only one side, every later field is read from the wrong bytes.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class HeroMetricCardData(
    @SerializedName("id")
    val id: String?,

    @SerializedName("title")
    val textBlock: TextBlock?,

    @SerializedName("subtitle")
    val subtitle: TextBlock?,

    @SerializedName("metric_bounds")
    val metricBounds: MetricBounds?,

    @SerializedName("visual_representation")
    val visualRepresentation: VisualRepresentation?,

    @SerializedName("click_action")
    val clickAction: ClickAction?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Title and subtitle go through Java serialization instead of the Parcelable path. The
        // reader casts them back to TextBlock, and a null round-trips as null.
        parcel.writeSerializable(textBlock)
        parcel.writeSerializable(subtitle)
        // A present object writes 1 and then its own fields inline. A null writes only 0, so the
        // reader creates nothing for it.
        if (metricBounds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metricBounds.writeToParcel(parcel, flags)
        }
        if (visualRepresentation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            visualRepresentation.writeToParcel(parcel, flags)
        }
        if (clickAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clickAction.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HeroMetricCardData> {
        override fun createFromParcel(parcel: Parcel): HeroMetricCardData {
            return HeroMetricCardData(
                parcel.readString(),
                parcel.readSerializable() as TextBlock?,
                parcel.readSerializable() as TextBlock?,
                parcel.readInt().let { if (it == 0) null else MetricBounds.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<VisualRepresentation>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else ClickAction.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<HeroMetricCardData?> {
            return arrayOfNulls(size)
        }
    }
}
