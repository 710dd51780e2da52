package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only activityLogId, userNotes and the three data blocks have defaults; activityLogType and both
 * times must always be passed, even if null.
 */
data class ActivityLog(
    @SerializedName("activity_log_type")
    val activityLogType: String?,
    @SerializedName("activity_log_id")
    val activityLogId: String? = null,
    @SerializedName("user_notes")
    val userNotes: String? = null,
    @SerializedName("start_time")
    val startTime: Long?,
    @SerializedName("end_time")
    val endTime: Long?,
    @SerializedName("nutrition")
    val nutrition: ActivityData? = null,
    @SerializedName("workout")
    val workout: ActivityData? = null,
    @SerializedName("mood")
    val mood: ActivityData? = null
) : Parcelable {
    /**
     * Strings come first and are read with readString, which keeps nulls by itself; the Long and
     * ActivityData fields each need a 0/1 flag read before their value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) ActivityData.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ActivityData.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ActivityData.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    companion object {
        /**
         * Likely values of activityLogType that choose which of nutrition, workout or mood holds
         * the data.
         */
        const val NUTRITION = "nutrition"
        const val WORKOUT = "workout"
        const val MOOD = "mood"
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityLog> {
            override fun createFromParcel(parcel: Parcel): ActivityLog {
                return ActivityLog(parcel)
            }

            override fun newArray(size: Int): Array<ActivityLog?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityLogType)
        parcel.writeString(activityLogId)
        parcel.writeString(userNotes)
        // A Long has no null form in a parcel, so a flag int comes first; a null startTime takes 4
        // bytes, a set one 12.
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the Long is null or not
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the Long is null or not
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
        // Nested ActivityData is written inline rather than as a parcelable reference, so the
        // reader must call ActivityData.CREATOR directly after seeing flag 1, in this same
        // nutrition, workout, mood order.
        if (nutrition == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the ActivityData object is null or not
            parcel.writeInt(1)
            nutrition.writeToParcel(parcel, flags)
        }
        if (workout == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the ActivityData object is null or not
            parcel.writeInt(1)
            workout.writeToParcel(parcel, flags)
        }
        if (mood == null) {
            parcel.writeInt(0)
        } else {
            // Write a boolean to indicate whether the ActivityData object is null or not
            parcel.writeInt(1)
            mood.writeToParcel(parcel, flags)
        }
    }
}
