/*
 * Shows DeviceInfoUiModel rows as label/value cards. ListAdapter diffs each submitted list with
 * DeviceInfoDiffCallback, then ViewHolder.bind fills the texts, picks the icon from actionType and
 * forwards taps to the constructor's onItemClick.
 */
package com.application.continuex.features.trackerDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.databinding.DeviceListItemCardBinding

class DeviceInfoAdapter(
    private val onItemClick: (DeviceInfoUiModel) -> Unit
) : ListAdapter<DeviceInfoUiModel, DeviceInfoAdapter.ViewHolder>(DeviceInfoDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = DeviceListItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Views are pooled by type, so a view made for row 2 is only ever reused for row 2, never for
     * row 3.
     */
    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type.
        return position
    }


    class ViewHolder(
        private val binding: DeviceListItemCardBinding,
        private val onItemClick: (DeviceInfoUiModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(deviceInfo: DeviceInfoUiModel) {
            binding.labelText.text = deviceInfo.label
            binding.valueText.text = deviceInfo.value

            when (deviceInfo.actionType) {
                DeviceActionType.OPEN_DEVICE_NAME -> binding.copyIcon.setImageResource(R.drawable.ic_chevron_right)
                DeviceActionType.COPY_TO_CLIPBOARD -> binding.copyIcon.setImageResource(R.drawable.ic_copy)
            }

            // The listener is replaced on every bind, so a recycled row reports its current item.
            binding.root.setOnClickListener {
                onItemClick(deviceInfo)
            }
        }
    }

    private class DeviceInfoDiffCallback : DiffUtil.ItemCallback<DeviceInfoUiModel>() {
        override fun areItemsTheSame(oldItem: DeviceInfoUiModel, newItem: DeviceInfoUiModel): Boolean {
            // Identity is the label alone, so two rows with the same label count as one item when
            // moves and changes are detected.
            return oldItem.label == newItem.label
        }

        override fun areContentsTheSame(oldItem: DeviceInfoUiModel, newItem: DeviceInfoUiModel): Boolean {
            // Data-class equality compares label, value and actionType.
            return oldItem == newItem
        }
    }
}
