/*
 * Mood row for the timeline list, keeping values read from its card's deeplink parameters, typed
 * with the mood view-type code.
 */
package com.application.continuex.features.main.timeline.ui.model

data class TimelineMoodRvItem(
    val id: String,
    val title: String,
    val time: String,
    val moodId: String,
    val startTime: Long,
    val userNote: String,
    val activitySubType: String,
    val name: String,
    val logType: String
) : TimelineRvItem {

    override fun getType(): Int {
        return TimelineRvItem.ITEM_TIMELINE_MOOD
    }
}
