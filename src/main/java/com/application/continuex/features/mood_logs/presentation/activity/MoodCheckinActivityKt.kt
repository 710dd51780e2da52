/*
 * Builds the MoodEditParcel that MoodCheckinActivity passes to its edit fragment from an
 * ActivityLog.
 */
@file:JvmName("MoodCheckinActivityKt")

package com.application.continuex.features.mood_logs.presentation.activity

import com.application.continuex.features.main.home.repository.ActivityLog

fun ActivityLog.toMoodEditParcel(): MoodEditParcel {
   // Only the first item detail is used; with no mood or no details, title, subType and moodId are
   // null.
   val itemDetail = this.mood?.itemDetails?.firstOrNull()
   return MoodEditParcel(
      id = this.activityLogId,
      type = this.activityLogType,
      startTime = this.startTime,
      userNotes = this.userNotes,
      title = itemDetail?.name,
      subType = itemDetail?.activitySubType,
      moodId = itemDetail?.id
   )
}
