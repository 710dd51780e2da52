/*
 * Holds one calendar day and its mutable display state. A new block starts loading, unselected and
 * without a score.
 */
package com.application.continuex.features.calendar.model

import java.time.LocalDate

data class DateBlock (
    val localDate: LocalDate,
    var score: Int? = null,
    var isSelected: Boolean = false,
    var isToday: Boolean = false,
    var isLoading: Boolean = true,
    var isScrolling: Boolean = false,
    var isSleepComputed: Boolean? = null,
)
