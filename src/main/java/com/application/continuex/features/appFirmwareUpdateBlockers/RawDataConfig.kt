/*
 * Wraps one nullable raw data collection switch, read from JSON by Gson. It is parcelled as a
 * presence int followed, only when the switch is set, by 1 for true or 0 for false.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RawDataConfig(

    @SerializedName("enable_raw_data_collection")
    val enableRawDataCollection: Boolean? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RawDataConfig> {
            override fun createFromParcel(parcel: Parcel) = RawDataConfig(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )

            override fun newArray(size : Int): Array<RawDataConfig?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            enableRawDataCollection.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }
    }
}
