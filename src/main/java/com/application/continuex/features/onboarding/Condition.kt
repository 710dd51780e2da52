package com.application.continuex.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Condition for conditional logic.
 *
 * @param questionId The ID of the question to check.
 * @param selectedOptions The selected options for the condition.
 */
data class Condition(
    @field:SerializedName("question_id") val questionId: String?,
    @field:SerializedName("selected_options") val selectedOptions: List<String>?
) : Parcelable {
    /**
     * Fields are read back in the order writeToParcel writes them; reordering either side without
     * the other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        // Null is written as a null list marker, so a null selectedOptions reads back as null, not
        // an empty list.
        parcel.writeStringList(selectedOptions)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Condition> {
        override fun createFromParcel(parcel: Parcel): Condition = Condition(parcel)
        override fun newArray(size: Int): Array<Condition?> = arrayOfNulls(size)
    }
}
