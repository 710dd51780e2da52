/*
 * Parcelable snapshot of one mood log, carried as an intent extra into the edit screen; any field
 * may be null.
 */
package com.application.continuex.features.mood_logs.presentation.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MoodEditParcel(
   val id: String?,
   val type: String?,
   val startTime: Long?,
   val userNotes: String?,
   val title: String?,
   val subType: String?,
   val moodId: String?,
) : Parcelable
