/*
 * Keeps hero metrics in one process-wide object; the value is null until some code assigns it.
 */
package com.application.continuex.features.main.home

import com.application.continuex.features.main.timeline.data.data.HeroMetric

object AppState {
    var heroMetrics: List<HeroMetric>? = null
}
