/*
 * Mirrors the latest firmware metric into the firmware labels, showing its timestamp and received
 * time when one exists and hiding both labels otherwise.
 */
package com.application.continuex.features.ble.fragments

import android.view.View
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.extensions.asLiveData

/**
 * Tying the observer to viewLifecycleOwner stops the updates once the fragment's view is
 * destroyed.
 */
internal fun DataStreamFragment.observeFwLastEntry() {
    fwMetricDao
        .getLastEntry()
        .asLiveData()
        .observe(viewLifecycleOwner) { entry: FWMetric? ->
            if (entry != null) {
                val time = formatTimestampToDate(entry.timestamp)
                val appTime = formatTimestampToDate(entry.receivedTimestamp)
                binding.fwLastPacketTime.visibility = View.VISIBLE
                binding.tvFWReceivedAt.visibility = View.VISIBLE
                binding.fwLastPacketTime.text = "Last packet time : $time"
                binding.tvFWReceivedAt.text = "Received at : $appTime"
            } else {
                binding.fwLastPacketTime.visibility = View.GONE
                binding.tvFWReceivedAt.visibility = View.GONE
            }
        }
}
