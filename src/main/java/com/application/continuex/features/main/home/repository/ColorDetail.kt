/*
 * Holds a color as a hex string plus an alpha percentage from JSON and builds an #AARRGGBB string
 * from them. In a Parcel it is stored as the hex string, then a 0/1 flag, then the alpha only when
 * the flag is 1.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt
import java.io.Serializable

class ColorDetail(
    @SerializedName("hex") val hex: String? = null,
    @SerializedName("alpha") val alpha: Int? = null
) : Parcelable, Serializable {

    /**
     * The reads must follow the order writeToParcel writes in. The flag is read first, and the
     * second readInt runs only when the flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    fun getColorString(): String{
        // Every '#' is removed, so "#FF0000" becomes FF0000. A null hex falls back to white.
        val hex = hex?.replace("#", "") ?: "FFFFFF"
        val alphaHex = alphaPercentToHex(alpha)
        return "#$alphaHex$hex"
    }

    private fun alphaPercentToHex(percent: Int?): String {
        return if (percent == null) "FF" else {
            val clamped = percent.coerceIn(0, 100)
            // Example: 50 gives 127.5, which roundToInt makes 128, formatted as 80. Input is
            // clamped first, so 150 gives FF and -5 gives 00.
            val intVal = (clamped * 255 / 100.0).roundToInt()
            String.format("%02X", intVal)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hex)
        if (alpha == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(alpha)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColorDetail> {
        override fun createFromParcel(parcel: Parcel): ColorDetail {
            return ColorDetail(parcel)
        }

        override fun newArray(size: Int): Array<ColorDetail?> {
            return arrayOfNulls(size)
        }
    }
}
