@file:JvmName("PeriodLoggingRvItemKt")

package com.application.continuex.features.period_logging.ui.models

// Pads the start of the week with nulls so the first day lines up with its weekday (Monday first).
fun PlWeekRvItem.normalizeWeek(): List<PlDateRvItem?> {
    val result = week.toMutableList<PlDateRvItem?>()

    // Monday is 1, so a week starting Thursday (4) gets 3 leading nulls; an empty week gets none.
    val missingEntries = (result.firstOrNull()?.date?.dayOfWeek?.value ?: 0) - 1
    repeat(missingEntries) {
        result.add(0, null)
    }
    return result
}
