/*
 * Binds one sleep entry of the timeline into an expandable card that shows a row for each sleep
 * metric, and forwards a tap on its details button. setData rebuilds the metric rows from scratch
 * on every bind. Expansion follows the same scheme as the other timeline cards, with
 * TimelineAdapter holding the open position and the pending one. A tap on a collapsed card sets
 * the pending position and refreshes the list. The rebinds then animate the swap, after which the
 * pending position becomes the open one and resets to -1.
 */
package com.application.continuex.features.main.timeline.ui.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.continuex.databinding.LayoutSleepMetricsBinding
import com.application.continuex.databinding.RvItemTimelineSleepBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.extensions.smoothCollapseWithTime
import com.application.continuex.extensions.smoothExpandWithTime
import com.application.continuex.features.main.timeline.data.data.SleepBreakdown
import com.application.continuex.features.main.timeline.ui.adapter.TimelineAdapter
import com.application.continuex.features.main.timeline.ui.adapter.setTimelineCardBackground
import com.application.continuex.features.main.timeline.ui.model.TimelineSleepRvItem

class TimelineSleepViewHolder(
    private val binding: RvItemTimelineSleepBinding,
    private val onSleepDetailsClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TimelineSleepRvItem) {
        handleViewState()
        setData(item)

        binding.btnSeeDetails.setOnClickListener {
            onSleepDetailsClick()
        }
    }

    private fun setData(item: TimelineSleepRvItem) {
        binding.tvTitle.text = item.title
        binding.tvTime.text = item.time
        binding.tvSubtitle.text = item.subtitle
        // Holders are recycled, so rows added for a previous item are dropped here; without this,
        // metric rows would pile up across binds.
        binding.llMetrics.removeAllViews()
        // An empty metric list hides the container; otherwise one row is added per metric, in list
        // order.
        if (item.metrics.isEmpty()){
            binding.llMetrics.hide()
        } else {
            binding.llMetrics.show()
            item.metrics.forEach {
                setupSleepMetrics(it,binding.llMetrics)
            }
        }
    }

    private fun setupSleepMetrics(item: SleepBreakdown, parent: LinearLayout) {
        val context = parent.context
        // This local binding shadows the holder's one, so the lines below fill the new metric row.
        // Inflating against parent without attaching lets the row take the parent's layout params
        // before addView attaches it.
        val binding = LayoutSleepMetricsBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        // A missing value or title leaves that label empty instead of failing.
        binding.tvValue.text = item.value?.text
        binding.tvLabel.text = item.title?.text
        parent.addView(binding.root)
    }

    private fun handleViewState(){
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
                    TimelineAdapter.initialExpandedItemPosition = this.absoluteAdapterPosition
                    TimelineAdapter.finalExpandedItemPosition = -1
                }
            }
        }
        // The tap sets the pending position and refreshes every row; the rebind of this card then
        // expands it.
        binding.root.setOnClickListener {
            if (binding.clContent.visibility == View.GONE){
                TimelineAdapter.finalExpandedItemPosition = bindingAdapterPosition
                bindingAdapter?.notifyDataSetChanged()
            }
        }
    }

}
