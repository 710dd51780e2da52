/*
 * Holds one bioscope row for the timeline list. Metrics may be null, emptyState defaults to null,
 * and getType returns the bioscope view-type code.
 */
package com.application.continuex.features.main.timeline.ui.model

import com.application.continuex.features.main.home.v2.dtos.EmptyState
import com.application.continuex.features.main.timeline.data.data.BioscopeMetric

data class TimelineBioscopeRvItem(
    val title: String,
    val time: String,
    val metrics: List<BioscopeMetric>?,
    val prediction: String,
    val footerNote: String,
    val emptyState: EmptyState? = null
) : TimelineRvItem {

    override fun getType(): Int {
        return TimelineRvItem.ITEM_TIMELINE_BIOSCOPE
    }
}
