/*
 * Binds one workout activity card in the timeline list and handles its expand and collapse. bind
 * applies the expand state first, then fills the title, time, subtitle and one metric row per
 * stat, and wires the details button to the constructor callback with the item's id and title.
 * Which card is open is kept in two shared positions on TimelineAdapter:
 * initialExpandedItemPosition is the open card, and finalExpandedItemPosition is a card requested
 * by a tap, with -1 meaning no request. A tap stores the request and rebinds the whole list, so
 * the old card animates closed and the new one animates open.
 */
package com.application.continuex.features.main.timeline.ui.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.LayoutWorkoutMetricsBinding
import com.application.continuex.databinding.RvItemTimelineActivityBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.extensions.smoothCollapseWithTime
import com.application.continuex.extensions.smoothExpandWithTime
import com.application.continuex.features.activity_logging.exerciseLogging.repository.WorkoutStat
import com.application.continuex.features.main.timeline.ui.adapter.TimelineAdapter
import com.application.continuex.features.main.timeline.ui.adapter.setTimelineCardBackground
import com.application.continuex.features.main.timeline.ui.model.TimelineActivityRvItem

class TimelineActivityViewHolder(
    private val binding: RvItemTimelineActivityBinding,
    private val onActivityClick: (String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TimelineActivityRvItem) = with(binding) {
        handleViewState()
        setData(item)
        btnSeeDetails.setOnClickListener {
            onActivityClick(item.id, item.title)
        }
    }

    private fun setData(item: TimelineActivityRvItem) = with(binding) {
        tvTitle.text = item.title
        tvTime.text = item.time
        tvSubtitle.text = item.subtitle
        // Holders are recycled, so rows from the previous item are cleared here; without this,
        // each rebind would append another copy of the stats.
        llMetrics.removeAllViews()
        if (item.stats.isEmpty()) {
            llMetrics.hide()
        } else {
            llMetrics.show()
            item.stats.forEach { stat ->
                setupWorkoutMetrics(stat, llMetrics)
            }
        }
    }

    private fun setupWorkoutMetrics(stat: WorkoutStat, parent: LinearLayout) {
        val context = parent.context
        // The row is inflated with attachToRoot false so it gets the parent's layout params, and
        // it is attached explicitly by addView below; a null value, title or unit leaves that text
        // empty.
        val statBinding = LayoutWorkoutMetricsBinding.inflate(LayoutInflater.from(context), parent, false)
        statBinding.tvValue.text = stat.value?.text
        statBinding.tvLabel.text = stat.title?.text
        statBinding.tvUnit.text = stat.unit?.text
        parent.addView(statBinding.root)
    }

    private fun handleViewState() = with(binding) {
        // Example: with the open position at 2 and a tap on card 5, the rebind makes card 2 see
        // isExpanded and card 5 see isNewlyExpanded, while every other card stays collapsed.
        val isExpanded = bindingAdapterPosition == TimelineAdapter.initialExpandedItemPosition
        val isNewlyExpanded = bindingAdapterPosition == TimelineAdapter.finalExpandedItemPosition

        clContent.visibility = if (isExpanded) View.VISIBLE else View.GONE

        root.setTimelineCardBackground(absoluteAdapterPosition, isExpanded, tvTitle)

        if (TimelineAdapter.finalExpandedItemPosition != -1) {
            if (isExpanded) {
                // Animate collapse
                root.setTimelineCardBackground(absoluteAdapterPosition, false, tvTitle)

                root.post {
                    clContent.apply {
                        smoothCollapseWithTime()
                    }
                }
            }
            if (isNewlyExpanded) {
                // Animate expand
                root.setTimelineCardBackground(absoluteAdapterPosition, true, tvTitle)
                root.post {
                    clContent.apply {
                        smoothExpandWithTime()
                        // Once the expand starts, this card becomes the open one and the request
                        // is cleared, so later rebinds draw it expanded without animating again.
                        TimelineAdapter.initialExpandedItemPosition = absoluteAdapterPosition
                        TimelineAdapter.finalExpandedItemPosition = -1
                    }
                }
            }
        }

        // Set click listener
        root.setOnClickListener {
            // Tapping an open card does nothing; otherwise notifyDataSetChanged rebinds every
            // holder, so both the closing card and the opening card run the branch above.
            if (clContent.visibility == View.GONE) {
                TimelineAdapter.finalExpandedItemPosition = bindingAdapterPosition
                bindingAdapter?.notifyDataSetChanged()
            }
        }
    }
}
