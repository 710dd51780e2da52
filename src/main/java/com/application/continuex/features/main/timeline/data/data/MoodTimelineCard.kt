/*
 * Pairs a mood with the action for a click on its timeline card; Gson fills both from the mood and
 * click_action keys.
 */
package com.application.continuex.features.main.timeline.data.data

import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.mood_logs.data.repo.Mood
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if Mood and ClickAction are Serializable too.
 */
data class MoodTimelineCard(
    @SerializedName("mood")
    var mood: Mood? = null,
    @SerializedName("click_action")
    var clickAction: ClickAction? = null
) : TimelineCard(), Serializable
