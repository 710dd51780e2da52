/*
 * A week row in the period log list that holds its day entries.
 */
package com.application.continuex.features.period_logging.ui.models

data class PlWeekRvItem(val week: List<PlDateRvItem>) : PeriodLoggingRvItem {
    override val type: Int
        get() = PeriodLoggingRvItem.ITEM_PL_WEEK
}
