/*
 * Holds a title, subtitle, subtitle click action and sleep data parsed from JSON under the Gson
 * field names, and flattens them into a Parcel so Android can pass them between components.
 * writeToParcel and CREATOR.createFromParcel must visit the fields in the same order: two
 * serializable text blocks, then a flagged click action, then flagged sleep data. Nested objects
 * write and read their own fields through their own writeToParcel and CREATOR.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName

data class SleepResponse(
    @SerializedName("title") val textBlock: TextBlock? = null,
    @SerializedName("subtitle") val subtitle: TextBlock? = null,
    @SerializedName("subtitle_click_action") val subtitleClickAction: ClickAction? = null,
    @SerializedName("sleep_data") val sleepData: SleepData? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(textBlock)
        dest.writeSerializable(subtitle)
        // Each nullable nested object is preceded by a 0 or 1 int so the reader knows whether that
        // object's fields follow, because the object itself has no null marker.
        if (subtitleClickAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtitleClickAction.writeToParcel(dest, flags)
        }
        if (sleepData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sleepData.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepResponse> {
        override fun createFromParcel(parcel: Parcel): SleepResponse {
            return SleepResponse(
                parcel.readSerializable() as TextBlock?,
                parcel.readSerializable() as TextBlock?,
                parcel.readInt().let { exists ->
                    if(exists == 0) null else ClickAction.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let { exists ->
                    if(exists == 0) null else SleepData.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<SleepResponse?> {
            return arrayOfNulls(size)
        }
    }
}
