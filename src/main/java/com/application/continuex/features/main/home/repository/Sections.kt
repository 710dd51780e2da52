/*
 * Holds the home screen's section payload as Gson parses it, mapping each snake_case JSON key to
 * one nullable property, and can be passed through Android bundles as a Parcelable.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcelable
import com.application.continuex.features.livePage.rv.model.CompareGraph
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a section missing from the JSON stays null; the two metric grids
 * use different types, LiveMetricGrid and MetricGrid.
 */
@Parcelize
data class Sections(
    @SerializedName("hero_metric")
    val heroMetricCardData: HeroMetricCardData?,
    @SerializedName("metric_grid_1")
    val metricGrid1: LiveMetricGrid?,
    @SerializedName("compare_graph_1")
    val compareGraphSection: CompareGraph?,
    @SerializedName("metric_grid_2")
    val metricGrid2: MetricGrid?,
    @SerializedName("horizontal_grid_1")
    val horizontalGrid1: HorizontalGrid?,
    @SerializedName("activity_logs")
    val activityLogs: List<ActivityLog>?
) : Parcelable
