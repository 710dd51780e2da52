/*
 * Holds one timestamped reading, with the value kept as a string, and copies it through a Parcel
 * in field order: timestamp, then value.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("value")
    val value: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timestamp)
        }
        // Parcel.writeString records null itself, so the value needs no separate presence flag.
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Value> {
            override fun createFromParcel(parcel: Parcel): Value {
                // Kotlin evaluates arguments left to right, so the flag and long are read before
                // the string, matching the write order.
                return Value(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(p0: Int): Array<Value?> {
                return arrayOfNulls(p0)
            }

        }
    }
}
