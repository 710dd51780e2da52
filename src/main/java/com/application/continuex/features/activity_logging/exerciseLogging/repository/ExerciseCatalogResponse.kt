/*
 * Wraps the workout catalogue response: an activity type plus an optional Workout. It is made
 * Parcelable by handing the nested Workout to Workout's own writer and reader.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the activity type and workout data.
 */
data class ExerciseCatalogResponse(
    @SerializedName("activity_type")
    val activityType: String?,

    @SerializedName("workout")
    val workout: Workout?
):Parcelable {
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Workout.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(activityType)
        if (workout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            workout.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExerciseCatalogResponse> {
        override fun createFromParcel(parcel: android.os.Parcel): ExerciseCatalogResponse {
            return ExerciseCatalogResponse(parcel)
        }

        override fun newArray(size: Int): Array<ExerciseCatalogResponse?> {
            return arrayOfNulls(size)
        }
    }
}
