/*
 * Holds one workout row for the timeline list, with header texts and workout stats, and returns
 * the activity view-type code.
 */
package com.application.continuex.features.main.timeline.ui.model

import com.application.continuex.features.activity_logging.exerciseLogging.repository.WorkoutStat

data class TimelineActivityRvItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val time: String,
    val stats: List<WorkoutStat>
) : TimelineRvItem {

    override fun getType(): Int {
        return TimelineRvItem.ITEM_TIMELINE_ACTIVITY
    }
}
