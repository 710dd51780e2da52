package com.application.continuex.features.blev2.model

import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric

// --- Extension Function for Mapping ---
fun TimeSeriesData.mapToFwAggregateMetric(): com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric? {
    // Without a timestamp the sample is dropped and null is returned; missing metrics, by
    // contrast, fall back to defaults.
    val ts = this.timestamp ?: return null // Essential field

    // Helper to safely get value from the api_metrics list
    fun getMetricValue(nameSuffix: String, defaultValue: Double = 0.0): Double {
        // Lookup name is "firmware-" plus the suffix, first match wins; a null list, absent name
        // or null value all yield the default, so 0.0 also means "not reported".
        return this.metrics?.find { it.name == "firmware-$nameSuffix" }?.value ?: defaultValue
    }
    // Helper for potentially integer values represented as Double
    fun getMetricIntValue(nameSuffix: String, defaultValue: Int = 0): Int {
        // toInt truncates toward zero, so 1.9 becomes 1 and -0.5 becomes 0.
        return this.metrics?.find { it.name == "firmware-$nameSuffix" }?.value?.toInt() ?: defaultValue
    }

    // Every field except timestamp and dominantEeg comes from the prefixed lookup, so a metric
    // renamed upstream silently reads as 0.
    return com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric(
        timestamp = ts.toLong(),

        // Simple mapping for direct names + firmware- prefix
        avgHR = getMetricValue("hr"),
        avgCBF = getMetricValue("cbf"),
        cumulativeSteps = getMetricValue("steps"),
        overallCurvature = getMetricValue("cost_of_curvature"),

        dominantEeg = null,
        avgBrainVariabilityIndex = getMetricValue("brain_variability_index"),
        isOnBodyEeg = getMetricIntValue("is_onbody"), // Fetches 1.0 -> 1

        avgGlideScore = getMetricValue("glide_score"),
        avgEcaValue = getMetricValue("eca"),
        signalQuality = getMetricValue("signal_quality"),
        avgHrvSdrr = getMetricValue("hrv"),
        avgVagalToneProxy = getMetricValue("vagal_tone"),
        bwAlphaFreq = getMetricValue("bw_alpha_freq"),
        bwAlphaPower = getMetricValue("bw_alpha_power"),
        bwBetaFreq = getMetricValue("bw_beta_freq"),
        bwBetaPower = getMetricValue("bw_beta_power"),
        bwGammaFreq = getMetricValue("bw_gamma_freq"),
        bwGammaPower = getMetricValue("bw_gamma_power"),
        bwDeltaFreq = getMetricValue("bw_delta_freq"),
        bwDeltaPower = getMetricValue("bw_delta_power"),
        bwThetaFreq = getMetricValue("bw_theta_freq"),
        bwThetaPower = getMetricValue("bw_theta_power"),
        avgIcaCorrected = getMetricValue("ica_corrected"),
        avgTurbulenceV2 = getMetricValue("turbulence_v2")


    )
}
