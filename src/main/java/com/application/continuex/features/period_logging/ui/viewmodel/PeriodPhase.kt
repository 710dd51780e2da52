/*
 * Defines the four cycle phases, each pairing a screen label with a short lowercase key.
 */
package com.application.continuex.features.period_logging.ui.viewmodel

enum class PeriodPhase(val displayName: String,val key : String) {
    /**
     * Keys are not derived from labels: "menstruation" differs from "Menstrual".
     */
    MENSTRUAL_PHASE("Menstrual phase","menstruation"),
    FOLLICULAR_PHASE("Follicular phase","follicular"),
    OVULATORY_PHASE("Ovulatory phase","ovulation"),
    LUTEAL_PHASE("Luteal phase","luteal")
}
