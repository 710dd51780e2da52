/*
 * Holds a user's profile as Gson maps it from JSON keys, and flattens it into an Android Parcel
 * and back. The Parcel constructor must read fields in the same order that writeToParcel writes
 * them. userType is written as a presence flag followed by its value. The two Measurement fields
 * are written by Measurement's own parcel code and read back through the creator that
 * parcelableCreator returns.
 */
package com.application.continuex.features.personal_information_page

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class UserProfile(
    @SerializedName("name") val name: String?,
    @SerializedName("user_type") val userType: Int?,
    @SerializedName("sex") val sex: String?,
    @SerializedName("date_of_birth") val dateOfBirth: String?,
    @SerializedName("height") val height: Measurement = Measurement("cm", 1),
    @SerializedName("weight") val weight: Measurement = Measurement("kg", 1),
    @SerializedName("user_time_zone") val userTimeZone: String? = null,
    @SerializedName("user_home_country") val userHomeCountry: String? = null,
    @SerializedName("user_locale") val userLocale: String? = null
) : Parcelable {
    /**
     * Any field added or reordered must change here and in writeToParcel together, or every later
     * read gets the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // presence flag, then the value when present
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcelableCreator<Measurement>().createFromParcel(parcel),
        parcelableCreator<Measurement>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // For example, a userType of 3 is written as the ints 1 then 3, and null is written as a
        // single 0.
        if (userType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userType)
        }
        parcel.writeString(sex)
        parcel.writeString(dateOfBirth)
        // If Gson left height null, Measurement("cm", 1) is written instead, so the constructor
        // always has a Measurement to read here.
        orDefault(height, "cm").writeToParcel(parcel, flags)
        orDefault(weight, "kg").writeToParcel(parcel, flags)
        parcel.writeString(userTimeZone)
        parcel.writeString(userHomeCountry)
        parcel.writeString(userLocale)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Gson can leave these fields null despite the declared type and defaults.
    private fun orDefault(value: Measurement?, unit: String): Measurement =
        value ?: Measurement(unit, 1)

    /**
     * The companion object must be named CREATOR because that is the name Android looks up when it
     * unparcels.
     */
    companion object CREATOR : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(parcel)
        }

        // The returned array holds only nulls, and the caller fills it.
        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
