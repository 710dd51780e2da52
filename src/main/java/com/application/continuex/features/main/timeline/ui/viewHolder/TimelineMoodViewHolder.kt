/*
 * Binds one mood entry of the timeline into an expandable card, showing its note only when it has
 * text. When the edit button is tapped, it hands the caller an edit parcel built from the item.
 * Which card is open is kept in two positions on TimelineAdapter that all timeline rows share.
 * Tapping a closed card stores its position as pending and refreshes the list. The rebind of each
 * row then collapses the old card, expands the tapped one and promotes the pending position to the
 * open one.
 */
package com.application.continuex.features.main.timeline.ui.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.continuex.databinding.RvItemTimelineMoodBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.extensions.smoothCollapseWithTime
import com.application.continuex.extensions.smoothExpandWithTime
import com.application.continuex.features.main.timeline.ui.adapter.TimelineAdapter
import com.application.continuex.features.main.timeline.ui.adapter.setTimelineCardBackground
import com.application.continuex.features.main.timeline.ui.model.TimelineMoodRvItem
import com.application.continuex.features.mood_logs.presentation.activity.MoodEditParcel

class TimelineMoodViewHolder(
    private val binding: RvItemTimelineMoodBinding,
    private val onMoodClick: (MoodEditParcel?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TimelineMoodRvItem) {
        handleViewState()
        setData(item)

        // The parcel is built at tap time from the item captured in this bind, so it reflects the
        // data last bound to this holder.
        binding.btnEdtLog.setOnClickListener {
            onMoodClick(
                MoodEditParcel(
                    id = item.id,
                    type = item.logType,
                    startTime = item.startTime,
                    userNotes = item.userNote,
                    title = item.title,
                    subType = item.activitySubType,
                    moodId = item.moodId
                )
            )
        }
    }

    private fun setData(item: TimelineMoodRvItem) {
        binding.tvTitle.text = item.title
        binding.tvTime.text = item.time
        // takeIf turns a blank note into null, so a note made only of spaces hides the group the
        // same way a missing note does.
        val userNote = item.userNote?.takeIf { it.isNotBlank() }
        if (userNote != null) {
            binding.groupContent.show()
            binding.tvContent.text = userNote
        } else {
            binding.groupContent.hide()
        }
    }

    private fun handleViewState(){
        val isInitialExpanded = bindingAdapterPosition == TimelineAdapter.initialExpandedItemPosition
        val isFinalExpanded = bindingAdapterPosition == TimelineAdapter.finalExpandedItemPosition
        binding.clContent.visibility =
            if (isInitialExpanded) View.VISIBLE else View.GONE
        binding.root.setTimelineCardBackground(absoluteAdapterPosition, isInitialExpanded,binding.tvTitle)

        // A pending expansion collapses the previously expanded card and expands the tapped one
        if (TimelineAdapter.finalExpandedItemPosition != -1) {
            // The card that was open starts visible, takes the collapsed background at once and
            // animates shut after this bind via post.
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
        binding.root.setOnClickListener {
            // Only a collapsed card reacts; tapping the open card leaves both positions unchanged.
            if (binding.clContent.visibility == View.GONE){
                TimelineAdapter.finalExpandedItemPosition = bindingAdapterPosition
                bindingAdapter?.notifyDataSetChanged()
            }
        }
    }
}
