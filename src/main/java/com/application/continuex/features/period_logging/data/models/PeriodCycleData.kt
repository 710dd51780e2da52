/*
 * Carries cycle status read from JSON (phase, subtitle, predicted and logged flags, and a day
 * count kept as a string) and parcels it. Each nullable Boolean takes two ints, a presence flag
 * and then 0 or 1, so null survives the round trip.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PeriodCycleData(
    @SerializedName("phase") val phase: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("is_predicted") val isPredicted: Boolean? = null,
    @SerializedName("is_logged") val isLogged: Boolean? = null,
    @SerializedName("days_since_last_cycle") val daysSinceLastCycle: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phase)
        parcel.writeString(subtitle)
        // Nullable booleans: presence flag, then value as 0/1
        if (isPredicted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, isPredicted = false writes 1 then 0, while null writes only 0.
            parcel.writeInt(if (isPredicted) 1 else 0)
        }
        if (isLogged == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLogged) 1 else 0)
        }
        parcel.writeString(daysSinceLastCycle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PeriodCycleData> {
        override fun createFromParcel(parcel: Parcel): PeriodCycleData {
            return PeriodCycleData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PeriodCycleData?> = arrayOfNulls(size)
    }
}
