/*
 * Binds one food entry of the timeline into an expandable card and sends its id and title to the
 * caller when the edit button is tapped. Two positions shared across the adapter,
 * initialExpandedItemPosition and finalExpandedItemPosition on TimelineAdapter, hold the open card
 * and the card just tapped. A tap on a closed card records its position and refreshes every row.
 * Each rebind then collapses the old card and expands the new one, and finally moves the tapped
 * position into the open slot and clears the pending one to -1.
 */
package com.application.continuex.features.main.timeline.ui.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.continuex.databinding.RvItemTimelineFoodBinding
import com.application.continuex.extensions.smoothCollapseWithTime
import com.application.continuex.extensions.smoothExpandWithTime
import com.application.continuex.features.main.timeline.ui.adapter.TimelineAdapter
import com.application.continuex.features.main.timeline.ui.adapter.setTimelineCardBackground
import com.application.continuex.features.main.timeline.ui.model.TimelineFoodRvItem

class TimelineFoodViewHolder(
    private val binding: RvItemTimelineFoodBinding,
    private val onFoodClick: (id: String, title: String ) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on every rebind, including the full refresh a card tap triggers, so view state and the
     * edit listener are rebuilt each time.
     */
    fun bind(item: TimelineFoodRvItem) {
        handleViewState()
        setData(item)

        binding.btnEdtLog.setOnClickListener {
            onFoodClick(item.id, item.title)
        }
    }

    private fun setData(item: TimelineFoodRvItem) {
        binding.tvTitle.text = item.title
        binding.tvTime.text = item.time
    }

    private fun handleViewState(){
        // Example: with card 2 open and card 5 tapped, card 2 gets isInitialExpanded, card 5 gets
        // isFinalExpanded and every other card gets neither, so those cards stay collapsed.
        val isInitialExpanded = bindingAdapterPosition == TimelineAdapter.initialExpandedItemPosition
        val isFinalExpanded = bindingAdapterPosition == TimelineAdapter.finalExpandedItemPosition
        binding.clContent.visibility =
            if (isInitialExpanded) View.VISIBLE else View.GONE
        binding.root.setTimelineCardBackground(absoluteAdapterPosition, isInitialExpanded,binding.tvTitle)

        // A pending expansion collapses the previously expanded card and expands the tapped one
        if (TimelineAdapter.finalExpandedItemPosition != -1) {
            if (isInitialExpanded) {
                binding.root.setTimelineCardBackground(absoluteAdapterPosition, false,binding.tvTitle)
                binding.root.post {
                    binding.clContent.smoothCollapseWithTime()
                }
            }

            if (isFinalExpanded) {
                binding.root.setTimelineCardBackground(absoluteAdapterPosition, true,binding.tvTitle)
                binding.root.post {
                    binding.clContent.smoothExpandWithTime()
                    // This runs only after the bind returns, so until then other rebinds still see
                    // the pending position.
                    TimelineAdapter.initialExpandedItemPosition = this.absoluteAdapterPosition
                    TimelineAdapter.finalExpandedItemPosition = -1
                }
            }
        }
        binding.root.setOnClickListener {
            if (binding.clContent.visibility == View.GONE){
                TimelineAdapter.finalExpandedItemPosition = bindingAdapterPosition
                bindingAdapter?.notifyDataSetChanged()
            }
        }
    }
}
