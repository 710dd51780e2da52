/*
 * Wraps an optional FooterData under the JSON key "data" and nests the same flag-then-payload
 * layout one level deeper, so a full footer parcel is flag 1, flag 1, then the title text.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FooterSection(
    @SerializedName("data") val data: FooterData? = null
) : Parcelable {

    /**
     * A null data writes only a single 0, and the reader stops there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FooterSection> {
        override fun createFromParcel(parcel: Parcel): FooterSection = FooterSection(
            if (parcel.readInt() == 0) null else FooterData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<FooterSection?> = arrayOfNulls(size)
    }
}
