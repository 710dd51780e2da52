/*
 * Groups a Title, Subtitle and Cta, each nullable and filled by Gson from the matching JSON key,
 * into one Parcelable. Each part is written as a marker int, followed, when present, by that
 * part's own writeToParcel output. createFromParcel reads the parts back as title, subtitle and
 * cta, in that order, using each type's CREATOR.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Popup(

    @SerializedName("title")
    val title: Title? = null,

    @SerializedName("subtitle")
    val subtitle: Subtitle? = null,

    @SerializedName("cta")
    val cta: Cta? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Popup> {
            // For example, with only a subtitle set, the parcel holds 0, then 1 and the subtitle's
            // data, then 0.
            override fun createFromParcel(parcel: Parcel) = Popup(
                parcel.readInt().let { if (it == 0) null else Title.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else Subtitle.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else Cta.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size : Int): Array<Popup?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            title.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            subtitle.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            cta.also {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}
