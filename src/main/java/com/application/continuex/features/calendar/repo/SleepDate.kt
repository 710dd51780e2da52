/*
 * Parcelable pair of a date string and its sleep data, read by Gson from the JSON keys "date" and
 * "data".
 */
package com.application.continuex.features.calendar.repo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SleepDate(
	@SerializedName("date") val date: String?,
	@SerializedName("data") val sleepData: SleepData?
) : Parcelable
