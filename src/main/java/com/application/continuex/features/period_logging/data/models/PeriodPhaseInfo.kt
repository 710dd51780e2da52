/*
 * Holds optional text for a phase (key, title and subtitle) and an optional list of
 * PeriodBlogSection, as Gson reads them, and copies it through an Android Parcel. The strings are
 * written first, then the list as a flag, a count and each section's own parcel data.
 * createFromParcel reads back in that order and rebuilds the sections with
 * PeriodBlogSection.CREATOR.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PeriodPhaseInfo(
    @SerializedName("key") val key: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("blog_section") val blogSection: List<PeriodBlogSection>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodPhaseInfo> = object : Parcelable.Creator<PeriodPhaseInfo> {
            override fun createFromParcel(parcel: Parcel): PeriodPhaseInfo {
                return PeriodPhaseInfo(
                    key = parcel.readString(),
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    blogSection = if (parcel.readInt() == 0) null else ArrayList<PeriodBlogSection>().apply {
                        repeat(parcel.readInt()) { add(PeriodBlogSection.CREATOR.createFromParcel(parcel)) }
                    },
                )
            }

            override fun newArray(size: Int): Array<PeriodPhaseInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so these fields need no
        // presence flag of their own.
        dest.writeString(key)
        dest.writeString(title)
        dest.writeString(subtitle)
        // Null writes only 0 and an empty list writes 1, 0. A list of two sections writes 1, 2,
        // then both sections' data back to back.
        if (blogSection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(blogSection.size)
            blogSection.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
