/*
 * Pairs a type string with a list of TimeSeriesData entries as Gson parses them, and encodes both
 * in a Parcel with the same flagged layout its children use. A top-level extension then turns one
 * TimeSeriesData into an FWAggregateMetric by looking up each field under a firmware-prefixed
 * metric name, and returns null when the entry has no timestamp.
 */
package com.application.continuex.features.blev2.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric

// Main response model
data class TimeSeriesResponse(
    @SerializedName("timeseries_type") val timeSeriesType: String?,
    @SerializedName("timeseries_data") val timeSeriesData: List<TimeSeriesData>?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { length ->
            ArrayList<TimeSeriesData>(length).apply {
                repeat(length) {
                    add(TimeSeriesData.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeSeriesType)
        if (timeSeriesData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(timeSeriesData.size)
            timeSeriesData.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeSeriesResponse> {
        override fun createFromParcel(parcel: Parcel): TimeSeriesResponse {
            return TimeSeriesResponse(parcel)
        }

        override fun newArray(size: Int): Array<TimeSeriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}

// --- Extension Function for Mapping ---
fun TimeSeriesData.mapToFwAggregateMetric(): com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric? {
    // A missing timestamp makes the whole entry map to null. With a timestamp and metrics
    // [firmware-hr = 61.0], the result has hr 61.0, every other looked-up field 0.0 and
    // longevityQuotient null.
    val ts = this.timestamp ?: return null // Essential field

    // Helper to safely get value from the api_metrics list
    fun getMetricValue(nameSuffix: String, defaultValue: Double = 0.0): Double {
        // Uses the first metric whose name is the prefix plus the suffix, so later duplicates are
        // ignored; a missing entry, a null metrics list or a null value all fall back to the
        // default.
        return this.metrics?.find { it.name == "firmware-$nameSuffix" }?.value ?: defaultValue
    }
    // Helper for potentially integer values represented as Double
    fun getMetricIntValue(nameSuffix: String, defaultValue: Int = 0): Int {
        // toInt truncates toward zero, so 0.9 becomes 0 and -1.7 becomes -1.
        return this.metrics?.find { it.name == "firmware-$nameSuffix" }?.value?.toInt() ?: defaultValue
    }

    // Every field except timestamp and longevityQuotient comes from the prefixed lookup, so a metric
    // renamed upstream silently reads as 0.
    return com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric(
        minuteTimestamp = ts.toLong(),

        // Simple mapping for direct names + firmware- prefix
        hr = getMetricValue("hr"),
        cbf = getMetricValue("cbf"),
        steps = getMetricValue("steps"),
        costOfCurvature = getMetricValue("cost_of_curvature"),

        longevityQuotient = null,
        brainVariabilityIndex = getMetricValue("brain_variability_index"),
        isOnBody = getMetricIntValue("is_onbody"), // Fetches 1.0 -> 1

        glideScoreV2 = getMetricValue("glide_score"),
        eca = getMetricValue("eca"),
        signalQuality = getMetricValue("signal_quality"),
        hrv = getMetricValue("hrv"),
        vagalTone = getMetricValue("vagal_tone"),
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
        icaCorrected = getMetricValue("ica_corrected"),
        turbulenceV2 = getMetricValue("turbulence_v2")


    )
}
