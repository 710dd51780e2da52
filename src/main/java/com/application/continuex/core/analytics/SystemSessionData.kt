/*
 * Bundles a list of SystemLog entries with a Session and an Info, so that Gson can serialize them
 * under logs, session and info and Android can carry them in a Parcel. Each field is written as a
 * 0/1 null flag followed by its data. The Parcel constructor reads the three fields in the same
 * order, so both sides must change together.
 */
package com.application.continuex.core.analytics

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SystemSessionData(
    @SerializedName("logs") val logs: List<SystemLog>?,
    @SerializedName("session") val session: Session?,
    @SerializedName("info") val info: Info?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt().takeIf { it != 0 }?.let {
            val count = source.readInt()
            val list = ArrayList<SystemLog>(count)
            for (i in 0 until count) {
                list.add(SystemLog.CREATOR.createFromParcel(source))
            }
            list
        },
        source.readInt().takeIf { it != 0 }?.let { Session.CREATOR.createFromParcel(source) },
        source.readInt().takeIf { it != 0 }?.let { parcelableCreator<Info>().createFromParcel(source) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (logs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(logs.size)
            for (log in logs) {
                log.writeToParcel(dest, flags)
            }
        }
        if (session == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            session.writeToParcel(dest, flags)
        }
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SystemSessionData> {
        override fun createFromParcel(parcel: Parcel): SystemSessionData {
            return SystemSessionData(parcel)
        }

        override fun newArray(size: Int): Array<SystemSessionData?> {
            return arrayOfNulls(size)
        }
    }
}
