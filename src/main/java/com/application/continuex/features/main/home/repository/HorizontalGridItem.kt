/*
 * Holds one grid entry that Gson fills from JSON by the serialized names, and lets Android
 * components pass it around as a Parcelable. writeToParcel writes the id string first. It then
 * writes each nullable nested value in declaration order, each preceded by an int flag: 0 means
 * absent and 1 means present. CREATOR reads the same sequence back, so the writer and the creator
 * must always change together. Nested objects handle their own fields through their writeToParcel.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class HorizontalGridItem(
    @SerializedName("id") val id: String?,
    @SerializedName("index_value") val indexValue: IndexValue?,
    @SerializedName("label") val label: Label?,
    @SerializedName("tag") val tag: Tag?,
    @SerializedName("detail_items") val detailItems: List<DetailItem>?,
    @SerializedName("right_top_arrow") val rightTopArrow: RightTopArrow?,
    @SerializedName("visual") val visual: Visual?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HorizontalGridItem> {
            // Each readInt consumes the presence flag, and the value is read only when the flag is
            // nonzero; reading out of order would shift every later field.
            override fun createFromParcel(parcel: Parcel) = HorizontalGridItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else IndexValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Tag>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<DetailItem>().apply { repeat(parcel.readInt()) { add(DetailItem.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else parcelableCreator<RightTopArrow>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Visual>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<HorizontalGridItem>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (indexValue == null) dest.writeInt(0) else { dest.writeInt(1); indexValue.writeToParcel(dest, flags) }
        if (label == null) dest.writeInt(0) else { dest.writeInt(1); label.writeToParcel(dest, flags) }
        if (tag == null) dest.writeInt(0) else { dest.writeInt(1); tag.writeToParcel(dest, flags) }
        // A list is written as the flag, then the size, then each item; two items give 1, 2, item,
        // item, while an empty list gives 1, 0 and reads back as an empty list, not null.
        if (detailItems == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(detailItems.size); detailItems.forEach { it.writeToParcel(dest, flags) } }
        if (rightTopArrow == null) dest.writeInt(0) else { dest.writeInt(1); rightTopArrow.writeToParcel(dest, flags) }
        if (visual == null) dest.writeInt(0) else { dest.writeInt(1); visual.writeToParcel(dest, flags) }
    }
}
