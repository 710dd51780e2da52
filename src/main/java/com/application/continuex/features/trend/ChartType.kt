package com.application.continuex.features.trend

/**
 * Enum representing the type of chart to display
 */
enum class ChartType {
    /**
     * LINE and BAR pair with AggregationLevel as chart map keys.
     */
    LINE,
    BAR
}
