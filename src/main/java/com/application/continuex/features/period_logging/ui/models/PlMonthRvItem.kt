/*
 * A month header row in the period log list, labelled by a string.
 */
package com.application.continuex.features.period_logging.ui.models

data class PlMonthRvItem(val month: String) : PeriodLoggingRvItem {
    override val type: Int
        get() = PeriodLoggingRvItem.ITEM_PL_MONTH
}
