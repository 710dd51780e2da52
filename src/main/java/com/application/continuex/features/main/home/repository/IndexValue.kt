/*
 * Pairs an optional numerator with an optional denominator. Each is written as a presence flag
 * followed by its own parcel data, numerator first, and the creator reads them in that same order.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class IndexValue(
    @SerializedName("numerator") val numerator: Numerator?,
    @SerializedName("denominator") val denominator: Denominator?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IndexValue> {
            override fun createFromParcel(parcel: Parcel) = IndexValue(
                if (parcel.readInt() == 0) null else parcelableCreator<Numerator>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Denominator.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<IndexValue>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // When the flag is 0, nothing else is written for that part, and the creator passes null
        // without reading further.
        if (numerator == null) dest.writeInt(0) else { dest.writeInt(1); numerator.writeToParcel(dest, flags) }
        if (denominator == null) dest.writeInt(0) else { dest.writeInt(1); denominator.writeToParcel(dest, flags) }
    }
}
