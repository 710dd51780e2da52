/*
 * Row contract for the period log list, keyed by an integer type.
 */
package com.application.continuex.features.period_logging.ui.models

interface PeriodLoggingRvItem {
    val type: Int

    companion object {
        const val ITEM_PL_MONTH = 0
        const val ITEM_PL_WEEK = 1
    }
}
