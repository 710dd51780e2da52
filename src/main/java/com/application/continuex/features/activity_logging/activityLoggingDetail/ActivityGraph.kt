/*
 * Holds an activity's metric data and graph, which Gson reads from the JSON keys metric_data and
 * graph. Either may be null, and Parcelize lets the object pass in Bundles.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.os.Parcelable
import com.application.continuex.features.main.home.sleep.repository.MetricData
import com.application.continuex.features.trend.models.Graph
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivityGraph(
    @SerializedName("metric_data")
    val metricData: MetricData? = null,
    @SerializedName("graph")
    val graph: Graph? = null
) : Parcelable
