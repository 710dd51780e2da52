package com.application.continuex.features.main.timeline.ui.model

import com.application.continuex.features.main.timeline.data.data.ActivityTimelineCard
import com.application.continuex.features.main.timeline.data.data.BioscopeTimelineCard
import com.application.continuex.features.main.timeline.data.data.FoodTimelineCard
import com.application.continuex.features.main.timeline.data.data.MoodTimelineCard
import com.application.continuex.features.main.timeline.data.data.SleepTimelineCard
import com.application.continuex.features.main.timeline.data.data.TimelineCard

/**
 * Each implementation reports a distinct view type code for the list adapter.
 */
sealed interface TimelineRvItem {
    val type: Int


}

/**
 * Missing header or bioscope fields become empty strings; metrics and emptyState stay null.
 */
fun BioscopeTimelineCard.toTimelineBioscopeRvItem(): TimelineBioscopeRvItem {
    return TimelineBioscopeRvItem(
        title = header?.title?.text ?: "",
        time = header?.timeLabel?.text ?: "",
        metrics = bioscope?.metrics,
        content = bioscope?.content?.markupText ?: "",
        nextReading = bioscope?.nextReading?.text ?: "",
        emptyState = bioscope?.emptyState
    )
}

fun MoodTimelineCard.toTimelineMoodRvItem(): TimelineMoodRvItem {
    return TimelineMoodRvItem(
        id = id ?: "",
        title = header?.title?.text ?: "",
        time = header?.timeLabel?.text ?: "",
        activityCatalogId = clickAction?.deeplink?.params?.getOrDefault("activity_catalog_id", "")?: "",
        startTimeLong = (clickAction?.deeplink?.params?.getOrDefault("start_time", "0")?.toDouble()?: 0).toLong(),
        userNote = clickAction?.deeplink?.params?.getOrDefault("user_note", "") ?: "",
        activitySubType = clickAction?.deeplink?.params?.getOrDefault("activity_sub_type", "") ?: "",
        pageTitle = clickAction?.deeplink?.params?.getOrDefault("page_title", "") ?: "",
        category = "mood",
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
 * Output keeps the input's size and order; any card type not handled below maps to null rather
 * than being dropped.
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
