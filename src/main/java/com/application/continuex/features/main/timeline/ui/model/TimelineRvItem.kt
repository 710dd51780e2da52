/*
 * Defines the common contract for timeline list rows and converts data-layer timeline cards into
 * those rows. Each row returns one of the companion's view-type codes, and that code selects its
 * layout. Each per-card extension flattens nested, nullable header and body fields into non-null
 * values, falling back to empty strings or empty lists. The list converter sends each card to the
 * matching extension by its runtime type.
 */
package com.application.continuex.features.main.timeline.ui.model

import com.application.continuex.features.main.timeline.data.data.ActivityTimelineCard
import com.application.continuex.features.main.timeline.data.data.BioscopeTimelineCard
import com.application.continuex.features.main.timeline.data.data.FoodTimelineCard
import com.application.continuex.features.main.timeline.data.data.MoodTimelineCard
import com.application.continuex.features.main.timeline.data.data.SleepTimelineCard
import com.application.continuex.features.main.timeline.data.data.TimelineCard

interface TimelineRvItem {

    /**
     * The returned code must be one of the companion constants, so that the row can be matched to
     * its layout.
     */
    fun getType(): Int

    /**
     * View-type codes must stay distinct, since each selects one row layout.
     */
    companion object {
        const val ITEM_TIMELINE_MOOD = 0
        const val ITEM_TIMELINE_FOOD = 1
        const val ITEM_TIMELINE_SLEEP = 2
        const val ITEM_TIMELINE_BIOSCOPE = 3
        const val ITEM_TIMELINE_ACTIVITY = 4
    }
}

/**
 * Only metrics and emptyState can stay null here; the text fields fall back to empty strings when
 * any link in their chain is null.
 */
fun BioscopeTimelineCard.toTimelineBioscopeRvItem(): TimelineBioscopeRvItem {
    return TimelineBioscopeRvItem(
        title = header?.title?.text ?: "",
        time = header?.timeLabel?.text ?: "",
        metrics = bioscope?.metrics,
        prediction = bioscope?.content?.markupText ?: "",
        footerNote = bioscope?.nextReading?.text ?: "",
        emptyState = bioscope?.emptyState
    )
}

/**
 * Most mood fields come from the click action's deeplink parameters. A missing key yields the
 * given default, and a null action, deeplink or map yields "".
 */
fun MoodTimelineCard.toTimelineMoodRvItem(): TimelineMoodRvItem {
    return TimelineMoodRvItem(
        id = id ?: "",
        title = header?.title?.text ?: "",
        time = header?.timeLabel?.text ?: "",
        moodId = clickAction?.deeplink?.params?.getOrDefault("activity_catalog_id", "")?: "",
        startTime = (clickAction?.deeplink?.params?.getOrDefault("start_time", "0")?.toDouble()?: 0).toLong(),
        userNote = clickAction?.deeplink?.params?.getOrDefault("user_note", "") ?: "",
        activitySubType = clickAction?.deeplink?.params?.getOrDefault("activity_sub_type", "") ?: "",
        name = clickAction?.deeplink?.params?.getOrDefault("page_title", "") ?: "",
        logType = "mood",
    )
}

fun SleepTimelineCard.toTimelineSleepRvItem(): TimelineSleepRvItem {
    return TimelineSleepRvItem(
        title = header?.title?.text ?: "",
        time = header?.timeLabel?.text ?: "",
        subtitle = header?.subtitle?.text ?: "",
        metrics = sleep?.breakdown?: emptyList()
    )
}

fun FoodTimelineCard.toTimelineFoodRvItem(): TimelineFoodRvItem {
    return TimelineFoodRvItem(
        id = id ?: "",
        title = header?.title?.text ?: "",
        time = header?.timeLabel?.text ?: ""
    )
}

fun ActivityTimelineCard.toTimelineActivityRvItem(): TimelineActivityRvItem {
    return TimelineActivityRvItem(
        id = id ?: "",
        title = header?.title?.text ?: "",
        subtitle = header?.subtitle?.text ?: "",
        time = header?.timeLabel?.text ?: "",
        stats = workout?.stats?: emptyList()
    )
}

/**
 * The output has the same size and order as the input. Card types not listed below map to null
 * instead of being dropped, so callers must skip or filter the nulls.
 */
fun List<TimelineCard>.toTimelineRvItem(): List<TimelineRvItem?> {
    return map { card ->
        when (card) {
            is BioscopeTimelineCard -> card.toTimelineBioscopeRvItem()
            is SleepTimelineCard -> card.toTimelineSleepRvItem()
            is MoodTimelineCard -> card.toTimelineMoodRvItem()
            is FoodTimelineCard -> card.toTimelineFoodRvItem()
            is ActivityTimelineCard -> card.toTimelineActivityRvItem()
            else -> null
        }
    }
}
