/*
 * Joins a text block, read from the JSON key "title", with an optional tag, and makes the pair
 * Parcelable. The text block goes through Java serialization. The tag follows as a 0/1 flag plus
 * its own Parcel fields, and the constructor reads both back in that order.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class DetailItem(
    @SerializedName("title") val textBlock: TextBlock?,
    @SerializedName("tag") val tag: Tag?
): Parcelable {
    /**
     * The tag is read only when the flag is 1. parcelableCreator finds Tag's CREATOR, which reads
     * the fields that tag.writeToParcel wrote inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as TextBlock?,
        if (parcel.readInt() == 0) null else parcelableCreator<Tag>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(textBlock)
        if (tag == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            tag.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailItem> {
        override fun createFromParcel(parcel: Parcel): DetailItem {
            return DetailItem(parcel)
        }

        override fun newArray(size: Int): Array<DetailItem?> {
            return arrayOfNulls(size)
        }
    }
}
