/*
 * Wraps an optional FooterTitle under the JSON key "title"; parceling writes a 0/1 presence flag
 * and, only on 1, the title's own fields, and createFromParcel mirrors this by reading the flag
 * first.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FooterData(
    @SerializedName("title") val title: FooterTitle? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FooterData> {
        override fun createFromParcel(parcel: Parcel): FooterData = FooterData(
            if (parcel.readInt() == 0) null else FooterTitle.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<FooterData?> = arrayOfNulls(size)
    }
}
