/*
 * Holds one content section with a type, title, text and optional media, parsed by Gson and
 * parcelled field by field, with the media nested inline after a presence flag.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PeriodBlogSection(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("media") val media: MediaBlock? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(content)
        // Presence flag followed by the media block, if any
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the media fields straight into this parcel, so createFromParcel must call
            // MediaBlock's reader at this same position.
            media.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PeriodBlogSection> {
        /**
         * These sit on the CREATOR companion, so they are reached as PeriodBlogSection.TEXT and
         * PeriodBlogSection.IMAGE.
         */
        const val TEXT = "TEXT"
        const val IMAGE = "IMAGE"

        override fun createFromParcel(parcel: Parcel): PeriodBlogSection {
            return PeriodBlogSection(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    MediaBlock.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<PeriodBlogSection?> = arrayOfNulls(size)
    }
}
