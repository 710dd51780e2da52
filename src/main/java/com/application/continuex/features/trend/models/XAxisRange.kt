/*
 * Holds optional lower and upper x-axis bounds and copies them through a Parcel, each as a
 * presence flag followed by the value when present.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class XAxisRange(
    @SerializedName("min")
    var min: Int? = null,
    @SerializedName("max")
    var max: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The elvis fallback exists only because a var property cannot be smart-cast after the
            // null check; the branch has already seen a non-null value.
            dest.writeInt(min ?: 0)
        }
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(max ?: 0)
        }
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android's Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<XAxisRange> {
        override fun createFromParcel(parcel: Parcel): XAxisRange {
            return XAxisRange(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(p0: Int): Array<XAxisRange?> {
            return arrayOfNulls(p0)
        }

    }
}
