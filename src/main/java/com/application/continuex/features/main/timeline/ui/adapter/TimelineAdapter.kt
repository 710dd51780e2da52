package com.application.continuex.features.main.timeline.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.databinding.RvItemTimelineActivityBinding
import com.application.continuex.databinding.RvItemTimelineBioscopeBinding
import com.application.continuex.databinding.RvItemTimelineFoodBinding
import com.application.continuex.databinding.RvItemTimelineMoodBinding
import com.application.continuex.databinding.RvItemTimelineSleepBinding
import com.application.continuex.features.main.timeline.ui.model.TimelineActivityRvItem
import com.application.continuex.features.main.timeline.ui.model.TimelineBioscopeRvItem
import com.application.continuex.features.main.timeline.ui.model.TimelineFoodRvItem
import com.application.continuex.features.main.timeline.ui.model.TimelineMoodRvItem
import com.application.continuex.features.main.timeline.ui.model.TimelineRvItem
import com.application.continuex.features.main.timeline.ui.model.TimelineSleepRvItem
import com.application.continuex.features.main.timeline.ui.viewHolder.TimelineActivityViewHolder
import com.application.continuex.features.main.timeline.ui.viewHolder.TimelineBioscopeViewHolder
import com.application.continuex.features.main.timeline.ui.viewHolder.TimelineFoodViewHolder
import com.application.continuex.features.main.timeline.ui.viewHolder.TimelineMoodViewHolder
import com.application.continuex.features.main.timeline.ui.viewHolder.TimelineSleepViewHolder
import com.application.continuex.features.mood_logs.presentation.activity.MoodEditParcel

/**
 * Day timeline cards, one view type per card kind; a null item (an unknown card type) gets an
 * empty row. Only one card is open at a time, tracked in the companion's two positions.
 */
class TimelineAdapter(
    private val onActivityClicked: (String, String) -> Unit,
    private val onFoodClicked: (String, String) -> Unit,
    private val onMoodClicked: (MoodEditParcel?) -> Unit,
    private val onSleepPlanClicked: () -> Unit
) : ListAdapter<TimelineRvItem?, RecyclerView.ViewHolder>(DIFF) {

    companion object {
        /** Position of the open card; the first card starts open. */
        var initialExpandedItemPosition: Int = 0

        /** Position of a tapped card waiting to open, or -1. */
        var finalExpandedItemPosition: Int = -1

        private const val ITEM_EMPTY = -1

        private val DIFF = object : DiffUtil.ItemCallback<TimelineRvItem?>() {
            override fun areItemsTheSame(oldItem: TimelineRvItem, newItem: TimelineRvItem) =
                oldItem.getType() == newItem.getType()

            override fun areContentsTheSame(oldItem: TimelineRvItem, newItem: TimelineRvItem) =
                oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position)?.getType() ?: ITEM_EMPTY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TimelineRvItem.ITEM_TIMELINE_MOOD ->
                TimelineMoodViewHolder(RvItemTimelineMoodBinding.inflate(inflater, parent, false), onMoodClicked)
            TimelineRvItem.ITEM_TIMELINE_FOOD ->
                TimelineFoodViewHolder(RvItemTimelineFoodBinding.inflate(inflater, parent, false), onFoodClicked)
            TimelineRvItem.ITEM_TIMELINE_SLEEP ->
                TimelineSleepViewHolder(RvItemTimelineSleepBinding.inflate(inflater, parent, false), onSleepPlanClicked)
            TimelineRvItem.ITEM_TIMELINE_BIOSCOPE ->
                TimelineBioscopeViewHolder(RvItemTimelineBioscopeBinding.inflate(inflater, parent, false))
            TimelineRvItem.ITEM_TIMELINE_ACTIVITY ->
                TimelineActivityViewHolder(RvItemTimelineActivityBinding.inflate(inflater, parent, false), onActivityClicked)
            else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.rv_empty_item, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TimelineMoodRvItem -> (holder as? TimelineMoodViewHolder)?.bind(item)
            is TimelineFoodRvItem -> (holder as? TimelineFoodViewHolder)?.bind(item)
            is TimelineSleepRvItem -> (holder as? TimelineSleepViewHolder)?.bind(item)
            is TimelineBioscopeRvItem -> (holder as? TimelineBioscopeViewHolder)?.bind(item)
            is TimelineActivityRvItem -> (holder as? TimelineActivityViewHolder)?.bind(item)
            else -> Unit
        }
    }
}

/**
 * Open cards get the expanded background and a larger title; closed ones the list background,
 * with the first card's top corners rounded.
 */
fun View.setTimelineCardBackground(position: Int, isExpanded: Boolean, title: TextView) {
    setBackgroundResource(
        when {
            isExpanded -> R.drawable.background_activity_card_expanded
            position == 0 -> R.drawable.background_activity_card_top
            else -> R.drawable.background_activity_card_rv
        }
    )
    title.setTextAppearance(if (isExpanded) R.style.TextAppearance_Label_L else R.style.TextAppearance_Label_M)
}
