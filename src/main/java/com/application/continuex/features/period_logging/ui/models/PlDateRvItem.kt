/*
 * One calendar day in the period log, with an optional period kind, a phase, labels, and a loading
 * flag that starts true.
 */
package com.application.continuex.features.period_logging.ui.models

import java.time.LocalDate

data class PlDateRvItem(
    val date: LocalDate,
    val dateType: PLDateType? = null,
    val phase: String? = null,
    val subtitle: String? = null,
    val daysSinceLastCycle: String? = null,
    val isLoading: Boolean = true,
) {
    enum class PLDateType {
        PERIOD,
        PREDICTED_PERIOD
    }
}
