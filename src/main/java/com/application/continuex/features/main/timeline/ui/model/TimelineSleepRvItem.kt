/*
 * Holds one timeline row's sleep display text and breakdown metrics, identified by the
 * ITEM_TIMELINE_SLEEP type constant.
 */
package com.application.continuex.features.main.timeline.ui.model

import com.application.continuex.features.main.timeline.data.data.SleepBreakdown

data class TimelineSleepRvItem(
    val title: String,
    val time: String,
    val subtitle: String,
    val metrics: List<SleepBreakdown>
) : TimelineRvItem {
    override fun getType(): Int = TimelineRvItem.ITEM_TIMELINE_SLEEP
}
