/*
 * Describes one onboarding question: its text, optional answer constraints and options, mapped
 * from JSON keys through Gson, and parcels itself by hand. After the strings, each nullable field
 * is written as a presence int and then its value, so null survives the round trip.
 * createFromParcel must read in exactly the write order, or every later field shifts.
 */
package com.application.continuex.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("required") val required: Boolean? = null,
    @SerializedName("min_selections") val minSelections: Int? = null,
    @SerializedName("max_selections") val maxSelections: Int? = null,
    @SerializedName("options") val options: List<Option>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(subtitle)
        // For example, false is written as 1 then 0, and null as a lone 0.
        if (required == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (required) 1 else 0) }
        if (minSelections == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(minSelections) }
        if (maxSelections == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(maxSelections) }
        // The let block ends with forEach, which yields Unit and not null, so the elvis branch
        // runs only when options is null.
        options?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            val id = parcel.readString()
            val type = parcel.readString()
            val title = parcel.readString()
            val subtitle = parcel.readString()
            // The second readInt runs only when the presence flag is non-zero, which matches what
            // the writer emits.
            val required = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val minSelections = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxSelections = if (parcel.readInt() == 0) null else parcel.readInt()
            val options = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                List(size) { Option.CREATOR.createFromParcel(parcel) }
            } else null
            return Question(id, type, title, subtitle, required, minSelections, maxSelections, options)
        }

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }
}
