/*
 * Carries a deeplink URL and an optional map of string parameters, filled by Gson and passed as a
 * Parcel or through Java serialization. In the Parcel the URL comes first, then a 0/1 flag for the
 * map, then its size and alternating key and value strings.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Deeplink(
    @SerializedName("url") val url: String?,
    @SerializedName("params") val params: Map<String, String?>? = null,
): Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else kotlin.run {
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in the order they were read, so the rebuilt map iterates
            // the way the written one did.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                map[parcel.readString()] = parcel.readString()
            }
            // Keys come back typed as nullable strings, and the cast relabels the map to the
            // declared key type.
            map as Map<String, String?>
        }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        if (params == null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            // The size comes before the pairs so the reading loop knows how many pairs to read. A
            // null value is written as null and comes back as null.
            parcel.writeInt(params.size)
            params.forEach{
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Deeplink> {
        override fun createFromParcel(parcel: Parcel): Deeplink {
            return Deeplink(parcel)
        }

        override fun newArray(size: Int): Array<Deeplink?> {
            return arrayOfNulls(size)
        }
    }
}
