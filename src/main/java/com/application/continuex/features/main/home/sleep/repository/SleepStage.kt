/*
 * Describes one sleep stage row: a title, a percentage with its own color, a color and a time. The
 * row can be stored in a Parcel and rebuilt from it. The write and read sides must stay in the
 * same field order, or every later field is read from the wrong position. The @Stable annotation
 * tells Compose that it can treat instances as stable.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName

@Stable
data class SleepStage(
    @SerializedName("title") val textBlock: TextBlock? = null,
    @SerializedName("percentage") val percentage: Int? = null,
    @SerializedName("percentage_color") val percentageColor: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("time") val time: TextData? = null,

    ) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(textBlock)
        // writeInt cannot take a null Int, so a 0 or 1 flag comes first, and the value is written
        // only when the flag is 1.
        if (percentage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(percentage)
        }
        // writeString stores null strings directly, so the color fields need no flag.
        dest.writeString(percentageColor)
        dest.writeString(color)
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            time.writeToParcel(dest, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepStage> {
        override fun createFromParcel(parcel: Parcel): SleepStage {
            return SleepStage(
                parcel.readSerializable() as TextBlock?,
                parcel.readInt().let { percentageResponse ->
                    if (percentageResponse == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { timeResponse ->
                    if (timeResponse == 0) {
                        null
                    } else {
                        TextData.CREATOR.createFromParcel(parcel)
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<SleepStage?> {
            return arrayOfNulls(size)
        }
    }
}
