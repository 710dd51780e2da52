/*
 * Holds what the period tracker screen renders: the week rows of the chosen month, plus an
 * optional selected date and its phase details.
 */
package com.application.continuex.features.period_logging.ui.viewmodel

import com.application.continuex.features.period_logging.data.models.PeriodPhaseInfo
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem
import com.application.continuex.features.period_logging.ui.models.PlWeekRvItem

data class PeriodTrackerScreenState(
    val selectedMonthWeekItems: List<PlWeekRvItem>,
    val selectedDate : PlDateRvItem?=null,
    val selectedDatePhaseInfo : PeriodPhaseInfo?=null
)
