/*
 * Shows discovered Bluetooth devices in a RecyclerView list, one row each with name, address,
 * signal strength and a paired marker. Lists are submitted through ListAdapter. Its
 * DeviceDiffCallback matches rows by address and rebinds a row only when the device value changes.
 * Each view holder sets its click handler once. The handler looks up the current item at click
 * time and passes it to onDeviceClickListener if one is set.
 */
package com.application.continuex.features.blev2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemDeviceBinding
import com.application.continuex.extensions.isBonded
import com.application.continuex.features.blev2.model.DiscoveredBluetoothDevice

class BleDeviceAdapter : ListAdapter<DiscoveredBluetoothDevice, BleDeviceAdapter.DeviceViewHolder>(DeviceDiffCallback()) {
    /**
     * This is read on every click, so setting it after the rows exist still takes effect.
     */
    var onDeviceClickListener: ((DiscoveredBluetoothDevice) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = getItem(position)
        holder.bind(device)
    }

    inner class DeviceViewHolder(private val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while an item is being removed or
                // rebound, so a click at that moment is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onDeviceClickListener?.invoke(getItem(position))
                }
            }
        }

        fun bind(device: DiscoveredBluetoothDevice) {
            binding.deviceName.text = device.name
            binding.deviceAddress.text = device.address
            binding.signalStrength.text = "${device.rssi} dBm"
            binding.ivPaired.isVisible = device.device.isBonded()
        }
    }

    private class DeviceDiffCallback : DiffUtil.ItemCallback<DiscoveredBluetoothDevice>() {
        override fun areItemsTheSame(oldItem: DiscoveredBluetoothDevice, newItem: DiscoveredBluetoothDevice): Boolean {
            // The address is the identity of an item. A device seen again with a new RSSI counts
            // as the same item, and areContentsTheSame then decides whether its row must be
            // rebound.
            return oldItem.address == newItem.address
        }

        override fun areContentsTheSame(oldItem: DiscoveredBluetoothDevice, newItem: DiscoveredBluetoothDevice): Boolean {
            return oldItem == newItem
        }
    }
}
