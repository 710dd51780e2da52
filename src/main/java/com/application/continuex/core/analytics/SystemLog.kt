/*
 * Holds one logged event as a timestamp, a name and key-value data, which Gson maps by the
 * serialized names and Android can carry in a Parcel. writeToParcel and the Parcel constructor
 * must stay in step: two strings, then a 0/1 flag for the map, then its size and each key and
 * value in order.
 */
package com.application.continuex.core.analytics

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SystemLog(
    @SerializedName("timestamp") val timestamp: String?,
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("event_data") val eventData: Map<String, Any>?
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readInt().takeIf { it != 0 }?.let {
            val count = source.readInt()
            val map = LinkedHashMap<String?, Any?>(count)
            for (i in 0 until count) {
                map[source.readString()] = source.readValue(SystemLog::class.java.classLoader)
            }
            map as Map<String, Any>
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timestamp)
        dest.writeString(eventName)
        if (eventData == null) {
            dest.writeInt(0)
        } else {
            // Writing 1 before the size lets the reader tell a null map from an empty one.
            dest.writeInt(1)
            dest.writeInt(eventData.size)
            for ((key, value) in eventData) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SystemLog> {
        override fun createFromParcel(parcel: Parcel): SystemLog {
            return SystemLog(parcel)
        }

        override fun newArray(size: Int): Array<SystemLog?> {
            return arrayOfNulls(size)
        }
    }
}
