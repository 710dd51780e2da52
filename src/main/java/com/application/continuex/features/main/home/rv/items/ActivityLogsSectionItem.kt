/*
 * Wraps an activity-logs section for the home list, copying its title, buttons, click action and
 * empty state, and turning each raw log into an ActivityLogItem. Every field's default comes from
 * activitySection, so passing only the section fills the whole item.
 */
package com.application.continuex.features.main.home.rv.items

import com.application.continuex.features.main.home.v2.dtos.ActivityLogsSection
import com.application.continuex.features.main.home.v2.dtos.Button
import com.application.continuex.features.main.home.v2.dtos.EmptyState
import com.application.continuex.features.main.home.repository.ClickAction

data class ActivityLogsSectionItem(
    val activitySection: ActivityLogsSection,
    val logs: List<ActivityLogItem> = activitySection.activityLogs?.map { log ->
        ActivityLogItem(
            id = log.activityLogId ?: "",
            type = log.activityLogType ?: "",
            title = getTitleFromActivityLogInternal(log),
            subTitle = log.userNotes ?: "",
            startTime = log.startTime ?: System.currentTimeMillis(),
            endTime = log.endTime ?: System.currentTimeMillis(),
            subtype = log.mood?.itemDetails?.firstOrNull()?.activitySubType,
            moodId = log.mood?.itemDetails?.firstOrNull()?.id
        )
    } ?: emptyList(),
    val title: String = activitySection.title?.text ?: "",
    val clickAction: ClickAction? = activitySection.clickAction,
    val rightButton: Button? = activitySection.rightButton,
    val cta: Button? = activitySection.cta,
    val emptyState: EmptyState? = activitySection.emptyState
) : HomeRvItem {
    override var isSectionHeader: Boolean = true

    override val type: Int
        get() = 6

    override val spanSize: Int
        get() = 2
}
