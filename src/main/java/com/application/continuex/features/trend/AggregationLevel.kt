package com.application.continuex.features.trend

/**
 * Enum representing the aggregation level for chart data
 */
enum class AggregationLevel(val aggregation: String) {
    /**
     * The string value is the lowercase form of each level's name.
     */
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly")
}
