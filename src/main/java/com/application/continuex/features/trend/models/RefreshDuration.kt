/*
 * Wraps an optional refresh duration from the JSON key "duration". It is parcelled as a presence
 * flag, followed by the value when one exists.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefreshDuration(
    @SerializedName("duration")
    var duration: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the var into a local lets Kotlin smart-cast it to Int for writeInt without using
        // !!.
        val duration = this.duration
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshDuration?> =
            object : Parcelable.Creator<RefreshDuration?> {
                override fun createFromParcel(source: Parcel): RefreshDuration {
                    return RefreshDuration(
                        duration = if (source.readInt() == 0) null else source.readInt()

                    )
                }

                override fun newArray(size: Int): Array<RefreshDuration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
