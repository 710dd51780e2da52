package com.application.continuex.features.main.home.rv.items

import com.application.continuex.features.main.home.repository.DetailedMetricBlock
import com.application.continuex.features.main.home.repository.MetricLevelBlock

// --- Helper Extension Functions ---
// Converts network level block to UI level data
fun MetricLevelBlock.toPresentation(): LevelData {
    // Copies the level bounds, label and colour across unchanged.
    return LevelData(
        min = this.min,
        max = this.max,
        label = this.label,
        color = this.color
    )
}

// Converts network metric block to UI metric data
fun DetailedMetricBlock.toPresentation(): MetricData {
    // Every nested network field is read with safe calls, so any missing block yields a null UI
    // field rather than an exception.
    return MetricData(
        iconUrl = this.icon?.url,
        title = this.title,
        type = this.type,
        metricValue = this.metric?.value?.text,
        metricUnit = this.metric?.unit?.text,
        numericValue = this.metric?.numericalValue,
        shouldShowLevel = this.level?.shouldShow,
        subtitleText = this.subtitle?.text,
        footerText = this.footer?.text,
        isLive = this.isLive,
        deeplink = this.deeplink
    )
}
