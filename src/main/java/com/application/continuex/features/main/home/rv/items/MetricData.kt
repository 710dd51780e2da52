/*
 * Plain holder for one metric's display fields, all nullable and defaulting to null. Only subtitle
 * can change after construction.
 */
package com.application.continuex.features.main.home.rv.items

data class MetricData(
    val icon: String? = null,
    val title: String? = null,
    val type: String? = null,
    val value: String? = null,
    val numericalValue: Double? = null,
    val unit: String? = null,
    val showLevel: Boolean? = null,
    var subtitle: String? = null,
    val footer: String? = null,
    val isLive: Boolean? = null,
    val deeplink: String? = null,
    val isGreaterThanYesterday:Boolean?=null,
)
