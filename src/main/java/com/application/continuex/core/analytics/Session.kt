package com.application.continuex.core.analytics

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The app session the logs belong to.
 */
data class Session(
    @SerializedName("session_id") val sessionId: String?
) : Parcelable {
    constructor(source: Parcel) : this(source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel): Session = Session(parcel)

        override fun newArray(size: Int): Array<Session?> = arrayOfNulls(size)
    }
}
