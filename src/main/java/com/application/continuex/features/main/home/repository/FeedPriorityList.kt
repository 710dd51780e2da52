/*
 * Holds a list of strings from the JSON key "list" and copies it into and out of a Parcel with the
 * platform string-list helpers.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedPriorityList(
    @SerializedName("list") val list: List<String>?
): Parcelable {
    /**
     * createStringArrayList returns null when writeStringList was given null, so a null list comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // FeedMetadata writes these bytes inline, so any change here must keep this write and the
        // constructor's read aligned.
        parcel.writeStringList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedPriorityList> {
        override fun createFromParcel(parcel: Parcel): FeedPriorityList {
            return FeedPriorityList(parcel)
        }

        override fun newArray(size: Int): Array<FeedPriorityList?> {
            return arrayOfNulls(size)
        }
    }
}
