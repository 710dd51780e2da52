/*
 * Describes an informational block with optional title and subtitle text and a list of blog
 * sections, filled by Gson and carried across a Parcel. Each nullable field is written as a 0/1
 * presence flag followed by the nested object's own fields, and the list adds its size after the
 * flag. The Parcel constructor reads the three fields in the order writeToParcel writes them, so a
 * change to one side needs the same change to the other.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoData(
    @SerializedName("title") val title: TextContent? = null,
    @SerializedName("subtitle") val subtitle: TextContent? = null,
    @SerializedName("blog_section") val blogSection: List<BlogSection>? = null
): Parcelable{
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else TextContent.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else TextContent.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else List(parcel.readInt()) { (BlogSection.createFromParcel(parcel))  }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if(subtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtitle.writeToParcel(parcel, flags)
        }
        if(blogSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blogSection.size)
            blogSection.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoData> {
        override fun createFromParcel(parcel: Parcel): InfoData {
            return InfoData(parcel)
        }

        override fun newArray(size: Int): Array<InfoData?> {
            return arrayOfNulls(size)
        }
    }

}
