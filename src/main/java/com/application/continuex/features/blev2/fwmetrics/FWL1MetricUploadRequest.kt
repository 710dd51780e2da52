/*
 * Bundles a list of L1Metric readings with optional device details into one upload body.
 */
package com.application.continuex.features.blev2.fwmetrics

import com.application.continuex.features.ble.repository.DataSyncRequest

data class FWL1MetricUploadRequest(
    val deviceInfo: DataSyncRequest.DeviceInfo? = null,
    val data: List<L1Metric>
)
