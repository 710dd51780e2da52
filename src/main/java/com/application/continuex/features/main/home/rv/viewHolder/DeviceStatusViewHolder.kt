/*
 * Binds the device status row, showing the item's message and tagging its focus container with the
 * fixed content ID "device_status".
 */
package com.application.continuex.features.main.home.rv.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.RvItemDeviceStatusBinding
import com.application.continuex.features.main.home.rv.items.DeviceStatusRvItem

class DeviceStatusViewHolder(
    private val binding: RvItemDeviceStatusBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        deviceStatusRvItem: DeviceStatusRvItem,
    ) {
        binding.focusContainer.setContentID("device_status")
        binding.stateText.text = deviceStatusRvItem.message
    }
}
