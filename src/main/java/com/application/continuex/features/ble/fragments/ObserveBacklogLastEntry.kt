/*
 * Keeps the backlog labels showing the latest backlog entry's start time and app-received time,
 * and hides them when there is no entry.
 */
package com.application.continuex.features.ble.fragments

import android.view.View
import com.application.continuex.core.storage.entities.BLEDataStream
import com.application.continuex.extensions.asLiveData

/**
 * Observing with viewLifecycleOwner, not the fragment, stops the updates once the fragment's view
 * is destroyed.
 */
internal fun DataStreamFragment.observeBacklogLastEntry() {
    backlogStreamDao
        .getLastEntry()
        .asLiveData()
        .observe(viewLifecycleOwner) { entry: BLEDataStream? ->
            if (entry != null) {
                val time = formatTimestampToDate(entry.startTimestamp)
                val appTime = formatTimestampToDate(entry.appReceivedTimestamp)
                binding.backlogLastPacketTime.visibility = View.VISIBLE
                binding.tvBacklogTimeReceivedAt.visibility = View.VISIBLE
                binding.backlogLastPacketTime.text = "Last packet time : $time"
                binding.tvBacklogTimeReceivedAt.text = "Received at : $appTime"
            } else {
                binding.backlogLastPacketTime.visibility = View.GONE
                binding.tvBacklogTimeReceivedAt.visibility = View.GONE
            }
        }
}
