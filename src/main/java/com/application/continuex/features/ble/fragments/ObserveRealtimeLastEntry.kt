/*
 * Keeps the realtime labels showing the latest realtime entry's start time and app-received time,
 * and hides them while no entry exists.
 */
package com.application.continuex.features.ble.fragments

import android.view.View
import com.application.continuex.core.storage.entities.BLERealTimeData
import com.application.continuex.extensions.asLiveData

/**
 * Using viewLifecycleOwner means emissions are delivered only while the fragment's view exists.
 */
internal fun DataStreamFragment.observeRealtimeLastEntry() {
    realtimeStreamDao
        .getLastEntry()
        .asLiveData()
        .observe(viewLifecycleOwner) { entry: BLERealTimeData? ->
            if (entry != null) {
                val time = formatTimestampToDate(entry.startTimestamp)
                val appTime = formatTimestampToDate(entry.appReceivedTimestamp)
                binding.realtimeLastPacketTime.visibility = View.VISIBLE
                binding.tvRealTimeReceivedAt.visibility = View.VISIBLE
                binding.realtimeLastPacketTime.text = "Last packet time : $time"
                binding.tvRealTimeReceivedAt.text = "Received at : $appTime"
            } else {
                binding.realtimeLastPacketTime.visibility = View.GONE
                binding.tvRealTimeReceivedAt.visibility = View.GONE
            }
        }
}
