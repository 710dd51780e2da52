/*
 * One activity log row for the home list: id, type, display text, time span and optional mood
 * details.
 */
package com.application.continuex.features.main.home.rv.items

data class ActivityLogItem(
    val id: String,
    val type: String,
    val title: String,
    val subTitle: String, // User notes or description
    val startTime: Long,
    val endTime: Long,
    val subtype: String? = null,
    val moodId: String? = null
)
