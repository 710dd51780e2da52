/*
 * Holds an optional AssetBlock image parsed from JSON by Gson and parcels it through Java
 * serialization, so AssetBlock must be Serializable for writeSerializable to accept it.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.AssetBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaBlock(
    @SerializedName("image") val image: AssetBlock? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(image)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaBlock> {
        override fun createFromParcel(parcel: Parcel): MediaBlock {
            // The cast is nullable because a null image is written as null and reads back as null.
            return MediaBlock(parcel.readSerializable() as AssetBlock?)
        }
        override fun newArray(size: Int): Array<MediaBlock?> = arrayOfNulls(size)
    }
}
