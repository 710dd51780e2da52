/*
 * Writes the backlog's unsynced count, as the DAO emits it, into the backlog packet label,
 * refreshing it on each new value.
 */
package com.application.continuex.features.ble.fragments

import com.application.continuex.extensions.asLiveData

internal fun DataStreamFragment.observeUnSyncedCount() {
    backlogStreamDao
        .getUnSyncedCountFlow()
        .asLiveData()
        .observe(viewLifecycleOwner) { count ->
            binding.tvBacklogNumberOfPackets.text = "Number of UnSynced packets: $count"
        }
}
