/*
 * Holds a nullable title and content string read from the JSON keys "title" and "content", and
 * sends them through a Parcel; createFromParcel must read fields in the same order writeToParcel
 * writes them.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlogSection(
    @SerializedName("title") val title: TextContent? = null,
    @SerializedName("content") val content: String? = null
) : Parcelable {

    /**
     * A 0 or 1 flag says whether the title's fields follow, so the reader knows whether to call
     * TextContent's creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        dest.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BlogSection> {
        override fun createFromParcel(parcel: Parcel): BlogSection = BlogSection(
            if (parcel.readInt() == 0) null else TextContent.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<BlogSection?> = arrayOfNulls(size)
    }
}
