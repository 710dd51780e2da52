/*
 * Holds a response split into header, graph and info section lists plus one footer, read from JSON
 * by Gson through the serialized names, and copies it through an Android Parcel and back.
 * writeToParcel and CREATOR.createFromParcel must handle the sections in the same order: header,
 * graph, info, footer. A Parcel is read in sequence with no field names. Each section delegates to
 * its own type's writeToParcel and CREATOR.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrendResponse(
    @SerializedName("header_sections")
    val headerSections: List<HeaderSection>? = null,
    @SerializedName("graph_sections")
    val graphSection: List<GraphSection>? = null,
    @SerializedName("info_sections")
    val infoSection: List<InfoSection>? = null,
    @SerializedName("footer_section")
    val footerSection: FooterSection? = null
) : Parcelable {
    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (headerSections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // List sections add an element count after the flag, so the reader knows how many
            // element records follow; for two headers and no graphs the stream begins 1, 2,
            // header, header, 0.
            dest.writeInt(headerSections.size)
            headerSections.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (graphSection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(graphSection.size)
            graphSection.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (infoSection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(infoSection.size)
            infoSection.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (footerSection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The footer is a single object, so only the flag comes before it, with no count.
            footerSection.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrendResponse> {
            override fun createFromParcel(parcel: Parcel): TrendResponse {
                val headerSections = if (parcel.readInt() == 0) null
                else {
                    // An empty list writes flag 1 and size 0, so it comes back as an empty list
                    // rather than null.
                    val size = parcel.readInt()
                    (0 until size).map {
                        HeaderSection.CREATOR.createFromParcel(parcel)
                    } as ArrayList<HeaderSection>
                }
                val graphSection = if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    (0 until size).map {
                        GraphSection.CREATOR.createFromParcel(parcel)
                    } as ArrayList<GraphSection>
                }
                val infoSection = if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    (0 until size).map {
                        InfoSection.CREATOR.createFromParcel(parcel)
                    } as ArrayList<InfoSection>
                }
                // Reads must follow the write order exactly; reading a section out of turn would
                // misread every later value.
                val footerSection = if (parcel.readInt() == 0) null
                else {
                    FooterSection.CREATOR.createFromParcel(parcel)
                }
                return TrendResponse(headerSections, graphSection, infoSection, footerSection)
            }

            override fun newArray(p0: Int): Array<TrendResponse?> {
                return arrayOfNulls(p0)
            }

        }
    }
}
