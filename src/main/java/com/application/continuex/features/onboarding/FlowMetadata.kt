package com.application.continuex.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Metadata for the onboarding flow.
 *
 * @param formType The type of form.
 * @param formVersion The version of the form.
 * @param title The title of the onboarding flow.
 * @param dismissable Whether the flow can be dismissed.
 * @param totalPages The total number of pages in the flow.
 */
data class FlowMetadata(
    @field:SerializedName("form_type") val formType: String?,
    @field:SerializedName("form_version") val formVersion: Long?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("dismissable") val dismissable: Boolean?,
    @field:SerializedName("total_pages") val totalPages: Int?
) : Parcelable {
    /**
     * Each nullable number or flag carries an int presence marker before its value, and the reads
     * must follow writeToParcel's order exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formType)
        // A Long cannot be written as null, so 0 means absent and 1 is followed by the value, e.g.
        // version 3 becomes 1, 3.
        if (formVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(formVersion)
        }
        parcel.writeString(title)
        // A present flag takes two ints: 1 for presence, then 1 for true or 0 for false, so false
        // stays distinct from absent.
        if (dismissable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dismissable) 1 else 0)
        }
        // Zero pages is a valid value here; the presence marker, not the number itself, is what
        // signals null.
        if (totalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPages)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FlowMetadata> {
        override fun createFromParcel(parcel: Parcel): FlowMetadata = FlowMetadata(parcel)
        override fun newArray(size: Int): Array<FlowMetadata?> = arrayOfNulls(size)
    }
}
