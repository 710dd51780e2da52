/*
 * Parcelable Gson model for one displayed statistic, made of a title, a value and a unit; each is
 * a nullable TextBlock, so missing JSON fields stay null.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.repository

import android.os.Parcelable

import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkoutStat(
    @SerializedName("title")
    val title: TextBlock?,
    @SerializedName("value")
    val value: TextBlock?,
    @SerializedName("unit")
    val unit: TextBlock?
): Parcelable
