/*
 * Holds a metric tile with an id, type, icon, title, click action, value and unit. Each field is
 * optional and mapped from JSON by Gson. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in the same order, so adding or reordering a field
 * means changing both sides together. The strings are written directly, and the icon and title go
 * through Java serialization. The three nested parcelables are each written behind an int flag, 0
 * for null or 1 for present.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName

data class MetricCard(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("icon") val icon: AssetBlock? = null,
    @SerializedName("title") val title: TextBlock? = null,
    @SerializedName("click_action") val clickAction: ClickAction? = null,
    @SerializedName("value") val value: TextData? = null,
    @SerializedName("unit") val unit: TextData? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(type)
    parcel.writeSerializable(icon)
    parcel.writeSerializable(title)
    if (clickAction == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      clickAction.writeToParcel(parcel, flags)
    }
    if (value == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      value.writeToParcel(parcel, flags)
    }
    if (unit == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      unit.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<MetricCard> {
    override fun createFromParcel(parcel: Parcel): MetricCard {
      // Example: for a card that has only a unit, the reader takes two strings and two serialized
      // objects, then flags 0 and 0, and finally flag 1 followed by the unit's TextData fields.
      return MetricCard(
          parcel.readString(),
          parcel.readString(),
          parcel.readSerializable() as AssetBlock?,
          parcel.readSerializable() as TextBlock?,
          parcel.readInt().let { if (it == 0) null else ClickAction.CREATOR.createFromParcel(parcel) },
          parcel.readInt().let { if (it == 0) null else TextData.CREATOR.createFromParcel(parcel) },
          parcel.readInt().let { if (it == 0) null else TextData.CREATOR.createFromParcel(parcel) }
      )
    }

    override fun newArray(size: Int): Array<MetricCard?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MetricCard> = Creator()
  }
}
