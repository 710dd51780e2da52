/*
 * Food row for the timeline list, typed with the food view-type code.
 */
package com.application.continuex.features.main.timeline.ui.model

data class TimelineFoodRvItem(
    val id: String,
    val title: String,
    val time: String
) : TimelineRvItem {

    override fun getType(): Int {
        return TimelineRvItem.ITEM_TIMELINE_FOOD
    }
}
