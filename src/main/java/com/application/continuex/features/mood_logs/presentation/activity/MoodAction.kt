/*
 * Selects which mood screen MoodCheckinActivity opens, matched by constant name.
 */
package com.application.continuex.features.mood_logs.presentation.activity

enum class MoodAction {
   MORNING_CHECKIN, GENERAL_CHECKIN, MOOD_EDIT
}
