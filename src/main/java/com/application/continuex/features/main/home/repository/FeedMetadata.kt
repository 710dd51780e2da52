/*
 * Wraps an optional feed priority list from JSON for passing in a Parcel. A 0/1 flag comes first,
 * and when it is 1 the list's own fields follow inline.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedMetadata(
    @SerializedName("feed_priority_list") val feedPriorityList: FeedPriorityList?
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else FeedPriorityList(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (feedPriorityList == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            feedPriorityList.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedMetadata> {
        override fun createFromParcel(parcel: Parcel): FeedMetadata {
            return FeedMetadata(parcel)
        }

        override fun newArray(size: Int): Array<FeedMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
