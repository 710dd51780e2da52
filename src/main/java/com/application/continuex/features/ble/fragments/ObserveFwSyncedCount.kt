/*
 * Shows how many firmware metric rows exist by observing every stored row and displaying the list
 * size on each emission.
 */
package com.application.continuex.features.ble.fragments

import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.extensions.asLiveData

internal fun DataStreamFragment.observeFwSyncedCount() {
    fwMetricDao
        .getAllAsFlow()
        .asLiveData()
        .observe(viewLifecycleOwner) { fwMetrics: List<FWMetric> ->
            binding.tvFWNumberOfPackets.text = "Number of Synced packets: ${fwMetrics.size}"
        }
}
