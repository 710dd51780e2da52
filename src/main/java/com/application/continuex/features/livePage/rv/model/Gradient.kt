/*
 * Holds gradient color strings and their float stop locations and moves them through a Parcel.
 */
package com.application.continuex.features.livePage.rv.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Gradient(
    @SerializedName("colors") val colors: List<String>? = null,
    @SerializedName("locations") val locations: List<Float>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList handles a null list itself, so colors is matched by
        // createStringArrayList on read with no extra flag.
        parcel.writeStringList(colors)
        if (locations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Locations go out as flag, count, then each float; [0.0, 1.0] writes 1, 2, 0.0, 1.0.
            parcel.writeInt(locations.size)
            for (location in locations) {
                parcel.writeFloat(location)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gradient> {
        override fun createFromParcel(parcel: Parcel): Gradient {
            return Gradient(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ArrayList<Float>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readFloat())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Gradient?> {
            return arrayOfNulls(size)
        }
    }
}
