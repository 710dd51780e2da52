/*
 * Holds the normal and short forms of a widget title as optional TextData. It parcels them in the
 * order normalText then shortText, each behind a 0/1 presence int, so a null part costs only its
 * flag.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WidgetTitle(
    @SerializedName("normal_text") val normalText: TextData?,
    @SerializedName("short_text") val shortText: TextData?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (normalText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            normalText.writeToParcel(dest, flags)
        }
        if (shortText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shortText.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetTitle> {
        override fun createFromParcel(parcel: Parcel): WidgetTitle {
            // The reads mirror the writes. With normalText null and shortText present, the reader
            // takes 0, then 1, then the short text's string.
            return WidgetTitle(
                if(parcel.readInt() == 0) null else TextData.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else TextData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WidgetTitle?> {
            return arrayOfNulls(size)
        }
    }
}
