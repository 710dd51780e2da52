/*
 * Holds a card with a title, body text and image string, and writes it to a Parcel in a fixed
 * order that Creator reads back the same way. The title goes through Java serialization. The body
 * is written as a presence flag followed by TextData's own fields.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName

data class InfoCard(
    @SerializedName("title") val textBlock: TextBlock? = null,
    @SerializedName("body") val body: TextData? = null,
    @SerializedName("image") val image: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(textBlock)
    if (body == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      body.writeToParcel(parcel, flags)
    }
    // The image is written last, after any body data, so the reader must consume the body before
    // it reads this string.
    parcel.writeString(image)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<InfoCard> {
    override fun createFromParcel(parcel: Parcel): InfoCard {
      return InfoCard(
          parcel.readSerializable() as TextBlock?,
          parcel.readInt().let { if (it == 0) null else TextData.CREATOR.createFromParcel(parcel) },
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<InfoCard?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoCard> = Creator()
  }
}
