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
        icon = this.icon?.url,
        title = this.title,
        type = this.type,
        value = this.metric?.value?.text,
        unit = this.metric?.unit?.text,
        numericalValue = this.metric?.numericalValue,
        showLevel = this.level?.shouldShow,
        subtitle = this.subtitle?.text,
        footer = this.footer?.text,
        isLive = this.isLive,
        deeplink = this.deeplink
    )
}
