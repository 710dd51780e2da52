/*
 * Shows a flat list of String section headers and FirmwareRelease rows in a RecyclerView, choosing
 * each row's layout from the runtime type of its entry. setItems replaces the whole list.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must all agree on the same two entry
 * types. Firmware rows compare their version with the installed one to mark it as current, upgrade
 * or downgrade, and pass taps to the callback given to the adapter.
 */
package com.application.continuex.features.ota.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.application.continuex.databinding.RvItemFirmwareVersionBinding
import com.application.continuex.databinding.RvItemSectionHeaderBinding
import com.application.continuex.extensions.compareVersions
import com.application.continuex.features.ota.network.FirmwareRelease

class FirmwareListAdapter(
    val currentFwVersion: String,
    private val onActionClicked: (FirmwareRelease) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_FIRMWARE = 1
    }

    /**
     * Mixes header strings and FirmwareRelease objects. Any other type makes getItemViewType
     * throw.
     */
    private val items = mutableListOf<Any>()

    /**
     * Copies newItems instead of keeping the caller's list. It redraws every row because no diff
     * is computed.
     */
    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> VIEW_TYPE_HEADER
            is FirmwareRelease -> VIEW_TYPE_FIRMWARE
            else -> throw IllegalArgumentException("Unknown view type at position $position")
        }
    }



    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val bind = RvItemSectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SectionHeaderViewHolder(bind)
            }

            VIEW_TYPE_FIRMWARE -> {
                val bind = RvItemFirmwareVersionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FirmwareViewHolder(bind, onActionClicked, currentFwVersion)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The casts rely on onCreateViewHolder having built a holder for this entry's type. An entry
     * of any other type is left unbound without an error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is String -> (holder as SectionHeaderViewHolder).bind(item)
            is FirmwareRelease -> (holder as FirmwareViewHolder).bind(item)
        }
    }

    class SectionHeaderViewHolder(private val binding: RvItemSectionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            binding.sectionTitle.text = title
        }
    }

    class FirmwareViewHolder(
        private val binding: RvItemFirmwareVersionBinding,
        private val onActionClicked: (FirmwareRelease) -> Unit,
        private val currentFwVersion: String
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Lets the click listener report the release bound most recently, because a recycled
         * holder is rebound to other positions.
         */
        private var currentItem: FirmwareRelease? = null
        fun bind(firmware: FirmwareRelease) {
            currentItem = firmware

            // Adds the "(Current)" suffix only when the version string exactly matches the
            // installed one.
            val fwName = firmware.version.let {
                if(it == currentFwVersion){
                    "$it (Current)"
                } else{
                    it
                }
            }
            // A null version is compared as an empty string. A negative result is labelled
            // Downgrade, and any other result is labelled Upgrade.
            val fwComparison = compareVersions(firmware.version?: "", currentFwVersion)
            val updateText = if(fwComparison < 0) "Downgrade" else "Upgrade"

            binding.apply {
                firmwareText.text = fwName
                // Hidden when the comparison returns zero, so only versions that differ show an
                // Upgrade or Downgrade label.
                this.updateText.isVisible = fwComparison != 0
                this.updateText.text = updateText
                root.setOnClickListener {
                    currentItem?.let { onActionClicked(it) }
                }
            }
        }
    }
}
