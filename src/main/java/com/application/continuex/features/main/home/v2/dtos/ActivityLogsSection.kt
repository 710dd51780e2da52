/*
 * Holds an activity-log section of the home screen as Gson reads it from the snake_case JSON keys:
 * a title, a tap action, a right button, a call to action, an empty-state block and the list of
 * logs.
 */
package com.application.continuex.features.main.home.v2.dtos

import com.application.continuex.features.main.home.repository.ActivityLog
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON leave their fields
 * null.
 */
data class ActivityLogsSection(
    @SerializedName("title")
    var title: TextBlock? = null,

    @SerializedName("click_action")
    var clickAction: ClickAction? = null,

    @SerializedName("right_button")
    var rightButton: Button? = null,

    @SerializedName("cta")
    var cta: Button? = null,

    @SerializedName("empty_state")
    var emptyState: EmptyState? = null,

    @SerializedName("logs")
    var activityLogs: List<ActivityLog>? = null
) : Section(), Serializable
