/*
 * Counts every realtime row that getAllAsFlow emits and writes that size into the realtime packet
 * label, loading the whole list just to count it.
 */
package com.application.continuex.features.ble.fragments

import com.application.continuex.core.storage.entities.BLERealTimeData
import com.application.continuex.extensions.asLiveData

internal fun DataStreamFragment.observeSyncedPackets() {
    realtimeStreamDao
        .getAllAsFlow()
        .asLiveData()
        .observe(viewLifecycleOwner) { packets: List<BLERealTimeData> ->
            binding.tvRealTimeNumberOfPackets.text = "Number of Synced packets: ${packets.size}"
        }
}
