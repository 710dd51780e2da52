/*
 * Gathers the string keys for firmware L1 metrics, covering heart, signal, motion, sleep and
 * brain-wave readings, plus a relative endpoint path. Every member is a compile-time constant, so
 * its value is inlined wherever it is referenced.
 */
package com.application.continuex.features.blev2.fwmetrics

object FWConstants {

    /**
     * No leading slash, so the path resolves relative to whatever base it is joined to.
     */
    const val SYNC_L1_METRICS_END_POINT = "v1/firmware/l1"
    const val HR = "hr"
    const val HRV = "hrv"
    const val SIGNAL_QUALITY = "signal_quality"
    const val STEPS = "steps"
    const val ICA_CORRECTED = "ica_corrected"
    const val CBF = "cbf"
    const val ECA = "eca"
    const val IS_ON_BODY = "is_onbody"
    const val SLEEP_STATE = "sleep_state"
    const val COST_OF_CURVATURE = "cost_of_curvature"
    const val TURBULENCE_V2 = "turbulence_v2"
    const val BRAIN_VARIABILITY_INDEX = "brain_variability_index"
    const val ABS_ACCEL_DIFF_AVERAGE = "abs_accel_diff_average"
    const val ABS_GYRO_DIFF_AVERAGE = "abs_gyro_diff_average"
    /**
     * Ends with a hyphen, so appended text follows directly: adding HR gives "firmware-hr".
     */
    const val FIRMWARE_PREFIX = "firmware-"
    const val VAGAL_TONE= "vagal_tone"
    const val GLIDE_SCORE = "glide_score"
    const val LONGEVITY_QUOTIENT = "longevity_quotient"
    /**
     * Five bands, each with one power key and one frequency key.
     */
    const val BW_DELTA_POWER = "bw_delta_power"
    const val BW_THETA_POWER = "bw_theta_power"
    const val BW_ALPHA_POWER = "bw_alpha_power"
    const val BW_BETA_POWER = "bw_beta_power"
    const val BW_GAMMA_POWER = "bw_gamma_power"
    const val BW_DELTA_FREQ = "bw_delta_freq"
    const val BW_THETA_FREQ = "bw_theta_freq"
    const val BW_ALPHA_FREQ = "bw_alpha_freq"
    const val BW_BETA_FREQ = "bw_beta_freq"
    const val BW_GAMMA_FREQ = "bw_gamma_freq"

}
